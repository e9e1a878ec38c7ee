package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Animates the business chooser: the three round buttons pop in one after another over a fading
 * background, with their labels following. The same call plays the exit when the chooser is
 * already shown (the close button), and toggleMenu plays the exit around the chosen button.
 */
public class ChoiceAnimator {
    /** 每段动画时长；退出必须在 ChoiceTabView 300 ms 后关闭弹窗之前结束 */
    static final long DURATION = 300L;
    /** 相邻按钮入场的间隔 */
    static final long STAGGER = 60L;

    private View[] buttons;
    private View[] texts;
    private View bgView;

    /**
     * Keeps the views and hides them all; the entrance animation (or the caller) shows them.
     */
    public void initViews(View oneButton, View twoButton, View threeButton, View bgView,
                          View oneText, View twoText, View threeText) {
        this.buttons = new View[]{oneButton, twoButton, threeButton};
        this.texts = new View[]{oneText, twoText, threeText};
        this.bgView = bgView;
        setAllVisibility(View.INVISIBLE);
    }

    /**
     * Plays the entrance while the chooser is hidden; once it is shown, the same call plays the
     * exit, so the close button reuses it.
     */
    public void startEntranceAnimation() {
        if (bgView.getVisibility() == View.VISIBLE) {
            animateOut(null);
        } else {
            animateIn();
        }
    }

    /**
     * The chosen button grows and fades while the other two shrink away; labels and background
     * fade out, and everything is hidden at the end.
     */
    public void toggleMenu(View selected) {
        animateOut(selected);
    }

    private void animateIn() {
        setAllVisibility(View.VISIBLE);
        bgView.setAlpha(0f);
        bgView.animate().alpha(1f).setStartDelay(0).setDuration(DURATION).start();
        for (int i = 0; i < buttons.length; i++) {
            View button = buttons[i];
            button.setAlpha(1f);
            button.setScaleX(0f);
            button.setScaleY(0f);
            button.animate().scaleX(1f).scaleY(1f).alpha(1f)
                    .setStartDelay(i * STAGGER)
                    .setDuration(DURATION)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
            View text = texts[i];
            text.setAlpha(0f);
            text.animate().alpha(1f)
                    .setStartDelay(i * STAGGER + DURATION / 2)
                    .setDuration(DURATION)
                    .start();
        }
    }

    private void animateOut(View selected) {
        for (int i = 0; i < buttons.length; i++) {
            View button = buttons[i];
            float scale = button == selected ? 1.4f : 0f;
            button.animate().scaleX(scale).scaleY(scale).alpha(0f)
                    .setStartDelay(0)
                    .setDuration(DURATION)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            texts[i].animate().alpha(0f).setStartDelay(0).setDuration(DURATION / 2).start();
        }
        bgView.animate().alpha(0f).setStartDelay(0).setDuration(DURATION)
                .withEndAction(new HideAction(this)).start();
    }

    void setAllVisibility(int visibility) {
        bgView.setVisibility(visibility);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(visibility);
            texts[i].setVisibility(visibility);
        }
    }

    /**
     * Hides the chooser's views once the exit has played.
     */
    static final class HideAction implements Runnable {
        final ChoiceAnimator animator;

        HideAction(ChoiceAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void run() {
            animator.setAllVisibility(View.INVISIBLE);
        }
    }
}
