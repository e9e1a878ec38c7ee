/*
 * Sets up Baidu's location client for one map and drives its requests. start shows the user
 * marker, creates a MapLocationListener and starts the client. requestLocation asks for a fresh
 * fix. showCachedLocation redraws the last fix kept in LocationState without asking again.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.garvimex.lovehouse.R;

public class MapLocationManager {

	protected LocationClient client = null;
	private MapLocationListener listener;
	private BaiduMap map;
	private Context context;

	public MapLocationManager(Context context, BaiduMap map) {
		this.context = context;
		this.map = map;
	}

	public void start() {
		if (map != null) {
			map.setMyLocationEnabled(true);
		}
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
						R.drawable.map_location_user)); 
		if (map != null) {
			map.setMyLocationConfigeration(new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
		}
		client = new LocationClient(context);
		listener = new MapLocationListener(context, map, client);
		client.registerLocationListener(listener);
		// GPS is on, with bd09ll coordinates, a 10000 ms scan span, all address data (the listener
		// rejects fixes without a city) and an 8000 ms timeout.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		option.setAddrType("all");
		option.setTimeOut(8000);
		client.setLocOption(option);
		client.start();
	}

	public void requestLocation() {

		// Skips the call while a request is pending; the first call runs start to build the client
		// and listener.
		if (listener == null
				|| (listener != null && !listener.isRequesting())) {
			if ((client == null | listener == null)) {
				start();
			}
			// The listener stops the client after every fix, so it is restarted here before asking
			// again.
			if(!client.isStarted()){
				client.start();
			}
			// Marked before the request so that a second call arriving meanwhile is ignored.
			listener.setRequesting(true);
			client.requestLocation();
		}

	}

	public void stop() {
		if (client != null) {
			client.stop();
		}

	}

	/**
	 * Needs both a map and a stored fix; otherwise nothing is drawn.
	 */
	public void showCachedLocation() {
		if (map != null) {
			map.setMyLocationEnabled(true);
			BDLocation location = LocationState.getInstance().getLocation();
			if (location != null) {
				MyLocationData locationData = new MyLocationData.Builder()
						.accuracy(0).direction(0)
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				map.setMyLocationData(locationData);
				BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
						.fromBitmap(BitmapFactory.decodeResource(
								context.getResources(),
								R.drawable.map_location_user)); // 上下文销毁后该引用是否销毁？
				map.setMyLocationConfigeration(new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
			}

		}
	}

}
