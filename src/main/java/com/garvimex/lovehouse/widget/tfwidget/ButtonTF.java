/*
 * Button that discards whatever typeface is passed to setTypeface and applies the icon typeface
 * from the MyApplication singleton instead, so its text renders in that icon font.
 */
package com.garvimex.lovehouse.widget.tfwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.garvimex.lovehouse.MyApplication;

public class ButtonTF extends Button {

    public ButtonTF(Context context) {
        super(context);
    }

    public ButtonTF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonTF(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(MyApplication.getInstance().getIconTypeface());
    }
}
