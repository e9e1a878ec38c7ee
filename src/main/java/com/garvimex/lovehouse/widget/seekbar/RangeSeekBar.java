package com.garvimex.lovehouse.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.garvimex.lovehouse.R;

import java.math.BigDecimal;

import unnamed.DisplayUtil;

/**
 * Two-thumb range selector. Values are kept normalized to 0..1 and turned into T only when read.
 * The grandparent view must be a SeekBarContanierLayout, because onDraw casts to it.
 */
public class RangeSeekBar<T extends Number> extends ImageView {

    public static final double MIN_SELECTION_GAP = 0.1;

    public static final int HEIGHT_PADDING_DP = 30;
    public static final int SPACING_DP = 3;
    public static final int FULL_ALPHA = 255;
    public static final int SIX = 6;
    public static final int GREEN_MASK = 0x0000FF00;
    public static final int EIGHT = 8;
    enum Thumb {
        MIN, MAX
    }

    //文字大小
    private static final int SMALL_LABEL_SIZE = 12;
    private static final int NORMAL_LABEL_SIZE = 16;



    //左右边距
    private float edgePadding;

    //顶端边距
    private static final int TOP_MARGIN = 8;
    private static final int THUMB_MARGIN = 8;
    private static final int LABEL_MARGIN = 8;

    //滑块内容距离顶部边距距离 = 滑块的顶端边距 + 最小最大值文字大小 + 文字距离滑块的边距
    private int contentTop;


    private final Bitmap thumbNormal;
    private final Bitmap thumbPressed;
    private final Bitmap thumbDisabled;

    private final float thumbWidth;
    private final float halfThumbWidth;
    private final float halfThumbHeight;

    private RectF barRect;

    private float barLeft;


    private int labelTextSize;

    private int labelMargin;


    // Bounds for normalized thumb values. 归一化数值
    private double normalizedMin;
    private double normalizedMax;

    // Min and max values allowed by this widget 绝对最小最大值
    private T absoluteMin;
    private T absoluteMax;

    private double absoluteMinDouble;
    private double absoluteMaxDouble;


    private NumberType numberType;

    private Thumb pressedThumb = null;

    private boolean notifyWhileDragging = false;

    private OnRangeSeekBarChangeListener<T> listener;

    private int activePointerId = 255;

    private float touchDownX;

    private int touchSlop;
    private boolean isDragging;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean smallLabels;
    private boolean minFixed;

    private SeekBarContanierLayout container;

    private final int mode = 1;

