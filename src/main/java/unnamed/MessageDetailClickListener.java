/*
 * Forwards every click on the view it is attached to into the message detail activity's share
 * handler.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.message.MessagedetailActivity_;

public class MessageDetailClickListener implements View.OnClickListener {
   final MessagedetailActivity_ activity;

   public MessageDetailClickListener(MessagedetailActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onShareClick();
   }
}
