/*
 * Click listener that sends any click on its view to the given BaseWebViewActivity's goBack,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

public class WebViewBackClickListener implements View.OnClickListener {
    final BaseWebViewActivity activity;

    public WebViewBackClickListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
