package unnamed;

/**
 * Quintic ease-out: the line comes in fast and settles slowly.
 */
public class DefaultChartStyle extends ChartStyle {

    @Override
    public float getInterpolation(float input) {
        float rest = 1.0F - input;
        return 1.0F - rest * rest * rest * rest * rest;
    }
}
