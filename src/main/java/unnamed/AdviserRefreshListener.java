/*
 * Pull-to-refresh listener: each refresh gesture on the layout it is attached to calls
 * refreshAgentData on the AdviserDetailFragment it holds.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment;

public class AdviserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AdviserDetailFragment fragment;

    public AdviserRefreshListener(AdviserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshAgentData();
    }
}
