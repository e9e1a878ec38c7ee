/*
 * Forwards any click to the fragment's onHouseClick, ignoring which view was clicked, just as the
 * first listener does for onEstateClick.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.message.StateMessageFragment_;

public class StateMessageSecondClickListener implements View.OnClickListener {
    final StateMessageFragment_ fragment;

    public StateMessageSecondClickListener(StateMessageFragment_ fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onHouseClick();
    }
}
