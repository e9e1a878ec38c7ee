/*
 * ListView that measures itself tall enough to show all of its rows instead of being limited to
 * the height offered by its parent.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AdaptiveListView extends ListView {

    public AdaptiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdaptiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps for size; with AT_MOST
        // the list may grow to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
