/*
 * Stacks an example loader, the function panel and the bisection panel from top to bottom, and
 * stores the latter two in the applet's fields. The bisection panel starts disabled.
 */
package uibk.applets.bisection;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTextField;

import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.base.MPanel;

/**
 * PanelCommand
 */
class PanelCommand extends MPanel {

    AppletBisection main;

    public PanelCommand(AppletBisection main) {
        this.main = main;
        initComponents();
    }

    void initComponents() {

        setBorder(BorderFactory.createLineBorder(Color.black));

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        main.paneldeffunction = new PanelDefFunction(main);
        main.panelbisection = new PanelBisection(main);
        // Stepping stays off until a function has been drawn.
        main.panelbisection.setEnabled(false);

        add(createPanelLoadExamples());

        add(main.paneldeffunction);
        add(main.panelbisection);
    }

    /**
     * Each example fills the function, interval and tolerance fields in the order of textfields.
     * For example, "Polynomial" writes x^3+3*x^2-2, [-3,2] and 1E-4. It must run after both
     * subpanels exist because it reads their fields.
     */
    private MPanel createPanelLoadExamples() {
        String[] options = new String[]{Messages.getString("Sine"),
                Messages.getString("Polynomial")};
        JTextField[] textfields = new JTextField[]{
                main.paneldeffunction.textFunction,
                main.paneldeffunction.textIntervall, main.panelbisection.textEps};

        String[][] values = new String[][]{new String[]{"sin(x)", "[-1,2]",
                "1E-4"}, new String[]{"x^3+3*x^2-2", "[-3,2]", "1E-4"},};

        return new PanelLoadExample(Messages.getString("Examples"), Messages.getString("Example"), options,
                textfields, values);
    }
}
