/*
 * JUnit tests that build an AppletBisection and drive it as a user would. They choose examples in
 * the combo box, post actions on the text fields, click the step button, and dispatch mouse
 * presses and drags on the plot. Results are read back through the applet's fields, the status
 * label, the scene's limits, the table and pixels painted into an image. Most tests call open
 * first, which lays the applet out so that the scene has a pixel size before an example is loaded.
 */
package uibk.applets.bisection;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

import uibk.mtk.draw2d.base.Scene2D;

/**
 * The applet's jobs, driven through its own panels as AppletBisection joins them
 */
public class AppletBisectionTest {

    AppletBisection app = new AppletBisection();

    /**
     * The scene is fetched once; the assertions rely on the panel keeping this same Scene2D.
     */
    Scene2D scene = app.mathpanel2d.getScene2d();

    /** Lays the applet out in a frame that is not shown, as runmain does. */
    AppletBisection open(int example) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(app);
        app.init();
        // addNotify makes the frame displayable without showing it, so validate can lay out the
        // components and doLayout gives the scene its size.
        frame.addNotify();
        frame.setSize(1000, 700);
        frame.validate();
        example(example);
        return app;
    }

    /**
     * This expects the first component beside panelbisection to hold a label and then the combo
     * box, in the order PanelLoadExample adds them.
     */
    void example(int i) {
        ((JComboBox) ((Container) app.panelbisection.getParent().getComponent(0))
                .getComponent(1)).setSelectedIndex(i);
    }

    void draw() {
        // Posting an action on the function field stands for pressing Enter there, which the tests
        // expect to draw the function.
        app.paneldeffunction.textFunction.postActionEvent();
    }

    String status() {
        // The status label is component 0 because the panel's constructor adds it first.
        return ((JLabel) app.mathpanel2d.getComponent(0)).getText();
    }

    void mouse(int id, double x) {
        // x is the pixel of the scene's x and y is fixed at 100; picking by FunctionValue2D looks
        // only at x.
        app.mathpanel2d.dispatchEvent(new MouseEvent(app.mathpanel2d, id, 0,
                MouseEvent.BUTTON1_DOWN_MASK, scene.xToPixel(x), 100, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * The press picks a drawable, and one drag then moves it to the target x.
     */
    void drag(double from, double to) {
        mouse(MouseEvent.MOUSE_PRESSED, from);
        mouse(MouseEvent.MOUSE_DRAGGED, to);
    }

    @Test
    public void startOpensTheWindowWithSteppingDisabled() {
        AppletBisection.main(new String[0]);
        Frame[] frames = Frame.getFrames();
        // The frame created last is taken as the one main just opened.
        JFrame frame = (JFrame) frames[frames.length - 1];
        assertEquals("Bisection method", frame.getTitle());
        AppletBisection shown = (AppletBisection) frame.getContentPane().getComponent(0);
        assertTrue(shown.paneldeffunction.isShowing());
        assertFalse(shown.panelbisection.buttonNext.isEnabled());
        frame.dispose();
    }

    @Test
    public void examplesFillTheFields() {
        // the first option is selected from the start and loads all the same
        open(0);
        assertEquals("sin(x)", app.paneldeffunction.textFunction.getText());
        assertEquals("[-1,2]", app.paneldeffunction.textIntervall.getText());
        example(1);
        assertEquals("x^3+3*x^2-2", app.paneldeffunction.textFunction.getText());
        assertEquals("[-3,2]", app.paneldeffunction.textIntervall.getText());
        assertEquals("1E-4", app.panelbisection.textEps.getText());
    }

    @Test
    public void drawShowsTheGraphAndEnablesStepping() {
        open(0);
        draw();
        assertEquals("The function was drawn.", status());
        assertTrue(app.panelbisection.buttonNext.isEnabled());
        assertEquals(-1, scene.getXmin(), 0);
        assertEquals(2, scene.getXmax(), 0);
        // sin on [-1,2] ranges from sin(-1) ≈ -0.8415 up to 1, so the drawn y range must contain
        // both.
        assertTrue(scene.getYmin() < -0.84 && scene.getYmax() > 1);
        assertTrue(bluePixelsAtMinusOne() > 10);
    }

    /** Paints the plot and counts the blue pixels where the lower limit -1 is drawn. */
    int bluePixelsAtMinusOne() {
        BufferedImage image = new BufferedImage(1000, 700, BufferedImage.TYPE_INT_RGB);
        app.mathpanel2d.paint(image.getGraphics());
        int blue = 0;
        for (int y = 0; y < 500; y++) {
            int rgb = image.getRGB(scene.xToPixel(-1), y);
            // Counts pixels with blue above 200 and red below 128, so white, gray (128,128,128)
            // and black pixels do not count.
            blue += (rgb & 0xff) > 200 && (rgb >> 16 & 0xff) < 128 ? 1 : 0;
        }
        return blue;
    }

    @Test
    public void badInputHidesThePlotAndDisablesStepping() {
        open(0);
        draw();
        // Each pair fails in a different way: an unfinished formula, an unknown variable, an
        // unclosed interval, reversed bounds, and log with no finite value on negative numbers.
        String[][] inputs = {{"sin(", "[-1,2]"}, {"y+1", "[-1,2]"}, {"sin(x)", "[2"},
                {"sin(x)", "[3,1]"}, {"log(x)", "[-3,-1]"}};
        for (int i = 0; i < inputs.length; i++) {
            app.paneldeffunction.textFunction.setText(inputs[i][0]);
            app.paneldeffunction.textIntervall.setText(inputs[i][1]);
            app.paneldeffunction.textIntervall.postActionEvent();
            assertNotEquals("The function was drawn.", status());
            assertFalse(app.panelbisection.buttonNext.isEnabled());
            // After a failed draw, the test expects xmax back at 1, the value a new Scene2D starts
            // with.
            assertEquals(1, scene.getXmax(), 0);
            assertEquals(0, bluePixelsAtMinusOne());
        }
    }

    @Test
    public void limitsDragUntilSteppingStarts() {
        open(0);
        draw();
        drag(-1, 2.5);
        assertEquals(2.5, app.bisecvisual.lower.getPos(), 0.01);
        // After the lower limit is moved from -1 to 2.5, past the upper limit 2, the status lists
        // 2.0 first, so the start interval is expected in order.
        assertTrue(status().startsWith("Start interval: [2.0,"));
        drag(2.5, -0.5);
        // After one step the limits no longer move: the next drag to 1 leaves the lower limit at
        // -0.5.
        app.panelbisection.buttonNext.doClick();
        drag(-0.5, 1);
        assertEquals(-0.5, app.bisecvisual.lower.getPos(), 0.01);
        // Drawing again frees the limits, which start again from the interval field's -1.
        draw();
        drag(-1, 1);
        assertEquals(1, app.bisecvisual.lower.getPos(), 0.01);
    }

    @Test
    public void stepsAlternateAndStopAtTheTolerance() {
        open(1);
        draw();
        app.panelbisection.buttonNext.doClick();
        // Example 1 on [-3,2]: the first midpoint is -0.5, with error (2 - (-3)) / 2 = 2.5.
        assertEquals("Current approximation: -0.5 with error 2.5", status());
        assertEquals(BisectionVisualisation.STATE_NEW_VALUE, app.bisecvisual.getState());
        app.panelbisection.buttonNext.doClick();
        // The second click shows the kept half. f(-3) = -2 and f(-0.5) = -1.375 share a sign, so
        // [-0.5,2] is kept.
        assertEquals(-0.5, app.bisecvisual.lower.getPos(), 0);
        assertEquals(1, app.bisecvisual.oldlimits.size());
        for (int i = 0; i < 40; i++)
            app.panelbisection.buttonNext.doClick();
        assertEquals("The precision is achieved.", status());
        // Sixteen rows, because the error 2.5/2^15 ≈ 7.6E-5 is below 1E-4, while the fifteenth,
        // 2.5/2^14 ≈ 1.5E-4, is not.
        assertEquals(16, app.table.getRowCount());
        assertEquals(0.7320709228515625, app.table.getValueAt(15, 1));
        assertTrue(scene.getXmax() - scene.getXmin() < 0.01);
        // the table numbers the rows and writes the error in scientific notation
        assertEquals("1", cell(0, 0));
        // The new approximation is rendered as blue HTML, and the error with four decimals and an
        // exponent.
        assertEquals("<html><font color=blue>-0.5", cell(0, 1));
        assertEquals("2.5000E0", cell(0, 2));

        app.panelbisection.optAutoResize.setSelected(false);
        draw();
        for (int i = 0; i < 40; i++)
            app.panelbisection.buttonNext.doClick();
        // With auto resize off, the view keeps the drawn interval's lower end -3.
        assertEquals(-3, scene.getXmin(), 0);
    }

    String cell(int row, int column) {
        // Reads the text the cell renderer shows, not the stored value.
        return ((JLabel) app.table.getCellRenderer(row, column).getTableCellRendererComponent(
                app.table, app.table.getValueAt(row, column), false, false, row, column)).getText();
    }

    @Test
    public void steppingReportsBadToleranceAndMissingSignChange() {
        open(0);
        draw();
        app.panelbisection.textEps.setText("");
        app.panelbisection.buttonNext.doClick();
        assertTrue(status().startsWith("The tolerance must be a number"));
        // An empty tolerance stops the step before any row is added.
        assertEquals(0, app.table.getRowCount());

        app.panelbisection.textEps.setText("1E-4");
        // sin is positive at both 1 and 2, so [1,2] has no sign change. The visualisation stays in
        // its limits state, and the limits can still be dragged.
        app.paneldeffunction.textIntervall.setText("[1,2]");
        draw();
        app.panelbisection.buttonNext.doClick();
        assertTrue(status().contains("no sign change"));
        assertEquals(BisectionVisualisation.STATE_LIMITS, app.bisecvisual.getState());
        drag(1, 0.5);
        assertEquals(0.5, app.bisecvisual.lower.getPos(), 0.01);
    }
}
