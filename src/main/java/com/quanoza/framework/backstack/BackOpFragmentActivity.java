package com.quanoza.framework.backstack;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvimex.lovehouse.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.Operation;

/**
 * 支持退回栈框架的 Activity：维护一个后退操作栈，按返回键时取出栈顶的操作执行；
 * 栈空时退出 Fragment 回退栈，再没有则关闭 Activity。
 */
public class BackOpFragmentActivity extends FragmentActivity {

    private final List<Operation> backOperations = new ArrayList<Operation>();

    /**
     * 压入一个后退操作；同一 tag 的旧操作先被移除。
     */
    public void addBackOperation(Operation operation) {
        if (operation == null) {
            return;
        }
        removeBackOperation(operation.getTag());
        backOperations.add(operation);
    }

    public void setBackOperation(Operation operation) {
        addBackOperation(operation);
    }

    /**
     * 移除最近压入的、tag 相同的操作。
     */
    public void removeBackOperation(String tag) {
        for (int i = backOperations.size() - 1; i >= 0; i--) {
            String opTag = backOperations.get(i).getTag();
            if (tag == null ? opTag == null : tag.equals(opTag)) {
                backOperations.remove(i);
                return;
            }
        }
    }

    public void removeBackOperation(Operation operation) {
        backOperations.remove(operation);
    }

    /**
     * 取出（并移出栈）栈顶的后退操作，栈空时为 null。
     */
    public Operation getBackOperation() {
        if (backOperations.isEmpty()) {
            return null;
        }
        return backOperations.remove(backOperations.size() - 1);
    }

    /**
     * 栈顶的后退操作，不移出栈。
     */
    public Operation peekBackOperation() {
        return backOperations.isEmpty() ? null : backOperations.get(backOperations.size() - 1);
    }

    public void goBack() {
        Operation operation = getBackOperation();
        if (operation != null) {
            operation.doOperation(this);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 退出 Fragment 回退栈的栈顶，连同它在后退操作栈中的操作。
     */
    public void popBackStack() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            removeBackOperation(getSupportFragmentManager().getBackStackEntryAt(count - 1).getName());
            getSupportFragmentManager().popBackStack();
        }
    }

    public void popFragment() {
        popBackStack();
    }

    /**
     * 退出所有压在当前页面之上的 Fragment，清空后退操作栈。
     */
    public void popAll() {
        backOperations.clear();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            String first = getSupportFragmentManager().getBackStackEntryAt(0).getName();
            getSupportFragmentManager().popBackStack(first, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void refreshTabs() {
        popAll();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 登录失效时由请求回调调用，子类决定如何处理。
     */
    public void onAccountInvalid(Activity context) {
    }

    public void showLoadingDialog() {
        new LoadingDialog().show(getSupportFragmentManager(), LoadingDialog.class.getName());
    }

    /**
     * Android 8 起 Activity.findViewById 是泛型方法，生成的 *Activity_ 类实现的 HasViews 需要这个签名。
     */
    @Override
    @SuppressWarnings("unchecked")
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
