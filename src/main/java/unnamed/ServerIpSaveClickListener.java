package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.ServerIPFileFragment;

/**
 * The "save" button writes the fields to the server config file.
 */
public class ServerIpSaveClickListener implements View.OnClickListener {
    final ServerIPFileFragment fragment;

    public ServerIpSaveClickListener(ServerIPFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSaveClick();
    }
}
