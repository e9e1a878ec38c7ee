package com.garvimex.lovehouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.garvimex.lovehouse.bean.user.LoginResponse;
import com.quanoza.framework.rest.Configuration;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.MessageRoutes;
import stubserver.StubServer;
import stubserver.UserRoutes;
import unnamed.MainPreferenceStore;
import unnamed.UserSession;

/**
 * What every test starts from: the server replacement on a free loopback port (one per test JVM),
 * the app pointed at it, and the app's singletons reset between tests (Robolectric makes a new
 * Application per test in the same JVM).
 */
public final class TestEnv {

    private static StubServer server;
    private static Process broker;

    /**
     * Static singletons of the app that keep a Context or state from one test to the next (set to
     * null; a static map is emptied instead).
     */
    private static final String[] SINGLETONS = {
            "com.garvimex.lovehouse.bean.city.CityManager#mCityManager",
            "unnamed.UserSession#instance",
            "unnamed.UserInfoManager#instance",
            "unnamed.PreferenceStore#instance",
            "unnamed.MemoConfig#instance",
            "unnamed.LocationState#instance",
            "unnamed.DataManager#instance",
            "unnamed.HomeDataLoader#instance",
            "unnamed.VersionUpdateManager#instance",
            "unnamed.DownloadManager#instance",
            "unnamed.ProgressDialogManager#instance",
            "unnamed.DownloadNotification#instance",
            "unnamed.ComplainDraftManager#instance",
            "unnamed.ShareController#instance",
            "unnamed.NetworkClient#requestQueue",
            "com.garvimex.lovehouse.bean.app.AppInfo#instance",
            "com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz#userCalculatorFavor",
            "unnamed.LoanRateConfig#cachedFavor",
            "unnamed.AppPreferences#instance",
            "com.garvimex.lovehouse.ui.map.MapSearchRequestManger#instance",
            "unnamed.MapStatusCache#statusMap",
            "unnamed.BusinessModelCache#models",
            "unnamed.ChoiceTabView#sPopup",
            "de.greenrobot.event.EventBus#defaultInstance",
            "com.j256.ormlite.android.apptools.OpenHelperManager#helper",
            "unnamed.MqttConfig#mqttManager",
            "android.support.v4.content.LocalBroadcastManager#mInstance",
            "unnamed.WxPay#wxApi",
            "com.garvimex.lovehouse.common.iwjwpay.PayPresenter#progressDialog",
            "com.tencent.mm.sdk.openapi.WXApiImpl#currentHandler",
            "com.tencent.mm.sdk.openapi.WXApiImpl#lastSentReq",
            "cardocr.CardRecognizer#running",
            "cardocr.CardRecognizer#held",
    };

