// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Notices, house updates and the MQTT configuration.
 * <p>
 * A user's notices are the state "notices": JSON objects {id, type (1 提醒, 2 通知), remindType,
 * title, content, createDate, read, and what the kind needs: appointmentId/appointmentTime/
 * appointmentPlace/bizType/status (1 约看), houseId/hasHouseId/bizType (2, 9 委托), contractId
 * (3-5 交易), url/picUrl (通知)}. Its house updates are the state "houseUpdates": {dnid, kind
 * (6 楼盘动态: a new listing, 7 房源动态: a price change), houseId, pubDate, read, priceState,
 * originalPrice}, shown with the house of data.json. A new user starts with a welcome notice and
 * a few updates of each kind; listing a page marks what it shows read.
 */
public class MessageRoutes {

    /** The address of the running MQTT broker (ssl://127.0.0.1:port), set by whoever starts it. */
    public static volatile String brokerURI;

    /** The payload compression that the push server uses (GZIP, DEFLATE), none when null. */
    public static volatile String payloadCompression;

    /** The account that the app's MQTT client (MqttConfig) fetches its configuration with. */
    static final String MQTT_USER = "lovehouse";
    static final String MQTT_PASSWORD = "lovehouse";

    static void register(StubServer server) {
        server.file("/pages/welcome.html", ("<html><head><meta charset=\"utf-8\"><title>欢迎</title></head>"
                + "<body><h3>欢迎来到爱家</h3><p>买房、租房、委托出租出售，都在这里。</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        server.route("/notice/getNoticeList.rest", (request, s) -> {
            long userId = s.userId(request);
            if (UserRoutes.account(s, userId) == null) {
                return StubServer.fail(100103, "用户不存在");
            }
            int type = request.getIntValue("type");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : notices(s, userId)) {
                if (((JSONObject) o).getIntValue("type") == type) {
                    found.add((JSONObject) o);
                }
            }
            found.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("id")).reversed());
            JSONArray page = new JSONArray();
            for (JSONObject notice : page(found, request)) {
                JSONObject shown = (JSONObject) notice.clone();
                shown.put("readStatus", notice.getBooleanValue("read") ? 1 : 0);
                page.add(shown);
                notice.put("read", true);
            }
            JSONObject answer = StubServer.ok();
            answer.put("totalNum", found.size());
            answer.put("noticeList", page);
            return answer;
        });
        server.route("/notice/changeNotice.rest", (request, s) -> {
            long userId = s.userId(request);
            long id = request.getLongValue("id");
            boolean update = request.getIntValue("noticeType") == 3;
            List<Object> items = update ? houseUpdates(s, userId) : notices(s, userId);
            for (Object o : items) {
                JSONObject item = (JSONObject) o;
                if (item.getLongValue(update ? "dnid" : "id") == id) {
                    // 1 marks it read, 2 deletes it.
                    if (request.getIntValue("type") == 2) {
                        items.remove(item);
                    } else {
                        item.put("read", true);
                    }
                    return StubServer.ok();
                }
            }
            return StubServer.fail(300101, "消息不存在");
        });
        server.route("/notice/getDynamicNums.rest", (request, s) -> {
            long userId = s.userId(request);
            JSONObject answer = StubServer.ok();
            count(s, userId, 6, answer, "estateDynamicCnt", "estateDynamicMsg", "hasNewDynamicEstate", "暂无楼盘动态");
            count(s, userId, 7, answer, "houseDynamicCnt", "houseDynamicMsg", "hasNewDynamicHouse", "暂无房源动态");
            return answer;
        });
        server.route("/notice/getDynamicList.rest", (request, s) -> {
            long userId = s.userId(request);
            if (UserRoutes.account(s, userId) == null) {
                return StubServer.fail(100103, "用户不存在");
            }
            int kind = request.getIntValue("type");
            List<JSONObject> found = updates(s, userId, kind);
            JSONArray page = new JSONArray();
            for (JSONObject update : page(found, request)) {
                page.add(dynamic(s, update));
                update.put("read", true);
            }
            JSONObject answer = StubServer.ok();
            if (found.isEmpty()) {
                answer.put("message", kind == 6 ? "当前没有楼盘动态" : "当前没有房源动态");
            }
            answer.put("totalNum", found.size());
            answer.put("dynamicList", page);
            return answer;
        });
        // The push client's configuration: the broker to connect to, for the app's own account.
        server.route("/mqtt/config", (request, s) -> {
            String expected = "Basic " + Base64.getEncoder().encodeToString(
                    (MQTT_USER + ":" + MQTT_PASSWORD).getBytes(StandardCharsets.UTF_8));
            if (!expected.equals(s.header("Authorization"))) {
                return StubServer.fail(401, "未授权");
            }
            if (brokerURI == null) {
                return StubServer.fail(503, "推送服务未启动");
            }
            JSONObject answer = new JSONObject();
            answer.put("serverURIs", new String[]{brokerURI});
            answer.put("keepAliveInterval", 60);
            answer.put("payloadCompression", payloadCompression);
            return answer;
        });
    }

    /** The user's notices; a new user's start with a welcome notice. */
    public static List<Object> notices(StubServer s, long userId) {
        List<Object> notices = s.data.user(userId, "notices", null);
        if (notices == null) {
            notices = s.data.user(userId, "notices", new JSONArray());
            JSONObject welcome = new JSONObject();
            welcome.put("id", 1L);
            welcome.put("type", 2);
            welcome.put("remindType", 0);
            welcome.put("title", "欢迎来到爱家");
            welcome.put("content", "买房、租房、委托出租出售，都在这里。有疑问请致电客服 4008205555。");
            welcome.put("createDate", now());
            welcome.put("url", s.url("/pages/welcome.html"));
            welcome.put("picUrl", s.url("/img/notice/welcome.png"));
            notices.add(welcome);
        }
        return notices;
    }

    /** The user's house updates; a new user's start with the newest listings and some price changes. */
    public static List<Object> houseUpdates(StubServer s, long userId) {
        List<Object> updates = s.data.user(userId, "houseUpdates", null);
        if (updates == null) {
            updates = s.data.user(userId, "houseUpdates", new JSONArray());
            List<JSONObject> houses = new ArrayList<>();
            for (Object o : s.data.array("houses")) {
                houses.add((JSONObject) o);
            }
            houses.sort(Comparator.comparing((JSONObject h) -> h.getString("publishDate")).reversed()
                    .thenComparingLong(h -> h.getLongValue("houseId")));
            for (int i = 0; i < 6 && i < houses.size(); i++) {
                JSONObject house = houses.get(i);
                JSONObject update = new JSONObject();
                update.put("dnid", (long) (i + 1));
                update.put("houseId", house.getLongValue("houseId"));
                update.put("pubDate", house.getString("publishDate"));
                if (i < 3) {
                    update.put("kind", 6);
                } else {
                    // Two cuts and a rise: the old price is 5% above or below today's.
                    boolean cut = i < 5;
                    int price = house.getIntValue("price");
                    update.put("kind", 7);
                    update.put("priceState", cut ? 2 : 1);
                    update.put("originalPrice", String.valueOf(cut ? price + Math.max(1, price / 20) : price - Math.max(1, price / 20)));
                }
                updates.add(update);
            }
        }
        return updates;
    }

    private static List<JSONObject> updates(StubServer s, long userId, int kind) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : houseUpdates(s, userId)) {
            if (((JSONObject) o).getIntValue("kind") == kind) {
                found.add((JSONObject) o);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject u) -> u.getLongValue("dnid")).reversed());
        return found;
    }

    /** An update as HouseDynamicModel reads it: the house's own data plus the update's. */
    static JSONObject dynamic(StubServer s, JSONObject update) {
        JSONObject house = Models.houseById(s, update.getLongValue("houseId"));
        JSONObject model = Models.house(s, house);
        model.put("dnid", update.getLongValue("dnid"));
        model.put("pubDate", update.getString("pubDate"));
        model.put("readStatus", update.getBooleanValue("read") ? 1 : 0);
        model.put("enable", !update.containsKey("enable") || update.getBooleanValue("enable"));
        model.put("picUrl", model.getJSONArray("picUrls").getString(0));
        model.put("priceState", update.getIntValue("priceState"));
        model.put("originalPrice", update.getString("originalPrice"));
        return model;
    }

    private static void count(StubServer s, long userId, int kind, JSONObject answer, String cnt, String msg,
                              String flag, String none) {
        List<JSONObject> found = updates(s, userId, kind);
        int unread = 0;
        for (JSONObject update : found) {
            if (!update.getBooleanValue("read")) {
                unread++;
            }
        }
        answer.put(cnt, unread);
        answer.put(flag, unread > 0 ? 1 : 0);
        if (found.isEmpty()) {
            answer.put(msg, none);
            return;
        }
        JSONObject latest = dynamic(s, found.get(0));
        String rooms = latest.getIntValue("bedroomSum") + "室" + latest.getIntValue("livingRoomSum") + "厅";
        if (kind == 6) {
            answer.put(msg, latest.getString("estateName") + " 新上房源 " + rooms);
        } else {
            boolean sale = latest.getIntValue("rentOrSale") == 1;
            String price = sale ? latest.getString("sellPrice") + "万" : latest.getString("rentPrice") + "元/月";
            answer.put(msg, latest.getString("estateName") + " " + rooms + " "
                    + (found.get(0).getIntValue("priceState") == 1 ? "涨价至" : "降价至") + price);
        }
    }

    private static List<JSONObject> page(List<JSONObject> all, JSONObject request) {
        int offset = Math.max(0, request.getIntValue("offSet"));
        int size = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : 10;
        return all.subList(Math.min(offset, all.size()), Math.min(offset + size, all.size()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
