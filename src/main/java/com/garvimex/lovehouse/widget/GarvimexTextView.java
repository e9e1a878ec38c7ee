/*
 * A TextView that centres its text and can carry one image on one of its four sides, chosen from
 * XML or through setCompoundDrawableAt. readAttributes passes the drawable, side and pixel size to
 * setCompoundDrawableAt, which sets the drawable's bounds before placing it.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

/**
 * 只支持四个不同方向的图片控件
 */
public class GarvimexTextView extends TextView {

    public GarvimexTextView(Context context) {
        this(context, null);
    }

    public GarvimexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);

        readAttributes(context, attrs);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarvimexTextView);

        // Nothing is placed when no drawable is given; size and side are only read when one is.
        Drawable drawable = typedArray.getDrawable(0);
        if (drawable != null) {
            // Sizes are dimensions already converted to pixels; 0 means the image's own size.
            int imageWidth = typedArray.getDimensionPixelSize(2, 0);
            int imageHeight = typedArray
                    .getDimensionPixelSize(3, 0);
            int side = typedArray.getInt(1, 0);

            // A side outside 0 to 3 falls back to the left.
            if (side < 0 || side > 3) {
                side = 0;
            }

            setCompoundDrawableAt(drawable, side, imageWidth, imageHeight);
        }

        typedArray.recycle();
    }

    /**
     * Places the image on the left at its own size.
     */
    public void setCompoundDrawable(Drawable drawable) {
        setCompoundDrawableAt(drawable, 0, 0, 0);
    }

    /**
     * 参数说明 drawable 图片设置 side 位置，0:左,1:上,2:右，3:下 imgWidth 图片的宽度 px imgHeight
     * 图片的高度px，为0时使用图片自身尺寸
     */
    public void setCompoundDrawableAt(Drawable drawable, int side, int imgWidth,
            int imgHeight) {

        if (drawable != null) {
            // Explicit bounds are needed because setCompoundDrawables uses them as given; for a 48
            // by 48 image with imgWidth 0 and imgHeight 24 the bounds come out 48 by 24.
            drawable.setBounds(0, 0, imgWidth == 0 ? drawable.getIntrinsicWidth() : imgWidth,
                    imgHeight == 0 ? drawable.getIntrinsicHeight() : imgHeight);
        }
        // Each case clears the other three sides, and a null drawable clears all four; any other
        // side value changes nothing.
        switch (side) {
        case 0:
            setCompoundDrawables(drawable, null, null, null);
            break;
        case 1:
            setCompoundDrawables(null, drawable, null, null);
            break;
        case 2:
            setCompoundDrawables(null, null, drawable, null);
            break;
        case 3:
            setCompoundDrawables(null, null, null, drawable);
            break;
        }

    }

}
