package com.quanoza.framework.backstack;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import unnamed.AppContext;
import unnamed.Operation;
import unnamed.PopFragmentOperation;

/**
 * 支持退回栈框架的 Fragment：依附到 Activity 时把自己的后退操作压入 Activity 的后退操作栈，
 * 离开时移除。
 */
public abstract class BackOpFragment extends Fragment {

    /**
     * 本 Fragment 的后退操作，null 表示不参与后退栈（例如 Tab 页）。
     */
    public abstract Operation getBackOperation();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getBackOperation() != null && activity instanceof BackOpFragmentActivity) {
            ((BackOpFragmentActivity) activity).addBackOperation(getBackOperation());
        }
    }

    @Override
    public void onDetach() {
        if (getBackOperation() != null && getActivity() instanceof BackOpFragmentActivity) {
            ((BackOpFragmentActivity) getActivity()).removeBackOperation(getBackOperation());
        }
        super.onDetach();
    }

    public BackOpFragmentActivity getBackOpActivity() {
        FragmentActivity fragmentActivity = this.getActivity();
        if (null == fragmentActivity)
            throw new RuntimeException("Please call after the " + BackOpFragment.class.getName() + " attached to the Activity!");
        if (fragmentActivity instanceof BackOpFragmentActivity) {
            return (BackOpFragmentActivity) fragmentActivity;
        } else
            throw new RuntimeException("Does not support backStack framework!");
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getActivity();
    }

    public Context getCurrentContext() {
        return getActivity();
    }

    /**
     * 未依附 Activity 时返回应用的 Context。
     */
    public Context getSafeContext() {
        return getActivity() != null ? getActivity() : AppContext.getContext();
    }

    public BackOpFragmentActivity getBaseActivity() {
        return getBackOpActivity();
    }

    /**
     * 压在宿主页面之上的 Fragment 栈，即宿主 Activity。
     */
    public BackOpFragmentActivity getFragmentStack() {
        return getBackOpActivity();
    }

    /**
     * 移除自身时使用的操作，即本 Fragment 的后退操作。
     */
    public Operation getCurrentBackOperation() {
        return getBackOperation();
    }

    /**
     * 按 tag 或类名找到已添加的 Fragment 的后退操作；找不到时返回按该名称退出回退栈的操作。
     */
    public Operation findBackOperation(String name) {
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof BackOpFragment
                    && (name.equals(fragment.getTag()) || name.equals(fragment.getClass().getName()))
                    && ((BackOpFragment) fragment).getBackOperation() != null) {
                return ((BackOpFragment) fragment).getBackOperation();
            }
        }
        return new PopFragmentOperation(null, name);
    }

    /**
     * 显示加载状态，由子类实现（与 hideLoadingView 成对使用）。
     */
    public void showLoadingView() {
    }

    public void showLoadingDialog() {
        showLoadingView();
    }

    /**
     * 返回键的处理，返回 true 表示已处理。
     */
    public boolean onBackPressed(int keyCode) {
        return handleBack(keyCode);
    }

    public boolean handleBack(int flag) {
        return false;
    }

    /**
     * 把一个操作压入 Activity 的后退操作栈，下次返回时执行它。
     */
    public void runOperation(Operation operation) {
        getBackOpActivity().addBackOperation(operation);
    }
}
