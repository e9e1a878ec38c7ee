package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.widget.popoverView.HelpBubbleView;

/**
 * Holds the one help bubble of a form page. show() puts the given content in a bubble laid over
 * root and pointing at anchor; the listener hears of its showing and of both ways it goes away.
 */
public class HelpBubbleManager {
    private final HelpBubbleView.OnBubbleListener listener;
    private HelpBubbleView bubbleView;

    public HelpBubbleManager(HelpBubbleView.OnBubbleListener listener) {
        this.listener = listener;
    }

    /**
     * The bubble view is built on the first show and reused; each show replaces its content.
     */
    public void show(FragmentActivity activity, View contentView, RelativeLayout root, View anchor) {
        if (bubbleView == null) {
            bubbleView = new HelpBubbleView(activity);
            bubbleView.setOnBubbleListener(listener);
        }
        bubbleView.setContentView(contentView);
        bubbleView.showPopover(root, anchor);
    }

    public boolean isShowing() {
        return bubbleView != null && bubbleView.isShowing();
    }

    public void dismiss() {
        if (bubbleView != null) {
            bubbleView.dismiss();
        }
    }
}
