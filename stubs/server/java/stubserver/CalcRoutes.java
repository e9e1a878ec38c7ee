// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The loan calculator's saved choices, kept per user and city (the app sends its current
 * city's province id as cityId).
 */
public class CalcRoutes {

    /** The fields the calculator saves and reads back (CalculatorUserFavorUploadRequest). */
    static final String[] FIELDS = {"commerLoanInter", "provFundYear", "commerLoanYear", "downPayment",
            "repayment", "normalProcent", "provFundMoney"};

    static void register(StubServer server) {
        server.route("/House/saveMortgageCalculator.rest", (request, s) -> {
            long userId = s.userId(request);
            if (userId == 0) {
                return StubServer.fail(1, "请先登录");
            }
            JSONObject favor = new JSONObject();
            for (String field : FIELDS) {
                favor.put(field, request.get(field));
            }
            favors(s, userId).put(request.getString("cityId"), favor);
            return StubServer.ok();
        });
        server.route("/House/getMortgageCalculator.rest", (request, s) -> {
            long userId = s.userId(request);
            if (userId == 0) {
                return StubServer.fail(1, "请先登录");
            }
            JSONObject answer = StubServer.ok();
            JSONObject favor = favors(s, userId).get(request.getString("cityId"));
            // Nothing saved for this city: the choices the app holds before any is made (years 0
            // and rate 0 mean the defaults, -1 no amount of the user's own, repayment 1 equal
            // instalments).
            answer.putAll(favor != null ? favor : JSONObject.parseObject(
                    "{commerLoanInter:0,provFundYear:0,commerLoanYear:0,downPayment:-1,repayment:1,"
                            + "normalProcent:0,provFundMoney:-1}"));
            return answer;
        });
    }

    /** A user's saved choices: city id → the fields of the last save for that city. */
    public static Map<String, JSONObject> favors(StubServer server, long userId) {
        return server.data.user(userId, "calculatorFavor", new HashMap<String, JSONObject>());
    }
}
