package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvimex.lovehouse.ui.personal.ConsultantListFragment;

/**
 * Pull-to-refresh of the consultant list: reloads the user's agents.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ConsultantListFragment fragment;

    public RefreshListener(ConsultantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAgents();
    }
}
