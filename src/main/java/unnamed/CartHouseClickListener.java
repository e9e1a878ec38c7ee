/*
 * Per-row click listener bound to one house model at construction. Any click opens that house's
 * detail through the fragment's openHouseDetail, so each row needs its own instance.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartHouseClickListener implements View.OnClickListener {
    final CartListFragment fragment;
    final HouseBaseModel house;

    public CartHouseClickListener(CartListFragment fragment, HouseBaseModel house) {
        this.fragment = fragment;
        this.house = house;
    }

    @Override
    public void onClick(View view) {
        fragment.openHouseDetail(house);
    }
}
