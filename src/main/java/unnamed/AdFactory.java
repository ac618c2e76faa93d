/*
 * Makes new ad views and empty ad request objects through two static methods.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class AdFactory {

	public static AdView createAdView(Context context) {
		return new AdView(context);
	}

	public static AdRequestParams buildAdRequest() {
		return new AdRequestParams();
	}
}
