// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Viewing list and viewing appointments. Each user's viewing list is Data.user(userId, "cart"): a
 * List of Long house ids, oldest first (the detail area adds to it with
 * /seekHouse/addSeekHouse.rest). Booking some of them makes an appointment in Data.user(userId,
 * "appointments"), a List of JSONObject: id, bizType (the app's: 0 rent, 1 sale), houses (ids),
 * cityId, cityName, memo (the place), date (the text the user chose), start/end (ms of the chosen
 * period), state (1 to see, 2 to rate once the period is over: read it through state(), 3 rated,
 * 4 cancelled), agentId, username, gender, then reason/reasonMemo, changeMemo, the three ratings,
 * commentWord and confirmTime.
 */
public class AgendaRoutes {

    static final int STATE_BOOKED = 1;
    static final int STATE_TO_RATE = 2;
    static final int STATE_RATED = 3;
    static final int STATE_CANCELLED = 4;
    /** At most this many houses in one booking. */
    static final int MAX_BOOKED_HOUSES = 5;

    private static final AtomicLong nextId = new AtomicLong(1);
    private static final String[] PERIODS = {"全天", "上午", "下午", "晚上"};
    private static final int[][] PERIOD_HOURS = {{9, 21}, {9, 12}, {13, 18}, {18, 21}};
    private static final Pattern DAY = Pattern.compile("(\\d{1,2})月(\\d{1,2})日");

    static void register(StubServer server) {
        // The viewing agreement pages that the booking screen links to.
        JSONObject agreements = server.data.areaFile("agenda").getJSONObject("agreements");
        for (String path : agreements.keySet()) {
            server.file(path, agreements.getString(path).getBytes(StandardCharsets.UTF_8));
        }
        server.route("/seekHouse/seekHouseAll.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            answer.put("rows", cartGroups(s, s.userId(request)));
            return answer;
        });
        server.route("/seekHouse/deleteSeekHouse.rest", (request, s) -> {
            List<Long> cart = cart(s, s.userId(request));
            cart.removeAll(ids(request.getString("houseIds")));
            return StubServer.ok();
        });
        server.route("/seekHouse/validateAddSeekHouse.rest", (request, s) -> {
            String refused = refuseBooking(s, s.userId(request), ids(request.getString("houseIds")));
            return refused == null ? StubServer.ok() : StubServer.fail(200101, refused);
        });
        server.route("/seekHouse/appointmentHouse.rest", (request, s) -> book(s, request));
        server.route("/seekHouse/lookHouseImmediately.rest", (request, s) -> book(s, request));
        server.route("/appointment/scheduleList.rest", (request, s) -> scheduleList(s, request));
        server.route("/appointment/appointmentDetail.rest", (request, s) -> {
            JSONObject a = appointment(s, s.userId(request), request.getLongValue("appointmentId"));
            return a == null ? StubServer.fail(200011, "约看不存在") : detail(s, a);
        });
        server.route("/appointment/orderHouseList.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            answer.put("scheduleHouseGroup", bookedGroups(s, s.userId(request)));
            return answer;
        });
        server.route("/appointment/deleteHaveRented.rest", (request, s) -> {
            List<Long> gone = ids(request.getString("houseIds"));
            for (JSONObject a : appointments(s, s.userId(request))) {
                if (state(a) == STATE_BOOKED) {
                    a.getJSONArray("houses").removeIf(h -> gone.contains(((Number) h).longValue()));
                }
            }
            return StubServer.ok();
        });
        server.route("/appointment/cancelAppointment.rest", (request, s) -> {
            JSONObject a = appointment(s, s.userId(request), request.getLongValue("appointmentId"));
            if (a == null || state(a) != STATE_BOOKED) {
                return StubServer.fail(200012, "该约看已无法取消");
            }
            int reason = request.getIntValue("reason");
            if (reason < 1 || reason > 3 || reason == 3 && isEmpty(request.getString("memo"))) {
                return StubServer.fail(200013, "请选择取消原因");
            }
            a.put("state", STATE_CANCELLED);
            a.put("reason", reason);
            a.put("reasonMemo", request.getString("memo"));
            return StubServer.ok();
        });
        server.route("/appointment/changeAppointmentDate.rest", (request, s) -> {
            JSONObject a = appointment(s, s.userId(request), request.getLongValue("appointmentId"));
            String memo = request.getString("memo");
            if (a == null || state(a) != STATE_BOOKED) {
                return StubServer.fail(200012, "该约看已无法改期");
            }
            if (isEmpty(memo)) {
                return StubServer.fail(200014, "请填写希望的看房时间");
            }
            // The wished time becomes the appointment's time; a day and period in it are read.
            a.put("changeMemo", memo);
            a.put("date", memo);
            setPeriod(a, memo);
            return StubServer.ok();
        });
        server.route("/appointment/commentAgent.rest", (request, s) -> {
            JSONObject a = appointment(s, s.userId(request), request.getLongValue("appointmentId"));
            if (a == null || state(a) != STATE_TO_RATE) {
                return StubServer.fail(1, "该约看不能评价");
            }
            for (String key : new String[]{"ability", "appearance", "attitude"}) {
                int stars = request.getIntValue(key);
                if (stars < 1 || stars > 5) {
                    return StubServer.fail(1, "评分须为1到5星");
                }
                a.put(key, stars);
            }
            a.put("commentWord", request.getString("commentWord"));
            a.put("confirmTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            a.put("state", STATE_RATED);
            return StubServer.ok();
        });
        server.route("/activity/shareActivity.rest", (request, s) -> {
            JSONObject share = new JSONObject();
            share.put("activityName", request.getString("activityName"));
            share.put("areaId", request.getString("areaId"));
            share.put("shareType", request.getString("shareType"));
            s.data.user(s.userId(request), "activityShares", new ArrayList<JSONObject>()).add(share);
            return StubServer.ok();
        });
    }

    /** The user's viewing list: house ids. */
    public static List<Long> cart(StubServer s, long userId) {
        return s.data.user(userId, "cart", new ArrayList<Long>());
    }

    /** The user's appointments, oldest first. */
    public static List<JSONObject> appointments(StubServer s, long userId) {
        return s.data.user(userId, "appointments", new ArrayList<JSONObject>());
    }

    static JSONObject appointment(StubServer s, long userId, long id) {
        for (JSONObject a : appointments(s, userId)) {
            if (a.getLongValue("id") == id) {
                return a;
            }
        }
        return null;
    }

    /** The state now: a booked viewing whose period is over waits for the user's rating. */
    public static int state(JSONObject a) {
        if (a.getIntValue("state") == STATE_BOOKED && a.getLongValue("end") > 0
                && a.getLongValue("end") < System.currentTimeMillis()) {
            a.put("state", STATE_TO_RATE);
        }
        return a.getIntValue("state");
    }

    static List<Long> ids(String commaList) {
        List<Long> ids = new ArrayList<>();
        for (String id : commaList == null ? new String[0] : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Viewing-list houses grouped by city and business, in the order they were added. */
    static JSONArray cartGroups(StubServer s, long userId) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Object id : cart(s, userId)) {
            JSONObject h = Models.houseById(s, ((Number) id).longValue());
            if (h == null) {
                continue;
            }
            int cityId = h.getIntValue("cityId");
            int rentOrSale = rentOrSale(h);
            JSONObject group = groups.computeIfAbsent(cityId + "/" + rentOrSale, k -> {
                JSONObject g = new JSONObject();
                g.put("cityId", cityId);
                g.put("cityName", s.data.city(cityId).getString("city"));
                g.put("rentOrSale", rentOrSale);
                g.put("rows", new JSONArray());
                return g;
            });
            group.getJSONArray("rows").add(Models.house(s, h));
        }
        return new JSONArray(new ArrayList<>(groups.values()));
    }

    /** Why the houses can't be booked together, or null when they can. */
    static String refuseBooking(StubServer s, long userId, List<Long> houseIds) {
        if (houseIds.isEmpty()) {
            return "请选择要预约的房源";
        }
        if (houseIds.size() > MAX_BOOKED_HOUSES) {
            return "一次最多预约" + MAX_BOOKED_HOUSES + "套房源";
        }
        JSONObject first = null;
        for (Long id : houseIds) {
            JSONObject h = Models.houseById(s, id);
            if (h == null || !cart(s, userId).contains(id)) {
                return "房源已不在看房单中，请刷新后重试";
            }
            if (first != null && (h.getIntValue("cityId") != first.getIntValue("cityId")
                    || h.getIntValue("bizType") != first.getIntValue("bizType"))) {
                return "同一城市的租房或二手房才能一起预约";
            }
            first = first == null ? h : first;
        }
        return null;
    }

    /** Books the houses: an appointment with the first house's agent; they leave the viewing list. */
    public static JSONObject book(StubServer s, JSONObject request) {
        long userId = s.userId(request);
        List<Long> houseIds = ids(request.getString("houseIds"));
        String refused = refuseBooking(s, userId, houseIds);
        if (refused != null) {
            return StubServer.fail(200101, refused);
        }
        String time = request.getString("appointmentTime");
        if (isEmpty(time)) {
            return StubServer.fail(200102, "请选择看房时间");
        }
        if (isEmpty(request.getString("username"))) {
            return StubServer.fail(200103, "请填写您的姓名");
        }
        JSONObject house = Models.houseById(s, houseIds.get(0));
        JSONObject agent = s.data.where("agents", "agentId", house.get("agentId")).get(0);
        JSONObject a = new JSONObject();
        a.put("id", nextId.getAndIncrement());
        a.put("bizType", rentOrSale(house));
        a.put("houses", new JSONArray(new ArrayList<Object>(houseIds)));
        a.put("cityId", house.getIntValue("cityId"));
        a.put("cityName", s.data.city(house.getIntValue("cityId")).getString("city"));
        a.put("memo", s.data.where("estates", "estateId", house.get("estateId")).get(0).getString("estateName"));
        a.put("date", time.trim());
        setPeriod(a, time);
        a.put("state", STATE_BOOKED);
        a.put("agentId", agent.getLongValue("agentId"));
        a.put("username", request.getString("username"));
        a.put("gender", request.getIntValue("gender"));
        appointments(s, userId).add(a);
        cart(s, userId).removeAll(houseIds);

        JSONObject answer = StubServer.ok();
        answer.put("bizType", a.getIntValue("bizType"));
        answer.put("agentName", agent.getString("agentName"));
        answer.put("agentTel", agent.getString("agentMobile"));
        answer.put("agentPic", agentPic(s, agent));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean outWork = hour < 9 || hour >= 21;
        answer.put("outWork", outWork);
        if (outWork) {
            answer.put("message", "顾问已下班\n明天上班后会第一时间与您联系");
        }
        return answer;
    }

    /**
     * Reads "05月12日 星期二 上午" (the picker's day and period): start and end of that period; a
     * text without a day leaves them as they were.
     */
    static void setPeriod(JSONObject a, String text) {
        Matcher m = DAY.matcher(text);
        if (!m.find()) {
            return;
        }
        int period = 0;
        for (int i = 0; i < PERIODS.length; i++) {
            if (text.contains(PERIODS[i])) {
                period = i;
            }
        }
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(now.get(Calendar.YEAR), Integer.parseInt(m.group(1)) - 1, Integer.parseInt(m.group(2)));
        // The year that puts the day nearest to now (a day without its year, around new year).
        long halfYear = 183L * 24 * 3600 * 1000;
        if (now.getTimeInMillis() - day.getTimeInMillis() > halfYear) {
            day.add(Calendar.YEAR, 1);
        } else if (day.getTimeInMillis() - now.getTimeInMillis() > halfYear) {
            day.add(Calendar.YEAR, -1);
        }
        day.set(Calendar.HOUR_OF_DAY, PERIOD_HOURS[period][0]);
        a.put("start", day.getTimeInMillis());
        day.set(Calendar.HOUR_OF_DAY, PERIOD_HOURS[period][1]);
        a.put("end", day.getTimeInMillis());
    }

    /** The app's rentOrSale (0 rent, 1 sale) of a house of the data file (bizType 0 = sale). */
    static int rentOrSale(JSONObject h) {
        return h.getIntValue("bizType") == 0 ? 1 : 0;
    }

    static String agentPic(StubServer s, JSONObject agent) {
        return s.base() + "/img/agent/" + agent.getLongValue("agentId") + ".png";
    }

    static JSONObject agent(StubServer s, JSONObject a) {
        return s.data.where("agents", "agentId", a.get("agentId")).get(0);
    }

    /** The appointment's houses still on offer, as the ScheduleHouseModel reads them. */
    static JSONArray houses(StubServer s, JSONObject a) {
        JSONArray houses = new JSONArray();
        for (Object id : a.getJSONArray("houses")) {
            JSONObject h = Models.houseById(s, ((Number) id).longValue());
            if (h != null) {
                JSONObject m = Models.house(s, h);
                m.put("picUrl", m.getJSONArray("picUrls").getString(0));
                houses.add(m);
            }
        }
        return houses;
    }

    static JSONObject scheduleList(StubServer s, JSONObject request) {
        long userId = s.userId(request);
        List<JSONObject> shown = new ArrayList<>();
        int seekHouseNum = 0;
        for (JSONObject a : appointments(s, userId)) {
            int state = state(a);
            if (state == STATE_BOOKED) {
                seekHouseNum += a.getJSONArray("houses").size();
            }
            if (state != STATE_CANCELLED) {
                shown.add(a);
            }
        }
        shown.sort(Comparator.<JSONObject>comparingInt(a -> a.getIntValue("state"))
                .thenComparingLong(a -> a.getLongValue("start")));
        int offset = Math.max(0, request.getIntValue("offset"));
        int pageSize = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : 20;
        JSONArray rows = new JSONArray();
        for (JSONObject a : shown.subList(Math.min(offset, shown.size()), Math.min(offset + pageSize, shown.size()))) {
            JSONObject agent = agent(s, a);
            JSONObject row = new JSONObject();
            row.put("appointmentId", a.getLongValue("id"));
            row.put("rentOrSale", a.getIntValue("bizType"));
            row.put("state", a.getIntValue("state"));
            row.put("houseNum", a.getJSONArray("houses").size());
            row.put("date", a.getString("date"));
            row.put("cityName", a.getString("cityName"));
            row.put("memo", a.getString("memo"));
            row.put("agentId", agent.getLongValue("agentId"));
            row.put("agentName", agent.getString("agentName"));
            row.put("agentTel", agent.getString("agentMobile"));
            row.put("agentPhotoUrl", agentPic(s, agent));
            rows.add(row);
        }
        JSONObject answer = StubServer.ok();
        answer.put("total", shown.size());
        answer.put("rows", rows);
        answer.put("seekHouseNum", seekHouseNum);
        JSONObject activity = s.data.areaFile("agenda").getJSONObject("activity");
        answer.put("activityName", activity.getString("activityName"));
        answer.put("activityBannerUrl", s.url(activity.getString("activityBannerUrl")));
        answer.put("activityPageUrl", s.url(activity.getString("activityPageUrl")));
        return answer;
    }

    static JSONObject detail(StubServer s, JSONObject a) {
        JSONObject agent = agent(s, a);
        JSONObject answer = StubServer.ok();
        answer.put("agentId", agent.getLongValue("agentId"));
        answer.put("assigneeName", agent.getString("agentName"));
        answer.put("assigneeTel", agent.getString("agentMobile"));
        answer.put("assigneePhotoUrl", agentPic(s, agent));
        answer.put("seeHouseId", String.format("KF%08d", a.getLongValue("id")));
        answer.put("date", a.getString("date"));
        answer.put("cityName", a.getString("cityName"));
        answer.put("memo", a.getString("memo"));
        answer.put("state", state(a));
        answer.put("houseInfo", houses(s, a));
        if (a.getIntValue("state") == STATE_RATED) {
            int sum = 0;
            for (String key : new String[]{"ability", "appearance", "attitude"}) {
                answer.put(key, a.getIntValue(key));
                sum += a.getIntValue(key);
            }
            answer.put("score", Math.round(sum * 10 / 3.0) / 10.0);
            answer.put("commentWord", a.getString("commentWord"));
            answer.put("confirmTime", a.getString("confirmTime"));
        }
        return answer;
    }

    /** Houses of the booked (not yet seen) appointments, grouped by city and business. */
    static JSONArray bookedGroups(StubServer s, long userId) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject a : appointments(s, userId)) {
            if (state(a) != STATE_BOOKED) {
                continue;
            }
            JSONObject agent = agent(s, a);
            JSONObject group = groups.computeIfAbsent(a.getIntValue("cityId") + "/" + a.getIntValue("bizType"), k -> {
                JSONObject g = new JSONObject();
                g.put("cityId", a.getIntValue("cityId"));
                g.put("cityName", a.getString("cityName"));
                g.put("rentOrSale", a.getIntValue("bizType"));
                g.put("agentId", agent.getLongValue("agentId"));
                g.put("agentPic", agentPic(s, agent));
                g.put("houseInfo", new JSONArray());
                return g;
            });
            group.getJSONArray("houseInfo").addAll(houses(s, a));
        }
        return new JSONArray(new ArrayList<>(groups.values()));
    }
}
