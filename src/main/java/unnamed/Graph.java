/*
 * Draws the axes and precomputed line segments, mapping graph coordinates to pixels through a
 * Range that dragging shifts. Segments arrive already computed through setSegments and are only
 * converted and drawn here. A drag moves the range and redraws the old segments with it; computing
 * segments for the new range is left to the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** Draws the axes and the computed curves over a range that dragging shifts */
public class Graph extends View {

	public static class Range {
		/**
		 * The fields are package-private and mutable; onTouchEvent moves them in place, so
		 * getRange callers see the live values.
		 */
		double minX = -10, maxX = 10, minY = -10, maxY = 10;

		public double getMinX() {
			return minX;
		}

		public double getMaxX() {
			return maxX;
		}

		public double getMinY() {
			return minY;
		}

		public double getMaxY() {
			return maxY;
		}
	}

	private final Range range = new Range();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// the curves as line segments x0, y0, x1, y1 in graph coordinates
	float[] segments;
	private float lastX, lastY;

	public Graph(Context context) {
		super(context);
		paint.setStrokeWidth(3);
	}

	public Range getRange() {
		return range;
	}

	public void clear() {
		setSegments(null);
	}

	public void setSegments(float[] segments) {
		this.segments = segments;
		invalidate();
	}

	private float toScreenX(double x) {
		// With the default range and a width of 400, x = 0 maps to 200 and x = 10 maps to 400.
		return (float) ((x - range.minX) / (range.maxX - range.minX) * getWidth());
	}

	private float toScreenY(double y) {
		// The y axis is flipped because screen y grows downwards: maxY maps to 0 and minY maps to
		// the view's height.
		return (float) ((range.maxY - y) / (range.maxY - range.minY) * getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.GRAY);
		// When the range does not include 0, the axis lines fall outside the view and are not
		// visible.
		canvas.drawLine(0, toScreenY(0), getWidth(), toScreenY(0), paint);
		canvas.drawLine(toScreenX(0), 0, toScreenX(0), getHeight(), paint);
		if (segments != null) {
			float[] points = new float[segments.length];
			// Only the coordinates are converted; drawLines reads each group of four values as one
			// segment.
			for (int i = 0; i < points.length; i += 2) {
				points[i] = toScreenX(segments[i]);
				points[i + 1] = toScreenY(segments[i + 1]);
			}
			paint.setColor(Color.BLUE);
			canvas.drawLines(points, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The size check avoids dividing by zero before layout. Moving the finger right lowers
		// both x bounds, so the picture follows the finger; for y the sign is reversed because of
		// the flipped axis.
		if (event.getAction() == MotionEvent.ACTION_MOVE && getWidth() > 0 && getHeight() > 0) {
			double dx = (event.getX() - lastX) / getWidth() * (range.maxX - range.minX);
			double dy = (event.getY() - lastY) / getHeight() * (range.maxY - range.minY);
			range.minX -= dx;
			range.maxX -= dx;
			range.minY += dy;
			range.maxY += dy;
			invalidate();
		}
		// The last position is stored on every action, including DOWN, so the first MOVE is
		// measured from the touch point.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true claims the gesture, so the view keeps getting the MOVE and UP events that
		// follow DOWN.
		return true;
	}
}
