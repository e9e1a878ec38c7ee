/*
 * Handles the list's load-more gesture. If the fragment starts another page load, the footer shows
 * a loading text; otherwise loading stops and the prompt text is cleared.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.message.BaseMessageListFragement;

public class MessageListRefreshListener implements BottomRefreshListView.OnLoadMoreListener {
   final BaseMessageListFragement fragment;

   public MessageListRefreshListener(BaseMessageListFragement fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadMore() {
      if(BaseMessageListFragement.tryLoadMore(this.fragment)) {
         this.fragment.listView.setLoadingText("加载中");
      } else {
         this.fragment.listView.stopLoading();
         this.fragment.listView.setPromptText("");
      }

   }
}
