package unnamed;

import android.view.animation.Animation;

import com.quanoza.framework.backstack.BackOpFragmentActivity;

/**
 * 后退栈中的一个操作：按返回键时由 BackOpFragmentActivity 取出栈顶的操作执行。
 * 以 tag 区分；作为动画监听器时默认不做任何事。
 */
public abstract class Operation implements Animation.AnimationListener {

    private String tag;

    public Operation(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public abstract void doOperation(BackOpFragmentActivity activity);

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
