/*
 * Runs the entrance sequence. It flips the three slide springs at 0, 50 and 100 ms. Then, if
 * row1Spring still targets 0, it opens the item rows after 300 ms; otherwise it posts the close
 * tasks at once.
 */
package unnamed;

class ShowMenuTask implements Runnable {
    final FloatingMenuAnimator animator;

    ShowMenuTask(final FloatingMenuAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        this.animator.handler.post(this.animator.showTask1);
        this.animator.handler.postDelayed(this.animator.showTask2, 50L);
        this.animator.handler.postDelayed(this.animator.showTask3, 100L);
        // Only row1Spring is checked, because this task flips the three row springs together.
        if (this.animator.row1Spring.getEndValue() == 0.0) {
            this.animator.handler.postDelayed(this.animator.openTask1, 300L);
            this.animator.handler.postDelayed(this.animator.openTask2, 300L);
            this.animator.handler.postDelayed(this.animator.openTask3, 300L);
        } else {
            this.animator.handler.post(this.animator.closeTask1);
            this.animator.handler.post(this.animator.closeTask2);
            this.animator.handler.post(this.animator.closeTask3);
        }
    }
}
