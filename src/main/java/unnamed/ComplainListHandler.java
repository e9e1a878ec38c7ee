/*
 * Applies complaint-list results on the thread of the looper this Handler was created on. Message
 * 1002 carries a ComplaintListResponse: it stops the refresh indicator and records the total. A
 * zero total then shows a no-data view; otherwise the rows are merged into the activity's list and
 * the adapter, list view and state view are updated. Message 1003 carries a string for
 * showEmptyMessage; ComplainListPresenter.showError sends it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.complain.ComplaintListResponse;
import com.garvimex.lovehouse.ui.complain.ComplainListActivity;

public class ComplainListHandler extends Handler {

    final ComplainListActivity activity;

    public ComplainListHandler(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:

                activity.setRefreshing(false);
                ComplaintListResponse response = (ComplaintListResponse) msg.obj;
                ComplainListActivity.setTotalCount(activity, response.getTotal());

                if (ComplainListActivity.getTotalCount(activity) == 0) {
                    // With a total of zero, the existing complaints list is not touched and only
                    // the no-data view is shown.
                    activity.loadingView = View.inflate(activity, R.layout.message_list_nodataview_layout, null);
                    ((TextView) activity.loadingView.findViewById(R.id.message_nodata_text)).setText("当前没有任何投诉");
                    activity.showNoDataView(activity.loadingView);
                } else {
                    // arg1 == 1 means the first page was reloaded
                    if (msg.arg1 == 1) {
                        // Other pages append, so rows keep the order in which the pages arrive.
                        activity.complaints.clear();
                    }
                    activity.complaints.addAll(response.getRows());
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onLoadComplete();
                    activity.clearStateView();
                }

                break;
            case 1003:
                String md = (String) msg.obj;
                activity.showEmptyMessage(md);
                break;
        }
    }

}
