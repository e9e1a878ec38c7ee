/*
 * Builds notice requests for the signed-in user, sends them through RequestSender, and reports
 * failures to a handler. loadNotices asks for one page of the configured notice type, and
 * markNoticeRead sends a change request for one notice. Both hand the response to a listener built
 * with this presenter. Without a positive user id, neither request is sent and an error message is
 * posted instead.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.message.NoticeChangeRequest;
import com.garvimex.lovehouse.bean.message.NoticeListRequest;
import com.garvimex.lovehouse.ui.message.NoticeListResponseListener;
import com.garvimex.lovehouse.ui.message.MarkNoticeReadListener;

public class MessageListPresenter {
   private static final int PAGE_SIZE = 10;
   Context context;
   private Handler handler;
   private int noticeType;

   /**
    * Static accessor that gives code holding a presenter access to its private handler.
    */
   public static Handler getHandler(MessageListPresenter presenter) {
      return presenter.handler;
   }

   public MessageListPresenter(Context context, Handler handler, int noticeType) {
      this.context = context;
      this.handler = handler;
      this.noticeType = noticeType;
   }

   /**
    * The offset goes into the request unchanged and the page size is fixed at ten. isRefresh is
    * passed only to the response listener.
    */
   public void loadNotices(int offset, boolean isRefresh) {
      NoticeListRequest request = new NoticeListRequest();
      long userId = UserSession.getInstance().getUserId();
      if(userId > 0L) {
         request.setUserId(userId);
         request.setType(this.noticeType);
         request.setOffSet(offset);
         request.setPageSize(10);
         RequestSender.send(this.context, request, new NoticeListResponseListener(this, isRefresh));
      } else {
         this.postError("请登陆");
      }
   }

   /**
    * Posts message 1003 with the text as obj, which MessageListHandler turns into an empty-state
    * message.
    */
   public void postError(String errorText) {
      Message message = this.handler.obtainMessage();
      message.what = 1003;
      message.obj = errorText;
      this.handler.sendMessage(message);
   }

   public void markNoticeRead(long noticeId) {
      NoticeChangeRequest request = new NoticeChangeRequest();
      long userId = UserSession.getInstance().getUserId();
      if(userId > 0L) {
         request.setUserId(userId);
         request.setId(noticeId);
         request.setType(2);
         request.setNoticeType(this.noticeType);
         RequestSender.send(this.context, request, new MarkNoticeReadListener(this));
      } else {
         this.postError("请登陆");
      }
   }
}
