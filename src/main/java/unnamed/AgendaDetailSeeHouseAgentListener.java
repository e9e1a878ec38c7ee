/*
 * Reacts to taps on the agent info widget of the see-house agenda detail screen. A tap on the
 * mobile number logs an analytics event and has the fragment place the call. A tap on the avatar
 * builds a parameter map from the fragment's agent id and business type and opens the adviser
 * detail activity with it. Complaints are turned off: isComplainable returns false and
 * onComplainClick does nothing.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaDetailSeeHouseFragment;
import com.garvimex.lovehouse.ui.personal.AdviserDetailActivity;
import com.garvimex.lovehouse.widget.AgentInfoView;

import java.util.Map;

/**
 * 头像点击事件监听
 */
public class AgendaDetailSeeHouseAgentListener implements AgentInfoView.AgentInfoListener {

    final AgendaDetailSeeHouseFragment seeHouseFragment;

    public AgendaDetailSeeHouseAgentListener(
            AgendaDetailSeeHouseFragment fragment) {
        this.seeHouseFragment = fragment;
    }

    @Override
    public void onMobileClick(String mobile) {
        AnalyticsHelper.getInstance().onEvent("click_agenda_detail_agent_tel");
        seeHouseFragment.callPhone(mobile);
    }

    @Override
    public void onAvatarClick() {
        Map params = CollectionFactory.newParams();
        params.put("agentId", AgendaDetailSeeHouseFragment
                .getAgentId(seeHouseFragment));
        // The fragment's business type is incremented by one before sending, so a fragment value
        // of 0 is sent as bizType 1.
        params.put("bizType", AgendaDetailSeeHouseFragment
                .getBizType(seeHouseFragment) + 1);
        BundleHelper.startActivity(seeHouseFragment.getActivity(),
                AdviserDetailActivity.class, params);
    }

    @Override
    public void onComplainClick() {

    }

    @Override
    public boolean isComplainable() {
        // Returning false marks the agent as not complainable, which is why onComplainClick above
        // has no body.
        return false;
    }
}
