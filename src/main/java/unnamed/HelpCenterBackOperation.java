package unnamed;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.ui.personal.HelpCenterActivity;

/**
 * The help centre's back operation: it runs once the web history is used up (see
 * BaseWebViewActivity.goBack) and closes the page.
 */
public class HelpCenterBackOperation extends BackOperation {

    final HelpCenterActivity activity;

    public HelpCenterBackOperation(HelpCenterActivity activity) {
        super(HelpCenterActivity.class.getName());
        this.activity = activity;
    }

    @Override
    public void doOperation(BackOpFragmentActivity frgActivity) {
        activity.finish();
    }
}
