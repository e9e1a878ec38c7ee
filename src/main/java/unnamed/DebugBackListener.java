/*
 * Same back handling for the debug screen: intercept finishes the held activity and returns true
 * on every call.
 */
package unnamed;

import com.garvimex.lovehouse.ui.setting.DebugActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

public class DebugBackListener implements IWTopTitleView.BackInterceptor {
    final DebugActivity activity;

    public DebugBackListener(DebugActivity debugActivity) {
        activity = debugActivity;
    }

    @Override
    public boolean intercept() {
        activity.finish();
        return true;
    }

}
