/*
 * Click listener that opens WebViewActivity through BundleHelper with three string parameters: a
 * help title, a page url and needRefresh set to "0". A new map is built on each click.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.order.BillDetailActivity;

import java.util.Map;

public class HelpClickListener implements View.OnClickListener {
    final BillDetailActivity activity;

    public HelpClickListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = CollectionFactory.newMap();
        params.put("title", "帮助");
        params.put("url", "http://m.app.example/helpRight/4");
        params.put("needRefresh", "0");
        BundleHelper.startActivity(activity, WebViewActivity.class, params);
    }
}
