package com.garvimex.lovehouse.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal progress bar with the percentage written at the head of the reached part:
 * a coloured line up to the progress, then "NN%", then a grey line for the rest.
 */
public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = Color.parseColor("#FD2C26");
    private static final int UNREACHED_COLOR = Color.parseColor("#CCCCCC");

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textGap;

    private int max = 100;
    private int progress = 0;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textGap = 3 * density;
        reachedPaint.setColor(REACHED_COLOR);
        unreachedPaint.setColor(UNREACHED_COLOR);
        textPaint.setColor(REACHED_COLOR);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            progress = Math.min(progress, max);
            invalidate();
        }
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        int height = Math.max(textHeight, (int) Math.ceil(barHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float barTop = centerY - barHeight / 2;
        float barBottom = centerY + barHeight / 2;

        // The text needs room of its own: the bars share what is left of the width.
        float barSpace = Math.max(0, right - left - textWidth - 2 * textGap);
        float reachedEnd = left + barSpace * progress / max;
        if (reachedEnd > left) {
            canvas.drawRect(left, barTop, reachedEnd, barBottom, reachedPaint);
        }
        float textStart = reachedEnd + (reachedEnd > left ? textGap : 0);
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, textStart, baseline, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, barTop, right, barBottom, unreachedPaint);
        }
    }
}
