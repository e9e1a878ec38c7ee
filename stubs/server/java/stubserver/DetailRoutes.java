// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * House and estate detail, favourites, the viewing list, price trend and trading history. The
 * app's rentOrSale is 1 for a sale, 0 for a rent; data.json's bizType is 0 for a sale.
 */
public class DetailRoutes {

    /** The error code the app reads as "the list is full" (it opens AttentionExceedMaxDialog). */
    public static final int LIST_FULL = 200036;
    /** How many favourite houses, or followed estates, a user may keep. */
    public static final int MAX_FAVOURITES = 20;
    /** Months of the price trend, ending with the latest month of the data. */
    static final int TREND_MONTHS = 6;

    static void register(StubServer server) {
        server.route("/House/houseDetail.rest", DetailRoutes::houseDetail);
        server.route("/House/estateDetail.rest", DetailRoutes::estateDetail);
        server.route("/collection/collectHouse.rest", (request, s) -> {
            long userId = s.userId(request);
            JSONObject house = Models.houseById(s, request.getLongValue("houseId"));
            if (userId == 0 || house == null) {
                return StubServer.fail(1, userId == 0 ? "请先登录" : "房源不存在");
            }
            List<Long> favourites = favouriteHouses(s, userId);
            if (favourites.contains(house.getLong("houseId"))) {
                return StubServer.fail(2, "已收藏过该房源");
            }
            if (favourites.size() >= MAX_FAVOURITES) {
                return StubServer.fail(LIST_FULL, "最多可收藏" + MAX_FAVOURITES + "套房源");
            }
            favourites.add(house.getLong("houseId"));
            return message("收藏成功");
        });
        server.route("/collection/deleteCollectHouse.rest", (request, s) -> {
            long userId = s.userId(request);
            if (userId == 0) {
                return StubServer.fail(1, "请先登录");
            }
            if (!favouriteHouses(s, userId).remove(Long.valueOf(request.getLongValue("houseId")))) {
                return StubServer.fail(2, "未收藏该房源");
            }
            return message("已取消收藏");
        });
        server.route("/seekHouse/addSeekHouse.rest", (request, s) -> {
            long userId = s.userId(request);
            JSONObject house = Models.houseById(s, request.getLongValue("houseId"));
            if (userId == 0 || house == null) {
                return StubServer.fail(1, userId == 0 ? "请先登录" : "房源不存在");
            }
            List<Long> cart = cart(s, userId);
            if (cart.contains(house.getLong("houseId"))) {
                return StubServer.fail(2, "该房源已在看房单中");
            }
            cart.add(house.getLong("houseId"));
            return StubServer.ok();
        });
        server.route("/commission/getEstateTradeHistory.rest", (request, s) -> {
            List<JSONObject> deals = deals(s, request.getIntValue("estateId"), request.getIntValue("rentOrSale"));
            int offset = Math.max(0, request.getIntValue("offSet"));
            int pageSize = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : 20;
            JSONObject answer = StubServer.ok();
            answer.put("tradeCnt", deals.size());
            answer.put("hasNextPage", offset + pageSize < deals.size());
            JSONArray page = new JSONArray();
            for (JSONObject deal : page(deals, offset, pageSize)) {
                page.add(tradeInfo(s, deal, request.getIntValue("rentOrSale")));
            }
            answer.put("estateTradeInfoList", page);
            return answer;
        });
        // The detail's map snapshot (MapStaticUrlBuilder): a plain picture whatever the query.
        try {
            server.file("/map/staticImage", StubServer.image("/map/staticImage"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Each house video: a page whose player reads a playlist naming the video file.
        for (Object o : file(server).getJSONArray("videos")) {
            JSONObject video = (JSONObject) o;
            String playlist = videoPath(video, ".m3u8");
            server.file(videoPath(video, ".html"), ("<html><body><video src=\"" + server.url(playlist)
                    + "\" controls></video></body></html>").getBytes(StandardCharsets.UTF_8));
            server.file(playlist, ("#EXTM3U\n#EXTINF:30,\n" + server.url(video.getString("videoUrl"))
                    + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        }
        // Estate follows and an estate's houses are the map area's paths; served here only when
        // MapRoutes doesn't (same per-user kind "followedEstates", same answer shape).
        if (!server.serves("/collection/collectEstate.rest")) {
            server.route("/collection/collectEstate.rest", DetailRoutes::followEstate);
            server.route("/collection/deleteCollectEstate.rest", DetailRoutes::unfollowEstate);
        }
        if (!server.serves("/Map/houseSummaryListByEstateId.rest")) {
            server.route("/Map/houseSummaryListByEstateId.rest", DetailRoutes::estateHouses);
        }
    }

    static JSONObject houseDetail(JSONObject request, StubServer s) {
        JSONObject h = Models.houseById(s, request.getLongValue("houseId"));
        if (h == null) {
            return StubServer.fail(1, "房源不存在或已下架");
        }
        long userId = s.userId(request);
        long houseId = h.getLongValue("houseId");
        JSONObject m = Models.house(s, h);
        JSONObject estate = estate(s, h.getIntValue("estateId"));
        int biz = m.getIntValue("rentOrSale");
        JSONObject a = StubServer.ok();
        a.put("houseId", houseId);
        a.put("areaId", estate.getIntValue("estateId"));
        a.put("rentOrSale", biz);
        putPlace(s, a, estate);
        a.put("houseRoom", houseRoom(h));
        a.put("houseSpace", h.getIntValue("spaceArea") + "m²");
        if (biz == 1) {
            a.put("sellPrice", m.getString("sellPrice"));
            a.put("unitPrice", m.getString("unitPrice") + "元/平");
        } else {
            a.put("rentPrice", m.getString("rentPrice"));
        }
        a.put("decorateType", h.getString("decoration"));
        a.put("floorType", floorType(h));
        a.put("finishDate", h.getIntValue("buildYear") + "年");
        a.put("isGoodExposure", h.getString("orientation").contains("南北") ? "是" : "否");
        a.put("forward", h.getString("orientation"));
        a.put("publishDate", h.getString("publishDate"));
        for (String flag : new String[]{"aboveFiveYear", "onlyOne", "school", "subway"}) {
            a.put(flag, m.getIntValue(flag));
        }
        a.put("lat", h.getDoubleValue("lat"));
        a.put("lon", h.getDoubleValue("lon"));
        JSONArray pics = new JSONArray();
        JSONArray hd = new JSONArray();
        JSONArray names = file(s).getJSONArray("pictureNames");
        for (int i = 1; i <= names.size(); i++) {
            pics.add(s.base() + "/img/house/" + houseId + "/" + i + ".png");
            hd.add(s.base() + "/img/house/" + houseId + "/hd" + i + ".png");
        }
        a.put("picUrls", pics);
        a.put("hdUrlArray", hd);
        a.put("hdDescArray", names);
        a.put("thumbImg", pics.get(0));
        a.put("shareUrl", s.base() + "/share/house/" + houseId + ".html");
        JSONObject video = video(s, houseId);
        if (video != null) {
            a.put("videoNum", 1);
            a.put("videoUrl", s.url(videoPath(video, ".html")));
            a.put("videoPic", s.url(video.getString("videoPic")));
        }
        a.put("estateImg", s.base() + "/img/estate/" + estate.getIntValue("estateId") + ".png");
        int avg = averageUnitPrice(s.data.where("houses", "estateId", estate.get("estateId")), null);
        a.put("estateAvgPrice", avg > 0 ? String.valueOf(avg) : "");
        a.put("estateTradeHistoryCnt", deals(s, estate.getIntValue("estateId"), biz).size());
        a.put("favoriteEstate", userId != 0 && followed(s, userId, estate.getIntValue("estateId"), biz) >= 0 ? 1 : 0);
        a.put("favorite", userId != 0 && favouriteHouses(s, userId).contains(houseId));
        a.put("existLookHouse", userId != 0 && cart(s, userId).contains(houseId) ? "已加入看房单" : "");
        List<JSONObject> others = estateHouses(s, estate.getIntValue("estateId"), biz, houseId);
        a.put("houseLet", String.valueOf(others.size()));
        a.put("estateHouseList", minis(s, others, 4));
        List<JSONObject> recommended = new ArrayList<>();
        for (JSONObject o : s.data.where("houses", "plateId", h.get("plateId"))) {
            if (o.getIntValue("bizType") == h.getIntValue("bizType")
                    && o.getIntValue("estateId") != h.getIntValue("estateId")) {
                recommended.add(o);
            }
        }
        recommended.sort(Comparator.comparingInt(o -> Math.abs(o.getIntValue("price") - h.getIntValue("price"))));
        a.put("recommendHouseList", minis(s, recommended, 3));
        a.put("priceReferences", priceReferences(s, estate));
        return a;
    }

    static JSONObject estateDetail(JSONObject request, StubServer s) {
        JSONObject estate = estate(s, request.getIntValue("esateId"));
        if (estate == null) {
            return StubServer.fail(1, "小区不存在");
        }
        int estateId = estate.getIntValue("estateId");
        int biz = request.getIntValue("rentOrSell") == 0 ? 0 : 1;
        long userId = s.userId(request);
        JSONObject a = StubServer.ok();
        a.put("houseId", request.getLongValue("houseId"));
        a.put("estateId", estateId);
        a.put("rentOrSale", biz);
        putPlace(s, a, estate);
        a.put("lat", estate.getDoubleValue("lat"));
        a.put("lon", estate.getDoubleValue("lon"));
        JSONArray urls = new JSONArray();
        JSONArray hd = new JSONArray();
        JSONArray names = file(s).getJSONArray("estatePictureNames");
        for (int i = 1; i <= names.size(); i++) {
            urls.add(s.base() + "/img/estate/" + estateId + "/" + i + ".png");
            hd.add(s.base() + "/img/estate/" + estateId + "/hd" + i + ".png");
        }
        a.put("urls", urls);
        a.put("hdUrlArray", hd);
        a.put("hdDescArray", names);
        a.putAll(file(s).getJSONObject("estateInfo"));
        a.put("buildingDate", estate.getIntValue("buildYear") + "年");
        JSONObject area = s.data.where("areas", "areaId", estate.get("areaId")).get(0);
        a.put("estateMemo", estate.getString("estateName") + "位于" + area.getString("areaName")
                + a.getString("block")
                + "，" + estate.getIntValue("buildYear") + "年建成，" + a.getString("subwayLines") + "。");
        a.put("priceReferences", priceReferences(s, estate));
        a.put("estateTradeHistoryCnt", deals(s, estateId, biz).size());
        a.put("favoriteEstate", userId != 0 && followed(s, userId, estateId, biz) >= 0 ? 1 : 0);
        List<JSONObject> houses = estateHouses(s, estateId, biz, -1);
        a.put("houseLet", String.valueOf(houses.size()));
        a.put("estateHouseList", minis(s, houses, 4));
        // One layout picture per room type among the estate's houses.
        Map<String, JSONObject> layouts = new LinkedHashMap<>();
        for (JSONObject h : s.data.where("houses", "estateId", estateId)) {
            String type = h.getIntValue("bedroom") + "-" + h.getIntValue("livingRoom") + "-" + h.getIntValue("wc");
            JSONObject layout = new JSONObject();
            layout.put("smallImage", s.base() + "/img/layout/" + estateId + "/" + type + ".png");
            layout.put("bigImage", s.base() + "/img/layout/" + estateId + "/" + type + "_big.png");
            layouts.putIfAbsent(type, layout);
        }
        a.put("estateLayoutList", new JSONArray(new ArrayList<Object>(layouts.values())));
        return a;
    }

    static JSONObject followEstate(JSONObject request, StubServer s) {
        long userId = s.userId(request);
        JSONObject estate = estate(s, request.getIntValue("estateId"));
        if (userId == 0 || estate == null) {
            return StubServer.fail(1, userId == 0 ? "请先登录" : "小区不存在");
        }
        int biz = request.getIntValue("biztype");
        List<JSONObject> followed = followedEstates(s, userId);
        if (followed(s, userId, estate.getIntValue("estateId"), biz) >= 0) {
            return StubServer.fail(2, "已关注过该小区");
        }
        if (followed.size() >= MAX_FAVOURITES) {
            return StubServer.fail(LIST_FULL, "最多可关注" + MAX_FAVOURITES + "个小区");
        }
        JSONObject entry = new JSONObject();
        entry.put("estateId", estate.getIntValue("estateId"));
        entry.put("bizType", biz);
        followed.add(entry);
        return message("关注成功");
    }

    static JSONObject unfollowEstate(JSONObject request, StubServer s) {
        long userId = s.userId(request);
        if (userId == 0) {
            return StubServer.fail(1, "请先登录");
        }
        int index = followed(s, userId, request.getIntValue("estateId"), request.getIntValue("biztype"));
        if (index < 0) {
            return StubServer.fail(2, "未关注该小区");
        }
        followedEstates(s, userId).remove(index);
        return message("已取消关注");
    }

    /** The houses of an estate (areaId) but one, paged: PageResponse. */
    static JSONObject estateHouses(JSONObject request, StubServer s) {
        JSONObject estate = estate(s, request.getIntValue("areaId"));
        if (estate == null) {
            return StubServer.fail(1, "小区不存在");
        }
        List<JSONObject> houses = estateHouses(s, estate.getIntValue("estateId"), request.getIntValue("rentOrSale"),
                request.getLongValue("excludeHouseId"));
        int offset = Math.max(0, request.getIntValue("offset"));
        int pageSize = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : 20;
        JSONArray rows = new JSONArray();
        for (JSONObject h : page(houses, offset, pageSize)) {
            rows.add(Models.house(s, h));
        }
        JSONObject plate = s.data.where("plates", "plateId", estate.get("plateId")).get(0);
        JSONObject answer = StubServer.ok();
        answer.put("total", houses.size());
        answer.put("rows", rows);
        answer.put("blockId", plate.getIntValue("plateId"));
        answer.put("blockName", plate.getString("plateName"));
        int average = averageUnitPrice(s.data.where("houses", "estateId", estate.get("estateId")), null);
        answer.put("monthAveragePrice", String.valueOf(average));
        return answer;
    }

    /**
     * The estate's deals of a business (rentOrSale 1 sale, 0 rent), latest first: each deal of
     * detail.json names the estate's house whose flat was sold or let (its rooms, space, floor).
     */
    static List<JSONObject> deals(StubServer s, int estateId, int rentOrSale) {
        List<JSONObject> deals = new ArrayList<>();
        for (Object o : file(s).getJSONArray("deals")) {
            JSONObject h = Models.houseById(s, ((JSONObject) o).getLongValue("houseId"));
            if (h.getIntValue("estateId") == estateId && (h.getIntValue("bizType") == 0 ? 1 : 0) == rentOrSale) {
                deals.add((JSONObject) o);
            }
        }
        deals.sort(Comparator.comparing((JSONObject d) -> d.getString("tradeDate")).reversed());
        return deals;
    }

    /** A deal as the app's EstateTradeInfo reads it. */
    private static JSONObject tradeInfo(StubServer s, JSONObject deal, int rentOrSale) {
        JSONObject h = Models.houseById(s, deal.getLongValue("houseId"));
        JSONObject info = new JSONObject();
        info.put("houseRoom", houseRoom(h));
        info.put("houseSpace", h.getIntValue("spaceArea") + "m²");
        info.put("floorType", floorType(h));
        info.put("price", String.valueOf(deal.getIntValue("price")));
        if (rentOrSale == 1) {
            info.put("unitPrice", unitPrice(s, deal) + "元/平");
        }
        info.put("tradeDate", deal.getString("tradeDate"));
        info.put("rentOrSale", rentOrSale);
        return info;
    }

    /** A sale deal's price per m² (元/平). */
    private static int unitPrice(StubServer s, JSONObject deal) {
        JSONObject h = Models.houseById(s, deal.getLongValue("houseId"));
        return deal.getIntValue("price") * 10000 / h.getIntValue("spaceArea");
    }

    /**
     * The price trend of an estate's plate over the last months of the data: each month's average
     * unit price (元/平) of the plate's houses for sale published by then, and the average unit
     * price of the estate's sale deals of that month (-1, the app's "missing", when none). Month
     * texts are "MM"; the app prefixes the first with startYear. Changes are to the latest month
     * from the month before, the same month a year before (empty when there were no houses yet)
     * and January.
     */
    static JSONObject priceReferences(StubServer s, JSONObject estate) {
        List<JSONObject> plateHouses = s.data.where("houses", "plateId", estate.get("plateId"));
        String last = "";
        for (Object o : s.data.array("houses")) {
            String month = ((JSONObject) o).getString("publishDate").substring(0, 7);
            last = month.compareTo(last) > 0 ? month : last;
        }
        int year = Integer.parseInt(last.substring(0, 4));
        int monthOfYear = Integer.parseInt(last.substring(5, 7));
        List<String> months = new ArrayList<>();
        for (int i = TREND_MONTHS - 1; i >= 0; i--) {
            int total = year * 12 + monthOfYear - 1 - i;
            months.add(String.format(Locale.ROOT, "%04d-%02d", total / 12, total % 12 + 1));
        }
        List<JSONObject> deals = deals(s, estate.getIntValue("estateId"), 1);
        JSONArray avg = new JSONArray();
        JSONArray trade = new JSONArray();
        int[] values = new int[months.size()];
        for (int i = 0; i < months.size(); i++) {
            values[i] = averageUnitPrice(plateHouses, months.get(i));
            avg.add(point(months.get(i), values[i]));
            int sum = 0;
            int count = 0;
            for (JSONObject deal : deals) {
                if (deal.getString("tradeDate").startsWith(months.get(i))) {
                    sum += unitPrice(s, deal);
                    count++;
                }
            }
            trade.add(point(months.get(i), count == 0 ? -1 : sum / count));
        }
        int latest = values[values.length - 1];
        int yearBefore = averageUnitPrice(plateHouses, (year - 1) + last.substring(4));
        JSONObject refs = new JSONObject();
        refs.put("monthAveragePrice", String.valueOf(latest));
        refs.put("lastMonth", change(values[values.length - 2], latest));
        refs.put("lastYear", yearBefore > 0 ? change(yearBefore, latest) : "");
        refs.put("sinceThisYear", change(averageUnitPrice(plateHouses, year + "-01"), latest));
        refs.put("startYear", months.get(0).substring(0, 4));
        refs.put("priceAvgList", avg);
        refs.put("tradePriceAvgList", trade);
        return refs;
    }

    /** One page of a list, from offset. */
    static <T> List<T> page(List<T> all, int offset, int pageSize) {
        return all.subList(Math.min(offset, all.size()), Math.min(offset + pageSize, all.size()));
    }

    private static JSONObject point(String month, int price) {
        JSONObject p = new JSONObject();
        p.put("month", month.substring(5));
        p.put("price", String.valueOf(price));
        return p;
    }

    /** "+1.2%" / "-0.8%" / "0.0%" from one price to the next. */
    private static String change(int from, int to) {
        if (from <= 0) {
            return "0.0%";
        }
        double percent = (to - from) * 100.0 / from;
        return (percent > 0 ? "+" : "") + String.format(Locale.ROOT, "%.1f%%", percent);
    }

    /** Average unit price (元/平) of the houses for sale among these published by the month (null: all). */
    static int averageUnitPrice(List<JSONObject> houses, String month) {
        long sum = 0;
        int count = 0;
        for (JSONObject h : houses) {
            boolean published = month == null || h.getString("publishDate").substring(0, 7).compareTo(month) <= 0;
            if (h.getIntValue("bizType") == 0 && published) {
                sum += h.getIntValue("price") * 10000L / h.getIntValue("spaceArea");
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    private static void putPlace(StubServer s, JSONObject a, JSONObject estate) {
        JSONObject plate = s.data.where("plates", "plateId", estate.get("plateId")).get(0);
        a.put("zoneName", estate.getString("estateName"));
        a.put("zoneAddress", estate.getString("address"));
        a.put("block", plate.getString("plateName"));
        List<JSONObject> lines = s.data.where("subwayLines", "lineId", estate.get("lineId"));
        List<JSONObject> stations = s.data.where("stations", "stationId", estate.get("stationId"));
        if (!lines.isEmpty()) {
            a.put("subwayLines", lines.get(0).getString("lineName")
                    + (stations.isEmpty() ? "" : " " + stations.get(0).getString("stationName") + "站"));
        }
    }

    private static String houseRoom(JSONObject h) {
        return h.getIntValue("bedroom") + "室" + h.getIntValue("livingRoom") + "厅" + h.getIntValue("wc") + "卫";
    }

    private static String floorType(JSONObject h) {
        String[] floor = h.getString("floor").split("/");
        return floor[0] + "/" + floor[1] + "层";
    }

    /** The estate's houses of a business (rentOrSale 1 sale, 0 rent), but the one excluded. */
    static List<JSONObject> estateHouses(StubServer s, int estateId, int rentOrSale, long excludeHouseId) {
        List<JSONObject> houses = new ArrayList<>();
        for (JSONObject h : s.data.where("houses", "estateId", estateId)) {
            if ((h.getIntValue("bizType") == 0 ? 1 : 0) == rentOrSale && h.getLongValue("houseId") != excludeHouseId) {
                houses.add(h);
            }
        }
        return houses;
    }

    /** Houses as the app's HouseMiniModel reads them. */
    private static JSONArray minis(StubServer s, List<JSONObject> houses, int max) {
        JSONArray list = new JSONArray();
        for (JSONObject h : houses.subList(0, Math.min(max, houses.size()))) {
            JSONObject m = Models.house(s, h);
            JSONObject mini = new JSONObject();
            for (String key : new String[]{"houseId", "estateId", "estateName", "rentOrSale", "unitPrice", "bedroomSum",
                    "livingRoomSum", "wcSum", "houseSpace", "decorateType", "layers", "aboveFiveYear", "onlyOne",
                    "school", "subway", "enable"}) {
                mini.put(key, m.get(key));
            }
            mini.put("subwayLine", m.getString("subwayLine"));
            mini.put("price", m.getIntValue("rentOrSale") == 1 ? m.getString("sellPrice") : m.getString("rentPrice"));
            mini.put("picUrl", m.getJSONArray("picUrls").get(0));
            mini.put("floorType", floorType(h));
            mini.put("videoNum", video(s, h.getLongValue("houseId")) == null ? 0 : 1);
            list.add(mini);
        }
        return list;
    }

    static JSONObject video(StubServer s, long houseId) {
        for (Object o : file(s).getJSONArray("videos")) {
            if (((JSONObject) o).getLongValue("houseId") == houseId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The video file's address with another ending: its page (.html) or playlist (.m3u8). */
    static String videoPath(JSONObject video, String ending) {
        String file = video.getString("videoUrl");
        return file.substring(0, file.lastIndexOf('.')) + ending;
    }

    private static JSONObject estate(StubServer s, int estateId) {
        List<JSONObject> found = s.data.where("estates", "estateId", estateId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JSONObject file(StubServer s) {
        return s.data.areaFile("detail");
    }

    private static JSONObject message(String text) {
        JSONObject answer = StubServer.ok();
        answer.put("message", text);
        return answer;
    }

    /** The user's favourite houses, by id (what /collection/collectHouse.rest adds). */
    public static List<Long> favouriteHouses(StubServer s, long userId) {
        return s.data.user(userId, "favouriteHouses", new ArrayList<Long>());
    }

    /** The user's viewing list (看房单), by house id. */
    public static List<Long> cart(StubServer s, long userId) {
        return s.data.user(userId, "cart", new ArrayList<Long>());
    }

    /** The user's followed estates: {estateId, bizType (1 sale, 0 rent)}. */
    public static List<JSONObject> followedEstates(StubServer s, long userId) {
        return s.data.user(userId, "followedEstates", new ArrayList<JSONObject>());
    }

    /** Index of the estate's follow for that business in the user's followed estates, or -1. */
    static int followed(StubServer s, long userId, int estateId, int bizType) {
        List<JSONObject> followed = followedEstates(s, userId);
        for (int i = 0; i < followed.size(); i++) {
            JSONObject follow = followed.get(i);
            if (follow.getIntValue("estateId") == estateId && follow.getIntValue("bizType") == bizType) {
                return i;
            }
        }
        return -1;
    }
}
