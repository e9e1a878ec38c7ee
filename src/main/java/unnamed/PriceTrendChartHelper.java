/*
 * Draws a price-trend line chart on a LineChartView from monthly average prices, optionally with a
 * second comparison line, and shows a value tooltip when a dot is tapped. setData or
 * setDataWithCompare maps the entries to month labels and prices, computes a padded Y range, wires
 * the listeners and grid paint, then adds and shows each line. The listener objects call back into
 * showTooltip and dismissTooltip, and tooltipView is the shared sign that a tooltip is up.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.PriceReferences;
import com.garvimex.lovehouse.widget.Chart.view.ChartView;
import com.garvimex.lovehouse.widget.Chart.view.LineChartView;
import com.garvimex.lovehouse.widget.Chart.view.XController;
import com.garvimex.lovehouse.widget.Chart.view.YController;

import java.util.ArrayList;
import java.util.List;

public class PriceTrendChartHelper {
    /**
     * Static style values read by buildLineStyle. Every constructor call reassigns them, so the
     * latest helper's values apply to all instances.
     */
    private static float activeScale;
    private static float inactiveScale;
    private static int[] activeDashPattern;
    private static int[] inactiveDashPattern;
    private static ChartStyle activeStyle;
    private static ChartStyle inactiveStyle;
    private static float activeRangeMin;
    private static float activeRangeMax;
    private static float inactiveRangeMin;
    private static float inactiveRangeMax;
    private static int activeTextColor;
    private static int inactiveTextColor;
    /**
     * Interpolators for the tooltip: decelerate for the pop-in, accelerate for the pop-out.
     */
    private final TimeInterpolator decelerateInterpolator;
    private final TimeInterpolator accelerateInterpolator;
    /**
     * One shared end action, passed to show on every draw.
     */
    private final Runnable idleTask;
    private EntryClickCallback entryClickListener;
    private View.OnClickListener chartClickListener;
    /**
     * Y-axis bounds and step handed to setAxisBorderValues. computeYRange rebuilds them on each
     * mapping.
     */
    private int maxValue;
    private int minValue;
    private int valueStep;
    /**
     * Parallel arrays: priceValues[i] and comparePriceValues[i] belong to monthLabels[i], and -1
     * marks a month with no price.
     */
    private String[] monthLabels;
    private float[] priceValues;
    private float[] comparePriceValues;
    private List<PriceReferences.EstateAvgPrice> avgPrices;
    private List<PriceReferences.EstateAvgPrice> comparePrices;
    private Paint gridPaint;
    private Context context;
    LineChartView chartView;
    /**
     * Package-private because PriceTrendEntryClickListener and PriceTrendClickListener test it for
     * null to decide between showing and dismissing.
     */
    LinearLayout tooltipView;

    public PriceTrendChartHelper(Context context) {
        // A factor of 1.5 makes the slow-down at the end stronger than DecelerateInterpolator's
        // default factor of 1.
        this.decelerateInterpolator = new DecelerateInterpolator(1.5F);
        this.accelerateInterpolator = new AccelerateInterpolator();
        // -1 means no range yet. computeYRange seeds from the first positive price while both
        // values are still -1.
        this.maxValue = -1;
        this.minValue = -1;
        // Placeholder only. computeYRange overwrites it in mapValues before any chart is drawn.
        this.valueStep = 5000;
        this.monthLabels = new String[0];
        this.priceValues = new float[0];
        this.comparePriceValues = new float[0];
        // Each listener keeps a reference back to this helper so it can reach tooltipView and the
        // tooltip methods.
        this.idleTask = new PriceTrendIdleRunnable(this);
        this.entryClickListener = new PriceTrendEntryClickListener(this);
        this.chartClickListener = new PriceTrendClickListener(this);
        this.context = context;
        // These are static fields, so building another helper resets the style for every instance.
        activeScale = 1.0F;
        activeStyle = new DefaultChartStyle();
        activeRangeMin = -1.0F;
        activeRangeMax = 0.0F;
        activeTextColor = -1;
        inactiveScale = 1.0F;
        inactiveStyle = new DefaultChartStyle();
        inactiveRangeMin = -1.0F;
        inactiveRangeMax = 0.0F;
        inactiveTextColor = -1;
    }

    /**
     * lineType 0 reads the main line and 1 the comparison line. entryIndex has to be a valid index
     * into that line's array, or an ArrayIndexOutOfBoundsException follows.
     */
    @SuppressLint({"NewApi"})
    void showTooltip(int lineType, int entryIndex, Rect bounds) {
        int value = -1;
        if (lineType == 0) {
            value = (int) this.priceValues[entryIndex];
        }

        if (lineType == 1) {
            value = (int) this.comparePriceValues[entryIndex];
        }

        // Any other lineType, or a missing-month value of -1.0F cast to -1, removes the tooltip
        // instead of showing one. Other prices are truncated to int for display.
        if (value == -1) {
            chartView.removeTooltip(this.tooltipView);
        } else {
            // A fresh tooltip view is inflated on every show, and its background depends on which
            // line was tapped.
            this.tooltipView = (LinearLayout) View.inflate(this.context, R.layout.circular_tooltip_v2, null);
            this.tooltipView.setBackgroundResource(lineType == 0 ? R.drawable.chart_container : R.drawable.chart_container_green);
            ((TextView) this.tooltipView.findViewById(R.id.text_view)).setText(Integer.toString(value));
            int width = ScreenUtils.dip2px(this.context, 40.0F);
            int height = ScreenUtils.dip2px(this.context, 20.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            // Centers the tooltip horizontally on the tapped dot and puts its bottom 15 raw pixels
            // above the dot's center. For example, if dip2px gives 80 and 40 and the dot is
            // centered at (200, 300), the margins are 160 and 245.
            params.leftMargin = bounds.centerX() - params.width / 2;
            params.topMargin = bounds.centerY() - params.height - 15;
            this.tooltipView.setLayoutParams(params);
            // animate() needs API 12, so older devices get the tooltip at full size with no
            // animation.
            if (Build.VERSION.SDK_INT >= 12) {
                // The pivot is at the view's center so the scale grows from the middle. The view
                // starts transparent at scale 0 and reaches full size over 150 ms.
                this.tooltipView.setPivotX((float) (params.width / 2));
                this.tooltipView.setPivotY((float) (params.height / 2));
                this.tooltipView.setAlpha(0.0F);
                this.tooltipView.setScaleX(0.0F);
                this.tooltipView.setScaleY(0.0F);
                this.tooltipView.animate().setDuration(150L).alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setInterpolator(this.decelerateInterpolator);
            }

            this.chartView.addTooltip(this.tooltipView);
        }
    }

    /**
     * Callers only invoke this while tooltipView is non-null, because it is dereferenced without a
     * check. With API 16 or later, withEndAction is available: the tooltip shrinks and fades over
     * 100 ms, and then DismissViewTask receives the same arguments.
     */
    @SuppressLint({"NewApi"})
    final void dismissTooltip(int lineType, int entryIndex, Rect bounds) {
        if (Build.VERSION.SDK_INT >= 16) {
            this.tooltipView.animate().setDuration(100L).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setInterpolator(this.accelerateInterpolator).withEndAction(new DismissViewTask(this, entryIndex, lineType, bounds));
        } else {
            // Older devices remove the tooltip at once. An entryIndex other than -1 then shows a
            // tooltip for the newly tapped dot, so tapping a second dot swaps tooltips. An
            // entryIndex of -1, which comes from a tap on the chart itself, only dismisses.
            this.chartView.removeTooltip(this.tooltipView);
            this.tooltipView = null;
            if (entryIndex != -1) {
                this.showTooltip(lineType, entryIndex, bounds);
            }
        }
    }

    /**
     * Accepts any non-empty list. A null or empty list hides the view (8 is View.GONE) and leaves
     * the earlier chartView and data fields as they were, and a null chartView makes the call do
     * nothing.
     */
    public void setData(LineChartView chartView, List<PriceReferences.EstateAvgPrice> avgPrices) {
        if (chartView != null && avgPrices != null && avgPrices.size() != 0) {
            chartView.setVisibility(0);
            this.chartView = chartView;
            this.avgPrices = avgPrices;
            // The order matters: mapValues fills monthLabels, priceValues and the range that
            // drawPriceLine reads, and initGrid creates the gridPaint it uses.
            this.mapValues();
            this.initGrid();
            this.drawPriceLine();
        } else if (chartView != null) {
            chartView.setVisibility(8);
        }

    }

    /**
     * Stricter than setData: the main list needs at least two entries, and the comparison line is
     * added only when its list has more than one entry. Otherwise the main line is shown alone.
     */
    public void setDataWithCompare(LineChartView chartView, List<PriceReferences.EstateAvgPrice> avgPrices, List<PriceReferences.EstateAvgPrice> comparePrices) {
        if (chartView != null && avgPrices != null && avgPrices.size() >= 2) {
            chartView.setVisibility(0);
            this.chartView = chartView;
            this.avgPrices = avgPrices;
            this.mapValues();
            this.initGrid();
            this.drawPriceLine();
            // With a comparison, show runs twice: first with the main-line range, then with a
            // range widened to cover both lines.
            if (comparePrices != null && comparePrices.size() > 1) {
                this.comparePrices = comparePrices;
                this.mapCompareValues();
                this.drawCompareLine();
            }
        } else if (chartView != null) {
            chartView.setVisibility(8);
        }

    }

    /**
     * Has to run after mapValues, since it aligns to monthLabels and folds priceValues into the
     * range.
     */
    private void mapCompareValues() {
        ArrayList<Float> comparePriceList = new ArrayList();

        for (int mapIndex = 0; mapIndex < this.monthLabels.length; ++mapIndex) {
            float comparePriceValue = -1.0F;

            // Align the compare prices to the months of the main line; -1 marks a missing month
            for (PriceReferences.EstateAvgPrice ep : this.comparePrices) {
                String monthToChart = ep.getMonth();
                String priceToChart = ep.getPrice();
                // The inner loop keeps scanning, so when several entries share a month the last
                // one wins, and entries whose month is not a label are dropped. For example,
                // labels [m1, m2] with entries {m2: 100, m1: 90, m3: 80} give [90, 100].
                comparePriceValue = this.monthLabels[mapIndex].equals(monthToChart)
                        ? (TextUtils.isEmpty(priceToChart) ? -1.0F : Float.parseFloat(priceToChart))
                        : comparePriceValue;
            }

            comparePriceList.add(Float.valueOf(comparePriceValue));
        }

        // comparePriceValues gets exactly one value per month label, so it stays index-aligned
        // with priceValues for tooltip lookups.
        this.comparePriceValues = new float[comparePriceList.size()];

        for (int i = 0; i < comparePriceList.size(); ++i) {
            float value = Float.valueOf((Float) comparePriceList.get(i));
            this.comparePriceValues[i] = value;
        }

        // The main prices are appended only after the copy above, so they widen the Y range
        // without ending up in comparePriceValues.
        for (float price : this.priceValues) {
            comparePriceList.add(Float.valueOf(price));
        }

        this.computeYRange(comparePriceList);
    }

    /**
     * Entry order is kept: index i of monthLabels and of priceValues both come from avgPrices[i].
     */
    private void mapValues() {
        ArrayList<String> monthList = new ArrayList();
        ArrayList<Float> priceList = new ArrayList();

        for (PriceReferences.EstateAvgPrice ep : this.avgPrices) {
            monthList.add(ep.getMonth());
            String priceToChart = ep.getPrice();
            // An empty or null price becomes -1, which computeYRange skips and showTooltip treats
            // as no value. A non-numeric string makes Float.parseFloat throw
            // NumberFormatException, and this method does not catch it.
            if (TextUtils.isEmpty(priceToChart)) {
                priceList.add(Float.valueOf(-1.0F));
            } else {
                float avgPrice = Float.parseFloat(priceToChart);
                priceList.add(Float.valueOf(avgPrice));
            }
        }

        this.monthLabels = (String[]) monthList.toArray(new String[monthList.size()]);
        this.priceValues = new float[priceList.size()];

        for (int i = 0; i < priceList.size(); ++i) {
            float value = Float.valueOf((Float) priceList.get(i));
            this.priceValues[i] = value;
        }

        // This range covers only the main line; mapCompareValues recomputes it when a comparison
        // is added.
        this.computeYRange(priceList);
    }

    private void computeYRange(ArrayList<Float> rangeList) {
        // Resets to the -1 sentinel so values from an earlier call do not carry over. Only values
        // above 0 count, which skips the -1 markers, and each is truncated to int.
        this.maxValue = this.minValue = -1;
        for (int i = 0; i < rangeList.size(); ++i) {
            float priceOriginal = (Float) rangeList.get(i);
            if (priceOriginal > 0.0F) {
                int price = (int) priceOriginal;
                if (this.maxValue == -1 && this.minValue == -1) {
                    this.maxValue = this.minValue = price;
                } else {
                    this.maxValue = this.maxValue < price ? price : this.maxValue;
                    this.minValue = this.minValue > price ? price : this.minValue;
                }
            }
        }

        // Pad the range by half its span on each side
        this.valueStep = this.maxValue - this.minValue;
        // For example, prices 20000 and 24000 give step 4000, min 20000 - 2000 = 18000 and max
        // 18000 + 8000 = 26000. Integer division drops the half on odd spans. With one distinct
        // price the step is 0 and min equals max. With no positive price, min and max stay -1 and
        // the step is 0.
        this.minValue -= this.valueStep / 2;
        this.maxValue = this.minValue + this.valueStep * 2;
    }

    private void initGrid() {
        // Wires this helper's listener objects to the current chartView on every setData call, so
        // a different view passed later gets them too.
        this.chartView.setOnEntryClickListener(this.entryClickListener);
        this.chartView.setOnClickListener(this.chartClickListener);
        this.gridPaint = new Paint();
        this.gridPaint.setColor(this.context.getResources().getColor(R.color.line_grid));
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setAntiAlias(true);
        // A 0.8 dp anti-aliased stroke in R.color.line_grid, shared by both draw methods for the
        // horizontal grid.
        this.gridPaint.setStrokeWidth(DensityUtil.fromDpToPx(0.8F));
    }

    private void drawPriceLine() {
        // reset is called only here, before the main line. drawCompareLine adds its data after
        // this without resetting.
        this.chartView.reset();
        LineChartData chartData = new LineChartData();
        chartData.setValues(this.monthLabels, this.priceValues);
        // Main-line style: white dots of 5 dp radius with a 3 dp ring, and a 3 dp line, with ring
        // and line both in R.color.line.
        chartData.setDots(true).setDotsColor(this.context.getResources().getColor(R.color.white)).setDotsRadius(DensityUtil.fromDpToPx(5.0F)).setDotsStrokeThickness(DensityUtil.fromDpToPx(3.0F)).setDotsStrokeColor(this.context.getResources().getColor(R.color.line)).setLineColor(this.context.getResources().getColor(R.color.line)).setLineThickness(DensityUtil.fromDpToPx(3.0F));
        this.chartView.addData(chartData);
        // drawCompareLine repeats the same axis setup. show receives the builder from
        // buildLineStyle with idleTask as its end action.
        this.chartView.setBorderSpacing(DensityUtil.fromDpToPx(4.0F)).setGrid(ChartView.GridType.HORIZONTAL, this.gridPaint).setXAxis(false).setXLabels(XController.LabelPosition.OUTSIDE).setYAxis(false).setYLabels(YController.LabelPosition.OUTSIDE).setAxisBorderValues(this.minValue, this.maxValue, this.valueStep).show(this.buildLineStyle(true).setEndAction(this.idleTask));
    }

    private void drawCompareLine() {
        LineChartData chartData = new LineChartData();
        chartData.setValues(this.monthLabels, this.comparePriceValues);
        // Same geometry as the main line, but the ring and the line use R.color.color_a282.
        chartData.setDots(true).setDotsColor(this.context.getResources().getColor(R.color.white)).setDotsRadius(DensityUtil.fromDpToPx(5.0F)).setDotsStrokeThickness(DensityUtil.fromDpToPx(3.0F)).setDotsStrokeColor(this.context.getResources().getColor(R.color.color_a282)).setLineColor(this.context.getResources().getColor(R.color.color_a282)).setLineThickness(DensityUtil.fromDpToPx(3.0F));
        this.chartView.addData(chartData);
        // Shows again, now with the min, max and step that mapCompareValues widened to both lines.
        this.chartView.setBorderSpacing(DensityUtil.fromDpToPx(4.0F)).setGrid(ChartView.GridType.HORIZONTAL, this.gridPaint).setXAxis(false).setXLabels(XController.LabelPosition.OUTSIDE).setYAxis(false).setYLabels(YController.LabelPosition.OUTSIDE).setAxisBorderValues(this.minValue, this.maxValue, this.valueStep).show(this.buildLineStyle(true).setEndAction(this.idleTask));
    }

    private ChartConfigBuilder buildLineStyle(boolean useActiveStyle) {
        // true picks the active static values and false the inactive ones. Each group goes to the
        // same four ChartConfigBuilder setters in the same order.
        return useActiveStyle ? (new ChartConfigBuilder()).setAlpha(activeTextColor).setEasing(activeStyle).setOverlap(activeScale, activeDashPattern).setStartPoint(activeRangeMin, activeRangeMax) : (new ChartConfigBuilder()).setAlpha(inactiveTextColor).setEasing(inactiveStyle).setOverlap(inactiveScale, inactiveDashPattern).setStartPoint(inactiveRangeMin, inactiveRangeMax);
    }
}
