/*
 * Draws a polyline through an array of points given in scene coordinates. Each segment with a NaN
 * or infinite end is skipped, so undefined function values leave gaps. getLimits reports the
 * bounding box of the finite points, for fitting the scene to the graph.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.Scene2D;

/**
 * Polyline through points, broken where a point is not finite
 */
public class Graph2D extends Drawable2D {

    /**
     * An array passed to setPoints is kept as given, not copied.
     */
    Point2D[] points = new Point2D[0];

    public void setPoints(Point2D... points) {
        this.points = points;
    }

    /**
     * The limits of the finite points
     */
    public Scene2D.Limits getLimits() {
        Scene2D.Limits limits = new Scene2D.Limits();
        // With no finite point the minima stay at +infinity and the maxima at -infinity.
        limits.xmin = limits.ymin = Double.POSITIVE_INFINITY;
        limits.xmax = limits.ymax = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < points.length; i++) {
            if (finite(points[i])) {
                limits.xmin = Math.min(limits.xmin, points[i].getX());
                limits.xmax = Math.max(limits.xmax, points[i].getX());
                limits.ymin = Math.min(limits.ymin, points[i].getY());
                limits.ymax = Math.max(limits.ymax, points[i].getY());
            }
        }
        return limits;
    }

    static boolean finite(Point2D point) {
        return Double.isFinite(point.getX()) && Double.isFinite(point.getY());
    }

    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        g2.setColor(color);
        g2.setStroke(stroke);
        for (int i = 1; i < points.length; i++) {
            // Both ends must be finite. For example, the points at x = -1 (NaN), 0 and 1 draw only
            // the segment from 0 to 1.
            if (finite(points[i - 1]) && finite(points[i]))
                g2.drawLine(scene2d.xToPixel(points[i - 1].getX()),
                        scene2d.yToPixel(points[i - 1].getY()),
                        scene2d.xToPixel(points[i].getX()), scene2d.yToPixel(points[i].getY()));
        }
    }
}
