/*
 * Supplies the four page fragments to a ViewPager, with the count and titles taken from
 * AppConstants.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvotra.main.MathCatalogFragment;
import com.fenvotra.main.MathExamplesFragment;
import com.fenvotra.main.MathGraphFragment;
import com.fenvotra.main.MathSolverFragment;

/** One fragment per {@link AppConstants.Page}; the default item ids (the positions) name the fragment tags. */
public class MathPagerAdapter extends FragmentPagerAdapter {

	public MathPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside the enum's range throws ArrayIndexOutOfBoundsException, and default
		// is what covers Examples.
		switch (AppConstants.Page.values()[position]) {
		case Catalog:
			return new MathCatalogFragment();
		case Solver:
			return new MathSolverFragment();
		case Graph:
			return new MathGraphFragment();
		default:
			return new MathExamplesFragment();
		}
	}

	@Override
	public int getCount() {
		// The count follows the enum, so a new Page also needs a case in getItem and an entry in
		// pageNames.
		return AppConstants.Page.values().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return AppConstants.pageNames[position];
	}
}
