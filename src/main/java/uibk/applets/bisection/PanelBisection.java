/*
 * Controls stepping with a tolerance field, an auto-resize check box and a step button. On the
 * "next" command it parses the tolerance and hands it and the check box state to the drawing. It
 * then advances one step and, if a midpoint was computed, appends it with its error to the table.
 * Parse and step errors are reported on the plot panel, and a failed step also resets the drawing.
 */
package uibk.applets.bisection;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import uibk.mtk.math.parsing.Misc;
import uibk.mtk.swing.base.TitledPanel;

/**
 * PanelBisection
 */

public class PanelBisection extends TitledPanel implements ActionListener {

    AppletBisection main;

    JCheckBox optAutoResize;

    JButton buttonNext;

    JTextField textEps;

    public PanelBisection(AppletBisection main) {
        super(Messages.getString("Bisectionmethod"));
        this.main = main;
        initComponents();
    }

    private void next() {
        double eps = 0;
        try {
            // An unparsable tolerance aborts the step before the drawing is changed.
            eps = Misc.parseEps(textEps.getText(), 1e-12);
        } catch (Exception ex) {
            main.mathpanel2d.reportError(ex);
            return;
        }
        main.bisecvisual.setEps(eps);
        main.bisecvisual.setAutoResize(optAutoResize.isSelected());

        // Once precision has been reached, further clicks do nothing.
        if (!main.bisecvisual.hasNext())
            return;

        try {
            main.bisecvisual.next();
        } catch (Exception ex) {
            main.mathpanel2d.reportError(ex);
            // The reset clears archived limits and makes the limits draggable again, so the user
            // can adjust them and retry.
            main.bisecvisual.reset();
            return;
        }

        // next sets STATE_NEW_VALUE only after computing a midpoint, so each midpoint adds exactly
        // one table row.
        if (main.bisecvisual.getState() == BisectionVisualisation.STATE_NEW_VALUE) {
            // getLast gives the midpoint and its error that the step just stored.
            main.table.add(main.bisecvisual.getLast());
            main.table.scrollToLastLine();
            main.table.revalidate();
        }
    }

    public void actionPerformed(ActionEvent ev) {
        if (ev.getActionCommand().equals("next")) {
            next();
        }
    }

    void initComponents() {

        setLayout(new GridBagLayout());
        setMaximumSize(new Dimension(2000, 150));

        textEps = new JTextField(8);
        // Enter in this field sends "eps", which actionPerformed ignores, so it never triggers a
        // step.
        textEps.setActionCommand("eps");
        textEps.addActionListener(this);
        textEps.setToolTipText(Messages.getString("ToleranceMustBeEntered"));

        buttonNext = new JButton(Messages.getString("Bisection"));
        buttonNext.setActionCommand("next");
        buttonNext.addActionListener(this);
        buttonNext.setToolTipText(Messages.getString("ApplyNextStepInB"));

        optAutoResize = new JCheckBox(Messages.getString("AdjustCoordinateSystem"));
        // Zooming in on small intervals is on by default.
        optAutoResize.setSelected(true);

        add(new JLabel(Messages.getString("Tolerance")), new GridBagConstraints(
                0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        add(textEps, new GridBagConstraints(1, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));

        add(optAutoResize, new GridBagConstraints(
                0, 1, 2, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 10, 0), 0, 0));

        add(buttonNext, new GridBagConstraints(
                0, 2, 2, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

    }
}
