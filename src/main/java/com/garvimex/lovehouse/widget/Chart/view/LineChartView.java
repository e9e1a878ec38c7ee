package com.garvimex.lovehouse.widget.Chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.LineChartData;

/**
 * Line chart: each data set is a line through its values, with optional round dots on the
 * entries. A negative value (the callers use -1) marks a missing entry: it gets no dot and the
 * line breaks around it.
 */
public class LineChartView extends ChartView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected float getEntryInset() {
        float inset = 0;
        for (LineChartData set : data) {
            float reach = set.isDots() ? set.getDotsRadius() + set.getDotsStrokeThickness() / 2 : 0;
            inset = Math.max(inset, Math.max(reach, set.getLineThickness() / 2));
        }
        return inset;
    }

    @Override
    protected void onDrawChart(Canvas canvas, List<LineChartData> sets) {
        // A touch area reaches at least 20 dp around an entry, so small dots stay easy to tap.
        float minTouchRadius = 20 * density;
        for (LineChartData set : sets) {
            float[] values = set.getValues();
            int count = Math.min(values.length, horController.getLabelCount());

            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getLineColor());
            linePaint.setStrokeWidth(set.getLineThickness());
            path.reset();
            boolean penDown = false;
            for (int i = 0; i < count; i++) {
                if (values[i] < 0) {
                    penDown = false;
                    continue;
                }
                float x = entryX(i);
                float y = valueY(values[i]);
                if (penDown) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    penDown = true;
                }
            }
            canvas.drawPath(path, linePaint);

            List<Rect> regions = new ArrayList<Rect>();
            float dotRadius = set.isDots() ? set.getDotsRadius() : 0;
            int touchRadius = (int) Math.max(minTouchRadius, dotRadius + set.getDotsStrokeThickness());
            for (int i = 0; i < count; i++) {
                if (values[i] < 0) {
                    regions.add(null);
                    continue;
                }
                float x = entryX(i);
                float y = valueY(values[i]);
                if (set.isDots()) {
                    dotPaint.setStyle(Paint.Style.FILL);
                    dotPaint.setColor(set.getDotsColor());
                    canvas.drawCircle(x, y, dotRadius, dotPaint);
                    if (set.getDotsStrokeThickness() > 0) {
                        dotPaint.setStyle(Paint.Style.STROKE);
                        dotPaint.setStrokeWidth(set.getDotsStrokeThickness());
                        dotPaint.setColor(set.getDotsStrokeColor());
                        canvas.drawCircle(x, y, dotRadius, dotPaint);
                    }
                }
                regions.add(new Rect((int) x - touchRadius, (int) y - touchRadius,
                        (int) x + touchRadius, (int) y + touchRadius));
            }
            entryRegions.add(regions);
        }
    }
}
