/*
 * Second step of the entrance sequence: posts the animator's alphaTask on the shared handler after
 * a further 50 ms.
 */
package unnamed;

class DelayedToggleTask implements Runnable {
    final FloatingMenuAnimator animator;

    DelayedToggleTask(final FloatingMenuAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        this.animator.handler.postDelayed(this.animator.alphaTask, 50L);
    }
}