    public RangeSeekBar(Context context) {
        super(context);
        thumbNormal = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_nor);
        thumbPressed = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_pre);
        thumbDisabled = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_dis);

        thumbWidth = thumbNormal.getWidth();
        halfThumbWidth = 0.5f * thumbWidth;
        halfThumbHeight = 0.5f * thumbNormal.getHeight();

        normalizedMin = 0d;
        normalizedMax = 1d;

        initView(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbNormal = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_nor);
        thumbPressed = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_pre);
        thumbDisabled = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_dis);

        thumbWidth = thumbNormal.getWidth();
        halfThumbWidth = 0.5f * thumbWidth;
        halfThumbHeight = 0.5f * thumbNormal.getHeight();

        normalizedMin = 0d;
        normalizedMax = 1d;

        initView(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        thumbNormal = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_nor);
        thumbPressed = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_pre);
        thumbDisabled = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb_dis);

        thumbWidth = thumbNormal.getWidth();
        halfThumbWidth = 0.5f * thumbWidth;
        halfThumbHeight = 0.5f * thumbNormal.getHeight();

        normalizedMin = 0d;
        normalizedMax = 1d;

        initView(context, attrs);
    }

    @SuppressWarnings("unchecked")
    private T readValue(TypedArray a, int attribute, int defaultValue) {
        T value;
        TypedValue tv = a.peekValue(attribute);
        if (tv == null) {
            // use local default if attribute value not set
            value = (T) Integer.valueOf(defaultValue);
        } else if (tv.type == TypedValue.TYPE_FLOAT) {
            value = (T) Float.valueOf(a.getFloat(attribute, defaultValue));
        } else {
            value = (T) Integer.valueOf(a.getInteger(attribute, defaultValue));
        }
        return value;
    }

    private void initView(Context context, AttributeSet attrs) {

        if (attrs == null) {
            setDefaultValues();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, 0, 0);

            // Styleable indices: 0 min, 1 max, 2 minFixed, 3 smallLabels.
            setRangeValues(readValue(a, 0, DEFAULT_MIN),
                    readValue(a, 1, DEFAULT_MAX));

            minFixed = a.getBoolean(2, false);

            smallLabels = a.getBoolean(3, false);

            a.recycle();
        }

        calculateRange();


        edgePadding = DisplayUtil.dpToPx(context, EIGHT);

        if (smallLabels) {
            labelTextSize = DisplayUtil.dpToPx(context, SMALL_LABEL_SIZE);
        } else {
            labelTextSize = DisplayUtil.dpToPx(context, NORMAL_LABEL_SIZE);
        }

        labelMargin = DisplayUtil.dpToPx(context, LABEL_MARGIN);

        // Thumb top = label text height + top margin + label margin, leaving room for the value
        // text above the thumbs.
        contentTop = labelTextSize + DisplayUtil.dpToPx(context, TOP_MARGIN) + labelMargin;


        float lineHeight = DisplayUtil.dpToPx(context, 1);

        //画滑块时需要的区域
        barRect = new RectF(barLeft, contentTop + halfThumbHeight - lineHeight / 2, getWidth() - barLeft, (contentTop + halfThumbHeight + lineHeight / 2));

        // make RangeSeekBar focusable
        setFocusable(true);
        setFocusableInTouchMode(true);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();

    }

    /**
     * Set the range minimum and maximum values numerically.
     *
     * @param minValue minimum value
     * @param maxValue maximum value
     */
    public void setRangeValues(T minValue, T maxValue) {
        this.absoluteMin = minValue;
        this.absoluteMax = maxValue;
        calculateRange();
    }

    @SuppressWarnings("unchecked")
    private void setDefaultValues() {
        absoluteMin = (T) DEFAULT_MIN;
        absoluteMax = (T) DEFAULT_MAX;

        calculateRange();
    }

    private void calculateRange() {
        absoluteMinDouble = absoluteMin.doubleValue();
        absoluteMaxDouble = absoluteMax.doubleValue();

        // The conversion type follows absoluteMin only. An unsupported Number subclass throws
        // IllegalArgumentException here.
        numberType = NumberType.fromNumber(absoluteMin);
    }

    /**
     * Resets the thumbs to the absolute min and max values.
     */
    public void resetSelectedValues() {
        setSelectedMinValue(absoluteMin);
        setSelectedMaxValue(absoluteMax);
    }

    /**
     * Returns whether the listener is notified while a thumb is being dragged.
     * Default is false.
     */
    public boolean isNotifyWhileDragging() {
        return notifyWhileDragging;
    }

    /**
     * Sets whether the listener is notified while a thumb is being dragged.
     * Default is false.
     */
    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }


    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on
     * certain events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                pointerIndex = ev.findPointerIndex(activePointerId);
                touchDownX = ev.getX(pointerIndex);

                pressedThumb = getPressedThumb(touchDownX);

                // No thumb under the touch: take the closest one.
                if (pressedThumb == null) {
                    pressedThumb = getClosestThumb(touchDownX);
                }

                if (pressedThumb == null) {
                    return super.onTouchEvent(ev);
                }

                setPressed(true);
                invalidate();
                onStartDrag();
                trackTouchEvent(ev);

                // Keeps a scrolling parent from taking over the gesture mid-drag.
                attemptClaimDrag();

                break;
            case MotionEvent.ACTION_UP:

                if (isDragging) {
                    trackTouchEvent(ev);
                    onStopDrag();

                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should
                    // be interpreted as a tap-seek to that location.
                    onStartDrag();
                    trackTouchEvent(ev);
                    onStopDrag();
                }

                pressedThumb = null;
                invalidate();
                // The listener is told on every release, whether or not the values changed.
                if (listener != null) {
                    listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (isDragging) {
                        //处于拖动状态则处理拖动
                        trackTouchEvent(ev);
                    } else {
                        // Start dragging once the touch slop is exceeded
                        pointerIndex = ev.findPointerIndex(activePointerId);
                        final float x = ev.getX(pointerIndex);

                        // Until the finger moves more than touchSlop the gesture is not a drag; a
                        // release before that is handled as a tap-seek in ACTION_UP.
                        if (Math.abs(x - touchDownX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            onStartDrag();
                            trackTouchEvent(ev);
                            attemptClaimDrag();
                        }
                    }

                    // With notifyWhileDragging set, the listener fires on every move event, even
                    // before the slop is exceeded.
                    if (notifyWhileDragging && listener != null) {
                        listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getPointerCount() - 1;
                touchDownX = ev.getX(index);
                activePointerId = ev.getPointerId(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    onStopDrag();
                    setPressed(false);
                }
                pressedThumb = null;
                invalidate();
                break;
        }

        return true;
    }

    private final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            touchDownX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private final void trackTouchEvent(MotionEvent event) {
        final int pointerIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(pointerIndex);

        // When minFixed, the min thumb is never moved by touch and is not drawn.
        if (Thumb.MIN.equals(pressedThumb) && !minFixed) {
            setNormalizedMinValue(pixelToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(pixelToNormalized(x));
        }
    }

    /**
     * Asks the parent not to intercept the following touch events.
     */
    private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    void onStartDrag() {
        isDragging = true;
    }

    void onStopDrag() {
        isDragging = false;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Falls back to 200 px when the parent sets no width.
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Height is the thumb plus 30dp of room for labels, capped by the parent's size when one
        // is given.
        int height = thumbNormal.getHeight() + DisplayUtil.dpToPx(getContext(), HEIGHT_PADDING_DP);

        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }

        setMeasuredDimension(width, height);
    }

    private boolean isMinHighlighted() {
        // Thresholds are just inside 0 and 1, so floating error at the ends still counts as
        // unmoved.
        return normalizedMin > 0.009;
    }

    private boolean isMaxHighlighted() {
        return normalizedMax < 0.99;
    }

    /**
     * Draws the seek bar graphic.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Throws ClassCastException unless the parent's parent is a SeekBarContanierLayout.
        container = (SeekBarContanierLayout) getParent().getParent();


        paint.setTextSize(labelTextSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);

        String minLabel = getContext().getString(R.string.seekbar_min_label);
        String maxLabel = getContext().getString(R.string.seekbar_max_label);
        float minMaxLabelSize = Math.max(paint.measureText(minLabel), paint.measureText(maxLabel));

        //画最小最大值文字
        canvas.drawText(minLabel, 0, contentTop + halfThumbHeight + labelTextSize / 3, paint);
        canvas.drawText(maxLabel, getWidth() - minMaxLabelSize, contentTop + halfThumbHeight + labelTextSize / 3, paint);

        // Recomputed every frame because it depends on the measured label width. Thumb centre 0
        // then sits half a thumb right of the min label plus padding, so the thumb never covers
        // the label.
        barLeft = (edgePadding + minMaxLabelSize + halfThumbWidth);

        barRect.left = barLeft;
        barRect.right = getWidth() - barLeft;

        boolean full = false;
        // draw seek bar background line
        canvas.drawRect(barRect, paint);
        if (getSelectedMinValue().equals(getAbsoluteMinValue())
                && getSelectedMaxValue().equals(getAbsoluteMaxValue())) {
            full = true;
        }


        if (getAbsoluteMaxValue() instanceof Integer) {
            int absMax = (Integer) getAbsoluteMaxValue();
            int absMin = (Integer) getAbsoluteMinValue();

            int selectedMax = (Integer) getSelectedMaxValue();
            int selectedMin = (Integer) getSelectedMinValue();

            // For Integer ranges, a max within 1 of the absolute max also counts as covering the
            // whole range.
            if (selectedMax >= (absMax - 1) && selectedMin == absMin) {
                full = true;
            }

        }
        int color = COLOR_SELECTED;

        // draw seek bar active range line
        barRect.left = normalizedToPixel(normalizedMin);
        barRect.right = normalizedToPixel(normalizedMax);

        paint.setColor(color);

        // orange color
        canvas.drawRect(barRect, paint);

        // draw thumb controls
        if (!minFixed) {
            drawThumb(normalizedToPixel(normalizedMin), isMinHighlighted(), canvas, false);
        }
        drawThumb(normalizedToPixel(normalizedMax), isMaxHighlighted(), canvas, false);

        if (full) {
            color = COLOR_UNSELECTED;
        } else {
            color = COLOR_SELECTED;
        }

        //选中值文字距离顶部高度
        int contentMarginTop = labelTextSize + labelMargin;

        //滑块距离文字的边距
        int contentMarginText = (DisplayUtil.dpToPx(getContext(), SPACING_DP));

        String startLabel = getSelectedMinValueStr();
        String endLabel = getSelectedMaxValueStr();

        //最小值文字宽度
        final float startLabelWidth = paint.measureText(startLabel) + contentMarginText;

        //最大值文字宽度
        final float endLabelWidth = paint.measureText(endLabel) + contentMarginText;

        // At rest both values are drawn above their thumbs. While a thumb is held, its value moves
        // to the container's hover text and only the other one is drawn here.
        if (pressedThumb == null) {
            container.setHoverVisible(false);
            if (!minFixed) {
                paint.setColor(isMinHighlighted() ? COLOR_SELECTED : COLOR_UNSELECTED);
                canvas.drawText(startLabel, (float) (normalizedToPixel(normalizedMin) - .5 * startLabelWidth), contentMarginTop, paint);
            }
            paint.setColor(isMaxHighlighted() ? COLOR_SELECTED : COLOR_UNSELECTED);
            canvas.drawText(endLabel, (float) (normalizedToPixel(normalizedMax) - .5 * endLabelWidth), contentMarginTop, paint);
        } else if (Thumb.MIN.equals(pressedThumb)) {

            paint.setColor(isMaxHighlighted() ? COLOR_SELECTED : COLOR_UNSELECTED);
            canvas.drawText(endLabel, (float) (normalizedToPixel(normalizedMax) - .5 * endLabelWidth), contentMarginTop, paint);

            container.setHoverVisible(true);
            container.showHoverText(startLabel, (int) normalizedToPixel(normalizedMin), 0);
        } else if (Thumb.MAX.equals(pressedThumb)) {
            paint.setColor(isMinHighlighted() ? COLOR_SELECTED : COLOR_UNSELECTED);
            canvas.drawText(startLabel, (float) (normalizedToPixel(normalizedMin) - .5 * startLabelWidth), (float) (contentMarginTop), paint);

            container.setHoverVisible(true);
            container.showHoverText(endLabel, (int) normalizedToPixel(normalizedMax), 0);
        }


    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        // Only the normalized positions are saved, under "MIN" and "MAX".
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean areSelectedValuesDefault) {

        Bitmap buttonToDraw;
        if (areSelectedValuesDefault) {
            buttonToDraw = thumbDisabled;
        } else {
            buttonToDraw = pressed ? thumbPressed : thumbNormal;
        }

        canvas.drawBitmap(buttonToDraw, screenCoord - halfThumbWidth, contentTop, paint);
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private Thumb getPressedThumb(float touchX) {
        boolean minThumbPressed = !minFixed && isThumbNear(touchX, normalizedMin);
        boolean maxThumbPressed = isThumbNear(touchX, normalizedMax);
        if (minThumbPressed && maxThumbPressed) {
            // if both thumbs are pressed (they lie on top of each other),
            // choose the one with more room to drag. this avoids "stalling" the
            // thumbs in a corner, not being able to drag them apart anymore.
            return (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else if (maxThumbPressed) {
            return Thumb.MAX;
        }
        return null;
    }

    /**
     * 最小最大值均不在按下的位置时选择距离按下位置最近的那个
     */
    private final Thumb getClosestThumb(float touchX) {
        double normal = pixelToNormalized(touchX);
        // Ties go to MAX.
        if (!minFixed && Math.abs(normal - normalizedMin) < Math.abs(normal - normalizedMax)) {
            return Thumb.MIN;
        } else {
            return Thumb.MAX;
        }
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as
     * "within" the normalized thumb x-coordinate.
     *
     * @param touchX               The x-coordinate in screen space to check.
     * @param normalizedThumbValue The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private boolean isThumbNear(float touchX, double normalizedThumbValue) {
        return Math.abs(touchX - normalizedToPixel(normalizedThumbValue)) <= halfThumbWidth;
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max
     * value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized min value to set.
     */
    private void setNormalizedMinValue(double value) {
        // Keeps min at least MIN_SELECTION_GAP below max and inside 0..1. With max 0.5, a request
        // of 0.45 becomes 0.4.
        normalizedMin = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax - MIN_SELECTION_GAP)));
        invalidate();
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <=
     * value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    private void setNormalizedMaxValue(double value) {
        // Keeps max at least MIN_SELECTION_GAP above min and inside 0..1.
        normalizedMax = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin + MIN_SELECTION_GAP)));
        invalidate();
    }

    /**
     * Converts a normalized value to a Number object in the value space between
     * absolute minimum and maximum.
     */
    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        // Rounds to two decimals, then convert() narrows to T. For the range 0..100 and 0.456:
        // 45.6 stays 45.6, and an Integer bar truncates it to 45.
        double v = absoluteMinDouble + normalized * (absoluteMaxDouble - absoluteMinDouble);
        return (T) numberType.convert(Math.round(v * 100) / 100d);
    }

    /**
     * Converts a value to a normalized value.
     */
    private double valueToNormalized(T value) {
        // If min equals max, every value normalizes to 0.
        if (0.0 == absoluteMaxDouble - absoluteMinDouble) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        return (value.doubleValue() - absoluteMinDouble) / (absoluteMaxDouble - absoluteMinDouble);
    }

    /**
     * 归一化数值, 转换成屏幕空间里的偏移量
     */
    private float normalizedToPixel(double normalized) {
        // The usable track is the width minus barLeft on each side. With width 500 and barLeft 50,
        // 0.5 maps to 250.
        return (float) (barLeft + normalized * (getWidth() - 2 * barLeft));
    }

    /**
     * 屏幕空间里的偏移量转换成归一化数值
     */
    private double pixelToNormalized(float screenCoord) {
        int width = getWidth();
        // A track with no width would divide by zero or go negative, so every touch maps to 0.
        if (width <= 2 * barLeft) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            double result = (screenCoord - barLeft) / (width - 2 * barLeft);
            // Touches outside the track clamp to its ends.
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * 获取当前选中最小值的显示文字
     */
    public String getSelectedMinValueStr() {
        // The formatter gets max before min, for both labels.
        return listener != null ? listener.formatMin(getSelectedMaxValue(), getSelectedMinValue()) : String.valueOf(getSelectedMinValue());
    }

    /**
     * 获取当前选中最大值的显示文字
     */
    public String getSelectedMaxValueStr() {
        return listener != null ? listener.formatMax(getSelectedMaxValue(), getSelectedMinValue()) : String.valueOf(getSelectedMaxValue());
    }

    /**
     * 获取当前选中最小值
     */
    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMin);
    }

    /**
     * 设置当前选中最小值
     */
    public void setSelectedMinValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero
        // when normalizing.
        if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
            // If min equals max, the min thumb is pinned at 0 and the max thumb at 1.
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * 获取当前选中最大值
     */
    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    /**
     * 设置当前选中最大值
     */
    public void setSelectedMaxValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero
        // when normalizing.
        if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * 获取绝对最小值
     */
    public T getAbsoluteMinValue() {
        return absoluteMin;
    }

    /**
     * 获取绝对最大值
     */
    public T getAbsoluteMaxValue() {
        return absoluteMax;
    }

    /**
     * Thumb listener interface.
     *
     * @param <T> value type
     */
    public static interface OnRangeSeekBarChangeListener<T> {

        String formatMax(T maxValue, T minValue);

        String formatMin(T maxValue, T minValue);

        /**
         * Called when the selected range changes.
         *
         * @param bar      RangeSeekBar
         * @param minValue Left thumb value
         * @param maxValue Right thumb value
         */
        void onRangeChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * Class for representing primitive number values.
     */
    static enum NumberType {

        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Returns the NumberType that corresponds to the runtime type of the
         * given Number instance.
         *
         * @param number Number instance to determine type of
         * @return NumberType parsed
         * @throws IllegalArgumentException if Number runtime type is not supported
         */
        public static <E extends Number> NumberType fromNumber(E number) throws IllegalArgumentException {
            if (number instanceof Long) {
                return LONG;
            } else if (number instanceof Double) {
                return DOUBLE;
            } else if (number instanceof Integer) {
                return INTEGER;
            } else if (number instanceof Float) {
                return FLOAT;
            } else if (number instanceof Short) {
                return SHORT;
            } else if (number instanceof Byte) {
                return BYTE;
            } else if (number instanceof BigDecimal) {
                return BIG_DECIMAL;
            } else {
                throw new IllegalArgumentException("Number class '" + number.getClass().getName() + "' is not supported");
            }
        }

        /**
         * Converts a Double value to a Number of this NumberType.
         *
         * @param value the value to convert
         */
        public Number convert(double value) {
            switch (this) {
                case LONG:
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            // can never happen
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }

    }

    /**
     * 默认的最大最小值
     */
    public static final Integer DEFAULT_MIN = 0;
    public static final Integer DEFAULT_MAX = 100;

    public static final int COLOR_SELECTED = Color.parseColor("#ffe84a01");
    public static final int COLOR_UNSELECTED = Color.parseColor("#ffcccccc");

}
