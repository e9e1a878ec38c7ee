/*
 * Listens for either date wheel to stop scrolling. It looks up the DateItem at the wheel's
 * selected position, stores that item's index on the fragment, and asks DateSelectHandler to
 * refresh the lists.
 */
package unnamed;

import com.garvimex.lovehouse.ui.checkhouse.DateSelectFragment;
import com.garvimex.lovehouse.widget.WheelView.TosGallery;

public class DateSelectWheelListener  implements TosGallery.OnSelectionSettledListener {

    final DateSelectFragment fragment;

    public DateSelectWheelListener(DateSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionSettled(TosGallery wheel) {
        int position = wheel.getSelectedItemPosition();
        // The day wheel sends messages 0 and 1, and the time wheel sends only 1. Nothing is sent
        // when the stored index already matches, so a wheel settling where the buttons already set
        // it causes no refresh.
        if (wheel == DateSelectFragment.getDayWheel(fragment)) {
            // The stored value is the item's own index field, not the raw wheel position.
            DateSelectFragment.DateItem item = (DateSelectFragment.DateItem)DateSelectFragment.getDayItems(fragment).get(position);
            if (DateSelectFragment.getDayIndex(fragment) != item.index) {
                DateSelectFragment.setDayIndex(fragment, item.index);
                DateSelectFragment.getHandler(fragment).sendEmptyMessageDelayed(0, 0L);
                DateSelectFragment.getHandler(fragment).sendEmptyMessageDelayed(1, 0L);
            }
        } else if (wheel == DateSelectFragment.getTimeWheel(fragment)) {
            DateSelectFragment.DateItem item = (DateSelectFragment.DateItem)DateSelectFragment.getTimeItems(fragment).get(position);
            if (DateSelectFragment.getTimeIndex(fragment) != item.index) {
                DateSelectFragment.setTimeIndex(fragment, item.index);
                DateSelectFragment.getHandler(fragment).sendEmptyMessageDelayed(1, 0L);
            }
        }
    }
}
