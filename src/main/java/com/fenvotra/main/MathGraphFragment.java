/*
 * Adds a Graph view to the base page's content frame and ties it to a Logic instance that plots
 * the current input. Each text change stores the text in Logic and replots at once. Touches on the
 * graph keep the pager from taking the drag, and the graph is replotted when the finger lifts,
 * after Graph's own handler has shifted the range.
 */
package com.fenvotra.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Graph;

/** The Graph page: the input is plotted as it is typed */
public class MathGraphFragment extends SolverBaseFrag {

	public interface Callback {
		void disallowPagerInterception();
	}

	private Graph graph;
	private Logic logic;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		graph = new Graph(getActivity());
		content.addView(graph);
		// A new Logic is made each time the view is created, so the expression it holds does not
		// outlive this view.
		logic = new Logic(getActivity());
		logic.setGraph(graph);

		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The expression is stored before plotting so that the replot on ACTION_UP below
				// uses the latest text.
				logic.setCurrentExpression(s.toString());
				logic.plotGraph(graph);
			}
		});

		// while the graph is dragged the pager keeps its page; the new range is plotted when it ends
		graph.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((Callback) getActivity()).disallowPagerInterception();
				} else if (event.getAction() == MotionEvent.ACTION_UP && logic.getCurrentExpression() != null) {
					logic.plotGraph(graph);
				}
				// Returning false lets the event reach Graph.onTouchEvent, which moves the range;
				// a quarter-width drag to the right turns -10..10 into -15..5.
				return false;
			}
		});
		return v;
	}
}
