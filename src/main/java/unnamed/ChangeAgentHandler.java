/*
 * Handler that ignores each message's content. For every message it posts a ScrollToBottomRunnable
 * to itself, so the scroll happens on a later pass of its looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment;

public class ChangeAgentHandler extends Handler {
    final ChangeAgentFragment fragment;

    public ChangeAgentHandler(ChangeAgentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        post(new ScrollToBottomRunnable(this));
    }
}
