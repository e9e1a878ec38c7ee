/*
 * Click listener that dismisses the PopupWindow it was built with, whichever view is clicked; the
 * window must be non-null when a click arrives.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.garvimex.lovehouse.ui.checkhouse.SalesSeekResultFragment;

public class SalesSeekDismissListener implements View.OnClickListener {
    final SalesSeekResultFragment fragment;
    final PopupWindow window;

    public SalesSeekDismissListener(SalesSeekResultFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
