/*
 * Opens the agenda detail screen for an appointment reminder (remind type 1), sending the
 * appointment id, business type and status from the notice along with a from_msg flag set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvimex.lovehouse.bean.message.Notice;
import com.garvimex.lovehouse.ui.agenda.AgendaDeatilActivity;

class NoticeScheduleClickListener implements View.OnClickListener {
    final Notice notice;
    final NoticeAdapter adapter;
    NoticeScheduleClickListener(NoticeAdapter adapter, Notice notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FragmentFactory.getTargetClass(AgendaDeatilActivity.class));
        intent.putExtra("appointment_id", notice.getAppointmentId());
        intent.putExtra("appointment_biztype", notice.getBizType());
        intent.putExtra("appointment_status", notice.getStatus());
        intent.putExtra("from_msg", true);
        adapter.activity.startActivity(intent);
        // Recorded after startActivity, under the same event name the entrust listener uses.
        AnalyticsHelper.getInstance().onEvent("message_click_remind_item");
    }
}
