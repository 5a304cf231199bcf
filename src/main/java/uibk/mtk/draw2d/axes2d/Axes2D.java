/*
 * Draws gray x and y axes through the origin of the scene, or along a border when 0 lies outside
 * the limits, with ticks and number labels. The spacing of the ticks comes from step, which rounds
 * range/n up to 1, 2 or 5 times a power of ten. format shows as many decimals as that step needs.
 * The ticks start at the first multiple of the step at or above the minimum.
 */
package uibk.mtk.draw2d.axes2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.Locale;

import uibk.mtk.draw2d.base.Drawable2D;

/**
 * x and y axes with ticks and numbers for the range of the scene
 */
public class Axes2D extends Drawable2D {

    public void draw(BufferedImage framebuffer, Graphics2D g2) {
        int width = framebuffer.getWidth();
        int height = framebuffer.getHeight();
        // An axis goes through 0, or along the border when 0 is out of sight.
        int x0 = Math.max(0, Math.min(width - 45, scene2d.xToPixel(0)));
        int y0 = Math.max(0, Math.min(height - 15, scene2d.yToPixel(0)));
        g2.setColor(Color.gray);
        g2.setStroke(stroke);
        g2.drawLine(0, y0, width, y0);
        g2.drawLine(x0, 0, x0, height);

        double xmin = scene2d.getXmin();
        // There is about one x tick per 100 pixels and one y tick per 50. For example, a range of
        // 3 over 1000 pixels gives raw 0.3, power 0.1 and r 3, so the step is 5 * 0.1 = 0.5.
        double step = step(scene2d.getXmax() - xmin, width / 100);
        for (long k = (long) Math.ceil(xmin / step); k * step <= scene2d.getXmax(); k++) {
            int px = scene2d.xToPixel(k * step);
            g2.drawLine(px, y0 - 3, px, y0 + 3);
            g2.drawString(format(k * step, step), px + 2, y0 + 14);
        }
        double ymin = scene2d.getYmin();
        step = step(scene2d.getYmax() - ymin, height / 50);
        for (long k = (long) Math.ceil(ymin / step); k * step <= scene2d.getYmax(); k++) {
            int py = scene2d.yToPixel(k * step);
            g2.drawLine(x0 - 3, py, x0 + 3, py);
            // y = 0 gets no label, so that the label does not overlap the x axis drawn there.
            if (k != 0)
                g2.drawString(format(k * step, step), x0 + 5, py + 4);
        }
    }

    /**
     * A step of 1, 2 or 5 times a power of ten that gives about n ticks
     */
    static double step(double range, int n) {
        double raw = range / Math.max(n, 1);
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / power;
        return (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * power;
    }

    static String format(double value, double step) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setGroupingUsed(false);
        // The number of decimals follows the step: a step of 0.05 gives ceil(1.3) = 2 digits, and
        // a step of 5 or more gives none.
        format.setMaximumFractionDigits(Math.max(0, (int) Math.ceil(-Math.log10(step))));
        return format.format(value);
    }
}
