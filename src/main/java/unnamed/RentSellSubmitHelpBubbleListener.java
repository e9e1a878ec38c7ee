package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;
import com.garvimex.lovehouse.widget.popoverView.HelpBubbleView;

public class RentSellSubmitHelpBubbleListener implements HelpBubbleView.BubbleListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitHelpBubbleListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBubbleShow(HelpBubbleView bubble) {

    }

    @Override
    public void onBubbleDismiss(HelpBubbleView bubble) {
        // When the bubble is dismissed, the help popup opens.
        fragment.showHelpPopup();
    }

    @Override
    public void onBubbleTouch(HelpBubbleView bubble) {
    }

    @Override
    public void onBubbleHidden(HelpBubbleView bubble) {
        // The checkbox is unchecked so that checking it again fires the checked listener, which
        // reacts only when checked becomes true.
        if (RentSellEntrustSubmitFragment.getCurrentCheckBox(fragment) != null) {
            RentSellEntrustSubmitFragment.getCurrentCheckBox(fragment).setChecked(false);
        }
        // While edit is locked, hiding the bubble does not open the "tag_help_pop" dialog.
        if (!RentSellEntrustSubmitFragment.isEditLockedOf(fragment)) {
            fragment.showDialogByTag("tag_help_pop");
        }
    }

    @Override
    public void onBubbleClick(HelpBubbleView bubble) {

    }
}
