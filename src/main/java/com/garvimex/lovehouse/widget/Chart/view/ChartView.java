package com.garvimex.lovehouse.widget.Chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartConfigBuilder;
import unnamed.EntryClickCallback;
import unnamed.LineChartData;

/**
 * Base of the charts: holds the data sets, the axes (XController and YController), the grid and
 * the tooltips. Tooltips are child views placed with RelativeLayout margins in chart coordinates.
 * A tap near an entry goes to the entry click listener with the set index, the entry index and the
 * entry's touch area; any other tap is a plain click of the view.
 * <p>
 * The setters return the view so that a chart is configured in one chain ending in show().
 */
public abstract class ChartView extends RelativeLayout {

    public enum GridType {
        NONE, FULL, VERTICAL, HORIZONTAL
    }

    /** Height used when the layout wraps the chart. */
    private static final int DEFAULT_HEIGHT_DP = 160;

    protected final List<LineChartData> data = new ArrayList<LineChartData>();
    protected final XController horController;
    protected final YController verController;
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    /** Touch areas of the entries, per set, filled by the subclass when it draws. */
    protected final List<List<Rect>> entryRegions = new ArrayList<List<Rect>>();

    private GridType gridType = GridType.NONE;
    private Paint gridPaint;
    private float borderSpacing = 0;
    private EntryClickCallback entryClickListener;
    /** Nothing is drawn until show() is called after the data is set. */
    private boolean readyToDraw = false;

    // Chart area, worked out on every draw.
    protected float chartLeft;
    protected float chartTop;
    protected float chartRight;
    protected float chartBottom;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        horController = new XController(6 * density);
        verController = new YController(6 * density);
        labelPaint.setColor(Color.parseColor("#999999"));
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        axisPaint.setColor(Color.parseColor("#CCCCCC"));
        axisPaint.setStrokeWidth(1 * density);
    }

    // ------------------------------------------------------------------ configuration

    public void addData(LineChartData set) {
        data.add(set);
        if (data.size() == 1) {
            horController.setLabels(set.getLabels());
        }
    }

    /** Drops all data sets and tooltips; the chart is blank until the next show(). */
    public void reset() {
        data.clear();
        entryRegions.clear();
        horController.setLabels(null);
        readyToDraw = false;
        removeAllViews();
        invalidate();
    }

    /** Space kept free left of the first entry and right of the last one, in px. */
    public ChartView setBorderSpacing(float spacing) {
        this.borderSpacing = spacing;
        return this;
    }

    public ChartView setGrid(GridType type, Paint paint) {
        this.gridType = type;
        this.gridPaint = paint;
        return this;
    }

    public ChartView setXAxis(boolean hasAxis) {
        horController.hasAxis = hasAxis;
        return this;
    }

    public ChartView setYAxis(boolean hasAxis) {
        verController.hasAxis = hasAxis;
        return this;
    }

    public ChartView setXLabels(XController.LabelPosition position) {
        horController.labelPosition = position;
        return this;
    }

    public ChartView setYLabels(YController.LabelPosition position) {
        verController.labelPosition = position;
        return this;
    }

    /** Values at the bottom and the top of the chart, and the step between Y labels. */
    public ChartView setAxisBorderValues(int minValue, int maxValue, int step) {
        verController.setBorderValues(minValue, maxValue, step);
        return this;
    }

    /** Draws the chart as configured, then runs the config's end action. */
    public void show(ChartConfigBuilder config) {
        readyToDraw = true;
        invalidate();
        Runnable endAction = config != null ? config.getEndAction() : null;
        if (endAction != null) {
            post(endAction);
        }
    }

    public void setOnEntryClickListener(EntryClickCallback listener) {
        this.entryClickListener = listener;
    }

    public void addTooltip(View tooltip) {
        addView(tooltip);
    }

    public void removeTooltip(View tooltip) {
        removeView(tooltip);
    }

    // ------------------------------------------------------------------ measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!readyToDraw || data.isEmpty()) {
            return;
        }
        float textHeight = labelPaint.descent() - labelPaint.ascent();
        float entryInset = getEntryInset();
        chartLeft = getPaddingLeft() + verController.getOutsideWidth(labelPaint);
        chartRight = getWidth() - getPaddingRight();
        // Half a text line (or an entry's dot) at the top keeps the highest label and dot inside.
        chartTop = getPaddingTop() + Math.max(textHeight / 2, entryInset);
        chartBottom = getHeight() - getPaddingBottom() - horController.getOutsideHeight(labelPaint);
        if (chartRight <= chartLeft || chartBottom <= chartTop) {
            return;
        }
        // The first and last entries stay far enough in for their labels and dots to show whole.
        float sideInset = Math.max(borderSpacing, Math.max(horController.getHalfLabelWidth(labelPaint), entryInset));
        horController.layout(chartLeft, chartRight, sideInset);
        verController.layout(chartTop, chartBottom);

        drawGrid(canvas);
        horController.draw(canvas, labelPaint, axisPaint, chartLeft, chartRight, chartBottom);
        verController.draw(canvas, labelPaint, axisPaint, chartLeft);

        entryRegions.clear();
        onDrawChart(canvas, data);
    }

    private void drawGrid(Canvas canvas) {
        if (gridPaint == null || gridType == GridType.NONE) {
            return;
        }
        if (gridType == GridType.HORIZONTAL || gridType == GridType.FULL) {
            for (int value : verController.labelValues()) {
                float y = verController.valueToY(value);
                canvas.drawLine(chartLeft, y, chartRight, y, gridPaint);
            }
        }
        if (gridType == GridType.VERTICAL || gridType == GridType.FULL) {
            for (int i = 0; i < horController.getLabelCount(); i++) {
                float x = horController.getPosition(i);
                canvas.drawLine(x, chartTop, x, chartBottom, gridPaint);
            }
        }
    }

    /**
     * Draws the data sets into the chart area and adds one list of entry touch areas per set
     * to entryRegions (null for an entry that cannot be touched).
     */
    protected abstract void onDrawChart(Canvas canvas, List<LineChartData> sets);

    /** How far an entry's mark reaches around its point, so that it is kept inside the view. */
    protected float getEntryInset() {
        return 0;
    }

    /** X of an entry. */
    protected float entryX(int index) {
        return horController.getPosition(index);
    }

    /** Y of a value. */
    protected float valueY(float value) {
        return verController.valueToY(value);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Later sets are drawn on top, so they are hit first.
                for (int set = entryRegions.size() - 1; set >= 0; set--) {
                    List<Rect> regions = entryRegions.get(set);
                    for (int entry = 0; entry < regions.size(); entry++) {
                        Rect region = regions.get(entry);
                        if (region != null && region.contains(x, y)) {
                            if (entryClickListener != null) {
                                entryClickListener.onEntryClick(set, entry, new Rect(region));
                            }
                            return true;
                        }
                    }
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
