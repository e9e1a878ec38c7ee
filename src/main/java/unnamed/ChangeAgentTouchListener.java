/*
 * Every touch on the view calls selectMode with false. Returning false leaves the event
 * unconsumed, so the view's normal touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment;

public class ChangeAgentTouchListener implements View.OnTouchListener {
    final ChangeAgentFragment fragment;

    public ChangeAgentTouchListener(ChangeAgentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ChangeAgentFragment.selectMode(fragment, false);
        return false;
    }
}
