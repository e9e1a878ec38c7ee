// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The city list and the memos and help addresses that come with it.
 */
class CityRoutes {

    static void register(StubServer server) {
        server.route("/Search/supportCityService.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            JSONArray cities = new JSONArray();
            for (Object o : s.data.array("cities")) {
                JSONObject city = (JSONObject) ((JSONObject) o).clone();
                city.put("buyNoticeUrl", s.url(city.getString("buyNoticeUrl")));
                city.put("financeUrl", s.url(city.getString("financeUrl")));
                cities.add(city);
            }
            answer.put("supportCityList", cities);
            JSONObject memos = s.data.file.getJSONObject("memos");
            for (String key : memos.keySet()) {
                answer.put(key, s.url(memos.getString(key)));
            }
            return answer;
        });
    }
}
