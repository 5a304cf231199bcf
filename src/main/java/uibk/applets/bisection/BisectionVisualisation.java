/*
 * Runs a step-by-step bisection on a plotted function and draws it: a sampled graph, two draggable
 * limit markers, a dashed midpoint marker, and faded markers for limits discarded earlier. Calls
 * to next alternate between two states. In STATE_LIMITS a step computes the midpoint of the
 * current limits through BisectionMethod and records it with its error. In STATE_NEW_VALUE a step
 * moves the limits to the interval the method kept and archives the dropped limit. Callers must
 * set the start interval and function, then call initialize, before next; reset returns to the
 * limits state.
 */
package uibk.applets.bisection;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.FunctionValue2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.draw2d.util.GraphUtil;
import uibk.mtk.math.BisectionMethod;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;

public class BisectionVisualisation extends Drawable2D {

    protected Function1D function;

    protected BisectionMethod bisection = new BisectionMethod();

    protected Graph2D graph = new Graph2D();

    /**
     * Raised only when a step's error falls below eps; from then on hasNext is false and next does
     * nothing.
     */
    private int count;

    Interval startinterval;

    /**
     * Fixed markers of discarded limits, drawn faded by draw and pruned when they leave the
     * visible x range after a zoom.
     */
    Vector oldlimits = new Vector();

    private static final int NUMBERPOINTS_GRAPH = 500;

    private static final BasicStroke DASHEDSTROKE = new BasicStroke(1.0f,
            BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{
            5.0f}, 0.0f);

    boolean autoresize = true;

    DragableIntervalLimit lower = new DragableIntervalLimit();

    DragableIntervalLimit upper = new DragableIntervalLimit();

    DragableIntervalLimit approx = new DragableIntervalLimit();

    /**
     * Holds STATE_LIMITS or STATE_NEW_VALUE and decides what the next call to next does.
     */
    private int state = STATE_LIMITS;

    static final int STATE_LIMITS = 1;

    static final int STATE_NEW_VALUE = 2;

    protected Vector lines = new Vector();

    /**
     * Index 0 holds the latest midpoint and index 1 its error, as returned by getLast.
     */
    double[] lastapprox = new double[2];

    public void setStartInterval(Interval interval) {
        startinterval = interval;
    }

    /**
     * Draggable interval limit, marked with the sign of the function value
     */
    class DragableIntervalLimit extends FunctionValue2D {

        /**
         * Moving a limit puts the state back to STATE_LIMITS, so the next step bisects from the
         * dragged positions. The reported interval is sorted because either marker may lie left of
         * the other.
         */
        public void drag(MouseEvent ev) {
            super.drag(ev);
            line.setPoints(pointAxis, pointGraph);
            state = STATE_LIMITS;
            double a = lower.getPos() < upper.getPos() ? lower.getPos()
                    : upper.getPos();
            double b = lower.getPos() < upper.getPos() ? upper.getPos()
                    : lower.getPos();
            panel.report(Messages.getString("StartInterval[") + a + "," + b + "]");
        }

        /*
         * (non-Javadoc)
         *
         * @see uibk.mtk.draw2d.objects.FunctionValue2D#draw(java.awt.image.BufferedImage,
         *      java.awt.Graphics2D)
         */
        public void draw(BufferedImage framebuffer, Graphics2D g2) {
            super.draw(framebuffer, g2);
            // A negative function value at the marker is labelled "-", and zero or positive values
            // "+".
            String caption = pointGraph.getY() < 0 ? "-" : "+";

            FontMetrics metrics = g2.getFontMetrics();
            Font oldfont = g2.getFont();

            int lengthStr = metrics.stringWidth(caption);

            int heightStr = metrics.getHeight();

            // Negative values place the sign heightStr/2+5 pixels off the point, for example 13
            // for a font height of 16; others place it -5 pixels off.
            int offVertical = (pointGraph.getY() < 0 ? (heightStr / 2 + 5)
                    : -5);
            int offHorizontal = -lengthStr / 2;
            g2.setFont(new Font("Arial", Font.BOLD, 14));
            g2.drawString(caption, scene2d
                    .xToPixel(pointGraph.getX()) + offHorizontal, scene2d
                    .yToPixel(pointGraph.getY())
                    + offVertical);
            g2.setFont(oldfont);
        }
    }

