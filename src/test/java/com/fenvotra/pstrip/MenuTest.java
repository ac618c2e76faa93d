/*
 * Exercises MainActivity's options menu and the screens around it under Robolectric. It covers the
 * welcome screen on first start and its preference, the refused upgrade, the intent each menu item
 * starts, ads and catalog size before and after a purchase, and colour choices kept through
 * recreation. Shared preferences last for the whole test method, so a later start() sees what an
 * earlier one stored.
 */
package com.fenvotra.pstrip;

import static com.fenvotra.pstrip.MainActivityTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.astuetz.PagerSlidingTabStrip;
import com.fenvotra.main.MathCatalogFragment;
import com.fenvotra.welcomescreen.WelcomeActivity;
import com.shakti.fenvotra.CompSettingsActivity;
import com.shakti.fenvotra.R;
import com.shakti.fenvotra.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static Menu menu(MainActivity a) {
		// A PopupMenu is used only to get a Menu object that onCreateOptionsMenu can fill.
		Menu m = new PopupMenu(a, a.findViewById(R.id.pager)).getMenu();
		a.onCreateOptionsMenu(m);
		return m;
	}

	static String started(MainActivity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// The next started intent is taken off the queue and named by its class, or by its URI
		// when it has no component, as the market intent has; null means nothing was started.
		return i == null ? null : i.getComponent() == null ? i.toUri(0) : i.getComponent().getClassName();
	}

	@Test
	public void welcomeOnFirstStartOnlyUntilUnchecked() {
		// The first start opens the welcome screen; the second does not, because the first stored
		// the welcomeScreenShown preference.
		assertEquals(WelcomeActivity.class.getName(), started(start()));
		assertNull(started(start()));

		SettingsActivity s = Robolectric.setupActivity(SettingsActivity.class);
		PreferenceFragment f = (PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content);
		CheckBoxPreference p = (CheckBoxPreference) f.findPreference("welcomeScreenShown");
		assertTrue(p.isChecked());
		// Unchecking the preference makes the next start show the welcome screen again.
		p.setChecked(false);
		assertEquals(WelcomeActivity.class.getName(), started(start()));
		assertNotNull(Robolectric.setupActivity(CompSettingsActivity.class).findPreference("welcomeScreenShown"));

		WelcomeActivity w = Robolectric.setupActivity(WelcomeActivity.class);
		((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(w.isFinishing());
	}

	@Test
	public void unpaidMenuOffersUpgradeWhichIsRefused() {
		MainActivity a = start();
		assertNotNull(menu(a).findItem(R.id.action_premium));
		// With no purchase available, the upgrade is refused with a toast, the app stays unpaid
		// and the upgrade item stays in the menu.
		shadowOf(a).clickMenuItem(R.id.action_premium);
		assertEquals(a.getString(R.string.billing_refused), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isPro());
		assertNotNull(menu(a).findItem(R.id.action_premium));
	}

	@Test
	public void menuItemsStartTheirScreens() {
		MainActivity a = start();
		// The welcome intent from the first start is taken off the queue so that the menu's
		// intents come next.
		started(a);
		shadowOf(a).clickMenuItem(R.id.feedback);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// Feedback opens a chooser that wraps a SENDTO intent with a mailto address.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		shadowOf(a).clickMenuItem(R.id.rate);
		// The rate intent has no component, so started returns its URI, which holds the app's
		// package name.
		assertTrue(started(a).contains("market://details?id=com.shakti.fenvotra"));
		shadowOf(a).clickMenuItem(R.id.welcome_screen);
		assertEquals(WelcomeActivity.class.getName(), started(a));
		shadowOf(a).clickMenuItem(R.id.prefrences);
		assertEquals(SettingsActivity.class.getName(), started(a));
	}

	@Test
	@Config(qualifiers = "w720dp")
	public void wideUnpaidShowsAdUntilPurchase() {
		MainActivity a = start();
		LinearLayout adLayout = a.findViewById(R.id.adLayout);
		View ad = adLayout.getChildAt(0);
		assertEquals(View.VISIBLE, ad.getVisibility());
		MathCatalogFragment catalog = (MathCatalogFragment) a.getPageFragment(0);
		assertEquals(4, catalog.getListAdapter().getCount());

		// After the purchase, the upgrade item is gone, the ad view and its layout are hidden, and
		// the catalog is rebuilt with the pro entries, 7 in all.
		a.confirmPurchaseForTest();
		assertTrue(a.isPro());
		assertNull(menu(a).findItem(R.id.action_premium));
		assertNotNull(menu(a).findItem(R.id.prefrences));
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(View.GONE, adLayout.getVisibility());
		assertEquals(7, catalog.getListAdapter().getCount());
	}

	@Test
	public void colourButtonsSurviveRecreate() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		View root = c.get().findViewById(R.id.pager).getRootView();
		// The colour buttons are found by tag and clicked in order. The assertions tie the first
		// tag to the saved currentColor, the second to the strip's text colour and the third to
		// its indicator colour, all after a recreate.
		for (String tag : new String[] { "#FF8800", "#FFEE58", "#66BB6A" }) {
			root.findViewWithTag(tag).performClick();
		}
		c.recreate();
		PagerSlidingTabStrip strip = c.get().getSupportActionBar().getCustomView().findViewById(R.id.tabs_strip);
		assertEquals(Color.parseColor("#FFEE58"), strip.getTextColor());
		assertEquals(Color.parseColor("#66BB6A"), strip.getIndicatorColor());
		Bundle saved = new Bundle();
		c.saveInstanceState(saved);
		assertEquals(Color.parseColor("#FF8800"), saved.getInt("currentColor"));
	}
}
