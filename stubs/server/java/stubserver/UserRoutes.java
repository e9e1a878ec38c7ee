// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Log in by SMS code and the user's own data. The SMS gateway is outside: the code "sent" to a
 * number is kept in {@link #sentSms}, where a test (or the start command) reads it, as the user's
 * phone would.
 */
public class UserRoutes {

    /** The last SMS text sent to each number. */
    public static final Map<String, String> sentSms = new HashMap<>();

    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    static void register(StubServer server) {
        server.route("/user/sendAuthCode.rest", (request, s) -> {
            String mobile = request.getString("mobile");
            if (!validMobile(mobile)) {
                return StubServer.fail(100101, "手机号码格式不正确");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(mobile, code);
            sentSms.put(mobile, "示例家园验证码" + code + "，五分钟内有效。");
            return StubServer.ok();
        });
        server.route("/user/login.rest", (request, s) -> {
            String mobile = request.getString("mobile");
            if (!useCode(mobile, request.getString("authCode"))) {
                return StubServer.fail(100102, "验证码错误");
            }
            JSONObject account = signIn(s, mobile);
            JSONObject answer = StubServer.ok();
            answer.putAll(account);
            return answer;
        });
        server.route("/user/checkAuthCode.rest", (request, s) ->
                useCode(request.getString("mobile"), request.getString("authCode"))
                        ? StubServer.ok() : StubServer.fail(100102, "验证码错误"));
        registerProfile(server);
        server.route("/user/changeMobile.rest", (request, s) -> {
            String mobile = request.getString("mobile");
            JSONObject account = account(s, s.userId(request));
            if (account == null) {
                return StubServer.fail(100103, "用户不存在");
            }
            JSONObject other = byMobile(s, mobile);
            if (other != null && other != account) {
                return StubServer.fail(100104, "该手机号已绑定其他账号");
            }
            if (!useCode(mobile, request.getString("authCode"))) {
                return StubServer.fail(100102, "验证码错误");
            }
            account.put("mobile", mobile);
            JSONObject answer = StubServer.ok();
            answer.putAll(profile(account));
            return answer;
        });
    }

    static void registerProfile(StubServer server) {
        server.route("/user/getUserInfo.rest", (request, s) -> {
            JSONObject account = account(s, s.userId(request));
            if (account == null) {
                return StubServer.fail(100103, "用户不存在");
            }
            JSONObject answer = StubServer.ok();
            answer.putAll(profile(account));
            return answer;
        });
    }

    static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /**
     * Finds or registers the user of a number and gives it a fresh key: userId, userKey, mobile,
     * realName, gender.
     */
    public static JSONObject signIn(StubServer s, String mobile) {
        JSONObject account = byMobile(s, mobile);
        if (account == null) {
            account = new JSONObject();
            account.put("userId", 1000L + s.data.accounts.size() + 1);
            account.put("mobile", mobile);
            account.put("realName", "");
            account.put("gender", 0);
            s.data.accounts.put(account.getLongValue("userId"), account);
        }
        String key = UUID.randomUUID().toString();
        s.data.sessions.put(key, account.getLongValue("userId"));
        JSONObject answer = profile(account);
        answer.put("userKey", key);
        return answer;
    }

    public static JSONObject account(StubServer s, long userId) {
        return s.data.accounts.get(userId);
    }

    static JSONObject byMobile(StubServer s, String mobile) {
        for (JSONObject account : s.data.accounts.values()) {
            if (account.getString("mobile").equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    static JSONObject profile(JSONObject account) {
        JSONObject profile = new JSONObject();
        for (String key : new String[]{"userId", "mobile", "realName", "gender"}) {
            profile.put(key, account.get(key));
        }
        return profile;
    }
}
