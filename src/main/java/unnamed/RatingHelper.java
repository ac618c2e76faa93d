/*
 * Opens the app's own page through a market: URI built from its package name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RatingHelper {

	/** Opens the app's page in the market app */
	public static void showRatePage(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
