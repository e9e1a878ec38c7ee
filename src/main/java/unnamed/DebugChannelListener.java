package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.DebugActivity;

/**
 * The debug menu's channel row shows the channel and version in a toast.
 */
public class DebugChannelListener implements View.OnClickListener {
    final DebugActivity activity;

    public DebugChannelListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChannelInfo();
    }
}
