package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.garvimex.lovehouse.ui.personal.FeedbackFragment;

/**
 * Caps the feedback text at MAX_LENGTH characters; input past the cap is cut and a toast says so.
 */
public class InputLengthFilter extends InputFilter.LengthFilter {
    public static final int MAX_LENGTH = 500;

    final FeedbackFragment fragment;

    public InputLengthFilter(FeedbackFragment fragment) {
        super(MAX_LENGTH);
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // null means the input is kept whole.
        CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
        if (kept != null) {
            ToastUtils.createCenteredToast(fragment.getActivity(), "反馈意见最多" + MAX_LENGTH + "字");
        }
        return kept;
    }
}
