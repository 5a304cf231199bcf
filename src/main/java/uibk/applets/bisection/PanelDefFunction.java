/*
 * Reads a function of x and a start interval and, on the "draw" command, sets up the bisection
 * drawing from them. Success resets and initializes the drawing, clears the table and enables the
 * stepping panel. A parse or initialization failure hides the drawing, resets the scene to [-1,1]
 * by [-1,1], disables stepping and reports the error. The stepping panel is therefore usable only
 * after a successful draw.
 */
package uibk.applets.bisection;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.parsing.Function1DParser;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.TitledPanel;

public class PanelDefFunction extends TitledPanel implements ActionListener {

    AppletBisection main;

    JTextField textFunction;

    IntervalTextField textIntervall;

    public PanelDefFunction(AppletBisection main) {
        super(Messages.getString("PanelDefFunction.DefineFunctionAndDraw"));
        this.main = main;
        initComponents();
    }

    /**
     * Nothing in the drawing is changed unless both inputs parse.
     */
    private void draw() {
        Function1D function;
        Interval interval;
        try {
            // Parses the text as a function of the single variable x.
            function = Function1DParser.parse(AppletBisection.VAR, textFunction.getText());
            interval = textIntervall.getInterval();
        } catch (Exception ex) {
            main.bisecvisual.setVisible(false);
            main.mathpanel2d.getScene2d().setLimits(-1, 1, -1, 1);
            main.mathpanel2d.repaint();
            main.panelbisection.setEnabled(false);
            main.mathpanel2d.reportError(ex);
            return;
        }

        // The reset clears count and archived limits from any earlier function. Both setters must
        // precede initialize, which reads the start interval and function.
        main.bisecvisual.reset();
        main.bisecvisual.setStartInterval(interval);
        main.bisecvisual.setFunction(function);
        try {
            main.bisecvisual.initialize();
        } catch (Exception e) {
            main.mathpanel2d.reportError(e);
            main.bisecvisual.setVisible(false);
            main.mathpanel2d.getScene2d().setLimits(-1, 1, -1, 1);
            main.panelbisection.setEnabled(false);
            main.mathpanel2d.repaint();
            return;
        }

        // The drawing is shown only after initialize succeeded, so a half-set-up plot is never
        // displayed.
        main.bisecvisual.setVisible(true);
        // The table is emptied so its rows all belong to the function just drawn.
        main.table.cleardata();
        main.table.revalidate();
        main.panelbisection.setEnabled(true);
        main.mathpanel2d.repaint();
        main.mathpanel2d.report(Messages.getString("PanelDefFunction.FunctionDrawn"));
    }

    public void actionPerformed(ActionEvent ev) {
        if (ev.getActionCommand().equals("draw")) {
            draw();
        }
    }

    void initComponents() {
        setLayout(new GridBagLayout());
        setMaximumSize(new Dimension(2000, 140));
        textFunction = new JTextField(12);
        // Enter in either text field draws, just like the button.
        textFunction.setActionCommand("draw");
        textFunction.addActionListener(this);
        textFunction.setToolTipText(Messages.getString("PanelDefFunction.EnterFunctionHere"));

        textIntervall = new IntervalTextField(6,
                Messages.getString("PanelDefFunction.Interval"), true);
        textIntervall.setActionCommand("draw");
        textIntervall.addActionListener(this);
        textIntervall
                .setToolTipText(Messages.getString("PanelDefFunction.EnterIntervallForParamterHere"));

        JButton buttonDraw = new JButton(Messages.getString("PanelDefFunction.Draw"));
        buttonDraw.setActionCommand("draw");
        buttonDraw.addActionListener(this);
        buttonDraw.setToolTipText(Messages.getString("PanelDefFunction.DrawtheFunction"));

        JLabel labelFunction = new JLabel("f(x)=");
        JLabel labelIntervall = new JLabel(
                Messages.getString("PanelDefFunction.Interval"));

        add(labelFunction, new GridBagConstraints(0, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 5, 0), 0, 0));

        add(textFunction, new GridBagConstraints(1, 1, 1, 1,
                0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 5, 0), 0, 0));

        add(labelIntervall, new GridBagConstraints(0, 2, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 5, 0), 0, 0));

        add(textIntervall, new GridBagConstraints(1, 2, 1, 1,
                0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 5, 0), 0, 0));

        add(buttonDraw, new GridBagConstraints(0, 3, 2, 1,
                0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    }
}
