/*
 * Keeps a header container and a list background at the positions they have been moved to, across
 * later layout passes. Layout runs normally until the list background's top equals the header's
 * height, or until there is no background. After that, each pass records both tops, runs the
 * normal layout, and then offsets each view back to its recorded top.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garvimex.lovehouse.R;

public class RootLayout extends FrameLayout {

    private View headerContainer;
    private View listBackground;

    private boolean layoutSettled = false;

    public RootLayout(Context context) {
        super(context);
    }

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The two views are looked up on layout until found. When there is no header container,
        // every pass is a plain layout.
        if (headerContainer == null)
            headerContainer = this.findViewById(R.id.fab__header_container);
        if (listBackground == null)
            listBackground = this.findViewById(R.id.fab__listview_background);

        if (headerContainer == null)
            super.onLayout(changed, l, t, r, b);
        else if (!layoutSettled) {
            super.onLayout(changed, l, t, r, b);
            if (listBackground == null || listBackground.getTop() == headerContainer.getHeight()) {
                layoutSettled = true;
            }
        } else {
            int hTop = headerContainer.getTop();
            int lbTop = listBackground == null ? 0 : listBackground.getTop();
            super.onLayout(changed, l, t, r, b);
            // Example: if the header stood at -50 before the pass and layout puts it at 0, hTop
            // becomes -50 and the header is shifted back up by 50.
            hTop -= headerContainer.getTop();
            if (hTop != 0) headerContainer.offsetTopAndBottom(hTop);
            lbTop -= listBackground == null ? 0 : listBackground.getTop();
            if (lbTop != 0) listBackground.offsetTopAndBottom(lbTop);
        }
    }
}
