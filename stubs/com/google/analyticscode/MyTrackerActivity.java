// Stand-in for the analytics service (not rebuilt): events and screens go to the Android log.
package com.google.analyticscode;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class MyTrackerActivity extends AppCompatActivity {

	public static void trackEvent(String category, String action) {
		Log.i("Tracker", "event " + category + ": " + action);
	}

	public static void trackScreen(String name) {
		Log.i("Tracker", "screen " + name);
	}
}
