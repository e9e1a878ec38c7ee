/*
 * Handles a tap on the city list: quick repeat taps are dropped, and a city in another province
 * becomes the current city, has its coordinates and level saved and has its name posted on the
 * EventBus 100 ms later. The fragment is removed on every tap that gets past the guard.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.mine.SetCityFragment;

public class SetCityItemClickListener implements AdapterView.OnItemClickListener {
    final SetCityFragment fragment;

    public SetCityItemClickListener(SetCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        if (ClickGuard.isFastClick()) {
            return;
        } else {
            CityDBItem dbItem = SetCityFragment.getCityList(fragment).get(position);
            // A city with the fragment's own province id skips all of this and only removes the
            // fragment.
            if (dbItem.getProvinceId() != SetCityFragment.getProvinceId(fragment)) {
                // 城市切换后成为当前城市
                CityManager.getInstance(fragment.getActivity()).setCurrentCity(dbItem.getProvinceId());
                TargetPointStore.saveTarget(
                        new LatLng(Double.valueOf(dbItem.getCityLat()), Double.valueOf(dbItem.getCityLon())),
                        dbItem.getLevel());
                final MessageHolder holder = new MessageHolder();
                holder.message = dbItem.getCityName();

                // new Handler() binds to the thread delivering the click, and the delayed event
                // reaches subscribers after remove() below has returned.
                Handler handler = new Handler();
                handler.postDelayed(new PostEventRunnable(this, holder), 100l);
            }
            fragment.remove();
        }
    }
}
