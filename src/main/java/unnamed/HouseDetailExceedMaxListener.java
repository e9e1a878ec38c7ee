/*
 * Closes the limit-exceeded dialog on the house detail page through the fragment's dismiss
 * accessor when the dialog reports that it was closed.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

/**
 * 描述：收藏超过最大方式监听器
 */
public class HouseDetailExceedMaxListener implements AttentionExceedMaxDialog.AttentionExceedMaxCallback {

    final    HouseDetailFragment    fragment;

    public HouseDetailExceedMaxListener(final HouseDetailFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onClose() {
        //收藏数超过上限弹窗关闭
        HouseDetailFragment.accessDismissExceedMaxDialog(fragment);
    }
}
