/*
 * First step of deleting a notice: a click on the delete button shows a confirm dialog, and the
 * dialog's listener keeps this object so it can reach the adapter and the position.
 */
package unnamed;

import android.view.View;

class NoticeDeleteClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final int position;
    NoticeDeleteClickListener(NoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showConfirmDialog(adapter.activity, "您确定要删除吗？","确定","取消", new NoticeDeleteConfirmListener(this));
    }
}
