/*
 * Sends every click, whatever the view, to the fragment's onLoginButtonClick.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment_;

public class SecdHouseClickListener implements View.OnClickListener {
    final SecdHouseTabMainFragment_ fragment;

     public SecdHouseClickListener(SecdHouseTabMainFragment_ secdHouseTabMainFragment_) {
        fragment = secdHouseTabMainFragment_;
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, so one instance can serve any button.
        fragment.onLoginButtonClick();
    }

}
