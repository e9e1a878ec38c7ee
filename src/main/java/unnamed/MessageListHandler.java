/*
 * Main-thread handler that applies notice-list results to a message list fragment. Message 1002
 * carries a NoticeListResponse: it stops the refresh indicator, stores the total, and then either
 * swaps in a no-data view or merges the page into the fragment's notices and updates the adapter
 * and list footer. Message 1003 carries an error string, such as the one
 * MessageListPresenter.postError posts, and shows it through the fragment. Other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.NoticeListResponse;
import com.garvimex.lovehouse.ui.message.BaseMessageListFragement;

public class MessageListHandler extends Handler {
   final BaseMessageListFragement fragment;

   public MessageListHandler(BaseMessageListFragement fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 1002:
         this.fragment.setRefreshing(false);
         // The cast relies on the sender putting a NoticeListResponse in obj; any other type
         // throws ClassCastException here.
         NoticeListResponse response = (NoticeListResponse)message.obj;
         BaseMessageListFragement.setTotalCount(this.fragment, response.getTotalNum());
         // With a total of zero, the no-data view is shown and the method returns before
         // notices is touched, so earlier items stay in the list. Only list types 1 and 2 set
         // the text.
         if(BaseMessageListFragement.getTotalCount(this.fragment) == 0) {
            this.fragment.contentView = View.inflate(this.fragment.getActivity(), R.layout.message_list_nodataview_layout, null);
            TextView noDataText = (TextView)this.fragment.contentView.findViewById(R.id.message_nodata_text);
            switch(BaseMessageListFragement.getListType(this.fragment)) {
            case 1:
               noDataText.setText("当前没有消息");
               break;
            case 2:
               noDataText.setText("当前没有消息");
               break;
            default:
            }

            this.fragment.showNoDataView(this.fragment.contentView);
            return;
         }

         // arg1 == 1 marks a refresh from the first page
         if(message.arg1 == 1) {
            this.fragment.notices.clear();
         }

         // Without arg1 == 1 the page is appended, so a second page of ten joins the first and
         // gives twenty rows.
         this.fragment.notices.addAll(response.getNoticeList());
         this.fragment.adapter.notifyDataSetChanged();
         this.fragment.listView.onLoadComplete();
         this.fragment.clearStateView();
         return;
      case 1003:
         // obj must hold a String for this cast to succeed.
         String errorText = (String)message.obj;
         this.fragment.showEmptyMessage(errorText);
         return;
      default:
      }
   }
}
