/*
 * JUnit tests of the toolkit pieces the applet builds on: single bisection steps and their errors,
 * the formula parser, the tolerance and interval fields, the scene's pixel mapping and limit
 * fitting, and graph sampling. Each test builds its objects directly, with no frame shown.
 */
package uibk.mtk;

import static org.junit.Assert.*;

import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.draw2d.util.GraphUtil;
import uibk.mtk.math.BisectionMethod;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.parsing.Function1DParser;
import uibk.mtk.math.parsing.Misc;
import uibk.mtk.swing.base.IntervalTextField;

/**
 * The rules that the applet's jobs rest on
 */
public class ToolkitTest {

    @Test
    public void bisectionKeepsTheHalfWithTheSignChange() throws Exception {
        BisectionMethod method = new BisectionMethod();
        method.setFunction(Function1DParser.parse("x", "x-0.5"));
        method.setInterval(new Interval(-1, 3));
        // f = x - 0.5 on [-1,3] gives midpoint 1 and error 2. f(-1) < 0 and f(1) > 0, so [-1,1] is
        // kept.
        assertEquals(1, method.nextApproximation(), 0);
        assertEquals(2, method.getError(), 0);
        assertEquals(1, method.getInterval().b, 0);
        // The next midpoint is 0, and f(0) = -0.5 has the sign of f(-1), so [0,1] is kept.
        assertEquals(0, method.nextApproximation(), 0);
        assertEquals(0, method.getInterval().a, 0);
        assertEquals(1, method.getInterval().b, 0);

        method.setInterval(new Interval(1, 2));
        // f(1) = 0.5 and f(2) = 1.5 are both positive.
        assertThrows("same sign", Exception.class, method::nextApproximation);
        method.setFunction(Function1DParser.parse("x", "sqrt(x)"));
        method.setInterval(new Interval(-1, 2));
        // sqrt(-1) is NaN, and a product with a NaN signum is not <= 0, so the sign check throws.
        assertThrows("undefined at a", Exception.class, method::nextApproximation);
    }

    @Test
    public void parserReadsFormulasAndRejectsBadText() throws Exception {
        Function1D f = Function1DParser.parse("x", "2*pi + e^x - abs(sin(x))");
        assertEquals(2 * Math.PI + Math.E - Math.sin(1), f.getValue(1), 1e-12);
        // The test expects NaN at 0, where 1/x divides by zero.
        assertTrue(Double.isNaN(Function1DParser.parse("x", "1/x").getValue(0)));
        // An unfinished call, an unknown variable, a dangling operator and empty text must each
        // throw.
        String[] bad = {"sin(", "y+1", "x+", ""};
        for (int i = 0; i < bad.length; i++) {
            final String text = bad[i];
            assertThrows(text, Exception.class, () -> Function1DParser.parse("x", text));
        }
    }

    @Test
    public void toleranceAndIntervalFieldsRejectBadText() throws Exception {
        // The leading space is accepted, since Double.parseDouble ignores surrounding whitespace.
        assertEquals(1e-4, Misc.parseEps(" 1E-4", 1e-12), 0);
        assertThrows("empty", Exception.class, () -> Misc.parseEps("", 1e-12));
        assertThrows("malformed", Exception.class, () -> Misc.parseEps("1E-", 1e-12));
        // 1e-13 is below the minimum 1e-12.
        assertThrows("too small", Exception.class, () -> Misc.parseEps("1e-13", 1e-12));

        IntervalTextField field = new IntervalTextField(6, "Interval", true);
        field.setText(" [-1, 2.5] ");
        assertEquals(2.5, field.getInterval().b, 0);
        // With ordered set, each of these throws: a missing bracket, no brackets, three parts, a
        // letter, reversed bounds and equal bounds.
        String[] bad = {"[2", "-1,2", "[1,2,3]", "[a,2]", "[3,1]", "[1,1]"};
        for (int i = 0; i < bad.length; i++) {
            field.setText(bad[i]);
            assertThrows(bad[i], Exception.class, field::getInterval);
        }
        IntervalTextField unordered = new IntervalTextField(6, "Interval", false);
        unordered.setText("[3,1]");
        assertEquals(3, unordered.getInterval().a, 0);
    }

    @Test
    public void sceneMapsAndFitsItsLimits() throws Exception {
        MathPanel2D panel = new MathPanel2D();
        panel.setSize(430, 300);
        panel.doLayout();
        Scene2D scene = panel.getScene2d();
        scene.setLimits(0, 4, 0, 1);
        // 430 pixels less the 2*15 border leave 400 for [0,4], so x = 2 maps to 15 + 200 = 215.
        assertEquals(215, scene.xToPixel(2));
        assertEquals(2, scene.pixelToX(215), 0);
        assertTrue(scene.yToPixel(1) < scene.yToPixel(0));

        // a margin while rounding is on, 0 taken in while asked for, empty ranges widened
        scene.setRoundingPercent(10);
        scene.setYInterval(new Interval(2, 4));
        // [2,4] gets 10% of its size 2 on each side, giving 1.8 to 4.2.
        assertEquals(1.8, scene.getYmin(), 1e-12);
        scene.ensureZeroY(true);
        // Taking in 0 makes [0,4], and 10% of 4 on each side gives -0.4 to 4.4.
        assertEquals(-0.4, scene.getYmin(), 1e-12);
        assertEquals(4.4, scene.getYmax(), 1e-12);
        scene.enableRoundY(false);
        // With rounding off, x [1,1] widens to [0,2], and y, which still takes in 0, goes from
        // [0,0] to [-1,1].
        scene.setLimits(1, 1, 0, 0);
        assertTrue(scene.getXmin() < 1 && scene.getXmax() > 1 && scene.getYmax() > 0);

        Graph2D graph = new Graph2D();
        // Sampling sqrt at -1, 0 and 1 gives NaN first, so the finite limits start at x = 0.
        graph.setPoints(GraphUtil.compute(Function1DParser.parse("x", "sqrt(x)"), -1, 1, 3));
        assertEquals(0, graph.getLimits().xmin, 0);
        Function1D log = Function1DParser.parse("x", "log(x)");
        // log is NaN at each of the five negative points, so compute throws.
        assertThrows("no finite value", Exception.class, () -> GraphUtil.compute(log, -3, -1, 5));
    }
}
