/*
 * Draws the view's text itself as rows split on "@", each row holding up to three "#"-separated
 * fields: left in dark grey, middle in red, and right in dark grey right after the middle. The
 * left field starts at the left padding, and the middle and right fields are pushed right so the
 * row fills the content width. Each row's baseline is a multiple of the text size times the
 * spacing multiplier, and the view's height is then set from the row count. The three field
 * variables are per-row working state that onDraw reassigns for every row.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class IWJustifyAlignTextView extends TextView {
    private String text;
    private float width;

    public static final String SEGMENT_SEPARATOR = "@";//每一行之间的分隔符
    public static final String FIELD_SEPARATOR = "#";//每一行中三段式数据之间的分隔符，左，中间和右

    public IWJustifyAlignTextView(Context context) {
        super(context);
    }

    public IWJustifyAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWJustifyAlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 行间距。
     */
    private float extraLineSpacing = 0;
    /**
     * 行间距倍数。
     */
    private float lineSpacingMultiplier = 1.6f;

    private String rightText;
    private String redText;
    private String leftText;

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint().setColor(getTextColors().getDefaultColor());
        // Content width: the space between the paddings that each row is spread across.
        width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width of one space, used as the per-character estimate when the left field must be
        // shortened.
        float onesize = getPaint().measureText(" ");

        text = (String) getText().toString();

        if (text != null) {
            // String.split takes a regex and drops trailing empty strings, so a trailing "@" adds
            // no blank row.
            String[] segments = text.split(SEGMENT_SEPARATOR);
            for (int line = 0; line < segments.length; line++) {//每一行
                // Missing or empty fields count as empty: "a#b#" and "a" still give three fields.
                String[] fields = (segments[line] + FIELD_SEPARATOR + FIELD_SEPARATOR).split(FIELD_SEPARATOR, -1);
                leftText = fields[0];
                redText = fields[1];
                rightText = fields[2];
                char[] characters = (leftText + redText + rightText).toCharArray();
                float textSize = getPaint().measureText(characters, 0, characters.length);
                // Gap between the left and middle fields. Example: width 400 with padding 10 each
                // gives 380; with 200 px of text the gap is 380 - 200 = 180.
                float columnWidth = width - textSize;
                // Baseline of the row. Example: text size 20 gives 32 for row 0 and 64 for row 1.
                float y = (float) ((line + 1) * getTextSize() * lineSpacingMultiplier);

                // If the gap would be under 10 px, characters are cut from the end of the left
                // field. Example: gap -15 and space width 5 give ceil(25 / 5) = 5 characters cut,
                // and the gap is set to 10.
                if (columnWidth < 10) {
                    int count = Math.min(leftText.length(), (int) Math.ceil((10 - columnWidth) / onesize));
                    leftText = leftText.substring(0, leftText.length() - count);
                    columnWidth = 10;
                }

                getPaint().setColor(Color.parseColor("#333333"));
                canvas.drawText(leftText, getPaddingLeft(), y, getPaint());

                getPaint().setColor(Color.parseColor("#eb2f16"));

                // Re-measured after any trimming, so the middle field starts at the left field's
                // real drawn width plus the gap.
                float leftTextSize = getPaint().measureText(leftText.toCharArray(), 0, leftText.toCharArray().length);
                canvas.drawText(redText, leftTextSize + getPaddingLeft() + columnWidth, y, getPaint());

                getPaint().setColor(Color.parseColor("#333333"));

                // This measures the middle field, so the right field is drawn directly after it.
                float rightTextSize = getPaint().measureText(redText.toCharArray(), 0, redText.toCharArray().length);
                canvas.drawText(rightText, leftTextSize + rightTextSize + getPaddingLeft() + columnWidth, y, getPaint());
            }
            // Example: 3 rows at text size 20 give (3 + 1) * 20 * 1.6 + 10 = 138 px.
            setHeight((int) ((segments.length + 1) * (int) getTextSize() * lineSpacingMultiplier + 10));
        }
    }


    private String joinAllText() {
        return rightText + redText + leftText;
    }


    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRedText(String redText) {
        this.redText = redText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
