/*
 * Hands the title bar's back-press interception to the activity and passes back its boolean result
 * unchanged.
 */
package unnamed;

import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

public class TopTitleBackListener implements IWTopTitleView.BackInterceptor {
    final BaseWebViewActivity activity;

    public TopTitleBackListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean intercept() {
        return activity.onTitleBack();
    }
}
