/*
 * Click listener that forwards every click on its view to the home activity's onChoiceBusiClicked,
 * whatever view was passed in.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity_;

public class HomeClickListener implements View.OnClickListener {
    final EntrustHomeActivity_ activity;

    public HomeClickListener(EntrustHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onChoiceBusiClicked();
    }
}
