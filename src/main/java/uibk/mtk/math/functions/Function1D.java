package uibk.mtk.math.functions;

/**
 * Real function of one variable
 */
public interface Function1D {

    double getValue(double x);
}
