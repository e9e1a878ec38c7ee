/*
 * Applies list results and messages to a SourceMessageActivity on the handler's thread, reaching
 * directly into its views, adapter and data list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.DynamicListResponse;
import com.garvimex.lovehouse.ui.message.SourceMessageActivity;

/**
 * 动态handler，处理动态列表获取，返回值
 *
 */
public class SourceMessageHandler extends Handler {
      
    final SourceMessageActivity activity;

    public SourceMessageHandler(SourceMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1002:
                activity.setRefreshing(false);
                DynamicListResponse response = (DynamicListResponse) msg.obj;
                // The response's total count is stored with setLoadedCount and read straight back;
                // a count of zero switches to the no-data view showing the response message and
                // hides the swipe container.
                SourceMessageActivity.setLoadedCount(activity, response.getTotalNum());
                if (SourceMessageActivity.getLoadedCount(activity) == 0) {
                    activity.contentView = activity.findViewById(R.id.message_source_nodataview);
                    TextView emptyTextView = (TextView) activity.contentView.findViewById(R.id.message_nodata_text);
                    emptyTextView.setText(response.getMessage());
                    activity.swipeContainer.setVisibility(View.GONE);
                    activity.hideLoadingView();
                } else {
                    // An arg1 of 1 clears the list first, so this page replaces it; any other
                    // value appends, so a second page of 10 follows the first.
                    if (msg.arg1 == 1) {
                        SourceMessageActivity.getDataList(activity).clear();
                    }
                    SourceMessageActivity.getDataList(activity).addAll(response.getDynamicList());
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.loadComplete();
                    activity.hideLoadingView();
                }
                break;
            case 1003:
                // Text posted as 1003, for example by SourceListPresenter.showMessage, is shown
                // through showEmptyMessage.
                String msg0 = (String) msg.obj;
                activity.showEmptyMessage(msg0);
                break;
            default:
                break;
        }
    }
}
