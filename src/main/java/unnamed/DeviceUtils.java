/*
 * Sorts the device by its screen width in dp into size classes, and tells whether it is a tablet.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

	public enum ScreenSize {
		LESS_480p, LESS_720p, MORE_720p
	}

	/** Size class of the current screen width in dp */
	public static ScreenSize getScreenSize(Context context) {
		int width = context.getResources().getConfiguration().screenWidthDp;
		// The bounds are exclusive: 479 dp gives LESS_480p, 600 gives LESS_720p, and 720 gives
		// MORE_720p.
		return width < 480 ? ScreenSize.LESS_480p : width < 720 ? ScreenSize.LESS_720p : ScreenSize.MORE_720p;
	}

	public static boolean isTablet(Context context) {
		Configuration config = context.getResources().getConfiguration();
		// Tablets are told apart by their smallest width, so the answer does not change when the
		// device is rotated.
		return config.smallestScreenWidthDp >= 600;
	}
}
