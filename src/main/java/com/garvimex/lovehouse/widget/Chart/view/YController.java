package com.garvimex.lovehouse.widget.Chart.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Vertical axis of a chart: maps values between the border values to heights, and draws a label
 * at every step from the minimum up to the maximum (left of the chart when OUTSIDE, just inside
 * its left edge when INSIDE) and the axis line.
 */
public class YController {

    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }

    /** Gap between outside labels and the chart's left edge. */
    private final float labelGap;
    LabelPosition labelPosition = LabelPosition.OUTSIDE;
    boolean hasAxis = true;
    private int minValue = 0;
    private int maxValue = 0;
    private int step = 1;
    private float top;
    private float bottom;

    YController(float labelGap) {
        this.labelGap = labelGap;
    }

    /** A step of 0 or less draws only the two border labels. */
    void setBorderValues(int minValue, int maxValue, int step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    /** Width the labels need left of the chart area. */
    float getOutsideWidth(Paint textPaint) {
        if (labelPosition != LabelPosition.OUTSIDE) {
            return 0;
        }
        float width = 0;
        for (int value : labelValues()) {
            width = Math.max(width, textPaint.measureText(String.valueOf(value)));
        }
        return width + labelGap;
    }

    void layout(float top, float bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    /** Height of a value; the range is taken as at least 1 so equal borders still map. */
    float valueToY(float value) {
        float range = Math.max(1, maxValue - minValue);
        return bottom - (value - minValue) / range * (bottom - top);
    }

    int[] labelValues() {
        if (step <= 0 || maxValue <= minValue) {
            return maxValue == minValue ? new int[]{minValue} : new int[]{minValue, maxValue};
        }
        int count = (maxValue - minValue) / step + 1;
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = minValue + i * step;
        }
        return values;
    }

    void draw(Canvas canvas, Paint textPaint, Paint axisPaint, float chartLeft) {
        if (hasAxis) {
            canvas.drawLine(chartLeft, top, chartLeft, bottom, axisPaint);
        }
        if (labelPosition == LabelPosition.NONE) {
            return;
        }
        Paint.Align oldAlign = textPaint.getTextAlign();
        float x;
        if (labelPosition == LabelPosition.OUTSIDE) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = chartLeft - labelGap;
        } else {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = chartLeft + labelGap;
        }
        // Labels are centred vertically on their value's height.
        float centerShift = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int value : labelValues()) {
            canvas.drawText(String.valueOf(value), x, valueToY(value) + centerShift, textPaint);
        }
        textPaint.setTextAlign(oldAlign);
    }
}
