/*
 * An abstract fragment base that puts itself on screen, can carry custom animations, and can hand
 * a typed result back to a listener. performTransaction builds and commits one fragment
 * transaction, using containerId, fragmentTag and the four animation ids, which must be set
 * beforehand. The backOperation is registered as an animation listener in onAttach and syncs its
 * tag on each transaction. remove, finishWithResult and cancel leave through that operation or the
 * activity's back press. onDestroy reports onCancel whenever no result was set, so a result must
 * be set before the fragment is destroyed.
 */
package com.quanoza.framework.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.quanoza.framework.backstack.BackOpFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationListenerDispatcher;
import unnamed.Operation;
import unnamed.PopFragmentOperation;

/**
 * Fragment超类，支持(按实际需求一般不全部复写):<br>
 * 1.获取结果<br>
 * 2.后退栈,并指定回退目标<br>
 * 3.动画<br>
 */
public abstract class SuperFragment<T> extends BackOpFragment {
    /**
     * 结果监听器
     */
    private ResultListener<T> resultListener;
    /**
     * 进度监听器
     */
    private ProgressListener progressListener;
    /**
     * 是否有结果
     */
    private boolean resultSet;
    /**
     * 动画监听器
     */
    private List<Animation.AnimationListener> animationListeners = new ArrayList<Animation.AnimationListener>();
    /**
     * fragment标记
     */
    public String fragmentTag = "default";
    public RelativeLayout contentLayout;
    /**
     * fragment管理器
     */
    public FragmentManager fragmentManager;
    /**
     * Animation resource ids; a value of 0 or below means no custom animation for that slot.
     */
    protected int enterAnim;
    protected int exitAnim;
    protected int popEnterAnim;
    protected int popExitAnim;
    /**
     * 前进Fragment置于最后使用的模式：
     * -1 分离
     * 0 替换
     * 1 添加
     * 2 重新依附到ui
     * 3 隐藏显示的Fragment，并添加新的fragment
     */
    public static final int MODE_DETACH = -1, MODE_REPLACE = 0, MODE_ADD = 1, MODE_ATTACH = 2,
            MODE_HIDE_ADD = 3;
    /**
     * 容器id,一般不需要修改,主要用于在一个界面进入另一个界面时用于替换的内容所在的容易id(用于调用{@link #performTransaction}-->{@link FragmentTransaction#replace(int, Fragment, String)})
     */
    protected int containerId = android.R.id.content;

    /**
     * 返回Fragment的布局id
     */
    public int getLayoutResId() {
        // Default of 0; subclasses supply a real layout id.
        return 0;
    }

    public Operation getBackOperation() {
        return backOperation;
    }


    public void setBackOperation(Operation operation) {
        this.backOperation = operation;
    }

    /**
     * 退回操作
     */
    private Operation backOperation = new PopFragmentOperation(this, fragmentTag);

    /**
     * 进度监听器
     */
    public ProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * 设置进度监听器
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 设置事务动画以及弹出动画
     */
    public void setAnimations(int enter, int exit, int popEnter, int popExit) {
        enterAnim = enter;
        exitAnim = exit;
        popEnterAnim = popEnter;
        popExitAnim = popExit;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 将退回操作添加为动画监听器
        if (null != getBackOperation()) {
            addAnimationListener(getBackOperation());
        }

    }

