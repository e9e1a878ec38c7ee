package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

/**
 * Builds texts whose parts each get their own text appearance (a style such as
 * R.style.text_14_dark): a price and its unit, a label and its value, "3 室 2 厅 1 卫" ... The
 * methods differ only in the number of parts; the i-th text gets the i-th style. A null text adds
 * nothing.
 */
public class PriceSpanFormatter {

    private final Context context;

    public PriceSpanFormatter(Context context) {
        this.context = context;
    }

    // ---- one part

    public SpannableStringBuilder format(String text, int style) {
        return build(new String[]{text}, new int[]{style});
    }

    public SpannableStringBuilder formatText(String text, int style) {
        return format(text, style);
    }

    public SpannableStringBuilder buildSpan(String text, int style) {
        return format(text, style);
    }

    public SpannableStringBuilder buildStyledSpan(String text, int style) {
        return format(text, style);
    }

    // ---- two parts

    public SpannableStringBuilder format(String first, String second, int firstStyle, int secondStyle) {
        return build(new String[]{first, second}, new int[]{firstStyle, secondStyle});
    }

    public SpannableStringBuilder buildSpan(String first, String second, int firstStyle, int secondStyle) {
        return format(first, second, firstStyle, secondStyle);
    }

    public SpannableStringBuilder buildUnitSpan(String value, String unit, int valueStyle, int unitStyle) {
        return format(value, unit, valueStyle, unitStyle);
    }

    public SpannableStringBuilder formatWithUnit(String value, String unit, int valueStyle, int unitStyle) {
        return format(value, unit, valueStyle, unitStyle);
    }

    public SpannableStringBuilder formatWithSuffix(String value, String suffix, int valueStyle, int suffixStyle) {
        return format(value, suffix, valueStyle, suffixStyle);
    }

    public SpannableStringBuilder formatPrice(String price, String unit, int priceStyle, int unitStyle) {
        return format(price, unit, priceStyle, unitStyle);
    }

    public SpannableStringBuilder buildLabelValueSpan(String label, String value, int labelStyle, int valueStyle) {
        return format(label, value, labelStyle, valueStyle);
    }

    // ---- three parts

    public SpannableStringBuilder format(String first, String second, String third,
                                         int firstStyle, int secondStyle, int thirdStyle) {
        return build(new String[]{first, second, third}, new int[]{firstStyle, secondStyle, thirdStyle});
    }

    public SpannableStringBuilder build(String first, String second, String third,
                                        int firstStyle, int secondStyle, int thirdStyle) {
        return format(first, second, third, firstStyle, secondStyle, thirdStyle);
    }

    public SpannableStringBuilder buildThreePartSpan(String first, String second, String third,
                                                     int firstStyle, int secondStyle, int thirdStyle) {
        return format(first, second, third, firstStyle, secondStyle, thirdStyle);
    }

    // ---- six parts

    public SpannableStringBuilder format(String t1, String t2, String t3, String t4, String t5, String t6,
                                         int s1, int s2, int s3, int s4, int s5, int s6) {
        return build(new String[]{t1, t2, t3, t4, t5, t6}, new int[]{s1, s2, s3, s4, s5, s6});
    }

    public SpannableStringBuilder buildSpan(String t1, String t2, String t3, String t4, String t5, String t6,
                                            int s1, int s2, int s3, int s4, int s5, int s6) {
        return format(t1, t2, t3, t4, t5, t6, s1, s2, s3, s4, s5, s6);
    }

    private SpannableStringBuilder build(String[] texts, int[] styles) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                continue;
            }
            int start = builder.length();
            builder.append(texts[i]);
            builder.setSpan(new TextAppearanceSpan(context, styles[i]), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
