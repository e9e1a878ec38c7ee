/*
 * A vertical wheel picker built on TosGallery that marks the middle slot. After each layout,
 * onLayout fits centerRect to the gallery centre and the first child's height. dispatchDraw then
 * paints the centre drawable, the items and, if setTextParams supplied a paint and non-empty text,
 * a fixed label centred in that slot. Selection changes request a click sound.
 */
package com.garvimex.lovehouse.widget.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;

import com.garvimex.lovehouse.R;

public class WheelView extends TosGallery {

    /** Drawable to draw behind the center "val" */
    private Drawable centerDrawable = null;
    /**
     * Area of the middle slot; onLayout rewrites it on every layout pass and the draw helpers read
     * it.
     */
    private Rect centerRect = new Rect();


    /** Shadows drawn at the top and the bottom of items */
    private GradientDrawable topShadow = null;
    private GradientDrawable bottomShadow = null;

    /** Color of shadow gradients */
    private static final int[] colors = new int[]{
            0,
            0,
            0
    };


    /**
     * Paint, label and horizontal shift set by setTextParams; with a null paint or empty text no
     * label is drawn.
     */
    private Paint paint;
    private String text;
    private int textOffset;

    public WheelView(Context context) {
        super(context);
        init(context);

    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors, so the wheel looks the same whether built in code or from
     * XML.
     */
    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setSlotInCenter(true);
        // 2 is the vertical orientation of TosGallery
        setOrientation(2);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setUnselectedAlpha(1f);
        // Without this the view may skip drawing itself, leaving only the background and no centre
        // drawable or label.
        setWillNotDraw(false);

        centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);

        setBackgroundResource(R.drawable.wheel_bg);
        setSoundEffectsEnabled(false);

    }

    /**
     * Stores references only; the label shows from the next draw pass, at the slot centre shifted
     * right by textOffset pixels (left if negative).
     */
    public void setTextParams(Paint paint, String text, int textOffset) {
        this.paint = paint;
        this.text = text;
        this.textOffset = textOffset;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The drawable goes first so the items paint over it, and the label goes last so it stays
        // on top of them.
        drawCenterDrawable(canvas);
        super.dispatchDraw(canvas);
        drawText(canvas);
    }

    @Override
    public void setOrientation(int orientation) {
        // 1 is the horizontal orientation of TosGallery
        if (1 == orientation) {
            throw new IllegalArgumentException("The orientation must be VERTICAL");
        } else {
            super.setOrientation(orientation);
        }

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int centerY = getCenterOfGallery();

        // Fallback slot height used while there are no children yet.
        int childHeight = 50;
        View child = this.getChildAt(0);
        if (child != null) {
            childHeight = child.getMeasuredHeight();
        }

        // Example: centerY 200 and childHeight 60 give top 170, so the slot spans 170 to 230
        // between the paddings.
        int top = centerY - childHeight / 2;

        centerRect.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + childHeight);
    }

    @Override
    protected void onSelectionChanged() {
        super.onSelectionChanged();
        playSoundEffect(SoundEffectConstants.CLICK);
    }

    private void drawCenterDrawable(Canvas canvas) {
        if (centerDrawable != null) {
            centerDrawable.setBounds(centerRect);
            centerDrawable.draw(canvas);
        }
    }

    private void drawText(Canvas canvas) {
        if (paint != null && !TextUtils.isEmpty(text)) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the glyph box in the slot. Example: slot 100 to 150, font top -30, bottom 8:
            // (50 - 8 - 30) / 2 = 6, baseline = 100 + 6 + 30 = 136, so glyphs span 106 to 144 with
            // 6 pixels above and below.
            int baseline = centerRect.top + (centerRect.bottom - centerRect.top
                    - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(this.text, centerRect.centerX() + textOffset,
                    baseline, this.paint);
        }
    }

    private void drawShadows(Canvas canvas) {
        // Each shadow is twice the slot height tall: a 50 pixel slot gives 100 pixel bands at the
        // top and bottom edges.
        int edgeLength = (int) (2.0 * centerRect.height());
        topShadow.setBounds(0, 0, getWidth(), edgeLength);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - edgeLength, getWidth(),
                getHeight());
        bottomShadow.draw(canvas);
    }

}
