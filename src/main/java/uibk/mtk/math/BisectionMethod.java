package uibk.mtk.math;

import uibk.mtk.math.functions.Function1D;

/**
 * Bisection method: each step halves the interval and keeps the half in which f changes sign.
 */
public class BisectionMethod {

    Function1D function;

    Interval interval;

    double eps;

    double error;

    public void setFunction(Function1D function) {
        this.function = function;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public Interval getInterval() {
        return interval;
    }

    public void setEps(double eps) {
        this.eps = eps;
    }

    public double getEps() {
        return eps;
    }

    public double getError() {
        return error;
    }

    /**
     * Returns the midpoint m of [a,b], whose error is (b-a)/2, and keeps [a,m] or [m,b], the half
     * in which f changes sign. Throws when f(a) and f(b) have the same sign.
     */
    public double nextApproximation() throws Exception {
        double a = interval.a;
        double b = interval.b;
        double signa = Math.signum(function.getValue(a));
        if (!(signa * Math.signum(function.getValue(b)) <= 0))
            throw new Exception("f(a) and f(b) have the same sign: no sign change in [" + a + ","
                    + b + "]");
        double m = (a + b) / 2;
        error = (b - a) / 2;
        interval = signa * Math.signum(function.getValue(m)) <= 0 ? new Interval(a, m)
                : new Interval(m, b);
        return m;
    }
}
