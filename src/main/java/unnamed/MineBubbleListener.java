/*
 * Drives a popover bubble that points users to the mine tab. shouldShow hides it while that tab is
 * already current. A touch switches to the tab, records the "pop_showed" preference and asks the
 * fragment to dismiss the bubble. The other lifecycle callbacks only log under POPOVER, except
 * dismissal, which also records the preference.
 */
package unnamed;

import android.util.Log;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment;
import com.garvimex.lovehouse.widget.popoverView.BubbleView;

public class MineBubbleListener implements BubbleView.BubbleListener {

    final RentalTabMainFragment fragment;

    public MineBubbleListener(RentalTabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldShow() {
        String currentTabTag = RentalTabMainFragment.getCurrentTabTag(fragment);
        // equalsIgnoreCase on the constant returns false for a null tag, so a null current tag
        // lets the bubble show.
        if ("tab_mine_tag".equalsIgnoreCase(currentTabTag)) {
            return false;
        }
        return true;
    }

    @Override
    public void onTouch(BubbleView bubbleView) {
        Log.i("POPOVER", "OnTouch");
        RentalTabMainFragment.selectTabFromTag(fragment, "tab_mine_tag");

        AppPreferences.getInstance().putBoolean("pop_showed", true);

        fragment.dismissBubble();
    }

    @Override
    public void onWillShow(BubbleView bubbleView) {
        Log.i("POPOVER", "Will show");
    }

    @Override
    public void onDidShow(BubbleView bubbleView) {
        Log.i("POPOVER", "Did show");
    }

    @Override
    public void onWillDismiss(BubbleView bubbleView) {
        Log.i("POPOVER", "Will dismiss");
    }

    @Override
    public void onDidDismiss(BubbleView bubbleView) {
        Log.i("POPOVER", "Did dismiss");
        // Setting the flag here as well marks the bubble as seen however it is dismissed, not only
        // by touch.
        AppPreferences.getInstance().putBoolean("pop_showed", true);
    }
}
