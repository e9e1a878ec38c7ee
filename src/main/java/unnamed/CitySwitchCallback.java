/*
 * Callback handed to the city-change dialog by MapLocationListener.switchCity, where two flags
 * decide which methods act. With switchCity set, a matched city moves the map and becomes current.
 * With notifyListeners set, finishing makes cityId current and posts the new city name on the
 * default EventBus.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;

import de.greenrobot.event.EventBus;

class CitySwitchCallback implements MapLocationListener.LocationCallback {
    final MapLocationListener owner;
    final boolean switchCity;
    final boolean notifyListeners;
    final int cityId;

    CitySwitchCallback(MapLocationListener owner, boolean switchCity, boolean notifyListeners, int cityId) {
        this.owner = owner;
        this.switchCity = switchCity;
        this.notifyListeners = notifyListeners;
        this.cityId = cityId;
    }

    @Override
    public void onCityMatched(CityDBItem item) {
        // With switchCity false nothing happens; otherwise the map moves and the current city
        // changes only when the item's province id differs from the current city's.
        if (this.switchCity) {
            CityDBItem currentCity = CityManager.getInstance(MyApplication.getInstance()).getCurrentCity();
            if (item.getProvinceId() != currentCity.getProvinceId()) {
                owner.moveMap(new LatLng(Double.valueOf(item
                        .getCityLat()), Double
                        .valueOf(item.getCityLon())), item.getLevel());

            CityManager.getInstance(MyApplication.getInstance()).setCurrentCity(item.getProvinceId());
            }
        }

    }

    @Override
    public void onSwitchFinished() {
        if (this.notifyListeners) {
            // cityId is made current before the name is read back, so the posted message carries
            // the new city's name.
            CityManager.getInstance(owner.context).setCurrentCity(this.cityId);
            MessageHolder holder = new MessageHolder();
            holder.message = CityManager.getInstance(owner.context).getCurrentCity().getCityName();
            EventBus.getDefault().post(holder);
        }

    }

    @Override
    public void onSwitchSkipped() {}
}
