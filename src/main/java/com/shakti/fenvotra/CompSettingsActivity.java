/*
 * Shows the preferences XML directly in the activity through addPreferencesFromResource, without a
 * fragment.
 */
package com.shakti.fenvotra;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Settings screen below API 11 */
public class CompSettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
