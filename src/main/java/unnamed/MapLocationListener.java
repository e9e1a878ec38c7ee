/*
 * Turns Baidu location fixes into map moves and, when needed, a city-change prompt.
 * onReceiveLocation checks the fix, builds a MapViewState and records the fix in LocationState.
 * handleLocationSuccess then matches the located city against CityManager's list and picks moveMap
 * or switchCity. The context must be an Activity. The preference flag "perf_firsr_install_launch",
 * true by default, selects first-launch handling until a callback clears it.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;

import java.util.List;

public class MapLocationListener implements BDLocationListener {
	protected LocationClient client;
	private final String logTag = "LOCATION";
	private MyLocationData locationData;
	private BaiduMap map;
	/**
	 * True between a request and the next callback, so MapLocationManager sends no second request
	 * meanwhile.
	 */
	private boolean requesting;
	Context context;
	/**
	 * Whether LocationState already held an active fix when this one arrived; it chooses a close
	 * zoom on the exact point over the city view.
	 */
	private boolean priorLocating;

	public MapLocationListener(Context context, BaiduMap map, LocationClient client) {
		this.context = context;
		this.map = map;
		this.client = client;
	}

	public void setRequesting(boolean isRequesting) {
		this.requesting = isRequesting;
	}

	public boolean isRequesting() {
		return this.requesting;
	}

	private boolean isPriorLocating() {
		return priorLocating;
	}

	/**
	 * Stores the centre as strings; both fields start as "", so the first call always writes them.
	 */
	public void updateLastLatLng(MapViewState viewState) {
		MapViewState state = viewState;
		if (!lastLatitude.equals(String.valueOf(state.getCenter().latitude))
				|| !lastLongitude.equals(String.valueOf(state.getCenter().longitude))) {
			lastLatitude = String.valueOf(state.getCenter().latitude);
			lastLongitude = String.valueOf(state.getCenter().longitude);
		}

	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		setRequesting(false);
		// A fix without a city counts as failure, since the city matching below needs the name.
		if (location == null || location.getCity() == null) {
			handleLocationFailure();
			// Cleared on failure as well as success, so the next callback skips first-launch
			// branches unless something sets the flag again.
			MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
			return;
		}

		MapViewState state = new MapViewState();
		// Starts from the saved centre. When either saved value is 0, including the default "0"
		// before anything is saved, the fix's own coordinates are used.
		double cachedLat = Double.parseDouble(MainPreferenceStore.getInstance().getString(
				"latitude", "0"));
		double cachedLng = Double.parseDouble(MainPreferenceStore.getInstance().getString(
				"longitude", "0"));
		if (cachedLat == 0 || cachedLng == 0) {
			cachedLat = location.getLatitude();
			cachedLng = location.getLongitude();
		}
		state.setTitle(location.getCity());
		state.setCenter(new LatLng(cachedLat, cachedLng));
		// Must be read before setLocating(true) below, or every fix would look like a repeat.
		if (LocationState.getInstance().isLocationActive()) {
			setPriorLocating(true);
		} else {
			setPriorLocating(false);
		}
		LocationState.getInstance().setLocating(true);

		LocationState.getInstance().setLocation(location);
		handleLocationSuccess(location, state);
		// The client is stopped after each fix, so MapLocationManager.requestLocation restarts it
		// for the next one.
		if (client != null) {
			client.stop();
		}
		MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);

	}

	private void setPriorLocating(boolean priorLocating) {
		this.priorLocating = priorLocating;
	}

	void moveMap(LatLng latLng, float zoom) {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLngZoom(latLng, zoom);
		if (map != null) {
			map.animateMapStatus(mapStatusUpdate);
		}

	}

	/**
	 * Casts context to Activity, so the listener needs an Activity context.
	 */
	private void handleLocationFailure() {
		((Activity) context).runOnUiThread(new LocationFailedNotifier(this));
		// Either coarse or fine permission is enough; with neither, a second toast follows and the
		// client is stopped.
		boolean locationRuntimePermission = SystemUtils.hasPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION)
				|| SystemUtils
						.hasPermission(context,
								Manifest.permission.ACCESS_FINE_LOCATION);
		if (!locationRuntimePermission) {
			((Activity) this.context)
					.runOnUiThread(new LocationPermissionNotifier(this));
			if (client != null) {
				client.stop();
			}
		}

		// On first launch without permission, and with at least one known city, the host activity
		// lets the user pick a city by hand; other contexts get no picker.
		if (MainPreferenceStore.getInstance().getBoolean("perf_firsr_install_launch", true)) {
			if (!locationRuntimePermission
					&& CityManager.getInstance(context).getCityDBItems().size() > 0) {
				if (context instanceof RentalTabMainActivity) {
					((RentalTabMainActivity) context).showCityPicker();
				} else if (context instanceof SecdHouseTabMainActivity) {
					((SecdHouseTabMainActivity) context).showCityPicker();
				} else if (context instanceof EntrustHomeActivity) {
					((EntrustHomeActivity) context).showCitySelector();
				}
			}
		}

	}

	private void handleLocationSuccess(BDLocation location, MapViewState state) {
		boolean isCityMatch = false;
		Logger.info(logTag, "定位成功");
		List<CityDBItem> items = CityManager.getInstance(context)
				.getCityDBItems();
		CityDBItem currentItemsicon = CityManager.getInstance(context)
				.getCurrentCity();
		// A non-empty name here replaces the real fix with coordinates from HomeDataLoader.
		String demoLocatedCity = HomeDataLoader.getInstance().getLocatedCityName();
		if (TextUtils.isEmpty(demoLocatedCity)) {
			locationData = new MyLocationData.Builder().accuracy(0).direction(0)
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			if (map != null) {
				map.setMyLocationData(locationData);
			}
			currentCity = location.getCity();
			if (items != null && items.size() > 0 && !TextUtils.isEmpty(currentCity)) {
				for (CityDBItem item : items) {
					// Matching is by substring in either direction, so a located "Shenzhen City"
					// matches an item "Shenzhen"; the first match in list order wins.
					if (item.getCityName().contains(currentCity)
							|| currentCity.contains(item.getCityName())) {
						isCityMatch = true;
						currentItemsicon = item;
						break;
					}
				}
			}

			// On a match the fix is saved and centred, and mode carries the item's province id;
			// otherwise the current city's coordinates are saved and used.
			if (isCityMatch) {
				MainPreferenceStore.getInstance().putString("latitude", "" + location.getLatitude());
				MainPreferenceStore.getInstance().putString("longitude",
						"" + location.getLongitude());
				state.setCenter(new LatLng(location.getLatitude(), location
						.getLongitude()));
				state.setTitle(location.getCity());
				state.setMode(currentItemsicon.getProvinceId());

			} else {
				MainPreferenceStore.getInstance()
						.putString("latitude", "" + currentItemsicon.getCityLat());
				MainPreferenceStore.getInstance()
						.putString("longitude", "" + currentItemsicon.getCityLon());
				state.setCenter(new LatLng(Double.parseDouble(currentItemsicon
						.getCityLat()), Double
						.parseDouble(currentItemsicon.getCityLon())));
				state.setTitle(currentItemsicon.getCityName());
				state.setMode(currentItemsicon.getProvinceId());

			}

			updateLastLatLng(state);
		} else {

			// The coordinates are parsed from strings, and writing them into location makes the
			// later moveMap calls use them.
			double latitude = Double.valueOf(HomeDataLoader.getInstance().getLocatedLatitude());
			double longitude = Double.valueOf(HomeDataLoader.getInstance().getLocatedLongitude());
			location.setLongitude(longitude);
			location.setLatitude(latitude);
			locationData = new MyLocationData.Builder().accuracy(0).direction(0)
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.latitude(latitude).longitude(longitude).build();
			if (map != null) {
				map.setMyLocationData(locationData);
			}
			currentCity = demoLocatedCity;
			isCityMatch = false;
			// In this branch a match also sets title and mode, and nothing is saved to
			// preferences.
			if (items != null && items.size() > 0 && !TextUtils.isEmpty(currentCity)) {
				for (CityDBItem item : items) {
					if (item.getCityName().contains(currentCity)
							|| currentCity.contains(item.getCityName())) {
						isCityMatch = true;
						currentItemsicon = item;
						state.setTitle(currentCity);
						state.setMode(item.getProvinceId());
						break;
					}
				}

			}


		}

		// On first launch a match moves the map and makes the match current. With no match and
		// more than one known city, a dialog asks the user to choose, with switchCity set.
		if (MainPreferenceStore.getInstance().getBoolean("perf_firsr_install_launch", true)) {
			if (isCityMatch) {

				// A repeat fix zooms to 17.5 on the exact point; the first fix shows the whole
				// city at its own level.
				if (isPriorLocating()) {
					moveMap(new LatLng(location.getLatitude(), location
							.getLongitude()), 17.5f);
				} else {
					moveMap(
							new LatLng(Double.valueOf(currentItemsicon
									.getCityLat()), Double
									.valueOf(currentItemsicon.getCityLon())),
							currentItemsicon.getLevel());
				}

				CityManager.getInstance(context).setCurrentCity(
						state.getMode());
			} else if (CityManager.getInstance(context)
					.getCityDBItems().size() > 1) {
				switchCity("", 0, true, false);
			}
		} else {
			CityDBItem itemIcon = CityManager.getInstance(context)
					.getCurrentCity();
			// Later launches compare with the current city: current "Shenzhen" and located
			// "Shenzhen City" count as the same, so only the map moves.
			if ((itemIcon.getCityName().contains(currentCity) || currentCity
					.contains(itemIcon.getCityName()))) {
				if (isPriorLocating()) {
					moveMap(new LatLng(location.getLatitude(), location
							.getLongitude()), 17.5f);
				} else {

					moveMap(new LatLng(Double.valueOf(itemIcon.getCityLat()),
							Double.valueOf(itemIcon.getCityLon())),
							itemIcon.getLevel());
				}

			} else {
				// A different but known city opens a dialog whose callback makes it current and
				// posts its name; an unknown city keeps the map on the current city.
				if (isCityMatch) {
					switchCity(state.getTitle(), state.getMode(), false, true);

				} else {

					moveMap(new LatLng(Double.valueOf(itemIcon.getCityLat()),
							Double.valueOf(itemIcon.getCityLon())),
							itemIcon.getLevel());

				}
			}

		}
	}

	/**
	 * Hosts other than these three activities get no dialog, so the callback never runs.
	 */
	private void switchCity(String cityName, final int cityId,
			final boolean switchCity, final boolean notifyListeners) {
		CitySwitchCallback callback = new CitySwitchCallback(this, switchCity,
				notifyListeners, cityId);

		if (context instanceof RentalTabMainActivity) {
			((RentalTabMainActivity) context).showCityChangeDialog(cityName,
					callback);
		} else if (context instanceof SecdHouseTabMainActivity) {
			((SecdHouseTabMainActivity) context).showCityChangeDialog(cityName,
					callback);
		} else if (context instanceof EntrustHomeActivity) {
			((EntrustHomeActivity) context).showCityChangeDialog(cityName,
					callback);
		}
	}

	/**
	 * City name used for matching, taken from the fix or from HomeDataLoader; the later-launch
	 * comparison reads it.
	 */
	private String currentCity = "";
	private String lastLatitude = "";
	private String lastLongitude = "";

	public interface LocationCallback {

		void onCityMatched(CityDBItem itemIcon);

		void onSwitchFinished();

		void onSwitchSkipped();
	}

}
