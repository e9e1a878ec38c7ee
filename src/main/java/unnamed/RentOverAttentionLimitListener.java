package unnamed;

import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.map.RentOverListFragment;

public class RentOverAttentionLimitListener implements
        AttentionExceedMaxDialog.AttentionExceedMaxCallback {

    final RentOverListFragment fragment;

    public RentOverAttentionLimitListener(RentOverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the limit dialog is closed, the fragment's attention dialog is dismissed through
     * requestDismissAttentionDialog.
     */
    @Override
    public void onClose() {
        RentOverListFragment.requestDismissAttentionDialog(fragment);
    }

}
