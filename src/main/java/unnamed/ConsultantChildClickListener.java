package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvimex.lovehouse.bean.user.AgentInfoModel;
import com.garvimex.lovehouse.ui.personal.AdviserDetailActivity;
import com.garvimex.lovehouse.ui.personal.ConsultantListFragment;

/**
 * A tapped agent row of the consultant list opens that adviser's detail page with the agent's
 * fields as its parameters.
 */
public class ConsultantChildClickListener implements ExpandableListView.OnChildClickListener {
    final ConsultantListFragment fragment;

    public ConsultantChildClickListener(ConsultantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        AgentInfoModel agent = (AgentInfoModel) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        BundleHelper.startActivity(fragment.getActivity(), AdviserDetailActivity.class, fragment.toAgentMap(agent));
        return true;
    }
}
