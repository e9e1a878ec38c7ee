package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.IpChangeFragment;

/**
 * The "save" button of the server dialog saves the host and port, shows them and closes.
 */
public class IpSaveClickListener implements View.OnClickListener {
    final IpChangeFragment fragment;

    public IpSaveClickListener(IpChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveAndShowSettings();
    }
}
