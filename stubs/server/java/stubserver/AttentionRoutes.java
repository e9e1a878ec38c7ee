// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Favourite estates and houses lists. The state is shared with the detail and map areas (which also
 * serve the deletes): Data.user(userId, "favouriteHouses"), house ids, and
 * Data.user(userId, "followedEstates"), {estateId, bizType}, in the order they were added; the lists
 * show the newest first.
 */
class AttentionRoutes {

    static void register(StubServer server) {
        server.route("/collection/collectEstateList.rest", (request, s) -> {
            List<JSONObject> ids = newestFirst(MapRoutes.followedEstates(s, s.userId(request)));
            JSONArray rows = new JSONArray();
            for (JSONObject followed : page(ids, request)) {
                rows.add(estate(s, followed.getLongValue("estateId"), followed.getIntValue("bizType")));
            }
            JSONObject answer = done("");
            answer.put("total", ids.size());
            answer.put("rows", rows);
            return answer;
        });
        server.route("/collection/collectHouseList.rest", (request, s) -> {
            List<Long> ids = newestFirst(favouriteHouses(s, s.userId(request)));
            JSONArray enable = new JSONArray();
            JSONArray disable = new JSONArray();
            for (Long id : page(ids, request)) {
                JSONObject house = Models.house(s, Models.houseById(s, id));
                (house.getIntValue("enable") == 1 ? enable : disable).add(house);
            }
            JSONObject answer = done("");
            answer.put("total", ids.size());
            answer.put("enableHouseList", enable);
            answer.put("disableHouseList", disable);
            return answer;
        });
        // The "my collection" page: the same favourite houses as one list.
        server.route("/collection/getCollectHouseList.rest", (request, s) -> {
            List<Long> ids = newestFirst(favouriteHouses(s, s.userId(request)));
            JSONArray rows = new JSONArray();
            for (Long id : page(ids, request)) {
                rows.add(Models.house(s, Models.houseById(s, id)));
            }
            JSONObject answer = done("");
            answer.put("total", ids.size());
            answer.put("rows", rows);
            return answer;
        });
    }

    /** Success with the given message; the lists get none, as they show any message as a toast. */
    private static JSONObject done(String message) {
        JSONObject answer = StubServer.ok();
        answer.put("message", message);
        return answer;
    }

    static List<Long> favouriteHouses(StubServer s, long userId) {
        return s.data.user(userId, "favouriteHouses", new ArrayList<Long>());
    }

    private static <T> List<T> newestFirst(List<T> ids) {
        List<T> copy = new ArrayList<>(ids);
        Collections.reverse(copy);
        return copy;
    }

    /** The rows from offset, at most pageSize of them. */
    private static <T> List<T> page(List<T> ids, JSONObject request) {
        int from = Math.min(Math.max(request.getIntValue("offset"), 0), ids.size());
        int size = request.getIntValue("pageSize");
        return ids.subList(from, size > 0 ? Math.min(ids.size(), from + size) : ids.size());
    }

    /**
     * A followed estate as CollectionEstateModel reads it, for the business it was followed for
     * (1 sale, 0 rent); otherBiz 1 when its houses offer the other business too. avgPrice is the
     * sale houses' mean price per square metre.
     */
    private static JSONObject estate(StubServer s, long estateId, int bizType) {
        JSONObject e = s.data.where("estates", "estateId", estateId).get(0);
        int saleCount = 0;
        int rentCount = 0;
        double unitSum = 0;
        for (JSONObject h : s.data.where("houses", "estateId", estateId)) {
            // In data.json bizType 0 is a house for sale (see Models.house).
            if (h.getIntValue("bizType") == 0) {
                saleCount++;
                unitSum += h.getDoubleValue("price") / h.getDoubleValue("spaceArea");
            } else {
                rentCount++;
            }
        }
        JSONObject m = new JSONObject();
        m.put("estateId", estateId);
        m.put("estateName", e.getString("estateName"));
        m.put("estateImg", s.base() + "/img/estate/" + estateId + ".png");
        m.put("area", e.getString("address"));
        m.put("buildYear", e.containsKey("buildYear") ? e.getString("buildYear") : "-");
        m.put("avgPrice", saleCount > 0 ? String.format("%.1f万/平", unitSum / saleCount) : "-");
        m.put("lat", e.getString("lat"));
        m.put("lon", e.getString("lon"));
        m.put("bizType", bizType);
        m.put("otherBiz", (bizType == 1 ? rentCount : saleCount) > 0 ? 1 : 0);
        return m;
    }
}
