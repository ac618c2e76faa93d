/*
 * Computes, off the main thread, line segments for each expression over the graph's current range
 * and hands them to the graph on the main thread. A part whose left side is the y label is sampled
 * as a function of x. Any other equation is traced as the zero line of lhs minus rhs on a grid.
 * The output is a flat float array of x0, y0, x1, y1 groups in graph coordinates.
 */
package unnamed;

import android.os.AsyncTask;

import com.fenvotra.main.Logic;

import java.util.ArrayList;
import java.util.List;

/** Computes the line segments of each part "lhs=rhs" over the graph's range */
public class EvaluationTask extends AsyncTask<String, Void, float[]> {

	/**
	 * STEPS is the number of samples along x for a function, and GRID the number of cells per side
	 * for an equation.
	 */
	private static final int STEPS = 200, GRID = 50;

	private final String[] expressions;
	private final Logic logic;

	public EvaluationTask(String[] expressions, Logic logic) {
		this.expressions = expressions;
		this.logic = logic;
	}

	@Override
	protected float[] doInBackground(String... params) {
		Graph.Range r = logic.graph.getRange();
		// The range is read once, so a drag during the task does not affect this result; for
		// -10..10, dx and dy are 0.4.
		double minX = r.getMinX(), minY = r.getMinY(), width = r.getMaxX() - minX, dx = width / GRID, dy = (r.getMaxY() - minY) / GRID;
		List<Float> all = new ArrayList<Float>();
		for (String expression : expressions) {
			// Cancellation is checked only between expressions, so the current expression is
			// always finished first.
			if (isCancelled()) {
				break;
			}
			// A part without an equals sign fails at sides[1] with an exception, which is caught
			// and logged below.
			String[] sides = logic.translateToEnglish(expression).split("=");
			List<Float> part = new ArrayList<Float>();
			try {
				if (sides[0].trim().equals(logic.yLabel)) {
					// y=f(x): consecutive finite points are joined
					double step = width / STEPS, px = minX, py = Logic.evaluate(sides[1], logic.xLabel, px);
					for (int i = 1; i <= STEPS; i++) {
						double x = minX + i * step, y = Logic.evaluate(sides[1], logic.xLabel, x);
						if (isFinite(py) && isFinite(y)) {
							add(part, px, py);
							add(part, x, y);
						}
						px = x;
						py = y;
					}
				} else {
					// any other equation: (lhs)-(rhs) on a grid, its sign changes on the edges of each
					// cell are joined; around a cell they come in pairs
					String f = "(" + sides[0] + ")-(" + sides[1] + ")";
					// The array holds one value per grid corner, which is GRID + 1 per side.
					double[][] v = new double[GRID + 1][GRID + 1];
					for (int i = 0; i <= GRID; i++) {
						for (int j = 0; j <= GRID; j++) {
							v[i][j] = Logic.evaluateTwoVars(f, logic.xLabel, minX + i * dx, logic.yLabel, minY + j * dy);
						}
					}
					for (int i = 0; i < GRID; i++) {
						for (int j = 0; j < GRID; j++) {
							double a = v[i][j], b = v[i + 1][j], c = v[i + 1][j + 1], d = v[i][j + 1];
							double x = minX + i * dx, y = minY + j * dy;
							// A cell with any non-finite corner adds no points, so an even number
							// of points always stays paired into segments.
							if (isFinite(a) && isFinite(b) && isFinite(c) && isFinite(d)) {
								// The four edges are visited in order around the cell. A cell
								// whose corners are -1, 1, 1, 1 changes sign on its first and last
								// edge, which gives one segment cutting off the corner at (x, y).
								cross(part, x, y, a, x + dx, y, b);
								cross(part, x + dx, y, b, x + dx, y + dy, c);
								cross(part, x + dx, y + dy, c, x, y + dy, d);
								cross(part, x, y + dy, d, x, y, a);
							}
						}
					}
				}
				// A part is added only once it is fully computed, so an expression that throws
				// adds nothing rather than half a curve.
				all.addAll(part);
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
		// The boxed list is copied into a primitive array because Graph and Canvas.drawLines take
		// float[].
		float[] segments = new float[all.size()];
		for (int i = 0; i < segments.length; i++) {
			segments[i] = all.get(i);
		}
		return segments;
	}

	private static boolean isFinite(double d) {
		return !Double.isNaN(d) && !Double.isInfinite(d);
	}

	private static void add(List<Float> part, double x, double y) {
		part.add((float) x);
		part.add((float) y);
	}

	/** adds the point where the value changes sign between two corners, if it does */
	private static void cross(List<Float> part, double x0, double y0, double a, double x1, double y1, double b) {
		// Zero counts as non-negative, so a corner that is exactly 0 is treated the same way on
		// every edge that shares it.
		if ((a < 0) != (b < 0)) {
			// The signs differ, so a - b is never 0. For a = -1 and b = 3, t is 0.25, and the
			// point lies a quarter of the way from the first corner.
			double t = a / (a - b);
			add(part, x0 + t * (x1 - x0), y0 + t * (y1 - y0));
		}
	}

	@Override
	protected void onPostExecute(float[] segments) {
		// onPostExecute runs on the main thread, where replacing the segments and invalidating the
		// view is allowed.
		logic.graph.setSegments(segments);
	}
}
