/*
 * Handles taps on an agent info widget inside the agenda detail fragment: a phone tap logs an
 * analytics event and dials through the fragment, and an avatar tap opens the adviser detail
 * screen.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaDetailFragment;
import com.garvimex.lovehouse.ui.personal.AdviserDetailActivity;
import com.garvimex.lovehouse.widget.AgentInfoView;

import java.util.Map;

public class AgendaDetailAgentListener implements AgentInfoView.AgentInfoListener {

    final AgendaDetailFragment fragment;

    public AgendaDetailAgentListener(AgendaDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onMobileClick(String mobile) {
        AnalyticsHelper.getInstance().onEvent("click_agenda_detail_agent_tel");
        this.fragment.callPhone(mobile);
    }

    public void onAvatarClick() {
        Map params = CollectionFactory.create();
        params.put("agentId", AgendaDetailFragment.getAgentId(this.fragment));
        // The fragment's biz type is shifted up by one before it is passed on; for example a biz
        // type of 0 is sent as 1.
        params.put("bizType", Integer.valueOf(AgendaDetailFragment.getBizType(this.fragment) + 1));
        BundleHelper.startActivity(this.fragment.getActivity(), AdviserDetailActivity.class, params);
    }

    public void onComplainClick() {
    }

    /**
     * Always false, and onComplainClick is empty.
     */
    public boolean isComplainable() {
        return false;
    }
}
