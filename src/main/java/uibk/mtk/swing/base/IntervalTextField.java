package uibk.mtk.swing.base;

import javax.swing.JTextField;

import uibk.mtk.math.Interval;

/**
 * Text field for an interval written as [a,b]
 */
public class IntervalTextField extends JTextField {

    String label;

    boolean ordered;

    /**
     * label names the field in error messages; with ordered set, a must be less than b.
     */
    public IntervalTextField(int columns, String label, boolean ordered) {
        super(columns);
        this.label = label;
        this.ordered = ordered;
    }

    public Interval getInterval() throws Exception {
        String text = getText().trim();
        String[] parts = new String[0];
        if (text.startsWith("[") && text.endsWith("]"))
            parts = text.substring(1, text.length() - 1).split(",");
        Interval interval;
        try {
            if (parts.length != 2)
                throw new NumberFormatException();
            interval = new Interval(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException ex) {
            throw new Exception(label + " must be written as [a,b], e.g. [-1,2]: '" + text + "'");
        }
        if (ordered && !(interval.a < interval.b))
            throw new Exception(label + " [a,b] needs a < b: '" + text + "'");
        return interval;
    }
}
