package unnamed;

import com.garvimex.lovehouse.ui.personal.UserNameEditFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

/**
 * The title bar's back closes the name screen without saving and claims the press.
 */
public class UserNameTitleListener implements IWTopTitleView.BackInterceptor {
    final UserNameEditFragment fragment;

    public UserNameTitleListener(UserNameEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean intercept() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        return true;
    }
}
