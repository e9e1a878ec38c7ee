package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garvimex.lovehouse.widget.popoverView.BubbleView;

/**
 * The popup that holds the tip bubble over the mine tab. Dismissing it tells the bubble's
 * listener before and after the window goes, so the listener can record that the tip was seen.
 */
public class BubblePopover extends PopupWindow {

    private final BubbleView.BubbleListener listener;

    public BubblePopover(BubbleView.BubbleListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        View content = getContentView();
        if (isShowing() && content instanceof BubbleView) {
            BubbleView bubble = (BubbleView) content;
            listener.onWillDismiss(bubble);
            super.dismiss();
            listener.onDidDismiss(bubble);
        } else {
            super.dismiss();
        }
    }
}
