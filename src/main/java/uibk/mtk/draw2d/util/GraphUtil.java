package uibk.mtk.draw2d.util;

import java.awt.geom.Point2D;

import uibk.mtk.math.functions.Function1D;

/**
 * Sampling of graphs
 */
public class GraphUtil {

    /**
     * n points of the graph of f from a to b; throws when f has no finite value there.
     */
    public static Point2D.Double[] compute(Function1D f, double a, double b, int n)
            throws Exception {
        Point2D.Double[] points = new Point2D.Double[n];
        boolean finite = false;
        for (int i = 0; i < n; i++) {
            double x = a + i * (b - a) / (n - 1);
            points[i] = new Point2D.Double(x, f.getValue(x));
            finite |= Double.isFinite(points[i].y);
        }
        if (!finite)
            throw new Exception("f has no finite value in [" + a + "," + b + "]");
        return points;
    }
}
