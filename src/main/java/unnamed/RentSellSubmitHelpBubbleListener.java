/*
 * Bubble listener that ties the submit fragment's help bubble to the activity's back stack: on
 * show it asks the fragment to show the help popup, and on hide it unchecks the active checkbox
 * and removes the "tag_help_pop" back operation unless the edit lock is set. Dismiss, touch and
 * click events are ignored.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;
import com.garvimex.lovehouse.widget.popoverView.HelpBubbleView;

public class RentSellSubmitHelpBubbleListener implements HelpBubbleView.OnBubbleListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitHelpBubbleListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBubbleShow(HelpBubbleView bubble) {
        // While the bubble shows, back first hides it (the "tag_help_pop" back operation).
        fragment.showHelpPopup();

    }

    @Override
    public void onBubbleDismiss(HelpBubbleView bubble) {
    }

    @Override
    public void onBubbleTouch(HelpBubbleView bubble) {
    }

    @Override
    public void onBubbleHidden(HelpBubbleView bubble) {
        // The current checkbox may be null, so it is tested before setChecked(false).
        if (RentSellEntrustSubmitFragment.getCurrentCheckBox(fragment) != null) {
            RentSellEntrustSubmitFragment.getCurrentCheckBox(fragment).setChecked(false);
        }
        // Unless back already took it (edit lock set), the "tag_help_pop" back operation goes.
        if (!RentSellEntrustSubmitFragment.isEditLockedOf(fragment)) {
            fragment.getBaseActivity().removeBackOperation("tag_help_pop");
        }
    }

    @Override
    public void onBubbleClick(HelpBubbleView bubble) {

    }
}
