package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.IpChangeFragment;

/**
 * The "show" button of the server dialog toasts the host and port in use.
 */
public class IpShowClickListener implements View.OnClickListener {
    final IpChangeFragment fragment;

    public IpShowClickListener(IpChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showCurrentSettings();
    }
}
