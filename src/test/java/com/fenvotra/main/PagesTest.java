/*
 * Runs MainActivity under Robolectric and checks that catalog and example taps fill the Solver
 * input and switch to the Solver page. It also checks that the custom keyboard types, deletes and
 * is closed by back before back finishes the activity.
 */
package com.fenvotra.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;

import com.fenvotra.pstrip.MainActivity;
import com.shakti.fenvotra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	MainActivity a;
	ViewPager pager;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume, so the pager and its first
		// pages exist.
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = a.findViewById(R.id.pager);
	}

	/**
	 * tapEntry switches pages without animation and idles the looper so the page is attached. It
	 * then clicks the entry, checks that the pager moved to the Solver at index 1, and returns the
	 * Solver's input text.
	 */
	String tapEntry(int page, int position) {
		pager.setCurrentItem(page, false);
		ShadowLooper.idleMainLooper();
		ListView list = a.getPageFragment(page).getView().findViewById(android.R.id.list);
		list.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.getCurrentItem());
		return ((EditText) a.getPageFragment(1).getView().findViewById(R.id.input)).getText().toString();
	}

	@Test
	public void catalogAndExampleEntriesGoToTheSolver() {
		// This second activity is only created, not started, when it receives an example; the test
		// fails if that call throws.
		Robolectric.buildActivity(MainActivity.class).create().get().onExampleSelected("y=x");
		assertEquals(4, ((MathCatalogFragment) a.getPageFragment(0)).getListAdapter().getCount());
		// The second catalog entry and the second example are the expected texts, each typed into
		// the Solver.
		assertEquals("y=x^2", tapEntry(0, 1));
		assertEquals("y=x,y=-x", tapEntry(3, 1));
	}

	@Test
	public void customKeyboardTypesAndBackHidesIt() {
		SolverBaseFrag f = (SolverBaseFrag) a.getPageFragment(1);
		EditText input = f.getView().findViewById(R.id.input);
		GridLayout keys = f.getView().findViewById(R.id.keyboard);
		assertFalse(f.isCustomKeyboardVisible());
		// Touching the input must show the grid and leave the system keyboard hidden.
		input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(f.isCustomKeyboardVisible());
		assertFalse(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		// Every button whose label matches is clicked, in this order; DEL removes the 2 that was
		// just typed.
		for (String k : new String[] { "sin(", "x", "^", "2", "DEL" }) {
			for (int i = 0; i < keys.getChildCount(); i++) {
				Button key = (Button) keys.getChildAt(i);
				if (key.getText().toString().equals(k)) {
					key.performClick();
				}
			}
		}
		assertEquals("sin(x^", input.getText().toString());

		// The first back press only hides the grid, and then a BACK key is consumed in the same
		// way. Only a back press while the grid is hidden finishes the activity.
		a.onBackPressed();
		assertFalse(f.isCustomKeyboardVisible());
		input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(f.isCustomKeyboardVisible());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
