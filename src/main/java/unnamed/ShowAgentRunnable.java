/*
 * Runnable holding a fragment and a MyAgentResponse that passes both to callSuperShowChangedAgent
 * when run, so that call can be posted for later.
 */
package unnamed;

import com.garvimex.lovehouse.bean.checkhouse.MyAgentResponse;
import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

public class ShowAgentRunnable implements Runnable {
    final ChangeAgentFragment_ fragment;
    final MyAgentResponse response;

    public ShowAgentRunnable(ChangeAgentFragment_ fragment, MyAgentResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        ChangeAgentFragment_.callSuperShowChangedAgent(fragment, response);
    }
}
