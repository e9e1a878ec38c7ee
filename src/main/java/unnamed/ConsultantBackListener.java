/*
 * Back interceptor for ConsultantListFragment. It finishes the host activity when the fragment has
 * one, and returns true in either case, including when getActivity is null.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.ConsultantListFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

public class ConsultantBackListener implements IWTopTitleView.BackInterceptor {
    final ConsultantListFragment fragment;

    public ConsultantBackListener(ConsultantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean intercept() {
        if (null != fragment.getActivity()) {
            fragment.getActivity().finish();
        }
        return true;
    }
}
