package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-state slide switch drawn in code: a rounded track, coloured when on and grey when off, with
 * a round thumb at the right (on) or left (off) end. A tap flips the state.
 */
public class IWSlipeButton extends View {

    private static final int COLOR_ON = Color.parseColor("#FD2C26");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /** true 为打开 */
    private boolean switchState = false;

    public IWSlipeButton(Context context) {
        this(context, null);
    }

    public IWSlipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean on) {
        if (switchState != on) {
            switchState = on;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        // The state flips before any click listener runs, so a listener reads the new state.
        setSwitchState(!switchState);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default 51x31 dp; a match_parent width only widens the space, the switch keeps its size.
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float availHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float trackHeight = Math.min(availHeight, 31 * density);
        float trackWidth = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), trackHeight * 51 / 31);
        // Right-aligned within the padding, vertically centred.
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + (availHeight - trackHeight) / 2;
        track.set(right - trackWidth, top, right, top + trackHeight);
        float radius = trackHeight / 2;

        paint.setColor(switchState ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = 2 * density;
        float thumbRadius = radius - inset;
        float cx = switchState ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
