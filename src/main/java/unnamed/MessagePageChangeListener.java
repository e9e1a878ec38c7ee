/*
 * Relays the message activity's pager events to its pager adapter and updates the activity when a
 * page is picked. On selection it readies the first page's fragment and enables only the selected
 * tab title. It then logs a per-tab analytics event, schedules hiding that tab's badge, and
 * records the index in MessageActivity.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garvimex.lovehouse.ui.message.MessageActivity;
import com.garvimex.lovehouse.ui.message.StateMessageFragment;

public class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
   final MessageActivity activity;

   public MessagePageChangeListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      this.activity.pagerAdapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
   }

   @Override
   public void onPageSelected(int position) {
      this.activity.pagerAdapter.onPageSelected(position);
      // Page 0's fragment is cast to StateMessageFragment, so the adapter must place that type
      // first.
      if(position == 0) {
         ((StateMessageFragment)this.activity.pagerAdapter.getItem(position)).onReady();
      }

      // Only the title at the selected position stays enabled; every other title is disabled.
      for(int index = 0; index < this.activity.tabTitles.size(); ++index) {
         if(index == position) {
            this.activity.tabTitles.get(index).setEnabled(true);
         } else {
            this.activity.tabTitles.get(index).setEnabled(false);
         }
      }

      if(position == 0) {
         AnalyticsHelper.getInstance().onEvent("message_click_dynamic_tab");
      } else if(position == 1) {
         AnalyticsHelper.getInstance().onEvent("message_click_remind_tab");
      } else if(position == 2) {
         AnalyticsHelper.getInstance().onEvent("message_click_notice_tab");
      }

      // Hide the selected tab's badge after a short delay
      if(2 == position) {
         // Codes 10001 to 10003 match pages 0 to 2 and fire after 1200 ms. MessageTabHandler maps
         // them to hiding the state, remind and notifier badges; for example, page 1 sends 10002
         // for the remind badge.
         this.activity.handler.sendEmptyMessageDelayed(10003, 1200L);
      } else if(1 == position) {
         this.activity.handler.sendEmptyMessageDelayed(10002, 1200L);
      } else if(position == 0) {
         this.activity.handler.sendEmptyMessageDelayed(10001, 1200L);
      }

      // The position is widened to long for this static setter.
      MessageActivity.setSelectedTab((long)position);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      this.activity.pagerAdapter.onPageScrollStateChanged(state);
   }
}
