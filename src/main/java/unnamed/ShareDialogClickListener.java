/*
 * Routes clicks in the message detail share dialog. Each of the two share buttons calls the
 * dialog's static share listener and then dismisses the dialog, while the cancel button only
 * dismisses it.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.message.MessageDetailShareDialog;

public class ShareDialogClickListener implements View.OnClickListener {
   final MessageDetailShareDialog dialog;

   public ShareDialogClickListener(MessageDetailShareDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.message_web_share_wechat:
         // The listener runs before dismiss, while the dialog is still showing.
         MessageDetailShareDialog.getShareListener().onWechatShare();
         this.dialog.dismiss();
         return;
      case R.id.message_web_share_wechat_circle:
         MessageDetailShareDialog.getShareListener().onWechatCircleShare();
         this.dialog.dismiss();
         return;
      case R.id.share_cancel_button:
         this.dialog.dismiss();
      default:
      }
   }
}
