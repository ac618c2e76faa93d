/*
 * Inflates the shared page layout: an input field, a content frame for subclasses and a grid of
 * key buttons built from the keys array. Touching the input shows the grid and hides the system
 * keyboard, and each key edits the input at its selection. Subclasses call super.onCreateView
 * first; input and content are only set from then on.
 */
package com.fenvotra.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

import com.shakti.fenvotra.R;

import unnamed.KeyboardUtils;

/**
 * Base of the Solver and Graph pages: an input typed with the custom keyboard, and a content frame
 * for the page's own views.
 */
public abstract class SolverBaseFrag extends Fragment {

	protected EditText input;
	protected ViewGroup content;
	private GridLayout keyboard;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.solver_page, container, false);
		input = v.findViewById(R.id.input);
		content = v.findViewById(R.id.content);
		keyboard = v.findViewById(R.id.keyboard);

		// the custom keyboard replaces the system one
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setShowSoftInputOnFocus exists only from API 21; on older versions the touch
			// listener below still hides the system keyboard.
			input.setShowSoftInputOnFocus(false);
		}
		input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// The listener returns false so the EditText still handles the touch itself and
				// places the cursor.
				keyboard.setVisibility(View.VISIBLE);
				KeyboardUtils.hideKeyboard(getActivity());
				return false;
			}
		});

		// The delete key is recognised by its label, so the keys array must use this string for
		// it.
		final String delete = getString(R.string.delete);
		View.OnClickListener typeKey = new View.OnClickListener() {
			@Override
			public void onClick(View key) {
				String text = ((Button) key).getText().toString();
				Editable e = input.getText();
				int from = input.getSelectionStart(), to = input.getSelectionEnd();
				// A selection index can be -1, which is clamped to 0, and a reversed selection is
				// put in order: from 5 and to 2 give start 2 and end 5.
				int start = Math.max(Math.min(from, to), 0), end = Math.max(Math.max(from, to), 0);
				if (!text.equals(delete)) {
					e.replace(start, end, text);
				} else if (start < end) {
					e.delete(start, end);
				} else if (start > 0) {
					e.delete(start - 1, start);
				}
			}
		};
		// Buttons are added in array order, so that order decides their layout in the grid.
		for (String k : getResources().getStringArray(R.array.keys)) {
			Button key = new Button(getActivity());
			key.setText(k);
			key.setAllCaps(false);
			key.setOnClickListener(typeKey);
			keyboard.addView(key);
		}
		return v;
	}

	public boolean isCustomKeyboardVisible() {
		// keyboard is null until the view has been created, and this returns false then.
		return keyboard != null && keyboard.getVisibility() == View.VISIBLE;
	}

	/**
	 * This needs the view to exist: keyboard is null before onCreateView.
	 */
	public void hideCustomKeyboard() {
		keyboard.setVisibility(View.GONE);
	}
}
