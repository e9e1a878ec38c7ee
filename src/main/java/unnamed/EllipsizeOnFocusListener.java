/*
 * Focus listener that hides the label while the input has focus and shows it otherwise, then
 * mirrors the input's text into the label on both changes. If the text is wider than the label it
 * is left-aligned and cut with an ellipsis at the end; if it fits, it is centred.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvimex.lovehouse.ui.order.BankCardResultActivity;

public class EllipsizeOnFocusListener implements View.OnFocusChangeListener {
    final BankCardResultActivity activity;
    final TextView label;
    final EditText input;

    public EllipsizeOnFocusListener(BankCardResultActivity activity, TextView label, EditText input) {
        this.activity = activity;
        this.label = label;
        this.input = input;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
        }
        String inputText = input.getText().toString();
        label.setText(inputText);
        float length = label.getPaint().measureText(inputText);
        // Width available for text inside the label's padding, in pixels, read from the label's
        // current layout.
        float maxEms = label.getWidth() - label.getPaddingLeft() - label.getPaddingRight();
        // With 200 px available and text measuring 260 px this branch runs, and the text is
        // shortened to fit 200 px with a trailing ellipsis.
        if (length > maxEms) {
            label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            CharSequence text = TextUtils.ellipsize(
                    inputText,
                    label.getPaint(),
                    maxEms,
                    TextUtils.TruncateAt.END);
            label.setText(text);
        } else {
            label.setGravity(Gravity.CENTER);
        }
    }
}
