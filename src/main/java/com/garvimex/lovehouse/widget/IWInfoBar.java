package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

/**
 * One row of a form or a detail page: a label on the left, a value filling the rest of the row,
 * and an optional arrow at the right edge.
 * <p>
 * XML attributes (R.styleable.IWInfoBar): infoTitle and infoTitleStyle for the label, infoHint
 * and infoHintStyle for the value's hint and style, infoArrow and infoHasArrow for the arrow.
 */
public class IWInfoBar extends LinearLayout {

    private TextView mLabelText;
    private TextView mValueText;
    private ImageView mArrowView;

    public IWInfoBar(Context context) {
        this(context, null);
    }

    public IWInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int hPad = (int) (15 * density);
        int vPad = (int) (12 * density);
        setPadding(hPad, vPad, hPad, vPad);
        setMinimumHeight((int) (48 * density));

        mLabelText = new TextView(context);
        mLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLabelText.setTextColor(Color.parseColor("#333333"));
        mLabelText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        addView(mLabelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mValueText = new TextView(context);
        mValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mValueText.setTextColor(Color.parseColor("#333333"));
        mValueText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.leftMargin = (int) (10 * density);
        addView(mValueText, valueParams);

        mArrowView = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams((int) (8 * density), (int) (16 * density));
        arrowParams.leftMargin = (int) (10 * density);
        addView(mArrowView, arrowParams);

        readAttributes(context, attrs);
        setClickable(true);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IWInfoBar);
        String title = a.getString(R.styleable.IWInfoBar_infoTitle);
        if (title != null) {
            mLabelText.setText(title);
        }
        int titleStyle = a.getResourceId(R.styleable.IWInfoBar_infoTitleStyle, 0);
        if (titleStyle != 0) {
            setLabelStyle(titleStyle);
        }
        String hint = a.getString(R.styleable.IWInfoBar_infoHint);
        if (hint != null) {
            mValueText.setHint(hint);
        }
        int hintStyle = a.getResourceId(R.styleable.IWInfoBar_infoHintStyle, 0);
        if (hintStyle != 0) {
            setValueStyle(hintStyle);
        }
        int arrowRes = a.getResourceId(R.styleable.IWInfoBar_infoArrow, R.drawable.account_arrow_selector);
        mArrowView.setImageResource(arrowRes);
        // The arrow shows unless the layout turns it off.
        mArrowView.setVisibility(a.getBoolean(R.styleable.IWInfoBar_infoHasArrow, true) ? View.VISIBLE : View.GONE);
        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mLabelText.setEnabled(enabled);
        mValueText.setEnabled(enabled);
        mArrowView.setEnabled(enabled);
    }

    public void setLabelText(String text) {
        mLabelText.setText(text);
    }

    public void setLabelStyle(int styleResId) {
        mLabelText.setTextAppearance(getContext(), styleResId);
    }

    /** Fixes the label width in pixels so that the values of stacked rows line up. */
    public void setLabelWidth(int widthPx) {
        LayoutParams params = (LayoutParams) mLabelText.getLayoutParams();
        params.width = widthPx;
        mLabelText.setLayoutParams(params);
    }

    /** Plain or styled text (a SpannableStringBuilder keeps its spans). */
    public void setValueText(CharSequence text) {
        mValueText.setText(text);
    }

    public void setValueStyle(int styleResId) {
        mValueText.setTextAppearance(getContext(), styleResId);
    }

    /** Horizontal gravity of the value; vertical centring is kept. */
    public void setValueGravity(int gravity) {
        mValueText.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public TextView getmValueText() {
        return mValueText;
    }
}
