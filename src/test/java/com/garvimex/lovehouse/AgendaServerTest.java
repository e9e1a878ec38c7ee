package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.AgendaRoutes;
import stubserver.StubServer;

/**
 * The server replacement's rules for the viewing list and the appointments, through its HTTP
 * paths (no app: plain JUnit).
 */
public class AgendaServerTest {

    private static StubServer server;
    private static long nextUser = 9000;

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void bookingsAreRefusedUnlessTheHousesGoTogether() throws Exception {
        long user = nextUser++;
        AgendaRoutes.cart(server, user).addAll(Arrays.asList(80001L, 80003L, 80006L, 80009L, 80012L, 80015L, 80018L));
        assertEquals("同一城市的租房或二手房才能一起预约", refusal("/seekHouse/validateAddSeekHouse.rest", user, "80003,80001"));
        assertEquals("一次最多预约5套房源", refusal("/seekHouse/validateAddSeekHouse.rest", user, "80003,80006,80009,80012,80015,80018"));
        assertEquals("房源已不在看房单中，请刷新后重试", refusal("/seekHouse/validateAddSeekHouse.rest", user, "80003,80004"));
        assertEquals("请选择看房时间", refusal("/seekHouse/appointmentHouse.rest", user, "80003,80006"));
        assertEquals(Arrays.asList(80001L, 80003L, 80006L, 80009L, 80012L, 80015L, 80018L), AgendaRoutes.cart(server, user));

        assertEquals(0, book(user, "80003,80006", 1).getIntValue("errorCode"));
        assertEquals(Arrays.asList(80001L, 80009L, 80012L, 80015L, 80018L), AgendaRoutes.cart(server, user));
        JSONArray groups = post("/seekHouse/seekHouseAll.rest", user).getJSONArray("rows");
        assertEquals(Arrays.asList("上海/1/1", "上海/0/4"), Arrays.asList(group(groups, 0), group(groups, 1)));
    }

    @Test
    public void anAppointmentMovesFromBookedToRatedOrCancelled() throws Exception {
        long user = nextUser++;
        book(user, "80003,80006", 1);
        book(user, "80009", -1);
        book(user, "80012", 2);
        JSONObject list = post("/appointment/scheduleList.rest", user);
        // Booked ones first (by time), then the one whose time is past, which waits for a rating
        assertEquals("[1,1,2]", states(list));
        assertEquals(3, list.getIntValue("seekHouseNum"));
        long tomorrow = id(list, 0);
        long yesterday = id(list, 2);

        assertEquals(1, comment(user, tomorrow, 5).getIntValue("errorCode"));
        assertEquals(200012, cancel(user, yesterday).getIntValue("errorCode"));
        assertEquals(1, comment(user, yesterday, 0).getIntValue("errorCode"));
        assertEquals(0, comment(user, yesterday, 4).getIntValue("errorCode"));
        assertEquals(0, cancel(user, tomorrow).getIntValue("errorCode"));

        list = post("/appointment/scheduleList.rest", user);
        assertEquals("[1,3]", states(list));
        assertEquals(1, list.getIntValue("seekHouseNum"));
        assertEquals(4, detail(user, tomorrow).getIntValue("state"));
        JSONObject rated = detail(user, yesterday);
        assertEquals(Arrays.asList(3, 4.0), Arrays.asList(rated.get("state"), rated.getDouble("score")));
    }

    private static String group(JSONArray groups, int i) {
        JSONObject g = groups.getJSONObject(i);
        return g.getString("cityName") + "/" + g.get("rentOrSale") + "/" + g.getJSONArray("rows").size();
    }

    private static String states(JSONObject list) {
        JSONArray states = new JSONArray();
        for (Object row : list.getJSONArray("rows")) {
            states.add(((JSONObject) row).get("state"));
        }
        return states.toJSONString();
    }

    private static long id(JSONObject list, int row) {
        return list.getJSONArray("rows").getJSONObject(row).getLongValue("appointmentId");
    }

    private static JSONObject book(long user, String houseIds, int days) throws Exception {
        for (String id : houseIds.split(",")) {
            AgendaRoutes.cart(server, user).add(Long.parseLong(id));
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return post("/seekHouse/appointmentHouse.rest", user, "houseIds", houseIds, "username", "张三",
                "appointmentTime", new SimpleDateFormat("MM月dd日 ").format(day.getTime()) + "下午");
    }

    private static String refusal(String path, long user, String houseIds) throws Exception {
        return post(path, user, "houseIds", houseIds, "username", "张三").getString("message");
    }

    private static JSONObject comment(long user, long appointment, int stars) throws Exception {
        return post("/appointment/commentAgent.rest", user, "appointmentId", appointment,
                "ability", stars, "appearance", stars, "attitude", stars, "commentWord", "好");
    }

    private static JSONObject cancel(long user, long appointment) throws Exception {
        return post("/appointment/cancelAppointment.rest", user, "appointmentId", appointment, "reason", 1);
    }

    private static JSONObject detail(long user, long appointment) throws Exception {
        return post("/appointment/appointmentDetail.rest", user, "appointmentId", appointment);
    }

    /** POSTs the fields (name, value, ...) with the user's id, as the app sends a request bean. */
    private static JSONObject post(String path, long user, Object... fields) throws Exception {
        JSONObject body = new JSONObject();
        body.put("userId", user);
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }
}
