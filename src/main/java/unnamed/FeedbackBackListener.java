package unnamed;

import com.garvimex.lovehouse.ui.personal.FeedbackFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

/**
 * Back on the feedback title bar hides the keyboard and lets the title bar go back as usual,
 * which pops the feedback page. The draft stays saved (FeedbackTextWatcher).
 */
public class FeedbackBackListener implements IWTopTitleView.BackInterceptor {
    final FeedbackFragment fragment;

    public FeedbackBackListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean intercept() {
        SystemUtils.hideKeyboard(fragment.getActivity());
        return false;
    }
}
