/*
 * A Swing panel that keeps a list of Drawable2D objects sharing one Scene2D and shows messages in
 * a colored label below them. It paints the drawables in list order into an off-screen image.
 * Layout sets the scene's pixel size, and paint relies on it. A mouse press picks the topmost
 * visible drawable that accepts it; that drawable then gets each drag, followed by a repaint. No
 * mouse listening happens until setListenForDragAndDrop(true) is called.
 */
package uibk.mtk.draw2d.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that draws its drawables, in the order added, above a status line
 */
public class MathPanel2D extends JPanel {

    Scene2D scene2d = new Scene2D();

    Vector drawables = new Vector();

    JLabel status = new JLabel(" ");

    /**
     * The image is reused between paints and recreated only when the scene size changes.
     */
    BufferedImage framebuffer;

    /**
     * Holds the drawable picked by the last press, or null. It stays set after the release until
     * the next press.
     */
    Drawable2D dragged;

    MouseAdapter mouse = new MouseAdapter() {
        public void mousePressed(MouseEvent ev) {
            // The drawable drawn last is on top and is picked first.
            dragged = null;
            for (int i = drawables.size() - 1; i >= 0 && dragged == null; i--) {
                Drawable2D drawable = (Drawable2D) drawables.elementAt(i);
                if (drawable.visible && drawable.isDragable(ev))
                    dragged = drawable;
            }
        }

        public void mouseDragged(MouseEvent ev) {
            if (dragged != null) {
                dragged.drag(ev);
                repaint();
            }
        }
    };

    public MathPanel2D() {
        super(new BorderLayout());
        add(status, BorderLayout.SOUTH);
    }

    public void add(Drawable2D drawable) {
        // A drawable that is added again keeps its place.
        if (!drawables.contains(drawable))
            drawables.add(drawable);
        // This runs even when the drawable was already listed, so it again gets this panel and its
        // scene.
        drawable.setMathPanel2D(this);
    }

    public Scene2D getScene2d() {
        return scene2d;
    }

    public void setListenForDragAndDrop(boolean listen) {
        // Removing first keeps the listener from being registered twice when this is called with
        // true again.
        removeMouseListener(mouse);
        removeMouseMotionListener(mouse);
        if (listen) {
            addMouseListener(mouse);
            addMouseMotionListener(mouse);
        }
    }

    public void doLayout() {
        super.doLayout();
        // The scene is the part of the panel above the status line.
        scene2d.width = getWidth();
        scene2d.height = status.getY();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Before the first layout the scene size is 0, and there is nothing to paint.
        if (scene2d.width <= 0 || scene2d.height <= 0)
            return;
        if (framebuffer == null || framebuffer.getWidth() != scene2d.width
                || framebuffer.getHeight() != scene2d.height)
            framebuffer = new BufferedImage(scene2d.width, scene2d.height,
                    BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = framebuffer.createGraphics();
        g2.setColor(Color.white);
        g2.fillRect(0, 0, scene2d.width, scene2d.height);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (int i = 0; i < drawables.size(); i++) {
            Drawable2D drawable = (Drawable2D) drawables.elementAt(i);
            if (drawable.visible)
                drawable.draw(framebuffer, g2);
        }
        g2.dispose();
        // Only the scene area is copied here; the status label below paints itself as a child
        // component.
        g.drawImage(framebuffer, 0, 0, null);
    }

    public void report(String text) {
        setStatus(text, Color.black);
    }

    public void reportSuccess(String text) {
        setStatus(text, new Color(0, 140, 0));
    }

    public void reportError(Exception ex) {
        setStatus(ex.getMessage(), Color.red);
    }

    void setStatus(String text, Color color) {
        status.setForeground(color);
        status.setText(text);
    }
}
