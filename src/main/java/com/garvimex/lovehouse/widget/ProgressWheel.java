package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.WheelStateCreator;

/**
 * Round progress indicator: a faint full circle with an arc over it. While spinning the arc
 * turns at a steady speed; otherwise it covers the set progress (0..1) from the top, clockwise.
 * Progress and spin state survive a configuration change through WheelSavedState.
 */
public class ProgressWheel extends View {

    /** Degrees per second of the spinning arc. */
    private static final float SPIN_SPEED = 230f;
    /** Length of the spinning arc in degrees. */
    private static final float SPIN_ARC = 90f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    private float progress = 0f;
    private boolean spinning = true;
    private float spinAngle = 0f;
    private long lastFrameTime = -1;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(3 * density);
        rimPaint.setColor(Color.parseColor("#22000000"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(3 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#FD2C26"));
    }

    /** Shows the given progress (0..1) and stops spinning. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, 1f));
        this.spinning = false;
        invalidate();
    }

    /** Back to the endless spin (the initial state). */
    public void spin() {
        spinning = true;
        lastFrameTime = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = barPaint.getStrokeWidth();
        float availW = w - getPaddingLeft() - getPaddingRight();
        float availH = h - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(availW, availH) - stroke;
        float left = getPaddingLeft() + (availW - diameter) / 2;
        float top = getPaddingTop() + (availH - diameter) / 2;
        circleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        if (spinning) {
            long now = SystemClock.uptimeMillis();
            if (lastFrameTime != -1) {
                spinAngle = (spinAngle + SPIN_SPEED * (now - lastFrameTime) / 1000f) % 360f;
            }
            lastFrameTime = now;
            canvas.drawArc(circleBounds, spinAngle - 90, SPIN_ARC, false, barPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(circleBounds, -90, progress * 360f, false, barPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
        state.progress = progress;
        state.spinning = spinning;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof WheelSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        WheelSavedState saved = (WheelSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        progress = saved.progress;
        spinning = saved.spinning;
        lastFrameTime = -1;
        invalidate();
    }

    public static class WheelSavedState extends BaseSavedState {
        public static final Parcelable.Creator<WheelSavedState> CREATOR = new WheelStateCreator();

        float progress;
        boolean spinning;

        WheelSavedState(Parcelable superState) {
            super(superState);
        }

        public WheelSavedState(Parcel in) {
            super(in);
            progress = in.readFloat();
            spinning = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
            out.writeByte((byte) (spinning ? 1 : 0));
        }
    }
}
