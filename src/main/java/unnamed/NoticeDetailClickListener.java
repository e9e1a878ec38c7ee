/*
 * Opens the message detail screen for a notification row that has a URL, passing the notice's URL,
 * picture, content and title as share_ extras, and records an analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvimex.lovehouse.bean.message.Notice;
import com.garvimex.lovehouse.ui.message.MessagedetailActivity;

class NoticeDetailClickListener implements View.OnClickListener {
    final Notice notice;
    final NoticeAdapter adapter;
    NoticeDetailClickListener(NoticeAdapter adapter, Notice notice) {
        this.adapter = adapter;
        this.notice = notice;
    }
    @Override
    public void onClick(View v) {
        Intent intent2Detail = new Intent(adapter.activity, FragmentFactory.getTargetClass(MessagedetailActivity.class));
        intent2Detail.putExtra("share_url", notice.getUrl());
        intent2Detail.putExtra("share_image", notice.getPicUrl());
        intent2Detail.putExtra("share_content", notice.getContent());
        intent2Detail.putExtra("share_title", notice.getTitle());
        // Recorded before the activity starts, whereas the schedule listener records its event
        // after starting.
        AnalyticsHelper.getInstance().onEvent("message_click_notice_item");
        adapter.activity.startActivity(intent2Detail);
    }
}
