// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Landlord entrusts: the estates, sub-estates and buildings a landlord picks from, the entrusts
 * each landlord has handed to the agency (kept per user, with their state, price and viewing
 * records), and the limits past which a new entrust is refused. Sub-estates, buildings, limits,
 * the entrust agreement page and the entrusts already with the agency come from entrust.json.
 *
 * An entrust is kept as the landlord submitted it (the HouseInfoRequest fields: houseType 1 rent,
 * 2 sale) with houseId, houseState (1 pending audit, 2 listed, 3 audit failed, 4 off the shelf,
 * 5 signing) and seekRecords (agentId, date); the manager screens read rentOrSale 0 rent, 1 sale.
 */
public class EntrustRoutes {

    static final int PENDING = 1;

    static void register(StubServer server) {
        // The entrust agreement page that the entrust form links to (the app's address ends in a
        // space, which the web view drops).
        JSONObject agreements = server.data.areaFile("entrust").getJSONObject("agreements");
        for (String path : agreements.keySet()) {
            server.file(path, agreements.getString(path).getBytes(StandardCharsets.UTF_8));
        }
        server.route("/commission/initInfo.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            answer.put("cityId", request.getIntValue("cityId"));
            answer.put("rentSupport", "已开通城市：" + cityNames(s, "hasRentCommision"));
            answer.put("saleSupport", "已开通城市：" + cityNames(s, "hasSaleCommision"));
            return answer;
        });
        server.route("/commission/checkMobile.rest", (request, s) -> {
            String mobile = request.getString("mobile");
            if (!UserRoutes.validMobile(mobile)) {
                return StubServer.fail(4000020, "请先登录");
            }
            if (!s.data.where("agents", "agentMobile", mobile).isEmpty()) {
                return StubServer.fail(4000021, "经纪人号码不能委托房源");
            }
            return StubServer.ok();
        });
        server.route("/commission/queryEstate.rest", (request, s) -> {
            String keyword = request.getString("keyword");
            JSONArray found = new JSONArray();
            for (JSONObject estate : s.data.where("estates", "cityId", request.getIntValue("cityId"))) {
                if (keyword != null && estate.getString("estateName").contains(keyword)) {
                    JSONObject m = new JSONObject();
                    m.put("estateId", estate.getIntValue("estateId"));
                    m.put("estateName", estate.getString("estateName"));
                    found.add(m);
                }
            }
            JSONObject answer = StubServer.ok();
            answer.put("estateList", found);
            return answer;
        });
        server.route("/commission/querySubEstates.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            answer.put("subEstateList", subEstates(s, request.getIntValue("estateId")));
            return answer;
        });
        server.route("/commission/getBuildingInfo.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            answer.putAll(buildings(s, request.getIntValue("subEstateId")));
            return answer;
        });
        server.route("/commission/submitHouse.rest", EntrustRoutes::submit);
        server.route("/commission/entrustInfo.rest", (request, s) -> {
            List<JSONObject> mine = entrusts(s, s.userId(request));
            int from = Math.min(request.getIntValue("offSet"), mine.size());
            int to = Math.min(from + Math.max(request.getIntValue("pageSize"), 1), mine.size());
            JSONArray page = new JSONArray();
            for (JSONObject e : mine.subList(from, to)) {
                page.add(listItem(s, e));
            }
            JSONObject answer = StubServer.ok();
            answer.put("entrustHouseCnt", mine.size());
            answer.put("hasNextPage", to < mine.size());
            answer.put("entrustHouseDetailList", page);
            return answer;
        });
        server.route("/commission/entrustInfoDetail.rest", (request, s) -> {
            JSONObject e = entrust(s, s.userId(request), request.getLongValue("houseId"));
            return e == null ? StubServer.fail(4000031, "委托房源不存在") : detail(s, e);
        });
        server.route("/commission/entrustInfoDetailSave.rest", (request, s) -> {
            JSONObject e = entrust(s, s.userId(request), request.getLongValue("houseId"));
            if (e == null || e.getIntValue("houseType") != request.getIntValue("houseType")) {
                return StubServer.fail(4000031, "委托房源不存在");
            }
            if (e.getIntValue("houseState") != 2) {
                return StubServer.fail(4000032, "房源当前状态不能修改价格");
            }
            String refused = priceRefused(s, e.getIntValue("cityId"), e.getIntValue("houseType"), request.getLongValue("price"));
            if (refused != null) {
                return StubServer.fail(4000033, refused);
            }
            e.put("price", request.getLongValue("price"));
            return StubServer.ok();
        });
        server.route("/commission/getSeekHouseInfo.rest", (request, s) -> {
            JSONObject e = entrust(s, s.userId(request), request.getLongValue("houseId"));
            if (e == null) {
                return StubServer.fail(4000031, "委托房源不存在");
            }
            List<JSONObject> records = seekRecords(s, e);
            int from = Math.min(request.getIntValue("offSet"), records.size());
            int to = Math.min(from + Math.max(request.getIntValue("pageSize"), 1), records.size());
            JSONObject answer = StubServer.ok();
            answer.put("seekHouseCnt", records.size());
            answer.put("hasNextPage", to < records.size());
            answer.put("seekHouseInfoList", new JSONArray(new ArrayList<Object>(records.subList(from, to))));
            return answer;
        });
    }

    /**
     * The landlord's entrusts, newest first. A landlord whose number entrust.json lists starts
     * with the entrusts already with the agency.
     */
    public static List<JSONObject> entrusts(StubServer s, long userId) {
        return s.data.user(userId, "entrusts", seeds(s, userId));
    }

    private static List<JSONObject> seeds(StubServer s, long userId) {
        List<JSONObject> seeded = new ArrayList<>();
        JSONObject account = UserRoutes.account(s, userId);
        for (Object o : s.data.areaFile("entrust").getJSONArray("landlords")) {
            JSONObject landlord = (JSONObject) o;
            if (account != null && landlord.getString("mobile").equals(account.getString("mobile"))) {
                for (Object e : landlord.getJSONArray("entrusts")) {
                    seeded.add(JSON.parseObject(((JSONObject) e).toJSONString()));
                }
            }
        }
        return seeded;
    }

    static JSONObject entrust(StubServer s, long userId, long houseId) {
        for (JSONObject e : entrusts(s, userId)) {
            if (e.getLongValue("houseId") == houseId) {
                return e;
            }
        }
        return null;
    }

    private static String cityNames(StubServer s, String flag) {
        StringBuilder names = new StringBuilder();
        for (JSONObject city : s.data.where("cities", flag, 1)) {
            names.append(names.length() == 0 ? "" : "、").append(city.getString("city"));
        }
        return names.toString();
    }

    /** The estate's sub-estates; an estate entrust.json doesn't divide is one, at its address. */
    static JSONArray subEstates(StubServer s, int estateId) {
        JSONArray found = new JSONArray();
        for (Object o : s.data.areaFile("entrust").getJSONArray("subEstates")) {
            if (((JSONObject) o).getIntValue("estateId") == estateId) {
                found.add(o);
            }
        }
        List<JSONObject> estate = s.data.where("estates", "estateId", estateId);
        if (found.isEmpty() && !estate.isEmpty()) {
            JSONObject only = new JSONObject();
            only.put("subEstateId", estateId * 10);
            only.put("estateId", estateId);
            only.put("subEstateName", estate.get(0).getString("address"));
            found.add(only);
        }
        return found;
    }

    /** How the building and unit are filled in (lockStatus) and the buildings to pick from. */
    static JSONObject buildings(StubServer s, int subEstateId) {
        JSONObject file = s.data.areaFile("entrust");
        for (Object o : file.getJSONArray("buildings")) {
            if (((JSONObject) o).getIntValue("subEstateId") == subEstateId) {
                JSONObject answer = (JSONObject) ((JSONObject) o).clone();
                answer.remove("subEstateId");
                return answer;
            }
        }
        return file.getJSONObject("otherBuildings");
    }

    private static JSONObject submit(JSONObject request, StubServer s) {
        long userId = s.userId(request);
        if (UserRoutes.account(s, userId) == null) {
            return StubServer.fail(4000020, "请先登录");
        }
        int houseType = request.getIntValue("houseType");
        List<JSONObject> estate = s.data.where("estates", "estateId", request.getLongValue("estateId"));
        boolean subEstateOk = false;
        for (Object o : subEstates(s, request.getIntValue("estateId"))) {
            subEstateOk |= ((JSONObject) o).getIntValue("subEstateId") == request.getIntValue("subEstateId");
        }
        if ((houseType != 1 && houseType != 2) || estate.isEmpty() || !subEstateOk
                || estate.get(0).getIntValue("cityId") != request.getIntValue("cityId")
                || empty(request.getString("room")) || empty(request.getString("hostName"))
                || request.getDoubleValue("spaceArea") <= 0) {
            return StubServer.fail(4000001, "房屋信息不完整");
        }
        String refused = priceRefused(s, request.getIntValue("cityId"), houseType, request.getLongValue("price"));
        if (refused != null) {
            return StubServer.fail(4000002, refused);
        }
        List<JSONObject> mine = entrusts(s, userId);
        JSONObject limits = s.data.areaFile("entrust").getJSONObject("limits");
        int active = 0;
        int activeOfType = 0;
        for (JSONObject e : mine) {
            if (active(e)) {
                active++;
                activeOfType += e.getIntValue("houseType") == houseType ? 1 : 0;
                if (sameHouse(e, request)) {
                    return result(4000011, "该房源已提交过委托，请勿重复提交");
                }
            }
        }
        if (activeOfType >= limits.getIntValue("perBusiness")) {
            return result(4000015, "您已委托" + activeOfType + "套" + (houseType == 1 ? "出租" : "出售")
                    + "房源，已达上限，可在委托管理中查看");
        }
        if (active >= limits.getIntValue("total")) {
            return result(4000016, "您的委托房源已达" + active + "套上限，暂不能再委托");
        }
        JSONObject e = new JSONObject();
        for (String key : new String[]{"houseType", "cityId", "estateId", "estateName", "subEstateId", "subEstateName",
                "building", "danyuan", "room", "price", "spaceArea", "bedroomSum", "livingRoomSum", "wcSum",
                "hostName", "hostMobile", "gender", "aboveFiveYear", "onlyOne"}) {
            e.put(key, request.get(key));
        }
        e.put("houseId", nextHouseId(s));
        e.put("houseState", PENDING);
        e.put("submitDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        e.put("seekRecords", new JSONArray());
        mine.add(0, e);
        return result(0, "客服会尽快联系您核实房屋信息");
    }

    private static JSONObject result(int resultCode, String message) {
        JSONObject answer = StubServer.ok();
        answer.put("resultCode", resultCode);
        answer.put("message", message);
        return answer;
    }

    private static boolean active(JSONObject e) {
        int state = e.getIntValue("houseState");
        return state == PENDING || state == 2 || state == 5;
    }

    private static boolean sameHouse(JSONObject e, JSONObject request) {
        for (String key : new String[]{"houseType", "subEstateId", "building", "danyuan", "room"}) {
            if (!String.valueOf(e.get(key)).equals(String.valueOf(request.get(key)))) {
                return false;
            }
        }
        return true;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The city's bounds: rent in yuan a month, a sale price given in 万 against bounds in yuan. */
    private static String priceRefused(StubServer s, int cityId, int houseType, long price) {
        JSONObject city = s.data.city(cityId);
        if (houseType == 1) {
            long min = city.getLongValue("miniRentPrice");
            long max = city.getLongValue("maxRentPrice");
            return price > 0 && (max <= 0 || (price >= min && price <= max)) ? null
                    : "租金不能小于" + min + "或大于" + max;
        }
        long min = city.getLongValue("miniSalePrice");
        long max = city.getLongValue("maxSalePrice");
        return price > 0 && (max <= 0 || (price * 10000 >= min && price * 10000 <= max)) ? null
                : "售价不能小于" + min / 10000 + "万或大于" + max / 10000 + "万";
    }

    private static long nextHouseId(StubServer s) {
        long next = 90001;
        for (java.util.Map<String, Object> state : s.data.users.values()) {
            Object kept = state.get("entrusts");
            if (kept instanceof List) {
                for (Object e : (List<?>) kept) {
                    next = Math.max(next, ((JSONObject) e).getLongValue("houseId") + 1);
                }
            }
        }
        return next;
    }

    /** One row of the manager list (EntrustHouseDetail). */
    static JSONObject listItem(StubServer s, JSONObject e) {
        JSONObject m = new JSONObject();
        JSONObject estate = s.data.where("estates", "estateId", e.get("estateId")).get(0);
        m.put("estateId", e.getLongValue("estateId"));
        m.put("estateName", e.getString("estateName"));
        m.put("rentOrSale", e.getIntValue("houseType") == 1 ? 0 : 1);
        m.put("building", building(e));
        m.put("room", room(e));
        m.put("houseId", e.getLongValue("houseId"));
        m.put("hasHouseId", e.getIntValue("houseState") == PENDING ? 0 : 1);
        List<JSONObject> photos = photos(s, e);
        m.put("houseImage", photos.isEmpty() ? "" : photos.get(0).getString("imgUrl"));
        m.put("block", s.data.where("areas", "areaId", estate.get("areaId")).get(0).getString("areaName"));
        m.put("price", String.valueOf(e.getLongValue("price")));
        m.put("houseState", e.getIntValue("houseState"));
        m.put("seekHouseCnt", e.getJSONArray("seekRecords").size());
        return m;
    }

    /** The entrust's detail page (EntrustManagementDetailResponse). */
    static JSONObject detail(StubServer s, JSONObject e) {
        JSONObject d = StubServer.ok();
        JSONObject estate = s.data.where("estates", "estateId", e.get("estateId")).get(0);
        JSONObject city = s.data.city(e.getIntValue("cityId"));
        boolean rent = e.getIntValue("houseType") == 1;
        d.putAll(listItem(s, e));
        d.put("unitNum", e.getString("danyuan"));
        d.put("zone", s.data.where("plates", "plateId", estate.get("plateId")).get(0).getString("plateName"));
        d.put("subwayLine", s.data.where("subwayLines", "lineId", estate.get("lineId")).get(0).getString("lineName"));
        d.put("subway", 1);
        d.put("aboveFiveYear", e.getIntValue("aboveFiveYear") == 4 ? 1 : 0);
        d.put("onlyOne", e.getIntValue("onlyOne") == 1 ? 1 : 0);
        d.put("minPrice", city.getLongValue(rent ? "miniRentPrice" : "miniSalePrice"));
        d.put("maxPrice", city.getLongValue(rent ? "maxRentPrice" : "maxSalePrice"));
        long price = e.getLongValue("price");
        if (!rent) {
            d.put("unitPrice", String.valueOf(Math.round(price * 10000 / e.getDoubleValue("spaceArea"))));
        }
        d.put("houseRoom", e.getIntValue("bedroomSum") + "室" + e.getIntValue("livingRoomSum") + "厅" + e.getIntValue("wcSum") + "卫");
        d.put("houseSpace", Math.round(e.getDoubleValue("spaceArea")) + "㎡");
        d.put("floorType", e.containsKey("floor") ? e.getString("floor") + "层" : "-");
        d.put("finishDate", estate.getIntValue("buildYear") + "年");
        for (String key : new String[]{"decorateType", "forward", "elevatorNum", "floorHouseNum"}) {
            d.put(key, e.containsKey(key) ? e.getString(key) : "-");
        }
        d.put("isGoodExposure", e.containsKey("goodExposure") ? e.getString("goodExposure") : "-");
        d.put("pubDate", e.getString("submitDate"));
        d.put("shareUrl", s.base() + "/share/entrust/" + e.getLongValue("houseId") + ".html");
        List<JSONObject> photos = photos(s, e);
        d.put("houseImageList", photos);
        d.put("thumbImg", photos.isEmpty() ? "" : photos.get(0).getString("imgUrl"));
        // A house video of detail.json under the entrust's house id, as the house detail gives it.
        JSONObject video = DetailRoutes.video(s, e.getLongValue("houseId"));
        if (video != null) {
            d.put("houseVideoUrl", s.url(DetailRoutes.videoPath(video, ".html")));
            d.put("houseVideoPic", s.url(video.getString("videoPic")));
        }
        List<JSONObject> records = seekRecords(s, e);
        d.put("seekHouseCnt", records.size());
        d.put("seekHouseInfoList", new ArrayList<>(records.subList(0, Math.min(5, records.size()))));
        d.put("tradeCnt", 0);
        if (e.containsKey("agentId")) {
            JSONObject agent = s.data.where("agents", "agentId", e.get("agentId")).get(0);
            d.put("agentId", agent.getLongValue("agentId"));
            d.put("agentName", agent.getString("agentName"));
            d.put("agentTel", agent.getString("agentMobile"));
            d.put("agentPic", s.base() + "/img/agent/" + agent.getLongValue("agentId") + ".png");
        }
        return d;
    }

    private static String building(JSONObject e) {
        String building = e.getString("building");
        String unit = e.getString("danyuan");
        return (empty(building) || "0".equals(building) ? "" : building + "号")
                + (empty(unit) ? "" : unit + "单元");
    }

    private static String room(JSONObject e) {
        String room = e.getString("room");
        return empty(room) || "0000".equals(room) ? "" : room + "室";
    }

    private static List<JSONObject> photos(StubServer s, JSONObject e) {
        List<JSONObject> photos = new ArrayList<>();
        JSONArray names = e.getJSONArray("photos");
        for (int i = 0; names != null && i < names.size(); i++) {
            JSONObject photo = new JSONObject();
            photo.put("imgUrl", s.base() + "/img/entrust/" + e.getLongValue("houseId") + "-" + (i + 1) + ".png");
            photo.put("description", names.getString(i));
            photos.add(photo);
        }
        return photos;
    }

    /** The viewings of the house (SeekHouseInfo), newest first, with the agent who led each. */
    static List<JSONObject> seekRecords(StubServer s, JSONObject e) {
        List<JSONObject> records = new ArrayList<>();
        for (Object o : e.getJSONArray("seekRecords")) {
            JSONObject record = (JSONObject) o;
            JSONObject agent = s.data.where("agents", "agentId", record.get("agentId")).get(0);
            JSONObject info = new JSONObject();
            info.put("assigneeName", agent.getString("agentName"));
            info.put("assigneeTel", agent.getString("agentMobile"));
            info.put("assigneePic", s.base() + "/img/agent/" + agent.getLongValue("agentId") + ".png");
            info.put("date", record.getString("date"));
            records.add(info);
        }
        records.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        return records;
    }
}
