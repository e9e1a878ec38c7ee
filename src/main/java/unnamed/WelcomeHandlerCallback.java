/*
 * Drives the welcome screen through three message codes on the activity's handler. Code 1 chooses
 * between going straight to the main screen and showing the banner, code 3 swaps the loading view
 * for the tour pager, and code 2 hides the banner. The slide_finish_key and 3_1_show_key
 * preferences decide which path code 1 takes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.WelcomeActivity;

public class WelcomeHandlerCallback implements Handler.Callback {

    final WelcomeActivity activity;

    public WelcomeHandlerCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 2:
                WelcomeActivity.getBannerView(this.activity).setVisibility(8);
                break;
            case 3:
                WelcomeActivity.getLoadingView(this.activity).setVisibility(8);
                WelcomeActivity.getPager(this.activity).setAdapter(this.activity.new TourPagerAdapter(this.activity.getSupportFragmentManager()));
                WelcomeActivity.getCircleLayout(this.activity).setVisibility(0);
                // With a loaded banner, it fades out over the tour and code 2 hides it one second
                // later.
                if (WelcomeActivity.isLoadingDone(this.activity)) {
                    this.activity.fadeView(WelcomeActivity.getBannerView(this.activity), false);
                    WelcomeActivity.getHandler(this.activity).sendEmptyMessageDelayed(2, 1000L);
                    break;
                }
                break;
            case 1:
                // Both flags default to true, so on a first launch the banner path runs and
                // 3_1_show_key is then set to false.
                if (!MainPreferenceStore.getInstance().getBoolean("slide_finish_key", true)) {
                    // Once slide_finish_key and 3_1_show_key are both false, the activity goes
                    // straight to gotoMain.
                    if (!MainPreferenceStore.getInstance().getBoolean("3_1_show_key", true)) {
                        this.activity.gotoMain();
                        break;
                    }
                    MainPreferenceStore.getInstance().putBoolean("3_1_show_key", false);
                    showWelcomeImage();
                    break;
                }
                showWelcomeImage();
                MainPreferenceStore.getInstance().putBoolean("3_1_show_key", false);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void showWelcomeImage() {
        // With a banner ready it is shown and faded in, and code 3 follows after 3000 ms;
        // otherwise the banner stays hidden and code 3 is sent at once.
        if (WelcomeActivity.isLoadingDone(this.activity)) {
            WelcomeActivity.getBannerView(this.activity).setVisibility(0);
            WelcomeActivity.getBannerView(this.activity).setImageBitmap(WelcomeActivity.getBannerBitmap(this.activity));
            this.activity.fadeView(WelcomeActivity.getBannerView(this.activity), true);
            WelcomeActivity.getHandler(this.activity).sendEmptyMessageDelayed(3, 3000L);
        } else {
            WelcomeActivity.getBannerView(this.activity).setVisibility(8);
            WelcomeActivity.getHandler(this.activity).sendEmptyMessageDelayed(3, 0L);
        }
    }
}
