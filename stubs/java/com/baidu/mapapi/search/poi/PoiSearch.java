// Stand-in for the Baidu map SDK's PoiSearch (an outside service): nearby search over the points of its own data file baidu/poi.json; results reach the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final String DATA_FILE = "baidu/poi.json";

    private static List<Point> points;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Points within the radius of the location whose name or category contains the keyword, nearest first.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed) {
            return false;
        }
        final LatLng center = option.location;
        List<Point> found = new ArrayList<Point>();
        for (Point point : loadPoints()) {
            if (DistanceUtil.getDistance(center, point.info.location) <= option.radius
                    && (point.info.name.contains(option.keyword) || point.category.contains(option.keyword))) {
                found.add(point);
            }
        }
        Collections.sort(found, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Double.compare(DistanceUtil.getDistance(center, a.info.location),
                        DistanceUtil.getDistance(center, b.info.location));
            }
        });
        final PoiResult result;
        if (found.isEmpty()) {
            result = new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            List<PoiInfo> infos = new ArrayList<PoiInfo>();
            for (Point point : found) {
                PoiInfo info = new PoiInfo();
                info.name = point.info.name;
                info.location = point.info.location;
                infos.add(info);
            }
            result = new PoiResult(SearchResult.ERRORNO.NO_ERROR, infos);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static synchronized List<Point> loadPoints() {
        if (points == null) {
            List<Point> loaded = new ArrayList<Point>();
            try {
                JSONArray array = new JSONArray(readResource(DATA_FILE));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiInfo info = new PoiInfo();
                    info.name = o.getString("name");
                    info.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    loaded.add(new Point(info, o.getString("category")));
                }
            } catch (JSONException e) {
                throw new IllegalStateException("bad " + DATA_FILE, e);
            }
            points = loaded;
        }
        return points;
    }

    private static String readResource(String name) {
        InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream(name);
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

    private static final class Point {
        final PoiInfo info;
        final String category;

        Point(PoiInfo info, String category) {
            this.info = info;
            this.category = category;
        }
    }
}
