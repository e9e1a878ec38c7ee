package unnamed;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.ui.personal.FinanceBannerActivity;

/**
 * Back on the finance page closes it at once, without stepping back through the web history.
 */
public class FinanceBackOperation extends BackOperation {

    final FinanceBannerActivity activity;

    public FinanceBackOperation(FinanceBannerActivity activity) {
        super(FinanceBannerActivity.class.getName());
        this.activity = activity;
    }

    @Override
    public void doOperation(BackOpFragmentActivity frgActivity) {
        activity.finish();
    }
}
