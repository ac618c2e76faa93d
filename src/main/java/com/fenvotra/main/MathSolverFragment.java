/*
 * Puts an expression into the Solver input, keeping it in a field while the view is missing and
 * applying it in onStart.
 */
package com.fenvotra.main;

public class MathSolverFragment extends SolverBaseFrag {

	// kept until the page's view exists
	private String expression;

	public void setExpression(String str) {
		if (getView() != null) {
			input.setText(str);
		} else {
			expression = str;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (expression != null) {
			input.setText(expression);
			expression = null;
		}
	}
}
