package com.fenvotra.pstrip;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.astuetz.PagerSlidingTabStrip;
import com.fenvotra.main.MathGraphFragment;
import com.fenvotra.main.MathSolverFragment;
import com.fenvotra.main.SolverBaseFrag;
import com.fenvotra.welcomescreen.WelcomeActivity;
import com.shakti.fenvotra.CompSettingsActivity;
import com.shakti.fenvotra.R;
import com.shakti.fenvotra.SettingsActivity;

import unnamed.AppConstants;
import unnamed.DeviceUtils;
import unnamed.KeyboardUtils;
import unnamed.MathPagerAdapter;
import unnamed.RatingHelper;
import unnamed.ServiceInitializer;
import unnamed.ServiceModule;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class MainActivity extends BaseSampleActivity {

	private PagerSlidingTabStrip tabStrip;


	Fragment currentFragment = null;
	/**
	 * The page selected in onCreate, and the fallback used by getCurrentFragment.
	 */
	int currentPageIndex = AppConstants.Page.Solver.ordinal();

	// ----------- Action Bar Handling-----------

	/** Drawable used to set the Action Bar color */
	private Drawable actionBarDrawable = null;

	/** Default color of the ActionBar */
	private int currentColor = 0xFF3F51B5;

	/** Default color of the tab text */
	private int currentTextColor = Color.WHITE;

	/** Default color of the tab indicator line */
	private int currentIndicatorColor = Color.WHITE;

	/**
	 * Method to create tabs strip in the Action Bar, for phones and for
	 * tablets in landscape mode
	 */
	private void setupTabStrip() {

		ActionBar actionBar = getSupportActionBar();

		// The strip below the action bar is hidden, and the field is repointed to the strip inside
		// the custom action-bar view. From here on, the pager binding and the colors apply to that
		// strip.
		tabStrip.setVisibility(View.GONE);
		actionBar.setCustomView(R.layout.pager_strip);
		actionBar.setDisplayShowCustomEnabled(true);

		View customView = actionBar.getCustomView();

		tabStrip = customView.findViewById(R.id.tabs_strip);

		tabsCreated = true;
	}

	/** Method returns whether ActionBar title is shown or not */
	private boolean isTitleShown() {
		ActionBar actionBar = getSupportActionBar();

		int flags = actionBar.getDisplayOptions();

		// title is shown if the DISPLAY_SHOW_TITLE flag is set
		if ((flags | ActionBar.DISPLAY_SHOW_TITLE) == flags) {

			return true;
		}

		return false;
	}

	/**
	 * Method to update tab strip colors or create the tab strip in the Action
	 * Bar depending on screen size and device orientation. When device is a
	 * tablet in portrait, the tab strip under the Action Bar is used, else the
	 * tab strip is created in the Action Bar
	 */
	private void applyOrientationColors() {

		ActionBar actionBar = getSupportActionBar();

		boolean isTablet = DeviceUtils.isTablet(this);

		boolean isLandScapeOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		// if device is tablet in portrait
		if (isTablet && !isLandScapeOrientation) {

			currentTextColor = Color.BLACK;
			currentIndicatorColor = currentColor;

			tabStrip.setBackgroundResource(R.drawable.background_tabs);

		}

		// if device is Phone or Tablet in landscape mode
		else {

			currentTextColor = Color.WHITE;
			currentIndicatorColor = Color.WHITE;

			actionBar.setDisplayShowTitleEnabled(false);

			setupTabStrip();
		}
	}

	boolean tabsCreated = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ServiceInitializer.initialize(this, new ServiceModule());

		setContentView(R.layout.activity_main_tabs_in_ab);

		// PagerSlidingTabStrip
		// get the PagerSlidingTabStrip for phone
		tabStrip = findViewById(R.id.tabs);

		// Needs tabStrip to be found first, and may replace it with the action-bar strip. It must
		// therefore run before setViewPager.
		applyOrientationColors();

		applySystemBarColors();

		// Must follow setContentView, since it searches this layout for the ad container.
		setupAdLayout();

		// ViewPager
		viewPager = findViewById(R.id.pager);

		MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);

		// setViewPager in PagerSlidingTabStrip so that SetViewPagerTabs method
		// is executed
		tabStrip.setViewPager(viewPager);

		// The page is selected before the listener is registered, so onPageSelected does not fire
		// for it. currentFragment then stays null until getCurrentFragment resolves it.
		selectPage(currentPageIndex);

		setTabIndicatorColor(currentIndicatorColor);
		setTabTextColor(currentTextColor);

		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				currentFragment = getPageFragment(position);

				trackScreen(AppConstants.pageNames[position]);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

				// Runs on every scroll callback, so the keyboard is hidden many times during one
				// swipe.
				KeyboardUtils.hideKeyboard(MainActivity.this);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// close the keyboard when fragment is changed.
				KeyboardUtils.hideKeyboard(MainActivity.this);
			}
		});

	}

	/**
	 * Can still return null if the pager has not created that page yet.
	 */
	public Fragment getCurrentFragment() {
		if (currentFragment == null) {
			currentFragment = getPageFragment(currentPageIndex);
		}
		return currentFragment;
	}

	public SolverBaseFrag getSolverFragment() {
		Fragment f = getCurrentFragment();
		// Any page other than the solver or graph yields null, so Back falls through to the
		// default behaviour.
		if (f.getClass() != MathSolverFragment.class
				&& f.getClass() != MathGraphFragment.class) {
			return null;
		}
		return (SolverBaseFrag) f;
	}

	@Override
	public void onBackPressed() {

		// if calculator in solver/graph view is visible close it
		SolverBaseFrag currentFragment = getSolverFragment();
		// Back first closes the custom keyboard. Only when it is not showing does the default Back
		// run.
		boolean customKeybdVisible = (currentFragment != null
				&& currentFragment.isVisible() && currentFragment
					.isCustomKeyboardVisible());

		Log.i("FenvoTraMainActivity", "onBackPressed customKeybdVisible "
				+ customKeybdVisible);

		if (customKeybdVisible) {

			currentFragment.hideCustomKeyboard();

		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Log.i("FenvoTraMainActivity", " keyCode: " + keyCode);

		// if calculator in solver/graph view is visible close it
		SolverBaseFrag currentFragment = getSolverFragment();

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Only the first key-down of a press is handled, so holding Back does not repeat the
			// action. Returning true consumes the key instead of passing it to super.onKeyDown.
			if (event.getRepeatCount() == 0) {

				boolean customKeybdVisible = (currentFragment != null
						&& currentFragment.isVisible() && currentFragment
							.isCustomKeyboardVisible());
				Log.i("FenvoTraMainActivity", "customKeybdVisible "
						+ customKeybdVisible);

				if (customKeybdVisible) {

					currentFragment.hideCustomKeyboard();

					return true;
				}
			}

			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		if (isPro()) {
			getMenuInflater().inflate(R.menu.main_premium, menu);
		} else {

			// show upgrade option if premium is not purchased
			getMenuInflater().inflate(R.menu.main, menu);

			// show as action only on large screens when API level is 11 or
			// more
			boolean tabletInLandscapeMode = (DeviceUtils.getScreenSize(this) == DeviceUtils.ScreenSize.MORE_720p);

			if (tabletInLandscapeMode) {
				MenuItem showPremiumMenuItem = menu
						.findItem(R.id.action_premium);
				// setShowAsAction exists only from API 11.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && showPremiumMenuItem != null) {
					showPremiumMenuItem
							.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean returnValue = true;

		switch (item.getItemId()) {

		case R.id.feedback:

			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
					"mailto", "feedback@developer.example", null));
			i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Math Solver");
			i.putExtra(Intent.EXTRA_TEXT, "Hi Dev,");
			startActivity(Intent.createChooser(i, "Send email..."));

			break;

		case R.id.rate:
			RatingHelper.showRatePage(this);
			break;
			
		case R.id.welcome_screen:
			startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
			break;
		
		case R.id.prefrences:
			// Below Honeycomb the compatibility settings screen opens; from API 11 the regular one
			// does.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				startActivity(new Intent(this, CompSettingsActivity.class));
				break;
			} else {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

					startActivity(new Intent(this, SettingsActivity.class));
					break;
				}
			}

		default:

			returnValue = super.onOptionsItemSelected(item);

			break;
		}

		return returnValue;
	}

	private void setActionBarColor(int color) {

		ColorDrawable topBarDrawable = new ColorDrawable(color);
		// add gradient at bottom of action bar
		LayerDrawable actionBarLayers = null;

		Drawable bottomBarDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		actionBarLayers = new LayerDrawable(new Drawable[] { topBarDrawable,
				bottomBarDrawable });

		// animate the changes
		if (actionBarDrawable == null) {
			getSupportActionBar().setBackgroundDrawable(actionBarLayers);

		} else {
			// color transition of the actionbar
			TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					actionBarDrawable, actionBarLayers });
			getSupportActionBar().setBackgroundDrawable(td);
			td.startTransition(200);
		}

		// Kept so that the next color change fades from these layers.
		actionBarDrawable = actionBarLayers;

		// update values and change the layout
		refreshActionBar();
		// Set before applySystemBarColors, which tints with currentColor.
		currentColor = color;

		applySystemBarColors();
	}

	private void refreshActionBar() {
		// The title state is read before the toggling below, so the final call depends on the
		// state on entry.
		boolean showTitle = isTitleShown();
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		if (!showTitle)
			getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	// Tabstrip indicator
	/** Method to set colors of selected tab text */
	private void setTabTextColor(int color) {

		tabStrip.setTextColor(color);

		currentTextColor = color;
	}

	/** Method to set colors of selected tab underline */
	private void setTabIndicatorColor(int color) {

		tabStrip.setIndicatorColor(color);

		currentIndicatorColor = color;

	}

	// ----------- xml when choice is made from tab indicator -----------
	public void onColorClicked_ind(View v) {

		// Each color view needs a tag that Color.parseColor accepts, such as "#FF0000". Any other
		// string throws IllegalArgumentException.
		int color = Color.parseColor(v.getTag().toString());
		setTabIndicatorColor(color);

	}

	// ----------- xml when choice is made from tab text -----------
	public void onColorClicked_txt(View v) {

		int color = Color.parseColor(v.getTag().toString());
		setTabTextColor(color);
	}

	// ----------- xml when choice is made from action bar -----------
	public void onColorClicked(View v) {
		int color = Color.parseColor(v.getTag().toString());
		setActionBarColor(color);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Save the current colors
		savedInstanceState.putInt("currentColor", currentColor);
		savedInstanceState.putInt("currentTextColor", currentTextColor);
		savedInstanceState.putInt("currentIndicatorColor",
				currentIndicatorColor);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restore state members from saved instance
		currentColor = savedInstanceState.getInt("currentColor");
		// On tablets the saved text and indicator colors are ignored, and the values
		// applyOrientationColors chose in onCreate are kept.
		if (!DeviceUtils.isTablet(this)) {
			currentTextColor = savedInstanceState.getInt("currentTextColor");
			currentIndicatorColor = savedInstanceState
					.getInt("currentIndicatorColor");
		}
		setTabTextColor(currentTextColor);
		setTabIndicatorColor(currentIndicatorColor);
		// Called last. On a fresh instance actionBarDrawable is still null, so no transition runs.
		setActionBarColor(currentColor);
	}

	private void applySystemBarColors() {

		// make full transparent statusBar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatusBar(true);
		}

		SystemBarTintManager tintManager = new SystemBarTintManager(this);

		tintManager.setStatusBarTintEnabled(true);
		tintManager.setTintColor(currentColor);

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatusBar(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Sets or clears only this bit, leaving the other window flags as they are.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	// ---------------- Setup ViewPager ----------------//
	public class MainPagerAdapter extends MathPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

	}

}
