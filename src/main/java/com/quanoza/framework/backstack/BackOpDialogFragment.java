/*
 * Base DialogFragment that lets subclasses reach their host activity as a BackOpFragmentActivity.
 */
package com.quanoza.framework.backstack;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * 支持退回栈框架的{@link DialogFragment}父类
 */
public abstract class BackOpDialogFragment extends DialogFragment {



    public BackOpFragmentActivity getBackOpActivity() {
        FragmentActivity fragmentActivity = this.getActivity();
        // Throws if called before attachment or when the host activity is of any other type,
        // rather than returning null.
        if (null == fragmentActivity)
            throw new RuntimeException("Please call after the " + BackOpDialogFragment.class.getName() + " attached to the Activity!");
        if (fragmentActivity instanceof BackOpFragmentActivity) {
            return (BackOpFragmentActivity) fragmentActivity;
        } else
            throw new RuntimeException("Does not support backStack framework!");
    }
}
