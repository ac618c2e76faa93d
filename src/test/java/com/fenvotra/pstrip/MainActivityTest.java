/*
 * Checks the main screen's layout under Robolectric. On a phone: four titled pages, the Solver
 * first, the tabs in the action bar, no ad, the soft keyboard hidden on a page change, and a
 * tracked screen name. On a tablet in portrait: the tab strip below the bar.
 */
package com.fenvotra.pstrip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.fenvotra.main.MathExamplesFragment;
import com.shakti.fenvotra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * start is shared with MenuTest; every call builds a new activity.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startsWithFourTabsInTheActionBarOnPhones() {
		MainActivity a = start();
		ViewPager pager = a.findViewById(R.id.pager);
		String[] titles = { "Catalog", "Solver", "Graph", "Examples" };
		assertEquals(4, pager.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
		}
		assertEquals(1, pager.getCurrentItem());
		// At the default phone size, the tabs view in the layout is gone and the four tabs sit in
		// the action bar's custom view.
		assertEquals(View.GONE, a.findViewById(R.id.tabs).getVisibility());
		PagerSlidingTabStrip strip = a.getSupportActionBar().getCustomView().findViewById(R.id.tabs_strip);
		assertEquals(4, ((LinearLayout) strip.getChildAt(0)).getChildCount());
		// The ad layout is gone below 720 dp of width.
		assertEquals(View.GONE, a.findViewById(R.id.adLayout).getVisibility());

		View input = a.getPageFragment(1).getView().findViewById(R.id.input);
		// A focused view is set so that hiding the keyboard on a page change has a window token to
		// use.
		shadowOf(a).setCurrentFocus(input);
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, 0);
		pager.setCurrentItem(3);
		ShadowLooper.idleMainLooper();
		assertTrue(a.getCurrentFragment() instanceof MathExamplesFragment);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// The tracked screen is read back from the log tag Tracker, and the first entry must be
		// the Examples page.
		assertEquals("screen Examples", ShadowLog.getLogsForTag("Tracker").get(0).msg);
	}

	@Test
	@Config(qualifiers = "sw600dp-w600dp-h960dp-port")
	public void tabletInPortraitUsesTheStripUnderTheBar() {
		MainActivity a = start();
		assertEquals(View.VISIBLE, a.findViewById(R.id.tabs).getVisibility());
		assertNull(a.getSupportActionBar().getCustomView());
	}
}
