/*
 * Requests complaints one page at a time. loadPage builds a request with the given offset and a
 * fixed page size of 20, then sends it with a ComplainListPageListener that carries the reload
 * flag. Without a user id above 0, nothing is sent and message 1003 is posted instead, which
 * ComplainListHandler shows. getHandler exposes the handler to code outside the class.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.complain.GetComplaintListRequest;
import com.garvimex.lovehouse.ui.complain.ComplainListPageListener;

public class ComplainListPresenter {

    private Handler handler;

    private Context context;

    private static final int PAGE_SIZE = 20;

    public static Handler getHandler(ComplainListPresenter presenter) {
        return presenter.handler;
    }

    public ComplainListPresenter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }


    public void loadPage(int offset, final boolean isReload) {

        GetComplaintListRequest request = new GetComplaintListRequest();

        if (UserSession.getInstance().getUserId() > 0) {

            request.setOffset(offset);
            request.setPageSize(PAGE_SIZE);

            RequestSender.send(context, request, new ComplainListPageListener(this, isReload));

        } else {
            showError("请登陆");
        }

    }

    public void showError(String message ) {
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message msg = handler.obtainMessage();
        msg.what = 1003;
        msg.obj = message;
        handler.sendMessage(msg);
    }
}
