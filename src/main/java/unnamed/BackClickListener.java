/*
 * Title-bar back interceptor: each intercept() call removes the given city fragment through
 * remove() and then returns true, with no condition.
 */
package unnamed;

import com.garvimex.lovehouse.ui.mine.SetCityFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

public class BackClickListener implements IWTopTitleView.BackInterceptor {
    final SetCityFragment fragment;

    public BackClickListener(SetCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean intercept() {
        fragment.remove();
        return true;
    }

}
