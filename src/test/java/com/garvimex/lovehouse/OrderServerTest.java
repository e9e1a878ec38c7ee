package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.StubServer;

/**
 * The server replacement's rules for paying a bill, through its HTTP paths (no app: plain JUnit).
 */
public class OrderServerTest {

    private static final long USER = 9101;
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void aBillIsPaidOnlyByTheCompletionOfAPaymentWithACardOfItsMode() throws Exception {
        assertEquals(0, post("/order/billPayComplete.rest", "{billId:7002}").getIntValue("payStatus"));
        assertEquals(400103, pay("{billId:7002,payMode:52,cardNo:'4367421234567890',acctName:'李明',idNo:'310101198801012345'}"));
        assertEquals(400104, pay("{billId:7002,payMode:52,cardNo:'6222021234567890'}"));
        assertEquals(300004, pay("{billId:7002,payMode:99}"));

        JSONObject alipay = post("/order/payBill.rest", "{billId:7002,payMode:21}");
        String order = new String(Base64.getDecoder().decode(alipay.getString("payInfo")), StandardCharsets.UTF_8);
        assertTrue(order, order.contains("&out_trade_no=\"" + alipay.getString("serialNo") + "\"&subject=\"2016年6月至8月租金\"&total_fee=\"19300.00\""));
        assertEquals(1, post("/order/getOrderDetail.rest", "{orderId:6001,type:1}").getJSONArray("billList").getJSONObject(0).getIntValue("billState"));

        assertEquals(1, post("/order/billPayComplete.rest", "{billId:7002}").getIntValue("payStatus"));
        JSONObject bill = post("/order/getBillDetail.rest", "{billId:7002}");
        assertEquals("2/支付宝/" + alipay.getString("serialNo"), bill.get("billState") + "/" + bill.get("payMethodStr") + "/" + bill.get("serialNo"));
        assertEquals(300003, pay("{billId:7002,payMode:31}"));
        JSONObject order6001 = post("/order/getOrderList.rest", "{offSet:0,pageSize:20}").getJSONArray("orderList").getJSONObject(0);
        assertEquals(1, order6001.getIntValue("billCnt"));
        assertEquals(1350, order6001.getDoubleValue("billAmount"), 0.001);
    }

    private static int pay(String body) throws Exception {
        return post("/order/payBill.rest", body).getIntValue("errorCode");
    }

    private static JSONObject post(String path, String body) throws Exception {
        JSONObject request = JSON.parseObject(body);
        request.put("userId", USER);
        HttpURLConnection http = (HttpURLConnection) new URL(server.base() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(request.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }
}
