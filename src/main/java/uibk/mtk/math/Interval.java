/*
 * Holds two public bounds a and b, with no check of their order.
 */
package uibk.mtk.math;

/**
 * Closed interval [a,b]
 */
public class Interval {

    public double a;

    public double b;

    public Interval(double a, double b) {
        this.a = a;
        this.b = b;
    }
}
