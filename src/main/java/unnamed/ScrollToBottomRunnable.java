/*
 * Posted by ChangeAgentHandler. When run, it calls fullScroll with View.FOCUS_DOWN on the
 * scrollView of the handler's fragment.
 */
package unnamed;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final ChangeAgentHandler handler;

    ScrollToBottomRunnable(ChangeAgentHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
