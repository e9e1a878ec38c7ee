package unnamed;

import android.support.v4.app.FragmentManager;

import com.quanoza.framework.app.SuperFragment;
import com.quanoza.framework.backstack.BackOpFragmentActivity;

/**
 * The default back operation of a SuperFragment: leaves the activity's operation stack and pops
 * the fragment's back-stack entry (named by its tag), or removes the fragment when it has none.
 */
public class PopFragmentOperation extends Operation {

    final SuperFragment fragment;

    public PopFragmentOperation(SuperFragment fragment, String tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void doOperation(BackOpFragmentActivity activity) {
        activity.removeBackOperation(this);
        FragmentManager manager = activity.getSupportFragmentManager();
        for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (getTag() != null && getTag().equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        if (fragment != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
