/*
 * Reports a social share's progress as toasts on the message detail activity. One toast appears
 * when sharing starts, followed by a success or failure text once the share completes.
 */
package unnamed;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.message.MessagedetailActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class MessageShareResultListener implements SocializeListeners.SnsPostListener {
   final MessagedetailActivity activity;

   public MessageShareResultListener(MessagedetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStart() {
      this.activity.showToast(this.activity.getResources().getString(R.string.house_share_start));
   }

   @Override
   public void onComplete(SHARE_MEDIA media, int statusCode, SocializeEntity entity) {
      // Only status 200 counts as success; any other code, on any platform, shows the failure
      // text.
      if(statusCode == 200) {
         this.activity.showToast(this.activity.getResources().getString(R.string.house_share_sucess));
      } else {
         this.activity.showToast(this.activity.getResources().getString(R.string.house_share_fail));
      }
   }
}
