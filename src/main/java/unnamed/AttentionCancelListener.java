/*
 * Empty implementation of the attention-cancel dialog callback; the three counts passed to confirm
 * and the cancel event are ignored.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.AttentionCancelDialog;

public final class AttentionCancelListener implements AttentionCancelDialog.AttentionCancelCallback {

    @Override
    public void onConfirm(int orderCount, int threadCount, int orderedCount) {
    }

    @Override
    public void onCancel() {
    }
}
