/*
 * Wraps a support FragmentManager to replace, stack, show and remove fragments, tagging each
 * fragment with its class name. Because the tag is the class name, one tag stands for all
 * fragments of a class. Replace and add first remove any fragment already under that tag, and
 * class lookups use the same tag. Transactions use commitAllowingStateLoss, so they do not throw
 * after state is saved but can be lost if the activity is later restored.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {
    private FragmentManager fragmentManager;

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // enableDebugLogging is static, so this turns logging off for every FragmentManager in the
        // process.
        FragmentManager.enableDebugLogging(false);
    }

    public boolean hasBackStackEntries() {
        return fragmentManager.getBackStackEntryCount() != 0;
    }

    public int getBackStackEntryCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public FragmentManager.BackStackEntry getBackStackEntry(int index) {
        // Returns null only for an empty stack; an out-of-range index on a non-empty stack still
        // reaches getBackStackEntryAt.
        return fragmentManager.getBackStackEntryCount() == 0 ? null : fragmentManager.getBackStackEntryAt(index);
    }

    public void replaceFragment(Bundle arguments, int containerId, Fragment fragment) {
        String tag = fragment.getClass().getName();
        // The removal is committed in its own transaction, queued before the replace transaction
        // below.
        this.removeFragment(this.fragmentManager.findFragmentByTag(tag));
        fragment.setArguments(arguments);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    public void addFragmentToBackStack(Bundle arguments, int containerId, Fragment fragment) {
        String tag = fragment.getClass().getName();
        this.removeFragment(this.fragmentManager.findFragmentByTag(tag));
        fragment.setArguments(arguments);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.setTransition(4097);
        // The back stack entry is named with the class tag, so popBackStackTo can take that class
        // name.
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void showDialogFragment(Bundle arguments, DialogFragment dialogFragment) {
        String tag = dialogFragment.getClass().getName();
        Fragment existing = this.fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // Removing the old dialog in the same transaction that shows the new one keeps two dialogs
        // from sharing a tag.
        if (existing != null) {
            transaction.remove(existing);
        }

        dialogFragment.setArguments(arguments);
        // show commits the transaction itself with a normal commit, not one that allows state
        // loss.
        dialogFragment.show(transaction, tag);
    }

    public void show(Bundle arguments, DialogFragment dialogFragment) {
        // Same as showDialogFragment.
        showDialogFragment(arguments, dialogFragment);
    }

    public void showDialog(Bundle arguments, DialogFragment dialogFragment) {
        // Same as showDialogFragment.
        showDialogFragment(arguments, dialogFragment);
    }

    public void dismissDialogFragment(DialogFragment dialogFragment) {
        // Dialogs that are not visible are left alone; visible ones are removed through a
        // transaction rather than dismissed.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            this.removeFragment(dialogFragment);
        }

    }

    public void popBackStackTo(String name) {
        // With flags 0, entries above the named one are popped and the named entry stays. This
        // runs at once, and its boolean result is discarded.
        this.fragmentManager.popBackStackImmediate(name, 0);
    }

    public void popBackStack() {
        // Asynchronous: the pop happens when the manager next runs its pending transactions.
        this.fragmentManager.popBackStack();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(fragment);
            // Allows state loss so removal does not throw after the manager's state is saved.
            transaction.commitAllowingStateLoss();
        }
    }

    public Fragment getOrCreateFragment(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getName();
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs a public no-arg constructor. If creation fails, the error is
                // printed and null is returned. A new fragment is not added to the manager here.
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return fragment;
    }

    public Fragment findFragmentById(int resId) {
        return this.fragmentManager.findFragmentById(resId);
    }

    public Fragment findFragmentByClass(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getName();
        return this.fragmentManager.findFragmentByTag(tag);
    }
}
