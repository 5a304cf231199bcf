/*
 * Builds the window of an interactive bisection demonstration. A plotting panel holding the axes
 * and the bisection drawing sits above a scrolling table of approximations in a vertical split,
 * with a command panel beside them. The drawing, the plot panel and the table live in
 * package-visible fields that the control panels read and drive.
 */
package uibk.applets.bisection;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.swing.appletbase.AppletBase;

public class AppletBisection extends AppletBase {

    MathPanel2D mathpanel2d = new MathPanel2D();

    Axes2D axes = new Axes2D();

    static final String VAR = "x";

    transient BisectionVisualisation bisecvisual = new BisectionVisualisation();

    PanelDefFunction paneldeffunction;

    PanelBisection panelbisection;

    ReportingTable table;

    protected void initComponents() {
        super.initComponents();

        // Stays hidden until a function has been drawn successfully.
        bisecvisual.setVisible(false);

        mathpanel2d.add(axes);
        mathpanel2d.add(bisecvisual);
        mathpanel2d.setListenForDragAndDrop(true);

        table = new ReportingTable();
        mathpanel2d.getScene2d().setRoundingPercent(10.0);

        JScrollPane scrollpane = new JScrollPane(table);
        scrollpane.getViewport().setBackground(Color.white);


        mathpanel2d.setPreferredSize(new Dimension(2000, 500));
        scrollpane.setPreferredSize(new Dimension(2000, 200));
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        split.setDividerSize(8);
        split.setOneTouchExpandable(true);

        split.add(mathpanel2d);
        split.add(scrollpane);

        // Gives 85 percent of any extra height to the plot and the rest to the table.
        split.setResizeWeight(0.85);

        setResizeWeight(0.9);
        setMainPanel(split);

        // Constructing the command panel also stores the function and bisection subpanels into
        // paneldeffunction and panelbisection.
        setControlPanel(new PanelCommand(this));
    }

    public static void main(final String[] args) {
        runmain(new AppletBisection(), Messages.getString("Bisectionmethod"));
    }
}
