package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garvimex.lovehouse.ui.BusinessListFragment;

/**
 * Hides the area/metro panel on touch down (action 0). Returning true marks every touch as
 * consumed.
 */
public class ListTouchListener implements View.OnTouchListener {

    final BusinessListFragment fragment;

    public ListTouchListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 0) {
            this.fragment.hideAreaMetro();
        }
        return true;
    }
}
