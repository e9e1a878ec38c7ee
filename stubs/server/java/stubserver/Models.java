// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Turns the data file's records into the shapes the app's beans read (shared by the areas).
 */
public class Models {

    /** A house as the app's HouseBaseModel reads it. */
    public static JSONObject house(StubServer s, JSONObject h) {
        JSONObject estate = s.data.where("estates", "estateId", h.get("estateId")).get(0);
        JSONObject area = s.data.where("areas", "areaId", h.get("areaId")).get(0);
        JSONObject plate = s.data.where("plates", "plateId", h.get("plateId")).get(0);
        JSONObject line = s.data.where("subwayLines", "lineId", estate.get("lineId")).get(0);
        boolean sale = h.getIntValue("bizType") == 0;
        JSONObject m = new JSONObject();
        m.put("houseId", h.getLongValue("houseId"));
        m.put("estateId", h.getIntValue("estateId"));
        m.put("estateName", estate.getString("estateName"));
        m.put("areaName", area.getString("areaName"));
        m.put("plateName", plate.getString("plateName"));
        m.put("rentOrSale", sale ? 1 : 0);
        if (sale) {
            m.put("sellPrice", String.valueOf(h.getIntValue("price")));
            m.put("unitPrice", String.valueOf(h.getIntValue("price") * 10000 / h.getIntValue("spaceArea")));
        } else {
            m.put("rentPrice", String.valueOf(h.getIntValue("price")));
        }
        JSONArray pics = new JSONArray();
        pics.add(s.base() + "/img/house/" + h.getLongValue("houseId") + ".png");
        m.put("picUrls", pics);
        m.put("middlePicUrls", pics);
        m.put("picNum", 1);
        m.put("bedroomSum", h.getIntValue("bedroom"));
        m.put("livingRoomSum", h.getIntValue("livingRoom"));
        m.put("wcSum", h.getIntValue("wc"));
        m.put("houseSpace", String.valueOf(h.getIntValue("spaceArea")));
        m.put("decorateType", h.getString("decoration"));
        String[] floor = h.getString("floor").split("/");
        m.put("floor", Integer.parseInt(floor[0]));
        m.put("layers", Integer.parseInt(floor[1]));
        m.put("pubDate", h.getString("publishDate"));
        m.put("subwayLine", line.getString("lineName"));
        m.put("lat", h.getDoubleValue("lat"));
        m.put("lon", h.getDoubleValue("lon"));
        m.put("aboveFiveYear", h.getIntValue("houseAge") >= 5 ? 1 : 0);
        m.put("onlyOne", (int) (h.getLongValue("houseId") % 2));
        m.put("school", (int) (h.getLongValue("houseId") % 3 == 0 ? 1 : 0));
        m.put("subway", 1);
        m.put("enable", 1);
        return m;
    }

    public static JSONObject houseById(StubServer s, long houseId) {
        for (JSONObject h : s.data.where("houses", "houseId", houseId)) {
            return h;
        }
        return null;
    }
}