    /**
     * Fixed (non-draggable) interval limit of an earlier step
     */
    class IntervalLimit extends DragableIntervalLimit {
        {
            // Archived markers are made immovable as soon as they are created.
            enabledrag(false);
        }
    }

    /**
     * Toggles between the two states; any other value is left unchanged.
     */
    private void nextState() {
        if (state == STATE_NEW_VALUE) {
            state = STATE_LIMITS;
            return;
        }
        if (state == STATE_LIMITS) {
            state = STATE_NEW_VALUE;
        }
    }

    /**
     * Returns a copy, so callers cannot alter the stored midpoint and error.
     */
    public double[] getLast() {
        return lastapprox.clone();
    }

    public BisectionVisualisation() {
        lower.setColor(Color.blue);
        upper.setColor(Color.blue);
        approx.setColor(Color.green);
        approx.setStroke(DASHEDSTROKE);
        lower.setStroke(DASHEDSTROKE);
        upper.setStroke(DASHEDSTROKE);
    }

    public void setFunction(Function1D function) {
        this.function = function;
        lower.setFunction(function);
        upper.setFunction(function);
        approx.setFunction(function);
        bisection.setFunction(function);
    }

    public void setVisible(boolean visible) {
        // The limits are drawn by the panel itself, so they are hidden with the plot.
        super.setVisible(visible);
        lower.setVisible(visible);
        upper.setVisible(visible);
        if (!visible)
            approx.setVisible(false);
    }

    public void setAutoResize(boolean autoresize) {
        this.autoresize = autoresize;
    }

    /*
     * (non-Javadoc)
     *
     * @see uibk.mtk.draw2d.base.Drawable2D#draw(java.awt.image.BufferedImage,
     *      java.awt.Graphics2D)
     */
    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        // Only the graph and the archived limits are painted here; the three live markers are
        // added to the panel in initialize and drawn by it.
        if (!visible)
            return;

