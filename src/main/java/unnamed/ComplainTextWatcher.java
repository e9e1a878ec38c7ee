/*
 * Keeps the complaint screen's character counter in step with the text. After every edit it builds
 * a count-over-1000 span and sets it on the activity's contentCountText.
 */
package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.complain.ComplainActivity;

public class ComplainTextWatcher implements TextWatcher {
    final ComplainActivity activity;

    public ComplainTextWatcher(final ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        final PriceSpanFormatter priceSpanFormatter = new PriceSpanFormatter(this.activity);
        final int length = editable.toString().length();
        SpannableStringBuilder contentText;
        // At 1000 characters or more, the count is capped at 1000 and its number part takes a
        // different style. For example, 250 characters shows 250/1000 in one style, while 1200
        // characters shows 1000/1000.
        if (length >= 1000) {
            contentText = priceSpanFormatter.buildSpan(String.valueOf(1000), "/1000", R.style.text_14_e84a01, R.style.text_14_757575);
        } else {
            contentText = priceSpanFormatter.buildSpan(String.valueOf(length), "/1000", R.style.text_14_757575, R.style.text_14_757575);
        }
        this.activity.contentCountText.setText(contentText);
    }
}
