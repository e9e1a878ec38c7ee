package unnamed;

import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.map.SalesOverListFragment;

public class SalesOverAttentionLimitListener implements
        AttentionExceedMaxDialog.AttentionExceedMaxCallback {

    final SalesOverListFragment fragment;

    public SalesOverAttentionLimitListener(SalesOverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the limit dialog is closed, the fragment's attention dialog is dismissed through
     * accessDismissExceedMaxDialog.
     */
    @Override
    public void onClose() {
        SalesOverListFragment.accessDismissExceedMaxDialog(fragment);
    }

}
