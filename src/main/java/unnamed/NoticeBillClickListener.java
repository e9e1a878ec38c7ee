/*
 * Opens the order detail screen for a bill reminder, passing the notice's contract id as the order
 * id and an order type derived from the remind type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvimex.lovehouse.bean.message.Notice;
import com.garvimex.lovehouse.ui.order.OrderDetailActivity;

class NoticeBillClickListener implements View.OnClickListener {
    final int remindType;
    final Notice notice;
    final NoticeAdapter adapter;
    NoticeBillClickListener(NoticeAdapter adapter, int remindType, Notice notice) {
        this.adapter = adapter;
        this.remindType = remindType;
        this.notice = notice;
    }
    @Override
    public void onClick(View v) {
        Intent intent2Order = new Intent(adapter.activity, FragmentFactory.getTargetClass(OrderDetailActivity.class));
        // Remind type 3 maps to order_type 1; the adapter otherwise sends only 4 or 5, and both
        // map to 2.
        if (remindType == 3) {
            intent2Order.putExtra("order_type", 1);
        } else {
            intent2Order.putExtra("order_type", 2);
        }
        intent2Order.putExtra("order_id", notice.getContractId());
        adapter.activity.startActivity(intent2Order);
    }
}
