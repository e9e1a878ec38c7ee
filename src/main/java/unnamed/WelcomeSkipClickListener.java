/*
 * Writes false to slide_finish_key before opening the main screen; the welcome handler reads this
 * flag when it gets code 1.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.WelcomeActivity;

public class WelcomeSkipClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    public WelcomeSkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainPreferenceStore.getInstance().putBoolean("slide_finish_key", false);
        this.activity.gotoMain();
    }
}
