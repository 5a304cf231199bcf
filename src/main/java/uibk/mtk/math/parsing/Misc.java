package uibk.mtk.math.parsing;

/**
 * Parsing of single values
 */
public class Misc {

    /**
     * Reads a tolerance; empty or malformed text, or a value below min, throws.
     */
    public static double parseEps(String text, double min) throws Exception {
        double eps;
        try {
            eps = Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            throw new Exception("The tolerance must be a number such as 1E-4: '" + text + "'");
        }
        if (!(eps >= min))
            throw new Exception("The tolerance must be at least " + min);
        return eps;
    }
}
