package unnamed;

import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;

/**
 * No-op callback for callers that need no reaction to close.
 */
public final class AttentionExceedMaxListener implements AttentionExceedMaxDialog.AttentionExceedMaxCallback {
    @Override
    public void onClose() {
    }
}
