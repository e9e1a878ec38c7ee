package com.garvimex.lovehouse.ui.agenda.SmoothProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal progress bar that runs indeterminately while it is shown.
 */
public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyle) {
        // ContentLoadingSmoothProgressBar passes 0: fall back to the horizontal style then.
        super(context, attrs, defStyle == 0 ? android.R.attr.progressBarStyleHorizontal : defStyle);
        setIndeterminate(true);
    }
}
