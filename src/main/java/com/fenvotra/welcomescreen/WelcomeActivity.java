/*
 * Builds its whole screen in code as one centred TextView with the welcome text; a tap anywhere on
 * it finishes the activity.
 */
package com.fenvotra.welcomescreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.shakti.fenvotra.R;

/** Shows the welcome text; a tap closes it */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.welcome_text);
		text.setGravity(Gravity.CENTER);
		// The single-argument setTextSize takes scaled pixels, so 18 follows the user's font size
		// setting.
		text.setTextSize(18);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(text);
	}
}
