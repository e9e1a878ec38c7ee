/*
 * Animates the web page's loading bar on a countdown. The bar climbs quickly and then slowly. It
 * is hidden once the page has finished and the bar is near full, or when the countdown runs out.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

public class LoadingProgressTimer extends CountDownTimer {
    final BaseWebViewActivity activity;

    public LoadingProgressTimer(BaseWebViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Steps of 4 below 70, then steps of 1 up to a cap. From 0 the bar goes 4, 8, …, 68, 72,
        // then 73, 74, … and stops growing at 96, since 96 fails the <= 95 test.
        if (BaseWebViewActivity.getLoadingProgressBar(activity).getProgress() < 70) {
            BaseWebViewActivity.getLoadingProgressBar(activity).setProgress(BaseWebViewActivity.getLoadingProgressBar(activity).getProgress() + 4);
        } else if (BaseWebViewActivity.getLoadingProgressBar(activity).getProgress() <= 95) {
            BaseWebViewActivity.getLoadingProgressBar(activity).setProgress(BaseWebViewActivity.getLoadingProgressBar(activity).getProgress() + 1);
        }

        if (BaseWebViewActivity.getLoadingProgressBar(activity).getProgress() >= 95 &&
                activity.loadFinished) {
            BaseWebViewActivity.getLoadingProgressBar(activity).setVisibility(View.GONE);
            // Message 1 makes the handler cancel this timer, so no further ticks and no onFinish
            // follow.
            activity.loadHandler.sendEmptyMessage(1);
        }

        Logger.debug("BaseWebViewActivity", "loadingProgressBar Progress" + BaseWebViewActivity.getLoadingProgressBar(activity).getProgress() + " loadfinish " + activity.loadFinished);
    }

    @Override
    public void onFinish() {
        // Runs only if the countdown expires before the timer is cancelled, so the bar is hidden
        // even when the page never finishes.
        BaseWebViewActivity.getLoadingProgressBar(activity).setVisibility(View.GONE);
    }
}