    public ResultListener<T> getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener<T> fListener) {
        resultListener = fListener;
    }

    /**
     * @param fragmentTag 设置fragment标记
     */
    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * @param containerId 设置容器id
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * 依附Fragment到UI（依附以及一系列操作）
     *
     * @param mode -1 分离
     *             0 替换
     *             1 添加
     *             2 重新依附到ui
     *             3 隐藏显示的Fragment，并添加新的fragment
     */
    public void performTransaction(int... mode) {
        FragmentTransaction fragmentTransaction;
        if (null != backOperation) {
            backOperation.setTag(fragmentTag);
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        // Enter and exit ids must both be positive. Example: setAnimations(a, b, 0, 0) uses the
        // two-argument form, while setAnimations(a, 0, c, d) sets no custom animation at all.
        if (0 < enterAnim && 0 < exitAnim) {
            if (0 < popEnterAnim && 0 < popExitAnim) {
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            } else {
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim);
            }
        }
        {
            // With no argument the mode is 0, replace; unknown values such as 5 also fall through
            // to replace.
            switch (mode.length > 0 ? mode[0] : 0) {
                case 0:
                    fragmentTransaction.replace(containerId, this, fragmentTag);
                    break;
                case 1:
                    fragmentTransaction.add(containerId, this, fragmentTag);
                    break;
                case -1:
                    fragmentTransaction.detach(this);
                    break;
                case 2:
                    fragmentTransaction.attach(this);
                    break;
                case 3:
                    // Hide mode hides whatever fragment currently sits in the container, if any,
                    // before adding this one on top.
                    Fragment showFragment = fragmentManager.findFragmentById(containerId);
                    if (null != showFragment) {
                        fragmentTransaction.hide(showFragment);
                    }
                    fragmentTransaction.add(containerId, this, fragmentTag);
                    break;
                default:
                    fragmentTransaction.replace(containerId, this, fragmentTag);
                    break;
            }
        }
        // 添加退回栈
        if (null != getBackOperation()) {
            // The entry is named by fragmentTag, so back-stack lookups by that tag find it.
            fragmentTransaction.addToBackStack(fragmentTag);
        }
        // Commits even after the activity has saved its state, accepting that this transaction may
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 移除自身
     */
    public void remove() {
        // 有退回操作则执行，否则交给Activity处理
        Operation operation = getCurrentBackOperation();
        // With no current back operation, leaving is delegated to the activity's normal back
        // handling.
        if (null != operation) {
            operation.doOperation(getBackOpActivity());
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * 按指定名称取得退回操作并执行
     */
    public void remove(String clsName) {
        // Looks the operation up by the given name instead of taking the current one.
        findBackOperation(clsName).doOperation(getBackOpActivity());
    }

    /**
     * 结束退出，如果设置了。结果监听器，取得结果
     */
    public void finishWithResult(T result) {
        // Flagged before removal, so onDestroy will not report a cancel for this fragment.
        resultSet = true;
        remove();
        if (null != resultListener) {
            resultListener.onSuccess(result);
        }
    }

    /**
     * 取消，不执行结果回调
     */
    public void cancel() {
        // Clearing the flag makes onDestroy call onCancel on the result listener.
        resultSet = false;
        remove();
    }

    public void onReady() {
    }

    protected Animation.AnimationListener removeAnimationListener(Animation.AnimationListener animationListener) {
        // Returns the same listener it was given, whether or not it was in the list.
        if (animationListeners.contains(animationListener)) {
            animationListeners.remove(animationListener);
        }
        return animationListener;
    }

    public void addAnimationListener(Animation.AnimationListener animationListener) {
        if (!animationListeners.contains(animationListener)) {
            animationListeners.add(animationListener);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only entering animations with a real resource get the shared dispatcher; exit animations
        // and id 0 use the default behaviour.
        if (enter && 0 != nextAnim) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            if (null != animation) {
                // 设置动画监听器在一个方法内统一触发
                animation.setAnimationListener(new AnimationListenerDispatcher(this));
            }
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        // 没有结果就被移除，视为取消
        if (!resultSet && null != resultListener) {
            resultListener.onCancel();
        }
        // Drops every registered listener, including the back operation added in onAttach.
        if (!animationListeners.isEmpty()) {
            animationListeners.clear();
        }
        super.onDestroy();
    }

    /**
     * 结果监听器
     *
     * @param <T> 结果类型
     */
    public interface ResultListener<T> {
        public void onSuccess(T result);

        public void onCancel();
    }

    /**
     * 进度 监听器
     */
    public interface ProgressListener {
        public void onProgress(long position, boolean finished);
    }

    /**
     * Static accessors expose the private result flag, listener and animation-listener list to
     * code that holds a fragment instance.
     */
    public static boolean isResultSet(SuperFragment fragment) {
        return fragment.resultSet;
    }

    public static ResultListener getResultListener(SuperFragment fragment) {
        return fragment.resultListener;
    }

    public static List getAnimationListeners(SuperFragment fragment) {
        return fragment.animationListeners;
    }
}
