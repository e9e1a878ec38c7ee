package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.user.AgentInfoModel;
import com.garvimex.lovehouse.ui.personal.ConsultantListFragment;

/**
 * Receives the agent list adapter's requests: MODE_FIRST carries the AgentInfoModel whose call
 * button was tapped and dials that agent.
 */
public class ConsultantHandlerCallback implements Handler.Callback {
    final ConsultantListFragment fragment;

    public ConsultantHandlerCallback(ConsultantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ConsultantListFragment.MODE_FIRST:
                fragment.dialAgent((AgentInfoModel) msg.obj);
                return true;
        }
        return false;
    }
}
