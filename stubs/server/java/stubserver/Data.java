// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: what data.json holds (cities with their areas, plates and subway lines,
 * estates, houses, agents) and, in memory, what users change.
 */
public class Data {

    public final JSONObject file;
    /** Per-user state, keyed by user id then by kind (e.g. "favouriteHouses"). */
    public final Map<Long, Map<String, Object>> users = new HashMap<>();
    /** Registered users by id: userId, mobile, realName, gender. */
    public final Map<Long, JSONObject> accounts = new HashMap<>();
    /** Logged-in users by their key. */
    public final Map<String, Long> sessions = new HashMap<>();

    private Data(JSONObject file) {
        this.file = file;
    }

    static Data load() throws IOException {
        try (InputStream in = Data.class.getResourceAsStream("data.json")) {
            return new Data(JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8)));
        }
    }

    private final Map<String, JSONObject> areaFiles = new HashMap<>();

    /** An area's own data file, stubserver/<name>.json, loaded on first use. */
    public JSONObject areaFile(String name) {
        return areaFiles.computeIfAbsent(name, n -> {
            try (InputStream in = Data.class.getResourceAsStream(n + ".json")) {
                return JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("no data file " + n + ".json", e);
            }
        });
    }

    public JSONArray array(String name) {
        JSONArray array = file.getJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    public JSONObject city(int cityId) {
        for (Object c : array("cities")) {
            if (((JSONObject) c).getIntValue("cityId") == cityId) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    public JSONObject cityByName(String name) {
        for (Object c : array("cities")) {
            if (((JSONObject) c).getString("city").equals(name)) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    /** The items of an array of data.json whose field has the given value. */
    public List<JSONObject> where(String name, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : array(name)) {
            JSONObject item = (JSONObject) o;
            if (value == null ? item.get(field) == null : String.valueOf(value).equals(item.getString(field))) {
                found.add(item);
            }
        }
        return found;
    }

    /** A user's piece of state, created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T user(long userId, String kind, T initial) {
        Map<String, Object> state = users.computeIfAbsent(userId, k -> new HashMap<>());
        return (T) state.computeIfAbsent(kind, k -> initial);
    }
}
