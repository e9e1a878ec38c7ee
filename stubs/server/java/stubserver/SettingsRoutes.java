// Part of the replacement of the app's own REST server (stubs/server; see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * About, feedback, app update and web pages (settings.json). The newest version on offer is the
 * data file's release (the running 3.3) until a test publishes another; its installation package
 * is served under the address the update answer hands out.
 */
public class SettingsRoutes {

    static void register(StubServer server) {
        JSONObject pages = settings(server).getJSONObject("pages");
        for (String path : pages.keySet()) {
            server.file(path, pages.getString(path).getBytes(StandardCharsets.UTF_8));
        }
        servePackage(server, settings(server).getJSONObject("release"));

        server.route("/user/aboutIwjw.rest", (request, s) -> {
            JSONObject answer = StubServer.ok();
            answer.put("url", s.url(settings(s).getString("aboutUrl")));
            return answer;
        });
        server.route("/user/feedback.rest", (request, s) -> {
            String advice = request.getString("advice");
            if (advice == null || advice.trim().isEmpty()) {
                return StubServer.fail(1, "反馈内容不能为空");
            }
            JSONObject item = new JSONObject();
            item.put("userId", s.userId(request));
            item.put("mobileSn", request.getString("mobileSn"));
            item.put("advice", advice);
            feedback(s).add(item);
            JSONObject answer = StubServer.ok();
            answer.put("message", "感谢您的反馈！");
            return answer;
        });
        server.route("/user/getUpdateInfo.rest", (request, s) -> {
            JSONObject release = release(s);
            JSONObject answer = StubServer.ok();
            answer.put("version", release.getString("version"));
            answer.put("url", s.url(packagePath(release)));
            answer.put("fileSize", String.format("%.2fM", packageBytes(release).length / 1048576.0));
            answer.put("versionInfo", release.getString("versionInfo"));
            answer.put("needPopup", release.getIntValue("needPopup"));
            answer.put("forceUpdate", release.getBooleanValue("forceUpdate"));
            return answer;
        });
    }

    /**
     * Offers a version as the newest: forced or not, and whether even an automatic check pops the
     * update up (needPopup 1).
     */
    public static void publish(StubServer s, String version, boolean forceUpdate, int needPopup) {
        JSONObject release = (JSONObject) settings(s).getJSONObject("release").clone();
        release.put("version", version);
        release.put("forceUpdate", forceUpdate);
        release.put("needPopup", needPopup);
        settings(s).put("offered", release);
        servePackage(s, release);
    }

    /** Back to the data file's release. */
    public static void withdraw(StubServer s) {
        settings(s).remove("offered");
    }

    /** The installation package of the version on offer, as served. */
    public static byte[] packageFile(StubServer s) {
        return packageBytes(release(s));
    }

    /** What users sent as feedback, oldest first: userId, mobileSn, advice. */
    public static List<JSONObject> feedback(StubServer s) {
        JSONObject settings = settings(s);
        if (!settings.containsKey("received")) {
            settings.put("received", new ArrayList<JSONObject>());
        }
        @SuppressWarnings("unchecked")
        List<JSONObject> received = (List<JSONObject>) settings.get("received");
        return received;
    }

    private static JSONObject settings(StubServer s) {
        return s.data.areaFile("settings");
    }

    private static JSONObject release(StubServer s) {
        JSONObject offered = settings(s).getJSONObject("offered");
        return offered != null ? offered : settings(s).getJSONObject("release");
    }

    private static void servePackage(StubServer s, JSONObject release) {
        s.file(packagePath(release), packageBytes(release));
    }

    private static String packagePath(JSONObject release) {
        return "/download/IWJW_" + release.getString("version") + ".apk";
    }

    /** A package of its own for each version: about 300 KB of bytes drawn from the version. */
    private static byte[] packageBytes(JSONObject release) {
        String version = release.getString("version");
        Random random = new Random(version.hashCode());
        byte[] bytes = new byte[300 * 1024 + (version.hashCode() & 0x3ff)];
        random.nextBytes(bytes);
        return bytes;
    }
}
