package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.ServerIPFileFragment;

/**
 * The "show" button reads the server config file back into the fields.
 */
public class ServerIpShowClickListener implements View.OnClickListener {
    final ServerIPFileFragment fragment;

    public ServerIpShowClickListener(ServerIPFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoadClick();
    }
}
