/*
 * Plots typed input on the Graph page under Robolectric and checks the resulting segments, a drag
 * that shifts the range, and Logic's evaluation, translation and change checks.
 */
package unnamed;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvotra.main.Logic;
import com.fenvotra.pstrip.MainActivity;
import com.shakti.fenvotra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

	MainActivity a;
	ViewPager pager;
	EditText input;
	Graph graph;

	@Before
	public void start() {
		// the evaluation runs at once, its result is handed over when the main looper idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = a.findViewById(R.id.pager);
		// The Graph page is at index 2; idling lets the pager attach its view before it is looked
		// up.
		pager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		View page = a.getPageFragment(2).getView();
		input = page.findViewById(R.id.input);
		// The Graph is the first child that MathGraphFragment added to the content frame.
		graph = (Graph) ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
	}

	/**
	 * plot returns the graph's array after idling, which is when the task's result has been set on
	 * the graph.
	 */
	float[] plot(String text) {
		input.setText(text);
		ShadowLooper.idleMainLooper();
		return graph.segments;
	}

	@Test
	public void plotsFunctionsAndEquationsAsTyped() {
		float[] s = plot("y=x^2");
		// y=x^2 yields 200 segments, 800 floats, and every point lies on the parabola within 1e-3.
		assertTrue(s.length > 400);
		for (int i = 0; i < s.length; i += 2) {
			assertEquals(s[i] * s[i], s[i + 1], 1e-3);
		}
		for (String incomplete : new String[] { "y=", "3+", "sin(" }) {
			// Incomplete inputs leave the very same array on the graph, so no new result replaced
			// it.
			assertSame(s, plot(incomplete));
		}

		s = plot("y=x,y=-x");
		int up = 0;
		for (int i = 0; i < s.length; i += 2) {
			// Every point of the two lines has equal absolute coordinates; up counts the points on
			// y=x, and both lines must add over 100 points.
			assertEquals(Math.abs(s[i]), Math.abs(s[i + 1]), 1e-4);
			up += s[i + 1] == s[i] ? 1 : 0;
		}
		assertTrue(up > 100 && s.length / 2 - up > 100);

		s = plot("x^2+y^2=9");
		assertTrue(s.length > 100);
		for (int i = 0; i < s.length; i += 2) {
			// Points of the traced circle lie within 0.02 of radius 3, the error allowed for
			// interpolation across 0.4-wide cells.
			assertEquals(3, Math.hypot(s[i], s[i + 1]), 0.02);
		}

		// An invalid expression gives an empty array rather than no result, and empty input leaves
		// the segments null.
		assertEquals(0, plot("y=)").length);
		assertNull(plot(""));
	}

	@Test
	public void dragShiftsTheRangeAndReplots() {
		float[] before = plot("y=x");
		assertTrue(graph.getWidth() > 0);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// DOWN is at x = 10 and MOVE and UP are a quarter width further right, which shifts
			// the range by 5: from -10..10 to -15..5.
			float x = action == MotionEvent.ACTION_DOWN ? 10 : 10 + graph.getWidth() / 4f;
			graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
		}
		ShadowLooper.idleMainLooper();
		assertEquals(-15, graph.getRange().getMinX(), 1e-9);
		assertEquals(5, graph.getRange().getMaxX(), 1e-9);
		// The replot on UP starts the y=x curve at the new minX of -15, and the pager is still on
		// the Graph page.
		assertEquals(-15, graph.segments[0], 1e-4);
		assertNotSame(before, graph.segments);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void logicEvaluatesTranslatesAndComparesRanges() {
		// These checks cover plain evaluation (x^2 at 3 is 9) and two-variable evaluation (1 + 4
		// is 5). translateToEnglish turns the decimal comma in 2,5 into 2.5. hasGraphChanged is
		// false only when the expression and all four bounds match the current ones.
		assertEquals(9, Logic.evaluate("x^2", "x", 3), 1e-9);
		assertEquals(5, Logic.evaluateTwoVars("x^2+y^2", "x", 1, "y", 2), 1e-9);
		Logic logic = new Logic(a);
		assertEquals("ln(2.5)", logic.translateToEnglish("ln(2,5)"));
		logic.setGraph(graph);
		logic.setCurrentExpression("y=x");
		assertFalse(logic.hasGraphChanged("y=x", -10, 10, -10, 10));
		assertTrue(logic.hasGraphChanged("y=2*x", -10, 10, -10, 10));
		assertTrue(logic.hasGraphChanged("y=x", -9, 10, -10, 10));
		assertTrue(logic.hasGraphChanged("y=x", -10, 9, -10, 10));
		assertTrue(logic.hasGraphChanged("y=x", -10, 10, -9, 10));
		assertTrue(logic.hasGraphChanged("y=x", -10, 10, -10, 9));
	}
}
