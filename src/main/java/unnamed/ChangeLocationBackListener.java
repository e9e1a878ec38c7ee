/*
 * Handles the title bar's back action on the change-location screen by finishing the activity it
 * was built with.
 */
package unnamed;

import com.garvimex.lovehouse.ui.setting.ChangeLocationActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

public class ChangeLocationBackListener implements IWTopTitleView.BackInterceptor {
    final ChangeLocationActivity activity;

    public ChangeLocationBackListener(ChangeLocationActivity changeLocationActivity) {
        activity = changeLocationActivity;
    }

    @Override
    public boolean intercept() {
        // Finishes the activity and returns true on every call, with no checks.
        activity.finish();
        return true;
    }

}
