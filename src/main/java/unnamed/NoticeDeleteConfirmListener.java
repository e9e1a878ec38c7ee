/*
 * Completes a deletion from the confirm dialog by passing the captured row position to the
 * adapter's OnNoticeDeleteListener, which must be set.
 */
package unnamed;

import android.content.DialogInterface;

class NoticeDeleteConfirmListener implements DialogInterface.OnClickListener {

    final NoticeDeleteClickListener listener;

    NoticeDeleteConfirmListener(NoticeDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.adapter.listener.onItemDelete(listener.position);
    }
}
