/*
 * Drives the progress timer's lifecycle through the activity's load handler. Message 0, sent when
 * a page starts, replaces any running timer with a fresh one after resetting progress. Message 1,
 * sent by the timer once the page has finished and the bar is nearly full, stops it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

public class BaseWebViewHandler extends android.os.Handler {
    final BaseWebViewActivity activity;

    public BaseWebViewHandler(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (BaseWebViewActivity.getProgressTimer(activity) != null) {
                    BaseWebViewActivity.getProgressTimer(activity).cancel();
                }
                activity.resetLoadingProgress();
                activity.startProgressTimer();
                break;

            case 1:
                BaseWebViewActivity.getProgressTimer(activity).cancel();
                break;

            default:
                break;
        }
    }
}
