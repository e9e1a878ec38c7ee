/*
 * Builds a Baidu MapView with zoom, rotate and overlook controls set up, and starts it centred on
 * the map status cached for the given business type. With no cached status it uses the current
 * city's centre and level. Callers run create, then createMap, then read the getters, which return
 * null before createMap.
 */
package unnamed;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

public class MapViewBuilder {
	private BaiduMap baiduMap;
	private MapView mapView;
	private Context context;
	private float zoomLevel = 18f;

	private MapViewBuilder(Context context) {
		this.context = context;
	}

	public static MapViewBuilder create(Context context) {
		return new MapViewBuilder(context);
	}

	public MapViewBuilder createMap(BusinessEnum businessEnum) {
		BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
		baiduMapOptions.zoomControlsEnabled(false);
		baiduMapOptions.overlookingGesturesEnabled(false);
		baiduMapOptions.rotateGesturesEnabled(false);
		baiduMapOptions.zoomGesturesEnabled(true);
		baiduMapOptions.scaleControlEnabled(false);
		// getCenterPoint runs before zoom(zoomLevel) reads its argument, so the zoom comes from
		// the cache or the city, not the initial 18.
		baiduMapOptions.mapStatus(new MapStatus.Builder().target(getCenterPoint(businessEnum)).zoom(zoomLevel).build());
		mapView = new MapView(context, baiduMapOptions);
		mapView.setClickable(true);
		baiduMap = mapView.getMap();
		return this;
	}

	public MapView getMapView() {
		return mapView;
	}

	public BaiduMap getBaiduMap() {
		return baiduMap;
	}

	// Uses the cached map status if present, otherwise the current city's center and level
	protected LatLng getCenterPoint(BusinessEnum businessEnum) {
		MapStatus mapStatus = MapStatusCache.getStatus(businessEnum);
		LatLng latLng;
		if (mapStatus == null) {
			CityDBItem currentCity = CityManager.getInstance(this.context).getCurrentCity();
			// Both branches overwrite zoomLevel, so it must be read only after this method runs.
			latLng = new LatLng(Double.valueOf(currentCity.getCityLat()), Double.valueOf(currentCity.getCityLon()));
			this.zoomLevel = currentCity.getLevel();
		} else {
			latLng = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
			this.zoomLevel = mapStatus.zoom;
		}
		return latLng;
	}
}
