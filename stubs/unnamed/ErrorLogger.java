// Stand-in for the crash-reporting logger (not rebuilt): it hands the exception to the module, once one is started.
package unnamed;

public class ErrorLogger {

	public static void log(Throwable t) {
		if (ServiceInitializer.module != null) {
			ServiceInitializer.module.report(t);
		}
	}
}
