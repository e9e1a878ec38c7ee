package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Adds and removes fragments in one step, allowing state loss (the screens call these from
 * callbacks that can come after the state was saved).
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager != null && fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void removeFragmentByTag(FragmentManager fragmentManager, String tag) {
        removeFragment(fragmentManager, fragmentManager.findFragmentByTag(tag));
    }
}
