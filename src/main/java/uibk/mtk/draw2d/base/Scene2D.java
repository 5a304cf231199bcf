package uibk.mtk.draw2d.base;

import uibk.mtk.math.Interval;

/**
 * Maps the coordinates x, y to the pixels of a panel (y upwards) and back.
 */
public class Scene2D {

    /**
     * Limits of a region, as Graph2D.getLimits returns them
     */
    public static class Limits {
        public double xmin, xmax, ymin, ymax;
    }

    double xmin = -1, xmax = 1, ymin = -1, ymax = 1;

    /**
     * The y range as it was set, before 0 and the margin are taken in
     */
    double ya = -1, yb = 1;

    /**
     * Size in pixels, set by the panel
     */
    int width, height;

    /**
     * Pixels left free at each border, so that marks at the limits stay in sight
     */
    static final int BORDER = 15;

    double percent;

    boolean roundY = true;

    boolean zeroY;

    public int xToPixel(double x) {
        return BORDER + (int) ((x - xmin) / (xmax - xmin) * (width - 2 * BORDER));
    }

    public int yToPixel(double y) {
        return BORDER + (int) ((ymax - y) / (ymax - ymin) * (height - 2 * BORDER));
    }

    public double pixelToX(int px) {
        return xmin + (px - BORDER) * (xmax - xmin) / (width - 2 * BORDER);
    }

    public void setLimits(double xmin, double xmax, double ymin, double ymax) {
        setXInterval(new Interval(xmin, xmax));
        setYInterval(new Interval(ymin, ymax));
    }

    public void setLimits(Limits limits) {
        setLimits(limits.xmin, limits.xmax, limits.ymin, limits.ymax);
    }

    public void setXInterval(Interval interval) {
        // An empty range is widened, so that the mapping never divides by zero.
        double widen = interval.a == interval.b ? 1 : 0;
        xmin = interval.a - widen;
        xmax = interval.b + widen;
    }

    public void setYInterval(Interval interval) {
        ya = interval.a;
        yb = interval.b;
        updateY();
    }

    void updateY() {
        ymin = zeroY ? Math.min(ya, 0) : ya;
        ymax = zeroY ? Math.max(yb, 0) : yb;
        if (ymin == ymax) {
            ymin -= 1;
            ymax += 1;
        }
        double margin = roundY ? (ymax - ymin) * percent / 100 : 0;
        ymin -= margin;
        ymax += margin;
    }

    public double getXmin() {
        return xmin;
    }

    public double getXmax() {
        return xmax;
    }

    public double getYmin() {
        return ymin;
    }

    public double getYmax() {
        return ymax;
    }

    /**
     * A y range set while rounding is on gets a margin of percent of its size on each side.
     */
    public void setRoundingPercent(double percent) {
        this.percent = percent;
    }

    public void enableRoundY(boolean round) {
        roundY = round;
    }

    /**
     * While on, the y range takes in 0.
     */
    public void ensureZeroY(boolean zero) {
        zeroY = zero;
        updateY();
    }
}
