// Stand-in for the ad network's view (the ad network is not rebuilt): it shows the word Ad once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.AdRequestParams;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setVisibility(View.GONE);
	}

	/** loads an ad: shows the view */
	public void loadAd(AdRequestParams request) {
		// Shows itself at once, unlike the real AdView, which fetches an ad first.
		setVisibility(View.VISIBLE);
	}

	/** destroys the ad: hides the view */
	public void destroy() {
		setVisibility(View.GONE);
	}

	/** pauses the ad */
	public void pause() {
		setEnabled(false);
	}

	/** resumes the ad */
	public void resume() {
		setEnabled(true);
	}
}
