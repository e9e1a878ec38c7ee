/*
 * TextView variant that swaps every typeface passed to setTypeface for the application's icon
 * typeface, so its text renders as icon glyphs.
 */
package com.garvimex.lovehouse.widget.tfwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;

public class TextViewTF extends TextView {

    public TextViewTF(Context context) {
        super(context);
    }

    public TextViewTF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewTF(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // In the layout editor's preview the given typeface is kept and MyApplication is never
        // consulted.
        if (isInEditMode()) {
            super.setTypeface(tf);
            return;
        }
        super.setTypeface(MyApplication.getInstance().getIconTypeface());
    }
}
