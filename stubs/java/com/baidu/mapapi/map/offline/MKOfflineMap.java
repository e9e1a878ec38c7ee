// Stand-in for the Baidu map SDK's MKOfflineMap (offline map downloads): a fixed city catalogue from baidu/offline_cities.json; started downloads advance on the main thread and are reported to the listener.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MKOfflineMap {

    /**
     * A download made progress; state is the city id.
     */
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    /**
     * Offline packages were imported; state is their number.
     */
    public static final int TYPE_NEW_OFFLINE = 6;

    private static final String DATA_FILE = "baidu/offline_cities.json";
    private static final int STEP_MS = 100;
    private static final int STEP_RATIO = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<MKOLSearchRecord> cities = new ArrayList<MKOLSearchRecord>();
    private final Set<Integer> hotCityIds = new LinkedHashSet<Integer>();
    /**
     * Maps on the device (finished or not), by city id, in the order they were started.
     */
    private final Map<Integer, MKOLUpdateElement> elements = new LinkedHashMap<Integer, MKOLUpdateElement>();
    private final Set<Integer> downloading = new LinkedHashSet<Integer>();
    private MKOfflineMapListener listener;
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ticking = false;
            for (Integer cityId : downloading.toArray(new Integer[0])) {
                // The listener may have paused or removed it while earlier cities were reported.
                if (!downloading.contains(cityId)) {
                    continue;
                }
                MKOLUpdateElement element = elements.get(cityId);
                element.ratio = Math.min(100, element.ratio + STEP_RATIO);
                if (element.ratio == 100) {
                    downloading.remove(cityId);
                }
                if (listener != null) {
                    listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
                }
            }
            scheduleTick();
        }
    };

    public MKOfflineMap() {
    }

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        cities.clear();
        hotCityIds.clear();
        try {
            JSONArray array = new JSONArray(readResource(DATA_FILE));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                MKOLSearchRecord record = new MKOLSearchRecord();
                record.cityID = o.getInt("id");
                record.cityName = o.getString("name");
                record.size = o.getInt("size");
                cities.add(record);
                if (o.optBoolean("hot")) {
                    hotCityIds.add(record.cityID);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad " + DATA_FILE, e);
        }
        return true;
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        ArrayList<MKOLSearchRecord> hot = new ArrayList<MKOLSearchRecord>();
        for (MKOLSearchRecord record : cities) {
            if (hotCityIds.contains(record.cityID)) {
                hot.add(record);
            }
        }
        return hot;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<MKOLSearchRecord>(cities);
    }

    /**
     * Cities whose name contains the text; null when none does.
     */
    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> found = new ArrayList<MKOLSearchRecord>();
        if (name != null && name.length() > 0) {
            for (MKOLSearchRecord record : cities) {
                if (record.cityName.contains(name)) {
                    found.add(record);
                }
            }
        }
        return found.isEmpty() ? null : found;
    }

    /**
     * Starts or resumes the download of a catalogue city; false for an unknown city or a finished map.
     */
    public boolean start(int cityId) {
        MKOLSearchRecord record = findCity(cityId);
        if (record == null) {
            return false;
        }
        MKOLUpdateElement element = elements.get(cityId);
        if (element == null) {
            element = new MKOLUpdateElement();
            element.cityID = cityId;
            element.cityName = record.cityName;
            elements.put(cityId, element);
        } else if (element.ratio == 100) {
            return false;
        }
        downloading.add(cityId);
        scheduleTick();
        return true;
    }

    public boolean pause(int cityId) {
        return downloading.remove(cityId);
    }

    /**
     * Deletes the city's map, stopping its download.
     */
    public boolean remove(int cityId) {
        downloading.remove(cityId);
        return elements.remove(cityId) != null;
    }

    /**
     * Null when no map is on the device.
     */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return elements.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(elements.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return elements.get(cityId);
    }

    /**
     * Imports packages copied to the device's storage; the stand-in device holds none, so nothing is imported.
     */
    public int importOfflineData() {
        return 0;
    }

    public void destroy() {
        downloading.clear();
        mainHandler.removeCallbacks(tick);
        ticking = false;
        listener = null;
    }

    private void scheduleTick() {
        if (!ticking && !downloading.isEmpty()) {
            ticking = true;
            mainHandler.postDelayed(tick, STEP_MS);
        }
    }

    private MKOLSearchRecord findCity(int cityId) {
        for (MKOLSearchRecord record : cities) {
            if (record.cityID == cityId) {
                return record;
            }
        }
        return null;
    }

    private static String readResource(String name) {
        InputStream in = MKOfflineMap.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " not on the classpath");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }
}
