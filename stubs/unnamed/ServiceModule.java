// Stand-in for the crash-reporting module (not rebuilt): it writes each reported exception to the Android log.
package unnamed;

import android.util.Log;

public class ServiceModule {

	void report(Throwable t) {
		Log.e("ServiceModule", "reported", t);
	}
}
