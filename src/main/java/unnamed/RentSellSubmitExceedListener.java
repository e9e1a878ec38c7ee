/*
 * Result listener for the submit exceed dialog: it dismisses the dialog through the fragment, then
 * passes the user's agreement to the page controller as a refresh event.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;
import com.garvimex.lovehouse.ui.housingtrust.enturst.SubmitExceedDialog;

public class RentSellSubmitExceedListener implements SubmitExceedDialog.SubmitExceedListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitExceedListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onExceedResult(SubmitExceedDialog dialog, boolean isAgreed) {
        RentSellEntrustSubmitFragment.dismissSubmitExceedDialog(fragment);
        // The fragment's dismiss call runs first, and only then is the refresh event posted with
        // the isAgreed flag.
        RentSellEntrustSubmitFragment.getPageController(fragment).postRefreshEvent(isAgreed);
    }
}
