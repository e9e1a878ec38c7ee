package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.message.StateMessageFragment_;

public class StateMessageFirstClickListener implements View.OnClickListener {
    final StateMessageFragment_ fragment;

    public StateMessageFirstClickListener(StateMessageFragment_ fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Delegates to the fragment's onEstateClick; the clicked view itself is ignored.
        fragment.onEstateClick();
    }
}
