/*
 * Runnable that carries one MyAgentResponse and, when run, hands it with the fragment to
 * callSuperShowCurrentAgent, so that call can be posted and run later.
 */
package unnamed;

import com.garvimex.lovehouse.bean.checkhouse.MyAgentResponse;
import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

public class SetAgentInfoRunnable implements Runnable {
    final ChangeAgentFragment_ fragment;
    final MyAgentResponse response;

    public SetAgentInfoRunnable(ChangeAgentFragment_ fragment, MyAgentResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        ChangeAgentFragment_.callSuperShowCurrentAgent(fragment, response);
    }
}
