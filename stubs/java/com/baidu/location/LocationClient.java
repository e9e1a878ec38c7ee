// Stand-in for the Baidu location SDK's LocationClient (a device): reports the position set by setDeviceLocation or by the system property baidu.location ("lat,lng,city") to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {

    private static final String LOCATION_PROPERTY = "baidu.location";

    private static volatile boolean deviceLocationSet;
    private static volatile double deviceLatitude;
    private static volatile double deviceLongitude;
    private static volatile String deviceCity;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(currentFix());
            }
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * Where the device is; it takes precedence over the baidu.location property.
     */
    public static void setDeviceLocation(double latitude, double longitude, String city) {
        deviceLatitude = latitude;
        deviceLongitude = longitude;
        deviceCity = city;
        deviceLocationSet = true;
    }

    /**
     * Forgets the location set by setDeviceLocation.
     */
    public static void clearDeviceLocation() {
        deviceLocationSet = false;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Begins locating: a first fix follows, then one every scan span.
     */
    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(report);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for a fix now; ignored while the client is stopped.
     */
    public void requestLocation() {
        if (started) {
            mainHandler.removeCallbacks(report);
            mainHandler.post(report);
        }
    }

    /**
     * With no position configured the fix fails: no coordinates and no city.
     */
    private BDLocation currentFix() {
        BDLocation location = new BDLocation();
        double latitude;
        double longitude;
        String city;
        if (deviceLocationSet) {
            latitude = deviceLatitude;
            longitude = deviceLongitude;
            city = deviceCity;
        } else {
            String property = System.getProperty(LOCATION_PROPERTY);
            if (property == null || property.trim().isEmpty()) {
                return location;
            }
            String[] parts = property.split(",", 3);
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
            city = parts.length > 2 ? parts[2].trim() : null;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if ("all".equals(option.addrType)) {
            location.setCity(city);
        }
        return location;
    }
}
