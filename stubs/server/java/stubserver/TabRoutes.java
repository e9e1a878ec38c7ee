// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the tab hosts ask at start: a city's filter parameters and its districts and plates, the
 * user's badge counts and the unread notices. The counts are read from the user's state that other
 * areas keep: "cart" (the viewing list), "appointments" (the agenda) and "notices" (the message
 * centre), each a list of JSON objects.
 */
class TabRoutes {

    static void register(StubServer server) {
        server.route("/Search/filterParamService.rest", (request, s) -> {
            JSONObject city = cityOf(s, request.getString("city"));
            if (city == null) {
                return StubServer.fail(200101, "暂不支持该城市");
            }
            JSONObject answer = StubServer.ok();
            answer.put("city", city.getString("city"));
            for (String flag : new String[]{"hasRent", "hasSale", "hasRentCommision", "hasSaleCommision"}) {
                answer.put(flag, city.getIntValue(flag));
            }
            JSONObject params = s.data.areaFile("tabs").getJSONObject("filterParams").getJSONObject(city.getString("city"));
            answer.put("priceRegion", new JSONArray());
            answer.put("spaceRegion", new JSONArray());
            if (params != null) {
                answer.putAll(params);
            }
            return answer;
        });
        server.route("/Search/searchArea.rest", (request, s) -> {
            JSONObject city = cityOf(s, request.getString("city"));
            if (city == null) {
                return StubServer.fail(200101, "暂不支持该城市");
            }
            // Parallel arrays; entry 0 of the areas and of each area's plates is "不限" (the whole).
            List<JSONObject> areas = s.data.where("areas", "cityId", city.getIntValue("cityId"));
            String[] names = new String[areas.size() + 1];
            String[] ids = new String[areas.size() + 1];
            String[][] blocks = new String[areas.size() + 1][];
            names[0] = "不限";
            ids[0] = "0";
            blocks[0] = new String[]{"不限|0"};
            for (int i = 0; i < areas.size(); i++) {
                JSONObject area = areas.get(i);
                names[i + 1] = area.getString("areaName");
                ids[i + 1] = area.getString("areaId");
                List<JSONObject> plates = s.data.where("plates", "areaId", area.getIntValue("areaId"));
                String[] block = new String[plates.size() + 1];
                block[0] = "不限|0";
                for (int j = 0; j < plates.size(); j++) {
                    block[j + 1] = plates.get(j).getString("plateName") + "|" + plates.get(j).getString("plateId");
                }
                blocks[i + 1] = block;
            }
            JSONObject answer = StubServer.ok();
            answer.put("areaArray", names);
            answer.put("areaIdArray", ids);
            answer.put("blockArray", blocks);
            answer.put("lat", city.getDoubleValue("lat"));
            answer.put("lon", city.getDoubleValue("lon"));
            return answer;
        });
        server.route("/user/freshData.rest", (request, s) -> {
            long userId = s.userId(request);
            if (UserRoutes.account(s, userId) == null) {
                return StubServer.fail(100103, "用户不存在");
            }
            int schedules = 0;
            for (Object o : state(s, userId, "appointments")) {
                JSONObject appointment = (JSONObject) JSON.toJSON(o);
                int stateCode = appointment.containsKey("state") ? appointment.getIntValue("state") : 1;
                // 待看房 and 待评价 count; ended or cancelled ones don't.
                if ((stateCode == 1 || stateCode == 2) && !appointment.getBooleanValue("cancelled")) {
                    schedules++;
                }
            }
            JSONObject answer = StubServer.ok();
            answer.put("seekHouseNum", state(s, userId, "cart").size());
            answer.put("scheduleNum", schedules);
            answer.put("phoneKf", s.data.areaFile("tabs").getString("servicePhone"));
            return answer;
        });
        server.route("/notice/getNoticeNums.rest", (request, s) -> {
            long lastId = 0;
            int unread = 0;
            long userId = s.userId(request);
            for (Object o : userId > 0 ? MessageRoutes.notices(s, userId) : state(s, userId, "notices")) {
                JSONObject notice = (JSONObject) JSON.toJSON(o);
                lastId = Math.max(lastId, notice.getLongValue("id"));
                if (!notice.getBooleanValue("read")) {
                    unread++;
                }
            }
            JSONObject answer = StubServer.ok();
            answer.put("lastNoticeId", lastId);
            answer.put("unreadNum", unread);
            return answer;
        });
    }

    /** A city by its name, or by its id as text. */
    static JSONObject cityOf(StubServer s, String city) {
        if (city == null) {
            return null;
        }
        JSONObject found = s.data.cityByName(city);
        if (found == null && city.matches("\\d+")) {
            found = s.data.city(Integer.parseInt(city));
        }
        return found;
    }

    /** A user's list that another area keeps, read without creating it. */
    static List<?> state(StubServer s, long userId, String kind) {
        Map<String, Object> user = s.data.users.get(userId);
        Object list = user == null ? null : user.get(kind);
        return list instanceof List ? (List<?>) list : Collections.emptyList();
    }
}
