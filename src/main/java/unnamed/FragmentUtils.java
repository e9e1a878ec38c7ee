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

    /**
     * Looks in the manager and then in its fragments' own managers: DialogFragmentHelper shows a dialog
     * in its target fragment's manager, which may be a child manager of the one given here.
     */
    public static void removeFragmentByTag(FragmentManager fragmentManager, String tag) {
        Fragment fragment = findFragmentByTag(fragmentManager, tag);
        removeFragment(fragment == null ? null : fragment.getFragmentManager(), fragment);
    }

    static Fragment findFragmentByTag(FragmentManager fragmentManager, String tag) {
        Fragment found = fragmentManager.findFragmentByTag(tag);
        for (int i = 0; found == null && i < fragmentManager.getFragments().size(); i++) {
            Fragment child = fragmentManager.getFragments().get(i);
            if (child != null && child.isAdded()) {
                found = findFragmentByTag(child.getChildFragmentManager(), tag);
            }
        }
        return found;
    }
}
