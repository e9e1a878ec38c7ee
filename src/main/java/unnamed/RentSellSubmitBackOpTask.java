/*
 * Back-stack operation for the submit fragment: when performed, it asks the fragment to hide its
 * help bubble and stores the outcome as the fragment's edit lock.
 */
package unnamed;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitBackOpTask extends BackOperation {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitBackOpTask(RentSellEntrustSubmitFragment fragment, String name) {
        super(name);
        this.fragment = fragment;
    }

    @Override
    public void doOperation(BackOpFragmentActivity activity) {
        // The lock mirrors hideHelpBubble's result; RentSellSubmitHelpBubbleListener reads it
        // through isEditLockedOf before it removes the tag_help_pop back operation.
        if (fragment.hideHelpBubble()) {
            RentSellEntrustSubmitFragment.setEditLocked(fragment, true);
        } else {
            RentSellEntrustSubmitFragment.setEditLocked(fragment, false);
        }
    }
}
