/*
 * Runs the date picker's list refreshes on this handler's thread. Message 0 tells the day wheel's
 * adapter that its data changed. Message 1 rebuilds the fragment's time items and hands them to
 * the time wheel's adapter; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.checkhouse.DateSelectFragment;

public class DateSelectHandler extends Handler {
    final DateSelectFragment fragment;

    public DateSelectHandler(DateSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            ((DateSelectFragment.DayAdapter)DateSelectFragment.getDayWheel(fragment).getAdapter()).notifyDataSetChanged();
        } else if (msg.what == 1) {
            DateSelectFragment.refreshTimeItems(fragment);
            ((DateSelectFragment.TimeAdapter)DateSelectFragment.getTimeWheel(fragment).getAdapter()).setItems(DateSelectFragment.getTimeItems(fragment));
        }
    }
}
