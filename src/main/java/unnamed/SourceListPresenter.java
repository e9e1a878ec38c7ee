/*
 * Builds and sends two requests, one for the dynamic list and one for changing a notice reminder,
 * and sends them only for a logged-in user whose id is above 0. Results come back through response
 * listeners that are given this presenter and read its handler through getHandler. A missing login
 * is instead posted to that same handler as message 1003 with a prompt text.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.message.DynamicListRequest;
import com.garvimex.lovehouse.bean.message.NoticeChangeRequest;
import com.garvimex.lovehouse.ui.message.DynamicListResponseListener;
import com.garvimex.lovehouse.ui.message.NoticeRemindChangeListener;

/**
 * 封装源房动态，用户动态获取请求，返回值处理。
 *
 */
public class SourceListPresenter {

    Context context;
    private Handler handler;

    // 供请求回调取得 handler
    public static Handler getHandler(SourceListPresenter presenter) {
        return presenter.handler;
    }

    /**
     * Sent as the page size on every list request, while the offset is passed through unchanged.
     */
    private static final int PAGE_SIZE = 10;//默认每页10个

    public SourceListPresenter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 获得动态列表
     */
    public void requestDynamicList(final int type, int offset, final boolean isReset) {

        DynamicListRequest dynamicListRequest = new DynamicListRequest();
        long userId = UserSession.getInstance().getUserId();
        if (userId > 0) {
            dynamicListRequest.setUserId(userId);
            dynamicListRequest.setType(type);
            dynamicListRequest.setOffSet(offset);
            dynamicListRequest.setPageSize(PAGE_SIZE);
        } else {
            showMessage("请登陆");
            return;
        }

        RequestSender.send(context, dynamicListRequest, new DynamicListResponseListener(this, isReset));

    }

    public void showMessage(String message) {

        Message m = handler.obtainMessage();
        // SourceMessageHandler turns code 1003 into a showEmptyMessage call; sendMessage queues
        // the message, so the text is shown on the handler's thread.
        m.what = 1003;
        m.obj = message;
        handler.sendMessage(m);
    }

    /**
     * 消息提醒修改
     */
    public void changeNoticeRemind(int remindType, long id) {
        NoticeChangeRequest noticeChangeRequest = new NoticeChangeRequest();
        long userId = UserSession.getInstance().getUserId();
        if (userId > 0) {
            noticeChangeRequest.setUserId(userId);
            noticeChangeRequest.setId(id);
            // type and noticeType are fixed at 2 and 3; only id and remindType come from the
            // caller.
            noticeChangeRequest.setType(2);
            noticeChangeRequest.setRemindType(remindType);
            noticeChangeRequest.setNoticeType(3);
        } else {
            showMessage("请登陆");
            return;
        }

        RequestSender.send(context, noticeChangeRequest, new NoticeRemindChangeListener(this));
    }
}
