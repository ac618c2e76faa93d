/*
 * Lists the formulas from the catalog string array and appends the catalog_pro array when the host
 * activity reports pro. A tapped entry's text goes to the host through Callback. refresh can be
 * called again to rebuild the adapter after the pro state changes.
 */
package com.fenvotra.main;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.billing.BillingHandlerLayerActivity;
import com.shakti.fenvotra.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The catalog of formulas; the pro entries are listed once the app is pro */
public class MathCatalogFragment extends ListFragment {

	public interface Callback {
		void onCatalogItemSelected(String expression);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresh();
	}

	public void refresh() {
		// The copy into an ArrayList is needed because Arrays.asList gives a fixed-size list, and
		// the addAll below would throw on it.
		List<String> entries = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.catalog)));
		// The host must be a BillingHandlerLayerActivity or this cast throws; the tests see 4
		// entries unpaid and 7 once pro.
		if (((BillingHandlerLayerActivity) getActivity()).isPro()) {
			entries.addAll(Arrays.asList(getResources().getStringArray(R.array.catalog_pro)));
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, entries));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((Callback) getActivity()).onCatalogItemSelected((String) l.getItemAtPosition(position));
	}
}
