package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.personal.FeedbackFragment;

/**
 * Keeps the draft under the "feedback" preference as it is typed, so it comes back when the page
 * is opened again. The draft is cleared once the server answers.
 */
public class FeedbackTextWatcher implements TextWatcher {
    final FeedbackFragment fragment;

    public FeedbackTextWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        MainPreferenceStore.getInstance().putString("feedback", s.toString());
    }
}
