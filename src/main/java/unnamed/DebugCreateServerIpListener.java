package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.DebugActivity;

/**
 * The debug menu's "server config file" row opens ServerIPFileFragment.
 */
public class DebugCreateServerIpListener implements View.OnClickListener {
    final DebugActivity activity;

    public DebugCreateServerIpListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openServerIpFileDialog();
    }
}
