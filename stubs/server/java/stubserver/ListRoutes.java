// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * House lists with filters, sorting, paging; keyword search. (The city's areas and plates for the
 * area picker, /Search/searchArea.rest, are TabRoutes'.)
 *
 * Codes as the app sends them: rentOrSale 1 sale, 0 rent (data.json bizType 0 sale, 1 rent);
 * prices in 万 for sale and 元/月 for rent, 0 for an open end; room one decimal digit per room
 * option (digit i: i + 1 rooms, the last digit that count and more; six digits for sale, five for
 * rent); houseAge 1 below two years, 2 two to five, 3 five to ten, 4 ten and more; decorateType 1
 * 毛坯, 3 简装, 4 精装, 5 豪装; sequence 0 default, 1 newest first, 2 lowest price first. Keyword
 * suggestion types (estateType): 0 subway station, 1 plate, 2 area, 3 estate.
 */
class ListRoutes {

    static final int PAGE_SIZE = 20;

    static void register(StubServer server) {
        server.route("/Search/searchHouseList.rest", (request, s) -> page(s, request, search(s, request)));
        server.route("/Map/houseSummaryListByLevel.rest", (request, s) -> page(s, request, houses(s, request)));
        server.route("/Map/getHouseInListByStation.rest", (request, s) -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject h : houses(s, request)) {
                if (request.getIntValue("stationId") == estate(s, h).getIntValue("stationId")) {
                    found.add(h);
                }
            }
            return page(s, request, found);
        });
        server.route("/Map/getMarkInListBySubwayLine.rest", (request, s) -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject h : houses(s, request)) {
                if (request.getIntValue("subwayNo") == estate(s, h).getIntValue("lineId")) {
                    found.add(h);
                }
            }
            return page(s, request, found);
        });
        server.route("/Search/keywordService.rest", ListRoutes::keywords);
        server.route("/Search/locationSearch.rest", ListRoutes::location);
    }

    /** The city a request names, by id (the app sends the province id) or by name. */
    static JSONObject city(StubServer s, String city) {
        if (city == null || city.isEmpty()) {
            return null;
        }
        return city.matches("\\d+") ? s.data.city(Integer.parseInt(city)) : s.data.cityByName(city);
    }

    static JSONObject estate(StubServer s, JSONObject house) {
        return s.data.where("estates", "estateId", house.get("estateId")).get(0);
    }

    /** The houses of the request's city and business that pass its filters, sorted. */
    static List<JSONObject> houses(StubServer s, JSONObject r) {
        JSONObject city = city(s, r.getString("city"));
        boolean sale = r.getIntValue("rentOrSale") == 1;
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.data.array("houses")) {
            JSONObject h = (JSONObject) o;
            if (city != null && h.getIntValue("cityId") == city.getIntValue("cityId")
                    && h.getIntValue("bizType") == (sale ? 0 : 1) && passes(h, r, sale)) {
                found.add(h);
            }
        }
        int sequence = r.getIntValue("sequence");
        if (sequence == 1) {
            found.sort(Comparator.comparing((JSONObject h) -> h.getString("publishDate")).reversed());
        } else if (sequence == 2) {
            found.sort(Comparator.comparingInt(h -> h.getIntValue("price")));
        }
        return found;
    }

    static boolean passes(JSONObject h, JSONObject r, boolean sale) {
        int price = h.getIntValue("price");
        if (r.getIntValue("lowPrice") > 0 && price < r.getIntValue("lowPrice")
                || r.getIntValue("highPrice") > 0 && price > r.getIntValue("highPrice")) {
            return false;
        }
        int space = h.getIntValue("spaceArea");
        if (r.getIntValue("lowSpace") > 0 && space < r.getIntValue("lowSpace")
                || r.getIntValue("highSpace") > 0 && space > r.getIntValue("highSpace")) {
            return false;
        }
        if (!roomPasses(h.getIntValue("bedroom"), r.getIntValue("room"), sale ? 6 : 5)) {
            return false;
        }
        int age = h.getIntValue("houseAge");
        switch (r.getIntValue("houseAge")) {
            case 1: if (age >= 2) return false; break;
            case 2: if (age < 2 || age >= 5) return false; break;
            case 3: if (age < 5 || age >= 10) return false; break;
            case 4: if (age < 10) return false; break;
            default: break;
        }
        long id = h.getLongValue("houseId");
        if (r.getIntValue("aboveFiveYear") == 1 && age < 5
                || r.getIntValue("onlyOne") == 1 && id % 2 == 0
                || r.getIntValue("school") == 1 && id % 3 != 0) {
            return false;
        }
        int decorate = r.getIntValue("decorateType");
        return decorate == 0 || decorate == decorateCode(h.getString("decoration"));
    }

    static boolean roomPasses(int bedrooms, int room, int digits) {
        if (room == 0) {
            return true;
        }
        for (int i = 0; i < digits; i++, room /= 10) {
            if (room % 10 == 1 && (bedrooms == i + 1 || i == digits - 1 && bedrooms > i)) {
                return true;
            }
        }
        return false;
    }

    static int decorateCode(String decoration) {
        switch (decoration) {
            case "毛坯": return 1;
            case "简装": return 3;
            case "精装": return 4;
            case "豪装": return 5;
            default: return 0;
        }
    }

    /**
     * A search narrows the filtered houses by what the request names: areaId (an area or an
     * estate), block (a plate by id or name), and key (text found in the estate's, its plate's,
     * area's or station's name, or its address), each when given.
     */
    static List<JSONObject> search(StubServer s, JSONObject r) {
        int areaId = r.getIntValue("areaId");
        String block = r.getString("block");
        String key = r.getString("key");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : houses(s, r)) {
            JSONObject estate = estate(s, h);
            JSONObject plate = s.data.where("plates", "plateId", h.get("plateId")).get(0);
            if (areaId != 0 && areaId != h.getIntValue("areaId") && areaId != h.getIntValue("estateId")) {
                continue;
            }
            if (block != null && !block.isEmpty() && !block.equals(plate.getString("plateId"))
                    && !block.equals(plate.getString("plateName"))) {
                continue;
            }
            if (key != null && !key.trim().isEmpty() && !describes(s, estate, key.trim())) {
                continue;
            }
            found.add(h);
        }
        return found;
    }

    static boolean describes(StubServer s, JSONObject estate, String key) {
        List<String> names = new ArrayList<>();
        names.add(estate.getString("estateName"));
        names.add(estate.getString("address"));
        names.add(s.data.where("areas", "areaId", estate.get("areaId")).get(0).getString("areaName"));
        names.add(s.data.where("plates", "plateId", estate.get("plateId")).get(0).getString("plateName"));
        for (JSONObject station : s.data.where("stations", "stationId", estate.get("stationId"))) {
            names.add(station.getString("stationName"));
        }
        for (String name : names) {
            if (name != null && name.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** One page: offset is the number of rows the app holds already. */
    static JSONObject page(StubServer s, JSONObject r, List<JSONObject> found) {
        int offset = Math.max(0, r.getIntValue("offset"));
        int size = r.getIntValue("pageSize") > 0 ? r.getIntValue("pageSize") : PAGE_SIZE;
        JSONArray rows = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + size); i++) {
            rows.add(Models.house(s, found.get(i)));
        }
        JSONObject answer = StubServer.ok();
        answer.put("total", found.size());
        answer.put("rows", rows);
        return answer;
    }

    /** Suggestions: the city's stations, plates, areas and estates whose names hold the key. */
    static JSONObject keywords(JSONObject r, StubServer s) {
        JSONObject city = city(s, r.getString("city"));
        String key = r.getString("key") == null ? "" : r.getString("key").trim();
        JSONArray list = new JSONArray();
        if (city != null && !key.isEmpty()) {
            Object cityId = city.get("cityId");
            for (JSONObject st : s.data.where("stations", "cityId", cityId)) {
                String line = s.data.where("subwayLines", "lineId", st.get("lineId")).get(0).getString("lineName");
                suggest(list, key, st.getString("stationName"), st.getString("stationId"), line, "0", city);
            }
            for (JSONObject p : s.data.where("plates", "cityId", cityId)) {
                String area = s.data.where("areas", "areaId", p.get("areaId")).get(0).getString("areaName");
                suggest(list, key, p.getString("plateName"), p.getString("plateId"), area, "1", city);
            }
            for (JSONObject a : s.data.where("areas", "cityId", cityId)) {
                suggest(list, key, a.getString("areaName"), a.getString("areaId"), "", "2", city);
            }
            for (JSONObject e : s.data.where("estates", "cityId", cityId)) {
                suggest(list, key, e.getString("estateName"), e.getString("estateId"), e.getString("address"), "3", city);
            }
        }
        JSONObject answer = StubServer.ok();
        answer.put("keywordList", list);
        return answer;
    }

    static void suggest(JSONArray list, String key, String name, String id, String detail, String type, JSONObject city) {
        if (name.contains(key)) {
            JSONObject k = new JSONObject();
            k.put("keywords", name);
            k.put("estateId", id);
            k.put("estateName", detail);
            k.put("estateType", type);
            k.put("cityId", city.getIntValue("cityId"));
            list.add(k);
        }
    }

    /**
     * Where a chosen suggestion (tipsType and its id in areaId) or a typed word (tipsType -1, key)
     * lies: lat/lon 0 when nothing of the city matches.
     */
    static JSONObject location(JSONObject r, StubServer s) {
        JSONObject city = city(s, r.getString("city"));
        JSONObject place = null;
        String id = r.getString("areaId");
        switch (r.getIntValue("tipsType")) {
            case 0: place = first(s.data.where("stations", "stationId", id)); break;
            case 1: place = first(s.data.where("plates", "plateId", id)); break;
            case 2: place = first(s.data.where("areas", "areaId", id)); break;
            case 3: place = first(s.data.where("estates", "estateId", id)); break;
            default:
                String key = r.getString("key") == null ? "" : r.getString("key").trim();
                for (Object o : s.data.array("estates")) {
                    JSONObject e = (JSONObject) o;
                    if (place == null && city != null && !key.isEmpty()
                            && e.getIntValue("cityId") == city.getIntValue("cityId") && describes(s, e, key)) {
                        place = e;
                    }
                }
        }
        JSONObject answer = StubServer.ok();
        boolean found = place != null && city != null && place.getIntValue("cityId") == city.getIntValue("cityId");
        answer.put("lat", found ? place.getDoubleValue("lat") : 0);
        answer.put("lon", found ? place.getDoubleValue("lon") : 0);
        return answer;
    }

    static JSONObject first(List<JSONObject> items) {
        return items.isEmpty() ? null : items.get(0);
    }
}
