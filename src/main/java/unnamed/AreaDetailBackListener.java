/*
 * Finishes the map activity when its title bar back action is intercepted, and returns true from
 * intercept once the activity has been finished.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.AreaDetailBaiMapActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

public class AreaDetailBackListener implements IWTopTitleView.BackInterceptor {

    public AreaDetailBackListener(AreaDetailBaiMapActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean intercept() {
        activity.finish();
        return true;
    }

    private AreaDetailBaiMapActivity activity;
}
