package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaOrderHouseDeleteDialog;
import com.garvimex.lovehouse.ui.agenda.AgendaOrderHouseFragment;

public class DeleteDialogCallback implements AgendaOrderHouseDeleteDialog.OnDeleteDialogListener {

    final AgendaOrderHouseFragment fragment;

    public DeleteDialogCallback(AgendaOrderHouseFragment guide) {
        fragment = guide;
    }

    @Override
    public void onConfirm() {
        //关闭对话框
        if (fragment.deleteDialog != null && fragment.deleteDialog.isVisible()) {
            fragment.deleteDialog.dismiss();
        }
        // The dialog is closed first. Houses are deleted only when the selected ids form a
        // non-empty string, which is passed whole with the group position.
        if (0 != fragment.selectedHouseIds.toString().length()) {
            fragment.deleteHouses(fragment.selectedHouseIds.toString(),fragment.groupPosition);
        }
    }

    @Override
    public void onCancel() {
        if (fragment.deleteDialog != null && fragment.deleteDialog.isVisible()) {
            fragment.deleteDialog.dismiss();
        }
    }
}
