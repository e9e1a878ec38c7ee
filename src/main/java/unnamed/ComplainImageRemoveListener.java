/*
 * Click handler that passes the bound image path to the complaint activity's static
 * showReloadWarning, which decides what follows.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.complain.ComplainActivity;

public class ComplainImageRemoveListener implements View.OnClickListener {

    final ComplainActivity activity;

    final String path;

    public ComplainImageRemoveListener(ComplainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        ComplainActivity.showReloadWarning(activity, path);
    }

}
