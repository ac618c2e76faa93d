/*
 * Shows the examples string array as a plain list and passes the tapped entry's text to the host
 * activity, which must implement Callback.
 */
package com.fenvotra.main;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.shakti.fenvotra.R;

/** Examples to try in the Solver page */
public class MathExamplesFragment extends ListFragment {

	public interface Callback {
		void onExampleSelected(String expression);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.examples,
				android.R.layout.simple_list_item_1));
	}

	/**
	 * createFromResource holds CharSequence items, so toString is needed to get the String that
	 * Callback takes.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((Callback) getActivity()).onExampleSelected(l.getItemAtPosition(position).toString());
	}
}
