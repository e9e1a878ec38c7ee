/*
 * Reacts to the delete confirmation dialog. Both buttons dismiss the dialog when it is showing,
 * and confirm then deletes the selected houses for the fragment's current listing type.
 */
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
        if (AgendaOrderHouseFragment.getDeleteDialog(fragment) != null && AgendaOrderHouseFragment.getDeleteDialog(fragment).isVisible()) {
            AgendaOrderHouseFragment.getDeleteDialog(fragment).dismiss();
        }
        // Deletion runs only when the selected id text is non-empty, so confirming with nothing
        // selected just closes the dialog.
        if (0 != AgendaOrderHouseFragment.getSelectedHouseIds(fragment).toString().length()) {
            fragment.deleteHouses(AgendaOrderHouseFragment.getSelectedHouseIds(fragment).toString(),AgendaOrderHouseFragment.getRentOrSale(fragment));
        }
    }

    @Override
    public void onCancel() {
        if (AgendaOrderHouseFragment.getDeleteDialog(fragment) != null && AgendaOrderHouseFragment.getDeleteDialog(fragment).isVisible()) {
            AgendaOrderHouseFragment.getDeleteDialog(fragment).dismiss();
        }
    }
}
