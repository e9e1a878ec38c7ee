/*
 * Runnable that passes the stored tip text and boolean flag, with the fragment, to
 * callSuperShowResultToast when run, so that call can be posted for later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

public class UpdateAgentRunnable implements Runnable {
    final ChangeAgentFragment_ fragment;
    final String tip;
    final boolean flag;

    public UpdateAgentRunnable(ChangeAgentFragment_ fragment, String tip, boolean flag) {
        this.fragment = fragment;
        this.tip = tip;
        this.flag = flag;
    }

    @Override
    public void run() {
        ChangeAgentFragment_.callSuperShowResultToast(fragment, tip, flag);
    }
}
