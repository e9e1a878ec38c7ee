package unnamed;

import android.text.TextUtils;

import com.garvimex.lovehouse.ui.setting.ChangeLocationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds the test location that the debug screen (ChangeLocationActivity) saves as JSON
 * {CITY, CITYCODE, LAT, LON} in city_debug.txt of the internal cache directory. Non-production tab
 * hosts load it at start; while it names a city, MapLocationListener uses it instead of the
 * device fix. The hosts release it when their tab fragment goes.
 */
public class HomeDataLoader {

    private static HomeDataLoader instance;

    private String locatedCityName = "";
    private String locatedLatitude = "";
    private String locatedLongitude = "";

    public static synchronized HomeDataLoader getInstance() {
        if (instance == null) {
            instance = new HomeDataLoader();
        }
        return instance;
    }

    /**
     * Reads the saved test location; without a file (or with an unreadable one) nothing is set.
     */
    public void load() {
        JSONObject json = readDebugFile();
        locatedCityName = json.optString("CITY", "");
        locatedLatitude = json.optString("LAT", "");
        locatedLongitude = json.optString("LON", "");
    }

    public void loadData() {
        load();
    }

    public void release() {
        locatedCityName = "";
        locatedLatitude = "";
        locatedLongitude = "";
    }

    /**
     * The city stored now by the debug screen, read from the file rather than from what was loaded.
     */
    public String getManualCity() {
        return readDebugFile().optString("CITY", "");
    }

    public String getLocatedCityName() {
        return locatedCityName;
    }

    public String getLocatedLatitude() {
        return locatedLatitude;
    }

    public String getLocatedLongitude() {
        return locatedLongitude;
    }

    private JSONObject readDebugFile() {
        File file = new File(StorageUtils.INTERNAL_CACHE_DIR, ChangeLocationActivity.DEBUG_FILE_NAME);
        if (!file.exists()) {
            return new JSONObject();
        }
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            return TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text.toString());
        } catch (IOException e) {
            return new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // 关闭失败不影响已读内容
                }
            }
        }
    }
}
