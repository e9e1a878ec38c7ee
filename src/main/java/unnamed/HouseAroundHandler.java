/*
 * Ends the nearby list's pending load when message 11 arrives; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.house.HouseAroundListFragment;

/**
 * 描述：周边房源列表Handler
 */
public class HouseAroundHandler extends Handler {

    final HouseAroundListFragment fragment;

    public HouseAroundHandler(HouseAroundListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // The block-load flag set by HouseAroundRefreshListener tells a refresh from a
                // load-more. A refresh clears the flag and stops the spinner, while a load-more
                // completes the list footer's load.
                if(HouseAroundListFragment.isBlockLoad(fragment)){//刷新
                    HouseAroundListFragment.setBlockLoad(fragment, false);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                } else {//加载更多
                    fragment.listView.completeLoadMore();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
