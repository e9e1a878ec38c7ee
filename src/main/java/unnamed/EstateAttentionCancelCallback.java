/*
 * Handles the result of the estate cancel/edit dialog for the estate attention fragment, and
 * closes the dialog first on every confirm or cancel. Dialog type 1003 deletes the estate. Type
 * 1004 re-adds it with flag 1 when the type is 1001 and flag 0 when it is 1002, showing the
 * loading view first. Any other combination only closes the dialog.
 */
package unnamed;

import com.garvimex.lovehouse.ui.attention.EstateAttentionListFragement;
import com.garvimex.lovehouse.ui.dialog.AttentionCancelDialog;

public class EstateAttentionCancelCallback implements AttentionCancelDialog.AttentionCancelCallback {
    final EstateAttentionListFragement fragment;

    public EstateAttentionCancelCallback(EstateAttentionListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(int type, int dialogType, int estateId) {
        EstateAttentionListFragement.closeCancelDialog(fragment);
        if (dialogType == 1003) { //取消关注
            fragment.deleteEstate(estateId);
        } else if (dialogType == 1004) //编辑关注
        {
            if (type == 1001) { //修改为在售
                fragment.showLoadingView();
                fragment.addAttention(1, estateId);
            } else if (type == 1002) { //修改为在租
                fragment.showLoadingView();
                fragment.addAttention(0, estateId);
            }
        }
    }

    @Override
    public void onCancel() {
        EstateAttentionListFragement.closeCancelDialog(fragment);
    }
}
