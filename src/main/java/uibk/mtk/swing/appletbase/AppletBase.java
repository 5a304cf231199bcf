package uibk.mtk.swing.appletbase;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

/**
 * Base of the applets: a split of the main panel and the control panel.
 */
public class AppletBase extends JApplet {

    /**
     * Language of the messages
     */
    public static Locale language = Locale.ENGLISH;

    JSplitPane split;

    public void init() {
        initComponents();
    }

    protected void initComponents() {
        split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        getContentPane().add(split);
    }

    public void setMainPanel(Component panel) {
        split.setLeftComponent(panel);
    }

    public void setControlPanel(Component panel) {
        split.setRightComponent(panel);
    }

    public void setResizeWeight(double weight) {
        split.setResizeWeight(weight);
    }

    /**
     * Runs the applet as a program, doing the browser's part: a frame that holds it, init, shown,
     * exit on close.
     */
    public static void runmain(AppletBase applet, String title) {
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        applet.init();
        frame.setSize(1000, 700);
        frame.setVisible(true);
    }
}
