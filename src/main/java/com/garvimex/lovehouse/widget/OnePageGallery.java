/*
 * A Gallery that halves the horizontal fling velocity before the normal handling, so a fast swipe
 * moves it less far; vertical velocity is unchanged.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 横向快速滑动速度减半的 Gallery
 */
public class OnePageGallery
        extends Gallery {

    public OnePageGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnePageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnePageGallery(Context context) {
        super(context);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A 3000 px/s swipe is handled as 1500 px/s.
        return super.onFling(e1, e2, velocityX / 2, velocityY);
    }

}
