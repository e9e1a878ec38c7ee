package unnamed;

/**
 * How a chart comes onto the screen when shown: text alpha (-1 keeps the paint's own), easing,
 * overlap between the entries' animations and their order (null for entry order), the start point
 * as fractions of the chart (-1 starts each entry at its own position), and an action run once the
 * chart is shown. The setters return the builder for chaining.
 */
public class ChartConfigBuilder {

    private int alpha = -1;
    private ChartStyle easing = new DefaultChartStyle();
    private float overlapFactor = 1.0F;
    private int[] overlapOrder;
    private float startX = -1.0F;
    private float startY = 0.0F;
    private Runnable endAction;

    public ChartConfigBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public ChartConfigBuilder setEasing(ChartStyle easing) {
        this.easing = easing;
        return this;
    }

    public ChartConfigBuilder setOverlap(float factor, int[] order) {
        this.overlapFactor = factor;
        this.overlapOrder = order;
        return this;
    }

    public ChartConfigBuilder setStartPoint(float x, float y) {
        this.startX = x;
        this.startY = y;
        return this;
    }

    public ChartConfigBuilder setEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public Runnable getEndAction() {
        return endAction;
    }
}
