package unnamed;

/**
 * One line of a line chart: the entry labels and values (a negative value marks a missing entry),
 * and how the line and its dots are painted. Sizes are in px. The setters return the data for
 * chaining.
 */
public class LineChartData {

    private String[] labels = new String[0];
    private float[] values = new float[0];
    private boolean dots;
    private int dotsColor;
    private float dotsRadius;
    private float dotsStrokeThickness;
    private int dotsStrokeColor;
    private int lineColor;
    private float lineThickness;

    /**
     * Labels and values pair up by index; both arrays should have the same length.
     */
    public void setValues(String[] labels, float[] values) {
        this.labels = labels;
        this.values = values;
    }

    public String[] getLabels() {
        return labels;
    }

    public float[] getValues() {
        return values;
    }

    public LineChartData setDots(boolean dots) {
        this.dots = dots;
        return this;
    }

    public boolean isDots() {
        return dots;
    }

    public LineChartData setDotsColor(int dotsColor) {
        this.dotsColor = dotsColor;
        return this;
    }

    public int getDotsColor() {
        return dotsColor;
    }

    public LineChartData setDotsRadius(float dotsRadius) {
        this.dotsRadius = dotsRadius;
        return this;
    }

    public float getDotsRadius() {
        return dotsRadius;
    }

    public LineChartData setDotsStrokeThickness(float dotsStrokeThickness) {
        this.dotsStrokeThickness = dotsStrokeThickness;
        return this;
    }

    public float getDotsStrokeThickness() {
        return dotsStrokeThickness;
    }

    public LineChartData setDotsStrokeColor(int dotsStrokeColor) {
        this.dotsStrokeColor = dotsStrokeColor;
        return this;
    }

    public int getDotsStrokeColor() {
        return dotsStrokeColor;
    }

    public LineChartData setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public LineChartData setLineThickness(float lineThickness) {
        this.lineThickness = lineThickness;
        return this;
    }

    public float getLineThickness() {
        return lineThickness;
    }
}
