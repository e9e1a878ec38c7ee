// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Orders, bills, payment, bank cards. Each user's orders are Data.user(userId, "orders"), a List of
 * JSONObject copied on first use from the seed of order.json: a rent contract (orderId, type,
 * contractState 1 running / 3 ended, houseId of data.json, lessor, lessee, period, commission,
 * deposit, agentId, postState) with its bills (billId, billNo, billTitle, billCreateTime, billState
 * 1 to pay / 2 paid / 3 closed, period, deadline, billAmountList of {title, price}: a negative price
 * is a discount, payer). Paying: /order/payBill.rest gives the pay payload of the mode asked for and
 * keeps the payment under way on the bill (paying: serialNo, payMode); the bill becomes paid only
 * with /order/billPayComplete.rest, which the app sends once the provider answered paid.
 */
public class OrderRoutes {

    static final int BILL_TO_PAY = 1;
    static final int BILL_PAID = 2;
    static final int PAGE = 20;
    /** The WeChat app id the app registers (AppRegister, WXPayEntryActivity). */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /** Key the server signs pay payloads with. */
    private static final String SIGN_KEY = "stub-order-sign-key";
    private static final AtomicLong nextSerial = new AtomicLong(1);

    static void register(StubServer server) {
        server.route("/order/getOrderList.rest", (request, s) -> {
            List<JSONObject> orders = orders(s, s.userId(request));
            int from = Math.max(0, request.getIntValue("offSet"));
            int size = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : PAGE;
            JSONArray rows = new JSONArray();
            for (int i = from; i < Math.min(orders.size(), from + size); i++) {
                rows.add(orderRow(s, orders.get(i)));
            }
            JSONObject answer = StubServer.ok();
            answer.put("orderList", rows);
            answer.put("hasNextPage", from + size < orders.size());
            return answer;
        });
        server.route("/order/getOrderDetail.rest", (request, s) -> {
            JSONObject order = order(s, s.userId(request), request.getLongValue("orderId"), request.getIntValue("type"));
            if (order == null) {
                return StubServer.fail(300001, "订单不存在");
            }
            JSONObject answer = StubServer.ok();
            answer.putAll(house(s, order));
            for (String key : new String[]{"building", "room", "contractNo", "lessorName", "lessorIdCard", "lesseeName",
                    "lesseeIdCard", "contractPeriodFrom", "contractPeriodTo", "commission", "deposit", "postState"}) {
                answer.put(key, order.get(key));
            }
            JSONObject agent = s.data.where("agents", "agentId", order.get("agentId")).get(0);
            answer.put("agentName", agent.getString("agentName"));
            answer.put("agentMobile", agent.getString("agentMobile"));
            answer.put("agentPhoto", s.base() + "/img/agent/" + agent.getLongValue("agentId") + ".png");
            answer.put("billNotPayCnt", unpaid(order).size());
            answer.putAll(billPage(order, 0, PAGE));
            return answer;
        });
        server.route("/order/getBillList.rest", (request, s) -> {
            JSONObject order = order(s, s.userId(request), request.getLongValue("orderId"), request.getIntValue("type"));
            if (order == null) {
                return StubServer.fail(300001, "订单不存在");
            }
            JSONObject answer = StubServer.ok();
            int size = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : PAGE;
            answer.putAll(billPage(order, Math.max(0, request.getIntValue("offSet")), size));
            return answer;
        });
        server.route("/order/getBillDetail.rest", (request, s) -> {
            long userId = s.userId(request);
            JSONObject bill = bill(s, userId, request.getLongValue("billId"));
            if (bill == null) {
                return StubServer.fail(300002, "账单不存在");
            }
            JSONObject order = orderOf(s, userId, bill);
            JSONObject answer = StubServer.ok();
            answer.putAll(billRow(bill));
            for (String key : new String[]{"billNo", "billPeriodFrom", "billPeriodTo", "payDeadlineTime", "payCompleteTime",
                    "payMethod", "serialNo", "billAmountList"}) {
                answer.put(key, bill.get(key));
            }
            answer.put("type", order.get("type"));
            answer.put("contractNo", order.get("contractNo"));
            answer.put("amountTotal", toPay(bill));
            answer.put("billAmt", original(bill));
            answer.put("payMethodStr", payMethodName(s, bill.getIntValue("payMethod")));
            return answer;
        });
        server.route("/order/queryBankCardBin.rest", (request, s) -> {
            String refused = refuseCard(request.getString("cardNo"));
            if (refused != null) {
                return StubServer.fail(400101, refused);
            }
            JSONObject bin = cardBin(s, request.getString("cardNo"));
            if (bin == null) {
                return StubServer.fail(400102, "暂不支持该银行卡，请换一张卡");
            }
            JSONObject answer = StubServer.ok();
            answer.put("bankName", bin.getString("bankName"));
            answer.put("cardType", bin.getIntValue("cardType"));
            return answer;
        });
        server.route("/order/payBill.rest", OrderRoutes::payBill);
        server.route("/order/billPayComplete.rest", (request, s) -> {
            JSONObject bill = bill(s, s.userId(request), request.getLongValue("billId"));
            if (bill == null) {
                return StubServer.fail(300002, "账单不存在");
            }
            JSONObject answer = StubServer.ok();
            JSONObject paying = bill.getJSONObject("paying");
            if (bill.getIntValue("billState") == BILL_TO_PAY && paying != null) {
                bill.put("billState", BILL_PAID);
                bill.put("payMethod", paying.getIntValue("payMode"));
                bill.put("serialNo", paying.getString("serialNo"));
                bill.put("payCompleteTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                bill.remove("paying");
            }
            answer.put("payStatus", bill.getIntValue("billState") == BILL_PAID ? 1 : 0);
            if (bill.getIntValue("billState") != BILL_PAID) {
                answer.put("message", "未查到该账单的支付");
            }
            return answer;
        });
    }

    /** A user's orders, newest contract first as seeded (copied from the seed on first use). */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> orders(StubServer s, long userId) {
        List<JSONObject> seed = new ArrayList<>();
        for (Object o : s.data.areaFile("order").getJSONArray("orders")) {
            seed.add(JSON.parseObject(((JSONObject) o).toJSONString()));
        }
        return s.data.user(userId, "orders", seed);
    }

    /** One of the user's bills, or null. */
    public static JSONObject bill(StubServer s, long userId, long billId) {
        for (JSONObject order : orders(s, userId)) {
            for (Object b : order.getJSONArray("bills")) {
                if (((JSONObject) b).getLongValue("billId") == billId) {
                    return (JSONObject) b;
                }
            }
        }
        return null;
    }

    static JSONObject order(StubServer s, long userId, long orderId, int type) {
        for (JSONObject order : orders(s, userId)) {
            if (order.getLongValue("orderId") == orderId && order.getIntValue("type") == type) {
                return order;
            }
        }
        return null;
    }

    static JSONObject orderOf(StubServer s, long userId, JSONObject bill) {
        for (JSONObject order : orders(s, userId)) {
            if (order.getJSONArray("bills").contains(bill)) {
                return order;
            }
        }
        return null;
    }

    /** The order as the list shows it: its house, period, rent and the bills still to pay. */
    static JSONObject orderRow(StubServer s, JSONObject order) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"orderId", "type", "contractState", "building", "room", "contractPeriodFrom",
                "contractPeriodTo", "payPeriod"}) {
            row.put(key, order.get(key));
        }
        JSONObject house = house(s, order);
        row.put("zoneName", house.get("zoneName"));
        row.put("monthlyRent", house.get("monthlyRent"));
        List<JSONObject> unpaid = unpaid(order);
        double sum = 0;
        for (JSONObject bill : unpaid) {
            sum += toPay(bill);
        }
        row.put("billCnt", unpaid.size());
        row.put("billAmount", sum);
        return row;
    }

    /** The rented house's fields of an order, from data.json. */
    static JSONObject house(StubServer s, JSONObject order) {
        JSONObject h = s.data.where("houses", "houseId", order.get("houseId")).get(0);
        JSONObject estate = s.data.where("estates", "estateId", h.get("estateId")).get(0);
        JSONObject area = s.data.where("areas", "areaId", h.get("areaId")).get(0);
        JSONObject house = new JSONObject();
        house.put("zoneName", estate.getString("estateName"));
        house.put("zoneAddress", estate.getString("address"));
        house.put("city", s.data.city(h.getIntValue("cityId")).getString("city"));
        house.put("area", area.getString("areaName"));
        house.put("houseRoom", h.getIntValue("bedroom") + "室" + h.getIntValue("livingRoom") + "厅");
        house.put("houseSpace", h.getIntValue("spaceArea") + "㎡");
        house.put("monthlyRent", h.getDoubleValue("price"));
        return house;
    }

    static List<JSONObject> unpaid(JSONObject order) {
        List<JSONObject> unpaid = new ArrayList<>();
        for (Object b : order.getJSONArray("bills")) {
            if (((JSONObject) b).getIntValue("billState") == BILL_TO_PAY) {
                unpaid.add((JSONObject) b);
            }
        }
        return unpaid;
    }

    /** A page of the order's bills, newest first. */
    static JSONObject billPage(JSONObject order, int from, int size) {
        List<JSONObject> bills = order.getJSONArray("bills").toJavaList(JSONObject.class);
        bills.sort((a, b) -> b.getString("billCreateTime").compareTo(a.getString("billCreateTime")));
        JSONArray rows = new JSONArray();
        for (int i = from; i < Math.min(bills.size(), from + size); i++) {
            rows.add(billRow(bills.get(i)));
        }
        JSONObject page = new JSONObject();
        page.put("billList", rows);
        page.put("hasNextPage", from + size < bills.size());
        return page;
    }

    /** A bill as the Bill bean reads it. */
    static JSONObject billRow(JSONObject bill) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"billId", "billTitle", "billCreateTime", "billState", "payDeadlineDay",
                "billOverdueDay", "payerName", "payerIdCard"}) {
            row.put(key, bill.get(key));
        }
        JSONArray discounts = new JSONArray();
        for (Object line : bill.getJSONArray("billAmountList")) {
            if (((JSONObject) line).getDoubleValue("price") < 0) {
                discounts.add(line);
            }
        }
        row.put("preferentialInfo", discounts);
        row.put("billAmount", original(bill));
        row.put("billPaidAmt", toPay(bill));
        row.put("isUnderPay", 0);
        return row;
    }

    /** The bill's amount before discounts. */
    static double original(JSONObject bill) {
        double sum = 0;
        for (Object line : bill.getJSONArray("billAmountList")) {
            sum += Math.max(0, ((JSONObject) line).getDoubleValue("price"));
        }
        return sum;
    }

    /** What the bill costs: its lines with the discounts. */
    static double toPay(JSONObject bill) {
        double sum = 0;
        for (Object line : bill.getJSONArray("billAmountList")) {
            sum += ((JSONObject) line).getDoubleValue("price");
        }
        return sum;
    }

    static String payMethodName(StubServer s, int payMode) {
        return s.data.areaFile("order").getJSONObject("payMethods").getString(String.valueOf(payMode));
    }

    /** Why a card number can't be a bank card's (13 to 19 digits), or null. */
    static String refuseCard(String cardNo) {
        return cardNo == null || !cardNo.matches("\\d{13,19}") ? "银行卡号格式不正确" : null;
    }

    /** The server's entry of the card number's bank (its longest matching prefix), or null. */
    static JSONObject cardBin(StubServer s, String cardNo) {
        JSONObject found = null;
        for (Object o : s.data.areaFile("order").getJSONArray("cardBins")) {
            JSONObject bin = (JSONObject) o;
            String prefix = bin.getString("prefix");
            if (cardNo.startsWith(prefix) && (found == null || prefix.length() > found.getString("prefix").length())) {
                found = bin;
            }
        }
        return found;
    }

    static JSONObject payBill(JSONObject request, StubServer s) {
        JSONObject bill = bill(s, s.userId(request), request.getLongValue("billId"));
        int payMode = request.getIntValue("payMode");
        if (bill == null) {
            return StubServer.fail(300002, "账单不存在");
        }
        if (bill.getIntValue("billState") != BILL_TO_PAY || toPay(bill) <= 0) {
            return StubServer.fail(300003, "该账单无需支付");
        }
        String cardNo = request.getString("cardNo");
        if (payMode == 51 || payMode == 52) {
            JSONObject bin = refuseCard(cardNo) == null ? cardBin(s, cardNo) : null;
            if (bin == null || bin.getIntValue("cardType") != (payMode == 51 ? 3 : 2)) {
                return StubServer.fail(400103, "银行卡与支付方式不符");
            }
            if (isEmpty(request.getString("acctName")) || isEmpty(request.getString("idNo"))) {
                return StubServer.fail(400104, "请填写持卡人姓名和身份证号");
            }
        } else if (payMode != 21 && payMode != 31) {
            return StubServer.fail(300004, "不支持的支付方式");
        }
        String serialNo = "PAY" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + String.format("%06d", nextSerial.getAndIncrement());
        String amount = String.format("%.2f", toPay(bill));
        JSONObject answer = StubServer.ok();
        answer.put("serialNo", serialNo);
        answer.put("billId", bill.getLongValue("billId"));
        switch (payMode) {
            case 21: {
                // Alipay's order string, signed by the server, Base64 as the app decodes it
                String order = "partner=\"2088000000000000\"&seller_id=\"pay@rentals.example\"&out_trade_no=\"" + serialNo
                        + "\"&subject=\"" + bill.getString("billTitle") + "\"&total_fee=\"" + amount
                        + "\"&notify_url=\"" + s.base() + "/order/alipayNotify.rest\"&service=\"mobile.securitypay.pay\""
                        + "&payment_type=\"1\"&_input_charset=\"utf-8\"";
                order += "&sign=\"" + sign(order) + "\"&sign_type=\"RSA\"";
                answer.put("payInfo", Base64.getEncoder().encodeToString(order.getBytes(StandardCharsets.UTF_8)));
                break;
            }
            case 31: {
                JSONObject model = new JSONObject(true);
                model.put("appId", WECHAT_APP_ID);
                model.put("partnerId", "1900000109");
                model.put("prepayId", "wx" + serialNo);
                model.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                model.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                model.put("packageValue", "Sign=WXPay");
                model.put("sign", sign(model.toJSONString()));
                answer.put("wxPayModel", model);
                answer.put("prepayId", model.getString("prepayId"));
                break;
            }
            default: {
                // the bank's pay info: the order and the card it is paid with, signed
                String info = "merId=898000000000001&orderId=" + serialNo + "&txnAmt=" + Math.round(toPay(bill) * 100)
                        + "&cardNo=" + cardNo + "&acctName=" + request.getString("acctName") + "&idNo=" + request.getString("idNo");
                info += "&signature=" + sign(info);
                answer.put(payMode == 51 ? "bkQuickPayInfo" : "bkAuthPayInfo", info);
                break;
            }
        }
        JSONObject paying = new JSONObject();
        paying.put("serialNo", serialNo);
        paying.put("payMode", payMode);
        bill.put("paying", paying);
        return answer;
    }

    static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((SIGN_KEY + content).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
