package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.BaseMapListTopFragment;

/**
 * Click listener bound to a map list top fragment whose onClick does nothing, so taps on its view
 * have no effect.
 */
public class TopFragmentClickListener implements View.OnClickListener {
    final BaseMapListTopFragment fragment;

    public TopFragmentClickListener(BaseMapListTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