        graph.draw(framebuffer, g2);
        for (int i = 0; i < oldlimits.size(); i++) {
            IntervalLimit limit = (IntervalLimit) oldlimits.elementAt(i);
            // An alpha of 80 out of 255 fades old limits behind the live ones.
            limit.setColor(new Color(0, 0, 255, 80));
            limit.draw(framebuffer, g2);
        }

    }

    /**
     * Samples the function at 500 points over the start interval and fits the scene to that graph
     * while keeping y = 0 in view. It then adds the three markers to the panel and places the
     * limits at the interval ends. Requires startinterval and function to be set first.
     */
    public void initialize() throws Exception {
        double a = startinterval.a;
        double b = startinterval.b;

        graph.setPoints(GraphUtil.compute(function, a, b, NUMBERPOINTS_GRAPH));

        scene2d.setLimits(graph.getLimits());
        scene2d.ensureZeroY(true);
        panel.add(lower);
        panel.add(upper);
        panel.add(approx);
        lower.setPos(a);
        upper.setPos(b);
        approx.setVisible(false);
        approx.enabledrag(false);
        panel.report(Messages.getString("StartInterval[") + a + "," + b + "]");
    }

    public void setMathPanel2D(MathPanel2D panel) {
        super.setMathPanel2D(panel);
        graph.setMathPanel2D(panel);
    }

    /**
     * Before any step has reached the tolerance, count is 0, so this returns true.
     */
    public boolean hasNext() {
        if (count > 0 && bisection.getError() < bisection.getEps()) {
            return false;
        }
        return true;
    }

    public void next() throws Exception {
        // Dragging stops once stepping starts; reset re-enables it.
        lower.enabledrag(false);
        upper.enabledrag(false);

        if (count > 0 && bisection.getError() < bisection.getEps()) {
            return;
        }

        if (state == STATE_LIMITS) {
            // Sorts the markers so the interval passed on always has a <= b.
            double a = lower.getPos() < upper.getPos() ? lower.getPos()
                    : upper.getPos();
            double b = lower.getPos() < upper.getPos() ? upper.getPos()
                    : lower.getPos();

            bisection.setInterval(new Interval(a, b));

            double newapprox = bisection.nextApproximation();
            approx.setPos(newapprox);
            approx.setVisible(true);
            lastapprox[0] = newapprox;
            lastapprox[1] = bisection.getError();
            panel.report(Messages.getString("currentApproximation") + newapprox
                    + Messages.getString("withError") + bisection.getError());
            // Counting here is what halts further steps through hasNext and the early return
            // above.
            if (bisection.getError() < bisection.getEps()) {
                panel.reportSuccess(Messages.getString("PrecisionAchieved"));
                count++;
            }
        } else {
            // The interval BisectionMethod kept after the last midpoint.
            Interval interval = bisection.getInterval();

            // The limit matching neither end of the kept interval is archived, otherwise the upper
            // one is. Example: with limits -1 and 2 and a kept interval [0.5,2], lower (-1)
            // matches neither end, so it is archived.
            if (lower.getPos() != interval.a && lower.getPos() != interval.b) {

                IntervalLimit limit = new IntervalLimit();
                limit.setFunction(function);
                limit.setPos(lower.getPos());
                limit.setStroke(DASHEDSTROKE);
                limit.setMathPanel2D(panel);
                oldlimits.add(limit);

            } else {

                IntervalLimit limit = new IntervalLimit();
                limit.setFunction(function);
                limit.setPos(upper.getPos());
                limit.setStroke(DASHEDSTROKE);
                limit.setMathPanel2D(panel);
                oldlimits.add(limit);
            }
            lower.setPos(interval.a);
            upper.setPos(interval.b);
            approx.setVisible(false);

            // Zooms only when the kept interval is under 40 pixels wide; the width is found as
            // xToPixel of the length minus xToPixel(0).
            if (autoresize){
                if (scene2d.xToPixel(Math.abs(interval.a - interval.b))
                        - scene2d.xToPixel(0) < 40) {
                    scene2d.enableRoundY(false);
                    scene2d.setXInterval(interval);
                    scene2d.enableRoundY(true);
    
                    // After a removal i is decremented so the element shifted into slot i is still
                    // checked.
                    for (int i = 0; i < oldlimits.size(); i++) {
                        double pos = ((IntervalLimit) oldlimits.elementAt(i))
                                .getPos();
                        if (pos < scene2d.getXmin() || pos > scene2d.getXmax()) {
                            oldlimits.remove(i);
                            i--;
                        }
                    }
    
                    // Resamples the graph over the new visible x range and fits the y range to
                    // those samples.
                    graph
                            .setPoints(GraphUtil.compute(function, scene2d
                                    .getXmin(), scene2d.getXmax(),
                                    NUMBERPOINTS_GRAPH));
                    Interval intervalY = new Interval(graph.getLimits().ymin,
                            graph.getLimits().ymax);
                    scene2d.setYInterval(intervalY);
                }
            }
        }

        panel.repaint();
        // The state toggles only after a step has run fully, so a caller reading getState right
        // after next sees STATE_NEW_VALUE exactly when a midpoint was just computed.
        nextState();
    }

    public int getState() {
        return state;
    }

    public void setEps(double eps) {
        bisection.setEps(eps);
    }

    /**
     * Clears the step count and archived limits and restores dragging; lastapprox and the method's
     * interval are left as they are.
     */
    public void reset() {
        count = 0;
        state = STATE_LIMITS;
        oldlimits.clear();
        lower.enabledrag(true);
        upper.enabledrag(true);
    }
}
