package unnamed;

import com.garvimex.lovehouse.ui.map.OfflineMapManagerActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

/**
 * Back interceptor for the offline map screen that finishes the activity itself and then returns
 * true from intercept.
 */
public class OfflineMapBackListener implements IWTopTitleView.BackInterceptor {

    final OfflineMapManagerActivity activity;

    public OfflineMapBackListener(OfflineMapManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean intercept() {
        activity.finish();
        return true;
    }

}
