package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.SubWayFragment_;

/**
 * A tap on the dimmed area around the line list closes the subway page.
 */
public class SubWayClickListener implements View.OnClickListener {

    final SubWayFragment_ fragment;

    public SubWayClickListener(SubWayFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCloseClick();
    }
}
