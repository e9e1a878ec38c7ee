/*
 * Handles the date picker's buttons. An outside tap or cancel dismisses it, positive reports the
 * selection to the target fragment, and the up/down buttons step the day and time indexes
 * cyclically. All state is reached through DateSelectFragment's static accessors: the indexes,
 * item lists, wheels and handler. After moving an index, it selects the matching wheel position
 * and sends handler message 0 (notify the day adapter) and/or 1 (rebuild the time items).
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.checkhouse.DateSelectFragment;

public class DateSelectClickListener implements View.OnClickListener {
    final DateSelectFragment fragment;

    public DateSelectClickListener(DateSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The no-argument isFastClick drops a click that follows too soon, using ClickGuard's
        // default interval.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.root_layout: {
                fragment.dismiss();
                break;
            }
            case R.id.cancel: {
                fragment.dismiss();
                break;
            }
            case R.id.positive: {
                // The target fragment must implement OnDateSelectedListener; otherwise positive
                // only closes the picker.
                if (fragment.getTargetFragment() != null && fragment.getTargetFragment() instanceof DateSelectFragment.OnDateSelectedListener) {
                    String dayStr = null;
                    String timeStr = null;
                    // An index beyond its list leaves that string null. onSelected fires only when
                    // both the day text and the time text are non-empty, and the dialog is
                    // dismissed in every case.
                    if (DateSelectFragment.getDayIndex(fragment) < DateSelectFragment.getDayItems(fragment).size()) {
                        dayStr = ((DateSelectFragment.DateItem)DateSelectFragment.getDayItems(fragment).get(DateSelectFragment.getDayIndex(fragment))).text;
                    }
                    if (DateSelectFragment.getTimeIndex(fragment) < DateSelectFragment.getTimeItems(fragment).size()) {
                        timeStr = ((DateSelectFragment.DateItem)DateSelectFragment.getTimeItems(fragment).get(DateSelectFragment.getTimeIndex(fragment))).text;
                    }
                    if (!TextUtils.isEmpty(dayStr) && !TextUtils.isEmpty(timeStr)) {
                        ((DateSelectFragment.OnDateSelectedListener)fragment.getTargetFragment()).onSelected(DateSelectFragment.getSelectTag(fragment), dayStr, timeStr);
                    }
                }
                fragment.dismiss();
                break;
            }
            case R.id.day_up: {
                // Day up wraps from the last index back to 0: with 7 days, index 6 becomes 0. Both
                // messages are sent so the time list is rebuilt for the new day.
                if (DateSelectFragment.getDayIndex(fragment) == DateSelectFragment.getDayCount(fragment) - 1) {
                    DateSelectFragment.setDayIndex(fragment, 0);
                } else {
                    DateSelectFragment.incrementDayIndex(fragment);
                }
                DateSelectFragment.getDayWheel(fragment).selectPosition(DateSelectFragment.getDayIndex(fragment), true);
                DateSelectFragment.getHandler(fragment).sendEmptyMessage(0);
                DateSelectFragment.getHandler(fragment).sendEmptyMessage(1);
                break;
            }
            case R.id.day_down: {
                // Day down wraps from 0 to the last index, dayCount - 1.
                if (DateSelectFragment.getDayIndex(fragment) == 0) {
                    DateSelectFragment.setDayIndex(fragment, DateSelectFragment.getDayCount(fragment) - 1);
                } else {
                    DateSelectFragment.decrementDayIndex(fragment);
                }
                DateSelectFragment.getDayWheel(fragment).selectPosition(DateSelectFragment.getDayIndex(fragment), true);
                DateSelectFragment.getHandler(fragment).sendEmptyMessage(0);
                DateSelectFragment.getHandler(fragment).sendEmptyMessage(1);
                break;
            }
            case R.id.time_up: {
                // On the first day only two time slots are offered
                if (DateSelectFragment.getDayIndex(fragment) == 0) {
                    // On day 0 with getAmPmMode equal to 1, the time index stays put and the wheel
                    // is not moved.
                    if (DateSelectFragment.getAmPmMode(fragment) == 1) {
                        break;
                    }
                    // On day 0 the index toggles between 0 and 1, whatever its earlier value; e.g.
                    // 2 becomes 1.
                    if (DateSelectFragment.getTimeIndex(fragment) == 1) {
                        DateSelectFragment.setTimeIndex(fragment, 0);
                    } else {
                        DateSelectFragment.setTimeIndex(fragment, 1);
                    }
                } else if (DateSelectFragment.getTimeIndex(fragment) == 3) {
                    // On later days the four slots 0 to 3 wrap: up from 3 returns to 0, and any
                    // other index steps up by one.
                    DateSelectFragment.setTimeIndex(fragment, 0);
                } else {
                    DateSelectFragment.incrementTimeIndex(fragment);
                }
                DateSelectFragment.getTimeWheel(fragment).selectPosition(DateSelectFragment.getTimeIndex(fragment), true);
                // Only message 1 is sent, because the day list has not changed.
                DateSelectFragment.getHandler(fragment).sendEmptyMessage(1);
                break;
            }
            case R.id.time_down: {
                // Same rules as time_up in the other direction: day 0 toggles between 0 and 1
                // (frozen in mode 1), and on other days down from 0 wraps to 3.
                if (DateSelectFragment.getDayIndex(fragment) == 0) {
                    if (DateSelectFragment.getAmPmMode(fragment) == 1) {
                        break;
                    }
                    if (DateSelectFragment.getTimeIndex(fragment) == 1) {
                        DateSelectFragment.setTimeIndex(fragment, 0);
                    } else {
                        DateSelectFragment.setTimeIndex(fragment, 1);
                    }
                } else if (DateSelectFragment.getTimeIndex(fragment) == 0) {
                    DateSelectFragment.setTimeIndex(fragment, 3);
                } else {
                    DateSelectFragment.decrementTimeIndex(fragment);
                }
                DateSelectFragment.getTimeWheel(fragment).selectPosition(DateSelectFragment.getTimeIndex(fragment), true);
                DateSelectFragment.getHandler(fragment).sendEmptyMessage(1);
                break;
            }
        }
    }
}
