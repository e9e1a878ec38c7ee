/*
 * Reacts to the popover bubble on the main tab fragment. Touching it opens the mine tab, and it is
 * shown only while another tab is current. Both a touch and a dismissal set pop_showed to true in
 * PreferenceStore.
 */
package unnamed;

import android.util.Log;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment;
import com.garvimex.lovehouse.widget.popoverView.BubbleView;

public class SecdHouseBubbleListener implements BubbleView.BubbleListener {
    final SecdHouseTabMainFragment fragment;

    public SecdHouseBubbleListener(SecdHouseTabMainFragment secdHouseTabMainFragment) {
        fragment = secdHouseTabMainFragment;
    }

    @Override
    public void onTouch(BubbleView bubbleView) {
        Log.i("POPOVER", "OnTouch");
        SecdHouseTabMainFragment.selectTabFor(fragment, "tab_mine_tag");
        PreferenceStore.getInstance().putBoolean("pop_showed", true);
        fragment.dismissPopover();
    }

    @Override
    public boolean canShowBubble() {
        // The tag check ignores case, and a null current tag also allows showing.
        return !"tab_mine_tag".equalsIgnoreCase(SecdHouseTabMainFragment.getCurrentTag(fragment));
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
        // Set again here so a bubble closed by any route, not only by touch, is recorded as shown.
        PreferenceStore.getInstance().putBoolean("pop_showed", true);
    }

}
