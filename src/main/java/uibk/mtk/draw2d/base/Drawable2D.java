package uibk.mtk.draw2d.base;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * Something drawn on a MathPanel2D in the coordinates of its scene
 */
public abstract class Drawable2D {

    protected boolean visible = true;

    protected Scene2D scene2d;

    protected MathPanel2D panel;

    protected Color color = Color.black;

    protected Stroke stroke = new BasicStroke(1.0f);

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMathPanel2D(MathPanel2D panel) {
        this.panel = panel;
        scene2d = panel.getScene2d();
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public abstract void draw(BufferedImage framebuffer, Graphics2D g2);

    /**
     * Whether a mouse press there picks this drawable for dragging
     */
    public boolean isDragable(MouseEvent ev) {
        return false;
    }

    /**
     * Called by the panel while the drawable is dragged
     */
    public void drag(MouseEvent ev) {
    }
}
