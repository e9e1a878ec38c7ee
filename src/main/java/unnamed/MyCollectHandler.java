package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment;

/**
 * 我的收藏列表Handler
 */
public class MyCollectHandler extends Handler {

    final MyCollectFragment fragment;

    public MyCollectHandler(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Message 11 (the fragment's reloadMessage) ends a reload started by the retry button or a
     * pull, or a load that sends no request: the spinner stops on the main thread.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                fragment.refreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
