/*
 * Pauses the shared image loader whenever a message list changes scroll state and resumes it only
 * when the list comes to rest. As a result, images are not loaded while the list is being dragged
 * or flung.
 */
package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.message.BaseMessageListFragement;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessageListScrollListener implements AbsListView.OnScrollListener {
   final BaseMessageListFragement fragment;

   public MessageListScrollListener(BaseMessageListFragement fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Pause image loading while the list moves and resume once it is idle
      ImageLoader imageLoader = ImageLoader.getInstance();
      imageLoader.pause();
      // State 0 is AbsListView.SCROLL_STATE_IDLE; any other state leaves the loader paused.
      switch(scrollState) {
      case 0:
         imageLoader.resume();
         return;
      default:
      }
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }
}
