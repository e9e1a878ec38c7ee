package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.DebugActivity;

/**
 * The debug menu's "change server" row opens IpChangeFragment.
 */
public class DebugChangeIpListener implements View.OnClickListener {
    final DebugActivity activity;

    public DebugChangeIpListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openIpChangeDialog();
    }
}
