package com.garvimex.lovehouse.widget.Chart.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Horizontal axis of a chart: spreads the entry labels evenly over the chart width and draws
 * them (below the chart when OUTSIDE, just above its bottom edge when INSIDE) and the axis line.
 */
public class XController {

    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }

    /** Gap between the chart's bottom edge and outside labels. */
    private final float labelGap;
    LabelPosition labelPosition = LabelPosition.OUTSIDE;
    boolean hasAxis = true;
    private String[] labels = new String[0];
    private float[] positions = new float[0];

    XController(float labelGap) {
        this.labelGap = labelGap;
    }

    void setLabels(String[] labels) {
        this.labels = labels != null ? labels : new String[0];
    }

    int getLabelCount() {
        return labels.length;
    }

    /** Height the labels need below the chart area. */
    float getOutsideHeight(Paint textPaint) {
        if (labelPosition != LabelPosition.OUTSIDE || labels.length == 0) {
            return 0;
        }
        return textPaint.descent() - textPaint.ascent() + labelGap;
    }

    /** Half the width of the widest label, the room a label needs beside its entry. */
    float getHalfLabelWidth(Paint textPaint) {
        if (labelPosition == LabelPosition.NONE) {
            return 0;
        }
        float width = 0;
        for (String label : labels) {
            if (label != null) {
                width = Math.max(width, textPaint.measureText(label));
            }
        }
        return width / 2;
    }

    /**
     * Spreads the entries between left and right, keeping borderSpacing free at both ends. A
     * single entry sits in the middle.
     */
    void layout(float left, float right, float borderSpacing) {
        positions = new float[labels.length];
        float start = left + borderSpacing;
        float end = right - borderSpacing;
        if (labels.length == 1) {
            positions[0] = (start + end) / 2;
            return;
        }
        for (int i = 0; i < labels.length; i++) {
            positions[i] = start + (end - start) * i / (labels.length - 1);
        }
    }

    float getPosition(int index) {
        return positions[index];
    }

    void draw(Canvas canvas, Paint textPaint, Paint axisPaint, float chartLeft, float chartRight, float chartBottom) {
        if (hasAxis) {
            canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, axisPaint);
        }
        if (labelPosition == LabelPosition.NONE) {
            return;
        }
        Paint.Align oldAlign = textPaint.getTextAlign();
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = labelPosition == LabelPosition.OUTSIDE
                ? chartBottom + labelGap - textPaint.ascent()
                : chartBottom - labelGap - textPaint.descent();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) {
                canvas.drawText(labels[i], positions[i], baseline, textPaint);
            }
        }
        textPaint.setTextAlign(oldAlign);
    }
}