    private TestEnv() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * The MQTT broker: Debian's mosquitto, started once per JVM on a free loopback port with a TLS
     * listener (stubs/server/mqtt: the certificate for 127.0.0.1 and the configuration template)
     * and the push account lovehouse/lovehouse, and stopped when the JVM ends. The server
     * replacement's /mqtt/config names it (pointAt sets the app's "mqtt_config_url" there).
     * Returns the broker's address, ssl://127.0.0.1:port.
     */
    public static synchronized String broker() {
        if (broker == null || !broker.isAlive()) {
            try {
                startBroker();
            } catch (IOException | InterruptedException | java.security.GeneralSecurityException e) {
                throw new IllegalStateException("can't start mosquitto", e);
            }
        }
        return MessageRoutes.brokerURI;
    }

    private static void startBroker() throws IOException, InterruptedException, java.security.GeneralSecurityException {
        Path dir = Files.createTempDirectory("mqtt-broker");
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // The password file in mosquitto's "$6$" form: base64 salt, base64 SHA-512(password + salt).
        byte[] salt = new byte[12];
        new SecureRandom().nextBytes(salt);
        MessageDigest sha = MessageDigest.getInstance("SHA-512");
        sha.update("lovehouse".getBytes(StandardCharsets.UTF_8));
        sha.update(salt);
        Files.write(dir.resolve("passwd"), ("lovehouse:$6$" + Base64.getEncoder().encodeToString(salt) + "$"
                + Base64.getEncoder().encodeToString(sha.digest()) + "\n").getBytes(StandardCharsets.UTF_8));
        File certs = new File("stubs/server/mqtt").getAbsoluteFile();
        String conf = new String(Files.readAllBytes(new File(certs, "mosquitto.conf.template").toPath()), StandardCharsets.UTF_8)
                .replace("@DIR@", dir.toString()).replace("@CERTS@", certs.getPath())
                .replace("@PORT@", String.valueOf(port)).replace("@USER@", System.getProperty("user.name"));
        Files.write(dir.resolve("mosquitto.conf"), conf.getBytes(StandardCharsets.UTF_8));
        String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
        File log = dir.resolve("mosquitto.log").toFile();
        broker = new ProcessBuilder(exe, "-c", dir.resolve("mosquitto.conf").toString())
                .redirectErrorStream(true).redirectOutput(log).start();
        Process started = broker;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                if (!started.isAlive() || System.currentTimeMillis() > end) {
                    started.destroy();
                    throw new IOException("mosquitto did not start: "
                            + new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
                }
                Thread.sleep(20);
            }
        }
        MessageRoutes.brokerURI = "ssl://127.0.0.1:" + port;
    }

    /** A fresh server replacement, after a test stopped the running one. */
    public static synchronized void restartServer() {
        server = null;
        server();
    }

    /**
     * Call first in each test (@Before): as start, with the personal centre's banner already seen
     * (only the banner's own tests make the first visit).
     */
    public static void setUp() {
        start();
        MainPreferenceStore.getInstance().putBoolean("is_first_show", false);
    }

    /** What the start command does first: the app's singletons reset and the app pointed at the server. */
    public static void start() {
        for (String singleton : SINGLETONS) {
            String[] parts = singleton.split("#");
            try {
                Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
                field.setAccessible(true);
                if (field.get(null) instanceof RequestQueue) {
                    ((RequestQueue) field.get(null)).stop();
                }
                if (field.get(null) instanceof Map) {
                    ((Map<?, ?>) field.get(null)).clear();
                    continue;
                }
                if (field.get(null) instanceof SQLiteOpenHelper) {
                    ((SQLiteOpenHelper) field.get(null)).close();
                }
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(singleton, e);
            }
        }
        // the last accepted tap of the click guards, from an earlier test's clock
        for (String guard : new String[]{"unnamed.ClickGuard#lastClickTime", "unnamed.ClickGuard#lastActionTime",
                "unnamed.ClickThrottle#lastClickTime"}) {
            try {
                Field field = Class.forName(guard.split("#")[0]).getDeclaredField(guard.split("#")[1]);
                field.setAccessible(true);
                field.setLong(null, -1);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(guard, e);
            }
        }
        // the app's ORMLite helper is kept by OpenHelperManager between tests
        try {
            Field helper = OpenHelperManager.class.getDeclaredField("helper");
            helper.setAccessible(true);
            helper.set(null, null);
            Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
            count.setAccessible(true);
            count.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        pointAt(server());
    }

    /**
     * Points the app at a server, as the debug screen's host and port setting does, and its push
     * client's configuration address (the setting "mqtt_config_url") at the server's /mqtt/config.
     */
    public static void pointAt(StubServer target) {
        Configuration.DEFAULT.hostname = "127.0.0.1";
        Configuration.DEFAULT.port = target.getPort();
        MainPreferenceStore.getInstance().putString("mqtt_config_url", target.base() + "/mqtt/config");
    }

    /**
     * Starts a test as a logged-in user of the given number: the server registers the user and
     * the app's session holds it, as after a login.
     */
    public static void login(String mobile) {
        LoginResponse user = JSON.parseObject(UserRoutes.signIn(server(), mobile).toJSONString(), LoginResponse.class);
        UserSession.getInstance().login(user);
    }

    /** Runs the main looper's due work, then lets the clock move on by the given time. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers from the server arrive there). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Idles the main looper until every request the app sent is answered (Volley hands each answer
     * to the main looper, where the request is then finished), so that no answer comes in later.
     */
    public static void waitForAnswers() {
        waitFor(() -> {
            Field queue = Class.forName("unnamed.NetworkClient").getDeclaredField("requestQueue");
            queue.setAccessible(true);
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            return queue.get(null) == null || ((java.util.Set<?>) current.get(queue.get(null))).isEmpty();
        });
    }

    /** Starts the activity that the given one asked Android to start, as Android would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.isAssignableFrom(classOf(next))) {
            throw new AssertionError("expected " + expected.getName() + " to be started, got " + next);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                classOf(next).asSubclass(Activity.class), next).setup();
        return expected.cast(controller.get());
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether a loading page (a page holding only a spinner, as the screens' state views show it)
     * lies in the view or its shown children.
     */
    public static boolean loading(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ProgressBar) {
            return view.getParent() instanceof FrameLayout && ((ViewGroup) view.getParent()).getChildCount() == 1
                    && ((View) view.getParent()).isClickable();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts shown in a view and its children (visible ones), depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
