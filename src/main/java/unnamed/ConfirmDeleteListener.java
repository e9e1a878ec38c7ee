package unnamed;

import com.garvimex.lovehouse.ui.dialog.ConfirmDeleteDialog;

/**
 * Empty implementation of the delete dialog listener; cancel and confirm do nothing.
 */
public final class ConfirmDeleteListener implements ConfirmDeleteDialog.DeleteListener {
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }
}
