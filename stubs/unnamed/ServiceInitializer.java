// Stand-in for the crash-reporting service's start (not rebuilt): it keeps the module that reports.
package unnamed;

import android.content.Context;

public class ServiceInitializer {

	static ServiceModule module;

	public static void initialize(Context context, ServiceModule serviceModule) {
		module = serviceModule;
	}
}
