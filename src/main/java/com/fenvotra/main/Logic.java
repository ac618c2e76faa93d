/*
 * Holds the calculator's graph-plotting logic. The constructor reads localized function names and
 * operator signs from resources, and plotGraph later uses them to spot an expression that is still
 * being typed. The expression to plot is stored with setCurrentExpression and the target Graph
 * with setGraph; setGraph must be called before plotGraph or hasGraphChanged, since both read the
 * graph field. plotGraph checks the stored text and hands its comma-separated equations to a
 * background EvaluationTask, replacing any task still running. The static evaluate helpers compute
 * one double from an expression with one or two named variables.
 */
package com.fenvotra.main;

import android.app.Activity;
import android.content.res.Resources;

import com.shakti.fenvotra.R;

import org.matheclipse.core.eval.EvalDouble;
import org.matheclipse.parser.client.ast.ASTNode;

import unnamed.ErrorLogger;
import unnamed.EvaluationTask;
import unnamed.Graph;

public class Logic{
	
	private Activity activity;
	
	public Graph graph;
	
	private String lastInput = "";
	private final String errorText;
	
	private boolean dirty = false;
	
	private final String sinName,cosName, tanName, logName, lnName, modName;
	public final String xLabel, yLabel;
	private final String graphTitleText;

	
	private final String plusSign, minusSign, divSign, mulSign, dotSign, comaSign, powerSign, sqrtSign,  integralSign;
	
	
	private int decimals = 0;
	
	//keep track of the last instance of the evaluation task so that it can be cancelled as soon as possible
	private EvaluationTask evaluationTask = null;
	
	public Logic(Activity activity){
		this.activity = activity;
		
		Resources res = activity.getResources();
		errorText = res.getString(R.string.error);
		
		sinName = res.getString(R.string.sin);
		cosName = res.getString(R.string.cos);
		tanName = res.getString(R.string.tan);
		logName = res.getString(R.string.lg);
		lnName = res.getString(R.string.ln);
		modName = res.getString(R.string.mod);

		xLabel = res.getString(R.string.X);
		yLabel = res.getString(R.string.Y);
		graphTitleText = res.getString(R.string.graphTitle);
		
		plusSign = res.getString(R.string.plus);
		minusSign = res.getString(R.string.minus);
		divSign = res.getString(R.string.div);
		mulSign = res.getString(R.string.mul);
		dotSign = res.getString(R.string.dot);
		comaSign = res.getString(R.string.coma);
		powerSign = res.getString(R.string.power);
		sqrtSign = res.getString(R.string.sqrt);
		integralSign = res.getString(R.string.integral);
	}
	
	public void setGraph(Graph g){
		this.graph = g;
	}
	
	private int state = 0;

	private NumberBase numberBase = NumberBase.DECIMAL;
	
	
	
public enum NumberBase {
		
	/**
	 * Each constant carries an int code, 0 to 2 in declaration order.
	 */
	BINARY(0), DECIMAL(1), HEXADECIMAL(2);
	
	int value;
	
	NumberBase(int value) {
		this.value = value;
	}
}
	
	private String currentExpression = null;
	public void setCurrentExpression(String expression){
		currentExpression = expression;
	}
	public String getCurrentExpression(){
		return currentExpression;
	}
	
	
	/**
	 * Maps localized function names back to the English names the parser expects and turns commas
	 * into dots. Each name is passed to replaceAll, so it is treated as a regular expression, and
	 * the replacements run in the order written.
	 */
	public String translateToEnglish(String str){
		
		return str.replaceAll(sinName, "sin").replaceAll(cosName, "cos").replaceAll(tanName, "tan").replaceAll(logName, "log")
				.replaceAll(lnName, "ln").replaceAll(modName, "mod").replaceAll(",", ".");
		
	}
	
	
	// ****** methods for evaluating expressions ********

	// methods for single variable

	public static double evaluate( String exp, String varA, double valueA)  {

		EvalDouble eval = new EvalDouble(true);
		// The variable is declared before parsing so the parser reads varA as a variable symbol;
		// its value is bound only afterwards, just before the parsed tree is evaluated.
		eval.defineVariable(varA);
		ASTNode astNode = eval.parse(exp);
		eval.defineVariable(varA, valueA);

		return eval.evaluateNode(astNode);
	}

	// methods for two variables
	public static double evaluateTwoVars(String exp, String varA,
			double valueA, String varB, double valueB){

		EvalDouble eval = new EvalDouble(true);
		eval.defineVariable(varA);
		eval.defineVariable(varB);
		ASTNode astNode = eval.parse(exp);
		eval.defineVariable(varA, valueA);
		eval.defineVariable(varB, valueB);

		return eval.evaluateNode(astNode);
	}

	
	

	/**
	 * Returns true when the text differs from the stored expression or any bound differs from the
	 * graph's current range; bounds are compared with exact double equality.
	 */
	public boolean hasGraphChanged(String str, double minX, double maxX, double minY, double maxY){
		if(!str.equals(getCurrentExpression()))return true;
		if(minY != graph.getRange().getMinY() || maxY != graph.getRange().getMaxY()) return true;
		if(minX != graph.getRange().getMinX() || maxX != graph.getRange().getMaxX()) return true;
		return false;
	}
	
	

	public void plotGraph(Graph g){
		
		if(graph != null){
			String currentInput = getCurrentExpression();
			
			// An empty expression clears the plot and stops there; a null expression would throw
			// on isEmpty.
			if(currentInput.isEmpty()){
				
				try{
					graph.clear();
				}catch(NullPointerException ex){
					ErrorLogger.log(ex);
				}
				
				return;
			}
				
			// Input ending in an operator, a sign or an opened function call is treated as
			// unfinished, so nothing is drawn and the previous plot stays.
			if(currentInput.endsWith(plusSign)||
					currentInput.endsWith(minusSign)||
					currentInput.endsWith(divSign)||
					currentInput.endsWith(mulSign)||
					currentInput.endsWith(dotSign)||
					currentInput.endsWith(comaSign)||
					currentInput.endsWith(powerSign)||
					currentInput.endsWith(sqrtSign)||
					currentInput.endsWith(integralSign)||
					currentInput.endsWith(sinName + "(")||
					currentInput.endsWith(cosName + "(")||
					currentInput.endsWith(tanName + "(")||
					currentInput.endsWith(logName + "(")||
					currentInput.endsWith(modName + "(")||
					currentInput.endsWith(lnName + "(")) return;
			
			// Every comma-separated part must split on "=" into exactly two pieces, otherwise
			// plotting is skipped. For example, "y=x^2,y=2x" passes, while "y=" gives one piece
			// because String.split drops trailing empty strings, and "a=b=c" gives three.
			String[] expressions = currentInput.split(",");
			
			for(int i = 0; i < expressions.length; i++){
				String[] exp = expressions[i].split("=");
				if(exp.length != 2)return;
			}
			
			// A task still running for older input is cancelled before the new one is created and
			// stored in the field.
			if (evaluationTask != null) {
				evaluationTask.cancel(true);
			}
			evaluationTask = new EvaluationTask(expressions, this);
			evaluationTask.execute((String)null);
			
		}
	}	
	
	
	

	
}
