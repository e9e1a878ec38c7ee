/*
 * Colors the first occurrence of a search key red inside a name, either setting the result on a
 * TextView or returning it as a SpannableStringBuilder.
 */
package unnamed;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class HighlightUtil {
    public static void highlightText(TextView home_name_tv, String name, String key) {
        ForegroundColorSpan foredStyle = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder style = new SpannableStringBuilder(name);
        // Only the first match is marked; for the name "Garden Court" and the key "Court", start
        // is 7 and end is 12. An empty key matches at 0 and gives an empty span.
        int start = name.indexOf(key);
        if (start != -1) {
            int end = start + key.length();
            style.setSpan(foredStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            home_name_tv.setText(style);
        } else {
            home_name_tv.setText(name);
        }
    }

    /**
     * Returns null when the key is not found in the name.
     */
    public static SpannableStringBuilder buildHighlighted(String name, String key) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder style = null;
        style = new SpannableStringBuilder(name);
        // Matching works as in highlightText; a null name or key throws NullPointerException.
        int start = name.indexOf(key);
        if (start != -1) {
            style.setSpan(foregroundColorSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style = null;
        }

        return style;
    }

}
