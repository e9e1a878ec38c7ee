// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map markers by level, subway lines, an estate's houses, and the estates a user follows.
 * rentOrSale / biztype: 1 sale, 0 rent (the data file's houses have bizType 0 for sale).
 */
class MapRoutes {

    /** Districts below zoom 14, plates at 14 and 15, estates from 16 (as ZoomLevelComparator). */
    static final int PLATE_LEVEL = 14;
    static final int ESTATE_LEVEL = 16;
    /** The client's code for a full follow list (opens its limit dialog). */
    static final int LIST_FULL = 200036;
    static final int MAX_FOLLOWED = 20;

    static void register(StubServer server) {
        server.route("/Map/mapMarkListByLevel.rest", MapRoutes::marksByLevel);
        server.route("/Map/mapSearch.rest", MapRoutes::mapSearch);
        server.route("/Map/subwayLineStationListByCity.rest", MapRoutes::subwayLines);
        server.route("/Map/subwayLinePointForAll.rest", MapRoutes::subwayPoints);
        server.route("/Map/getMarkBySubwayLine.rest", MapRoutes::subwayMarks);
        server.route("/Map/houseSummaryListByEstateId.rest", MapRoutes::estateHouses);
        server.route("/collection/estateCollectState.rest", MapRoutes::followState);
        server.route("/collection/collectEstate.rest", MapRoutes::follow);
        server.route("/collection/deleteCollectEstate.rest", MapRoutes::unfollow);
    }

    /**
     * The marks of the request's level: with flag 0 all of the city's, otherwise those inside the
     * corner box; with a stationId all those of that station's estates.
     */
    static JSONObject marksByLevel(JSONObject request, StubServer s) {
        List<JSONObject> houses = houses(s, request, cityId(s, request.getString("city")));
        int stationId = request.getIntValue("stationId");
        if (stationId > 0) {
            houses = byField(s, houses, "stationId", stationId);
        }
        List<JSONObject> marks = marks(s, houses, grade(request.getIntValue("level")));
        if (request.getIntValue("flag") != 0 && stationId <= 0) {
            marks = inBox(marks, request.getJSONArray("latlonArray"));
        }
        return markAnswer(marks);
    }

    /**
     * The marks of the searched district, plate or estate (areaId when given, else the first whose
     * name holds the key), at its own grade; without either, as marksByLevel inside the box.
     */
    static JSONObject mapSearch(JSONObject request, StubServer s) {
        int cityId = cityId(s, request.getString("city"));
        int areaId = request.getIntValue("areaId");
        String key = request.getString("key");
        if (areaId == 0 && (key == null || key.isEmpty())) {
            request.put("flag", 1);
            return marksByLevel(request, s);
        }
        List<JSONObject> houses = houses(s, request, cityId);
        String[][] kinds = {{"estates", "estateId", "estateName", "3"}, {"plates", "plateId", "plateName", "2"},
                {"areas", "areaId", "areaName", "1"}};
        for (String[] kind : kinds) {
            for (Object o : s.data.array(kind[0])) {
                JSONObject item = (JSONObject) o;
                boolean hit = areaId != 0 ? item.getIntValue(kind[1]) == areaId
                        : item.getString(kind[2]).contains(key) && (cityId == 0 || item.getIntValue("cityId") == cityId);
                if (hit) {
                    int grade = Integer.parseInt(kind[3]);
                    List<JSONObject> marks = marks(s, byField(s, houses, kind[1], item.get(kind[1])), grade);
                    JSONObject answer = markAnswer(marks);
                    answer.put("lat", item.getDoubleValue("lat"));
                    answer.put("lon", item.getDoubleValue("lon"));
                    return answer;
                }
            }
        }
        return markAnswer(new ArrayList<JSONObject>());
    }

    /** The city's subway lines with their stations in order (city: the province id as text). */
    static JSONObject subwayLines(JSONObject request, StubServer s) {
        JSONArray rows = new JSONArray();
        // The pickers' first rows mean "any": line 0 (every line), and in each line station 0 (the whole line).
        JSONObject anyLine = new JSONObject();
        anyLine.put("subwayLineId", 0);
        anyLine.put("lineName", "不限");
        anyLine.put("subwayStationList", new JSONArray());
        rows.add(anyLine);
        for (JSONObject line : lines(s, request)) {
            JSONObject row = new JSONObject();
            row.put("subwayLineId", line.getIntValue("lineId"));
            row.put("lineName", line.getString("lineName"));
            JSONArray stations = new JSONArray();
            JSONObject wholeLine = new JSONObject();
            wholeLine.put("id", 0);
            wholeLine.put("name", "不限");
            stations.add(wholeLine);
            for (JSONObject station : stations(s, line.getIntValue("lineId"))) {
                JSONObject model = new JSONObject();
                model.put("id", station.getIntValue("stationId"));
                model.put("name", station.getString("stationName"));
                stations.add(model);
            }
            row.put("subwayStationList", stations);
            rows.add(row);
        }
        JSONObject answer = StubServer.ok();
        answer.put("rows", rows);
        return answer;
    }

    /** The drawing of the line subwayNo (every line of the city when 0): its stations' points in order. */
    static JSONObject subwayPoints(JSONObject request, StubServer s) {
        JSONArray rows = new JSONArray();
        for (JSONObject line : lines(s, request)) {
            JSONArray points = new JSONArray();
            for (JSONObject station : stations(s, line.getIntValue("lineId"))) {
                JSONObject point = new JSONObject();
                point.put("pointLat", station.getDoubleValue("lat"));
                point.put("pointLon", station.getDoubleValue("lon"));
                points.add(point);
            }
            JSONObject row = new JSONObject();
            row.put("subwayLinePoints", points);
            rows.add(row);
        }
        JSONObject answer = StubServer.ok();
        answer.put("rows", rows);
        return answer;
    }

    /**
     * The stations of the line subwayNo with their houses (grade 2 marks), and the estate marks of
     * the houses along it inside the corner box.
     */
    static JSONObject subwayMarks(JSONObject request, StubServer s) {
        int lineId = request.getIntValue("subwayNo");
        JSONObject line = null;
        for (JSONObject l : s.data.where("subwayLines", "lineId", lineId)) {
            line = l;
        }
        if (line == null) {
            return StubServer.fail(1, "没有该地铁线路");
        }
        List<JSONObject> houses = byField(s, houses(s, request, line.getIntValue("cityId")), "lineId", lineId);
        List<JSONObject> stationMarks = new ArrayList<JSONObject>();
        for (JSONObject station : stations(s, lineId)) {
            JSONObject mark = new JSONObject();
            mark.put("stationId", station.getIntValue("stationId"));
            mark.put("stationName", station.getString("stationName"));
            mark.put("areaId", station.getIntValue("stationId"));
            mark.put("areaName", station.getString("stationName"));
            mark.put("grade", 2);
            mark.put("houseNum", byField(s, houses, "stationId", station.getIntValue("stationId")).size());
            mark.put("lat", station.getDoubleValue("lat"));
            mark.put("lon", station.getDoubleValue("lon"));
            stationMarks.add(mark);
        }
        List<JSONObject> marks = inBox(marks(s, houses, 3), request.getJSONArray("latlonArray"));
        JSONObject answer = markAnswer(marks);
        answer.put("mapTitle", "找到" + houses.size() + "套" + line.getString("lineName") + "沿线房源");
        answer.put("stationList", new JSONArray(new ArrayList<Object>(stationMarks)));
        return answer;
    }

    /** The houses of the estate areaId matching the filters (but excludeHouseId), paged: PageResponse. */
    static JSONObject estateHouses(JSONObject request, StubServer s) {
        int estateId = request.getIntValue("areaId");
        List<JSONObject> estates = s.data.where("estates", "estateId", estateId);
        if (estates.isEmpty()) {
            return StubServer.fail(1, "小区不存在");
        }
        List<JSONObject> houses = new ArrayList<JSONObject>();
        for (JSONObject h : houses(s, request, 0)) {
            if (h.getIntValue("estateId") == estateId && h.getLongValue("houseId") != request.getLongValue("excludeHouseId")) {
                houses.add(h);
            }
        }
        int offset = Math.max(0, request.getIntValue("offset"));
        int pageSize = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : 10;
        JSONArray rows = new JSONArray();
        for (int i = offset; i < Math.min(houses.size(), offset + pageSize); i++) {
            rows.add(Models.house(s, houses.get(i)));
        }
        JSONObject answer = StubServer.ok();
        answer.put("total", houses.size());
        answer.put("rows", rows);
        answer.put("blockId", estateId);
        answer.put("blockName", estates.get(0).getString("estateName"));
        answer.put("monthAveragePrice", averagePrice(houses));
        return answer;
    }

    static JSONObject followState(JSONObject request, StubServer s) {
        JSONObject answer = StubServer.ok();
        answer.put("bizCode", followIndex(s, s.userId(request), request.getIntValue("estateId"),
                request.getIntValue("biztype")) >= 0 ? 1 : 0);
        return answer;
    }

    static JSONObject follow(JSONObject request, StubServer s) {
        long userId = s.userId(request);
        int estateId = request.getIntValue("estateId");
        int biz = request.getIntValue("biztype");
        if (userId == 0) {
            return StubServer.fail(1, "请先登录");
        }
        if (s.data.where("estates", "estateId", estateId).isEmpty()) {
            return StubServer.fail(2, "小区不存在");
        }
        List<JSONObject> followed = followedEstates(s, userId);
        if (followIndex(s, userId, estateId, biz) < 0) {
            if (followed.size() >= MAX_FOLLOWED) {
                return StubServer.fail(LIST_FULL, "最多可关注" + MAX_FOLLOWED + "个小区，请先取消部分关注");
            }
            JSONObject entry = new JSONObject();
            entry.put("estateId", estateId);
            entry.put("bizType", biz);
            followed.add(entry);
        }
        JSONObject answer = StubServer.ok();
        answer.put("message", "关注成功");
        return answer;
    }

    static JSONObject unfollow(JSONObject request, StubServer s) {
        long userId = s.userId(request);
        if (userId == 0) {
            return StubServer.fail(1, "请先登录");
        }
        int index = followIndex(s, userId, request.getIntValue("estateId"), request.getIntValue("biztype"));
        if (index >= 0) {
            followedEstates(s, userId).remove(index);
        }
        JSONObject answer = StubServer.ok();
        answer.put("message", "已取消关注");
        return answer;
    }

    /** A user's followed estates: {estateId, bizType (1 sale, 0 rent)}, shared with the detail and favourites areas. */
    static List<JSONObject> followedEstates(StubServer s, long userId) {
        return s.data.user(userId, "followedEstates", new ArrayList<JSONObject>());
    }

    static int followIndex(StubServer s, long userId, int estateId, int bizType) {
        List<JSONObject> followed = followedEstates(s, userId);
        for (int i = 0; i < followed.size(); i++) {
            if (followed.get(i).getIntValue("estateId") == estateId && followed.get(i).getIntValue("bizType") == bizType) {
                return i;
            }
        }
        return -1;
    }

    /** 1 districts, 2 plates, 3 estates. */
    static int grade(int level) {
        return level >= ESTATE_LEVEL ? 3 : level >= PLATE_LEVEL ? 2 : 1;
    }

    /** The city of a name or of a province id given as text; 0 (every city) when none matches. */
    static int cityId(StubServer s, String city) {
        for (Object o : s.data.array("cities")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("city").equals(city) || c.getString("provinceId").equals(city)) {
                return c.getIntValue("cityId");
            }
        }
        return 0;
    }

    /** The city's houses (cityId 0: all) of the request's business that pass its filters. */
    static List<JSONObject> houses(StubServer s, JSONObject request, int cityId) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : s.data.array("houses")) {
            JSONObject h = (JSONObject) o;
            if ((cityId == 0 || h.getIntValue("cityId") == cityId) && matches(h, request)) {
                found.add(h);
            }
        }
        return found;
    }

    /**
     * The business and the filters of a map or list request: price (sale 万, rent 元), rooms (one
     * decimal digit per flag: flag i is i+1 rooms, the last flag that many or more), decoration
     * (rent: 1 毛坯, 3 简装, 4 精装, 5 豪装), house age (sale: 1 under 2 years, 2 2-5, 3 5-10, 4 over
     * 10), space and the sale flags; 0 means no bound.
     */
    static boolean matches(JSONObject h, JSONObject r) {
        boolean sale = r.getIntValue("rentOrSale") == 1;
        if ((h.getIntValue("bizType") == 0) != sale) {
            return false;
        }
        int price = h.getIntValue("price");
        if (r.getIntValue("lowPrice") > 0 && price < r.getIntValue("lowPrice")
                || r.getIntValue("highPrice") > 0 && price > r.getIntValue("highPrice")) {
            return false;
        }
        int room = r.getIntValue("room");
        if (room > 0) {
            int last = sale ? 5 : 4;
            int bedroom = h.getIntValue("bedroom");
            boolean any = false;
            for (int i = 0; i <= last; i++, room /= 10) {
                any |= room % 10 == 1 && (bedroom == i + 1 || i == last && bedroom > last);
            }
            if (!any) {
                return false;
            }
        }
        String[] decorations = {null, "毛坯", null, "简装", "精装", "豪装"};
        int decorate = r.getIntValue("decorateType");
        if (decorate > 0 && decorate < decorations.length && !h.getString("decoration").equals(decorations[decorate])) {
            return false;
        }
        int age = h.getIntValue("houseAge");
        int[][] ages = {{Integer.MIN_VALUE, 2}, {2, 5}, {5, 10}, {10, Integer.MAX_VALUE}};
        int ageCode = r.getIntValue("houseAge");
        if (ageCode >= 1 && ageCode <= 4 && (age < ages[ageCode - 1][0] || age >= ages[ageCode - 1][1])) {
            return false;
        }
        int space = h.getIntValue("spaceArea");
        if (r.getIntValue("lowSpace") > 0 && space < r.getIntValue("lowSpace")
                || r.getIntValue("highSpace") > 0 && space > r.getIntValue("highSpace")) {
            return false;
        }
        // The same flags as Models.house gives the house.
        long id = h.getLongValue("houseId");
        return !(r.getIntValue("aboveFiveYear") == 1 && age < 5
                || r.getIntValue("onlyOne") == 1 && id % 2 == 0
                || r.getIntValue("school") == 1 && id % 3 != 0);
    }

    /** The houses whose estate's field (estateId, plateId, areaId, stationId, lineId) has the value. */
    static List<JSONObject> byField(StubServer s, List<JSONObject> houses, String field, Object value) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject h : houses) {
            JSONObject estate = s.data.where("estates", "estateId", h.get("estateId")).get(0);
            if (String.valueOf(value).equals(estate.getString(field))) {
                found.add(h);
            }
        }
        return found;
    }

    /** One mark per district (1), plate (2) or estate (3) holding houses: their number and average price. */
    static List<JSONObject> marks(StubServer s, List<JSONObject> houses, int grade) {
        String[] kind = grade == 3 ? new String[]{"estates", "estateId", "estateName"}
                : grade == 2 ? new String[]{"plates", "plateId", "plateName"} : new String[]{"areas", "areaId", "areaName"};
        Map<Integer, List<JSONObject>> groups = new LinkedHashMap<Integer, List<JSONObject>>();
        for (JSONObject h : houses) {
            groups.computeIfAbsent(h.getIntValue(kind[1]), k -> new ArrayList<JSONObject>()).add(h);
        }
        List<JSONObject> marks = new ArrayList<JSONObject>();
        for (Map.Entry<Integer, List<JSONObject>> group : groups.entrySet()) {
            JSONObject item = s.data.where(kind[0], kind[1], group.getKey()).get(0);
            JSONObject mark = new JSONObject();
            mark.put("areaId", group.getKey());
            mark.put("areaName", item.getString(kind[2]));
            mark.put("grade", grade);
            mark.put("houseNum", group.getValue().size());
            mark.put("monthAveragePrice", averagePrice(group.getValue()));
            mark.put("lat", item.getDoubleValue("lat"));
            mark.put("lon", item.getDoubleValue("lon"));
            marks.add(mark);
        }
        return marks;
    }

    /** Sale: the average price per square metre (元); rent: the average monthly rent (元). */
    static String averagePrice(List<JSONObject> houses) {
        if (houses.isEmpty()) {
            return "0";
        }
        long sum = 0;
        for (JSONObject h : houses) {
            sum += h.getIntValue("bizType") == 0 ? h.getLongValue("price") * 10000 / h.getIntValue("spaceArea")
                    : h.getLongValue("price");
        }
        return String.valueOf(sum / houses.size());
    }

    /** The marks inside the box of the corners "lat,lon" (all of them when the box is missing). */
    static List<JSONObject> inBox(List<JSONObject> marks, JSONArray corners) {
        if (corners == null || corners.size() < 4 || corners.contains(null)) {
            return marks;
        }
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        for (Object corner : corners) {
            String[] parts = String.valueOf(corner).split(",");
            double lat = Double.parseDouble(parts[0]);
            double lon = Double.parseDouble(parts[1]);
            minLat = Math.min(minLat, lat);
            maxLat = Math.max(maxLat, lat);
            minLon = Math.min(minLon, lon);
            maxLon = Math.max(maxLon, lon);
        }
        List<JSONObject> inside = new ArrayList<JSONObject>();
        for (JSONObject mark : marks) {
            double lat = mark.getDoubleValue("lat");
            double lon = mark.getDoubleValue("lon");
            if (lat >= minLat && lat <= maxLat && lon >= minLon && lon <= maxLon) {
                inside.add(mark);
            }
        }
        return inside;
    }

    static JSONObject markAnswer(List<JSONObject> marks) {
        int total = 0;
        for (JSONObject mark : marks) {
            total += mark.getIntValue("houseNum");
        }
        JSONObject answer = StubServer.ok();
        answer.put("markList", new JSONArray(new ArrayList<Object>(marks)));
        answer.put("mapTitle", "找到" + total + "套房源");
        return answer;
    }

    /** The lines of the request's city (province id as text), or only the line subwayNo. */
    static List<JSONObject> lines(StubServer s, JSONObject request) {
        int cityId = cityId(s, request.getString("city"));
        int lineId = request.getIntValue("subwayNo");
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (Object o : s.data.array("subwayLines")) {
            JSONObject line = (JSONObject) o;
            if ((cityId == 0 || line.getIntValue("cityId") == cityId) && (lineId == 0 || line.getIntValue("lineId") == lineId)) {
                lines.add(line);
            }
        }
        return lines;
    }

    static List<JSONObject> stations(StubServer s, int lineId) {
        List<JSONObject> stations = s.data.where("stations", "lineId", lineId);
        stations.sort((a, b) -> Integer.compare(a.getIntValue("seq"), b.getIntValue("seq")));
        return stations;
    }
}
