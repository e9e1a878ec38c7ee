/*
 * Handles the badge-hiding messages scheduled on tab selection by setting the state, remind or
 * notifier badge to visibility 8, which is View.GONE. Other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.message.MessageActivity;

public class MessageTabHandler extends Handler {
   final MessageActivity activity;

   public MessageTabHandler(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 10001:
         this.activity.setStateBadgeVisible(8);
         return;
      case 10002:
         this.activity.setRemindBadgeVisible(8);
         return;
      case 10003:
         this.activity.setNotifierBadgeVisible(8);
      default:
      }
   }
}
