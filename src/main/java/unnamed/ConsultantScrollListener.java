package unnamed;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.garvimex.lovehouse.bean.user.AgentGroupModel;
import com.garvimex.lovehouse.ui.personal.ConsultantListFragment;

/**
 * Keeps the pinned city bar over the consultant list in step with the scroll: it names the group
 * of the top row, and the next group's row pushes it up as it arrives under the bar.
 */
public class ConsultantScrollListener implements AbsListView.OnScrollListener {
    final ConsultantListFragment fragment;

    public ConsultantScrollListener(ConsultantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount == 0 || ConsultantListFragment.getAgentGroups(fragment).isEmpty()) {
            return;
        }
        long position = fragment.agentList.getExpandableListPosition(firstVisibleItem);
        int group = ExpandableListView.getPackedPositionGroup(position);
        if (group < 0) {
            return;
        }
        ConsultantListFragment.setSelectedGroup(fragment, group);
        AgentGroupModel model = (AgentGroupModel) ConsultantListFragment.getAgentGroups(fragment).get(group);
        fragment.provinceText.setText(model.getCityName());
        // The bar's bottom edge is the stored scroll top. When a row of another group is under it,
        // the bar rises to that row's top, e.g. bar 44 and row top 30 lift it by 14.
        int barHeight = fragment.provinceItem.getHeight();
        ConsultantListFragment.setScrollTop(fragment, barHeight);
        int top = ConsultantListFragment.getCurrentScrollTop(fragment);
        fragment.provinceItem.setTranslationY(Math.min(0, top - barHeight));
    }
}
