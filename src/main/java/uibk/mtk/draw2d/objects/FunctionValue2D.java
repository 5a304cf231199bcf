package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.math.functions.Function1D;

/**
 * Marks the value of a function at a position: a line from (pos,0) to (pos,f(pos)) and a dot
 */
public class FunctionValue2D extends Drawable2D {

    protected Graph2D line = new Graph2D();

    protected Point2D.Double pointAxis = new Point2D.Double();

    protected Point2D.Double pointGraph = new Point2D.Double();

    Function1D function;

    double pos;

    boolean dragable = true;

    public void setFunction(Function1D function) {
        this.function = function;
    }

    public void setPos(double pos) {
        this.pos = pos;
        pointAxis.setLocation(pos, 0);
        pointGraph.setLocation(pos, function.getValue(pos));
        line.setPoints(pointAxis, pointGraph);
    }

    public double getPos() {
        return pos;
    }

    public void enabledrag(boolean dragable) {
        this.dragable = dragable;
    }

    public void setMathPanel2D(MathPanel2D panel) {
        super.setMathPanel2D(panel);
        line.setMathPanel2D(panel);
    }

    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        line.setColor(color);
        line.setStroke(stroke);
        line.draw(framebuffer, g2);
        g2.fillOval(scene2d.xToPixel(pos) - 3, scene2d.yToPixel(pointGraph.y) - 3, 7, 7);
    }

    /**
     * A press within 5 pixels of the line picks it while dragging is enabled.
     */
    public boolean isDragable(MouseEvent ev) {
        return dragable && Math.abs(scene2d.xToPixel(pos) - ev.getX()) <= 5;
    }

    /**
     * Moves the position to the mouse's x; the panel calls it only while dragging is enabled.
     */
    public void drag(MouseEvent ev) {
        setPos(scene2d.pixelToX(ev.getX()));
    }
}
