/*
 * Lets the view with id comp_edite_view receive its own touch gestures inside the activity's
 * inputScrollView. During a touch on that view, the scroll view is told not to intercept events.
 * On ACTION_UP, interception is allowed again. Touches on other views change nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.complain.ComplainActivity;

public class ComplainEditTouchListener implements View.OnTouchListener {

    final ComplainActivity activity;

    public ComplainEditTouchListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.comp_edite_view:
                activity.inputScrollView.requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        activity.inputScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still runs its normal
        // touch handling.
        return false;
    }

}
