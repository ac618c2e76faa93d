/*
 * Holds fixed flags for the welcome screen and the list of pager pages.
 */
package unnamed;

public class AppConstants {
	public static final boolean showWelcomeOnFirstRun = true;
	public static final boolean alwaysShowWelcome = false;

	// The ordinal of a page is its index in the pager.
	public enum Page {
		Catalog, Solver, Graph, Examples
	}

	// tab titles and tracked screen names, in page order
	public static final String[] pageNames = { "Catalog", "Solver", "Graph", "Examples" };
}
