package unnamed;

import android.support.v4.app.FragmentManager;

import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.map.SalesOverListFragment;
import com.quanoza.framework.backstack.BackOpFragmentActivity;

/**
 * Back operation of a house detail opened from the estate list. Going back pops the detail page
 * and then asks the server again whether the estate is followed, since the detail page may have
 * changed it.
 */
public class SalesOverBackOperation extends BackOperation {

    final SalesOverListFragment fragment;

    public SalesOverBackOperation(SalesOverListFragment fragment) {
        // The detail page is added under its class name, which names its back-stack entry.
        super(HouseDetailFragment.class.getName());
        this.fragment = fragment;
    }

    @Override
    public void doOperation(BackOpFragmentActivity activity) {
        activity.removeBackOperation(this);
        activity.getSupportFragmentManager().popBackStack(getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragment.checkCollectState();
    }
}
