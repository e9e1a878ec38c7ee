/*
 * Dismisses the attention limit dialog of the estate detail page through the fragment's static
 * accessor once the dialog reports that it was closed.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;

/**
 * 描述：小区收藏数超过最大数点击监听器
 */
public class HouseEstateAttentionExceedListener implements AttentionExceedMaxDialog.AttentionExceedMaxCallback {

    final    HouseEstateDetailFragment    fragment;

    public HouseEstateAttentionExceedListener(final HouseEstateDetailFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onClose() {
        //收藏数超过上限弹窗关闭
        HouseEstateDetailFragment.dismissAttentionDialogOf(fragment);
    }
}
