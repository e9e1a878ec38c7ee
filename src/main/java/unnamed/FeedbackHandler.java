package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.personal.FeedbackFragment;

/**
 * Message 0 comes 500 ms after the server took the feedback: the feedback page closes, unless the
 * user has already left it.
 */
public class FeedbackHandler extends Handler {
    final FeedbackFragment fragment;

    public FeedbackHandler(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && fragment.isAdded()) {
            fragment.remove();
        }
    }
}
