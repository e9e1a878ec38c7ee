/*
 * Opens the entrust detail screen for entrust reminders (remind types 2 and 9), passing the house
 * ids and a business flag, and records the shared reminder click event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvimex.lovehouse.bean.message.Notice;
import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustDetailActivity;

class NoticeEntrustClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final Notice notice;
    NoticeEntrustClickListener(NoticeAdapter adapter, Notice notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        Intent intent2Housing = new Intent(adapter.activity, FragmentFactory.getTargetClass(EntrustDetailActivity.class));
        // Business type 0 sends entrust_biz 0; any other value, such as 2, collapses to 1.
        if (notice.getBizType() == 0) {
            intent2Housing.putExtra("entrust_biz", 0);
        } else {
            intent2Housing.putExtra("entrust_biz", 1);
        }
        intent2Housing.putExtra("entrust_houseid", notice.getHouseId());
        intent2Housing.putExtra("entrust_hashouseid", notice.getHasHouseId());
        AnalyticsHelper.getInstance().onEvent("message_click_remind_item");
        adapter.activity.startActivity(intent2Housing);
    }
}
