/*
 * Opens the complaint list screen with no extras; the adapter attaches it to every remind type 10
 * row alike.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvimex.lovehouse.ui.complain.ComplainListActivity;

class NoticeComplainClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;

    NoticeComplainClickListener(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent2Complain = new Intent(adapter.activity,
                FragmentFactory.getTargetClass(ComplainListActivity.class));
        adapter.activity.startActivity(intent2Complain);
    }
}
