/*
 * Hosts a title, a unit label and a floating hover label for a seek bar. The title and unit come
 * from styled attributes at inflation. The shown RangeSeekBar reaches this layout as its parent's
 * parent, and from its onDraw it toggles the hover label and moves it over the dragged thumb.
 */
package com.garvimex.lovehouse.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

public class SeekBarContanierLayout extends RelativeLayout {

    private TextView titleText;
    private TextView unitText;
    private TextView hoverText;

    private int hoverTextWidth = 0;

    private View rootView;

    public SeekBarContanierLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public SeekBarContanierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        rootView = View.inflate(context, R.layout.layout_seekbar_hover, this);
        titleText = (TextView) rootView.findViewById(R.id.text_filter_title);
        unitText = (TextView) rootView.findViewById(R.id.text_filter_title_unit);
        hoverText = (TextView) rootView.findViewById(R.id.text_number_hover);
        rootView.setVisibility(VISIBLE);

        // Without attributes, or with an empty title or unit, the layout's own texts stay.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SeekBarContanier, 0, 0);

            String title = a.getString(0);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }

            String unit = a.getString(1);
            if (!TextUtils.isEmpty(unit)) {
                unitText.setText(unit);
            }

            a.recycle();
        }

    }


    public void showHoverText(String text, int contentLeft, int contentRight) {
        // The width is read before the new text is set, so centring uses the previous layout's
        // width. For example, x 300 with width 80 gives margin 260; before the first layout the
        // width is 0.
        hoverTextWidth = hoverText.getMeasuredWidth();
        hoverText.setText(text);
        // Fresh params replace the label's current ones, so this left margin alone sets its
        // horizontal place.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = contentLeft - hoverTextWidth / 2;

        hoverText.setLayoutParams(params);
        invalidate();
    }

    public void setHoverVisible(boolean visible) {
        hoverText.setVisibility(visible ? VISIBLE : GONE);
    }

}
