package uibk.mtk.math.parsing;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.ValidationResult;
import uibk.mtk.math.functions.Function1D;

/**
 * Parses a function of one variable; exp4j does the parsing.
 */
public class Function1DParser {

    /**
     * Returns text as a function of the variable var. Bad text throws with a readable message.
     */
    public static Function1D parse(final String var, String text) throws Exception {
        final Expression expression;
        try {
            expression = new ExpressionBuilder(text).variables(var).build();
            ValidationResult result = expression.validate(false);
            if (!result.isValid())
                throw new IllegalArgumentException(result.getErrors().get(0) + " in '" + text + "'");
        } catch (RuntimeException ex) {
            throw new Exception("f(" + var + "): " + ex.getMessage());
        }
        return new Function1D() {
            public double getValue(double x) {
                try {
                    return expression.setVariable(var, x).evaluate();
                } catch (ArithmeticException ex) {
                    // a division by zero: f is undefined at x
                    return Double.NaN;
                }
            }
        };
    }
}
