/*
 * Implements the share dialog's listener with two share methods that both do nothing.
 */
package unnamed;

import com.garvimex.lovehouse.ui.message.MessageDetailShareDialog;

public final class NoOpShareDialogListener implements MessageDetailShareDialog.ShareListener {
   @Override
   public void onWechatShare() {
   }

   @Override
   public void onWechatCircleShare() {
   }
}
