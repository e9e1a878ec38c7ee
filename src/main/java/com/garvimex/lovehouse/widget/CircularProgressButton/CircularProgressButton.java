package com.garvimex.lovehouse.widget.CircularProgressButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose progress decides what it shows: 0 is the idle button with its text; 1..99 is
 * working, drawn as a ring in the middle (an arc turning endlessly in indeterminate mode, else a
 * sweep for the progress); 100 is done, drawn as a check mark. The text is hidden while working
 * or done and comes back at 0.
 */
public class CircularProgressButton extends Button {

    private static final int IDLE = 0;
    private static final int COMPLETE = 100;
    private static final float SPIN_SPEED = 300f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final Path checkPath = new Path();

    private int progress = IDLE;
    private boolean indeterminateProgressMode;
    private CharSequence idleText;
    private float spinAngle;
    private long lastFrameTime = -1;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        this.indeterminateProgressMode = indeterminate;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        progress = Math.max(IDLE, Math.min(progress, COMPLETE));
        if (this.progress == IDLE && progress != IDLE) {
            // Leaving idle: keep the label to put back later.
            idleText = getText();
            setText("");
        } else if (this.progress != IDLE && progress == IDLE) {
            setText(idleText);
        }
        this.progress = progress;
        lastFrameTime = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress == IDLE) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringPaint.setColor(getCurrentTextColor() != Color.TRANSPARENT ? getCurrentTextColor() : Color.WHITE);
        if (progress == COMPLETE) {
            checkPath.reset();
            checkPath.moveTo(cx - size * 0.35f, cy);
            checkPath.lineTo(cx - size * 0.1f, cy + size * 0.25f);
            checkPath.lineTo(cx + size * 0.35f, cy - size * 0.25f);
            canvas.drawPath(checkPath, ringPaint);
            return;
        }
        ringBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        if (indeterminateProgressMode) {
            long now = SystemClock.uptimeMillis();
            if (lastFrameTime != -1) {
                spinAngle = (spinAngle + SPIN_SPEED * (now - lastFrameTime) / 1000f) % 360f;
            }
            lastFrameTime = now;
            canvas.drawArc(ringBounds, spinAngle, 270, false, ringPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(ringBounds, -90, 360f * progress / COMPLETE, false, ringPaint);
        }
    }
}
