package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.common.mqtt.MqttService;
import com.garvimex.lovehouse.ui.agenda.AgendaDeatilActivity_;
import com.garvimex.lovehouse.ui.complain.ComplainListActivity_;
import com.garvimex.lovehouse.ui.house.HouseDetailActivity_;
import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustDetailActivity_;
import com.garvimex.lovehouse.ui.message.MessageActivity;
import com.garvimex.lovehouse.ui.message.MessagedetailActivity_;
import com.garvimex.lovehouse.ui.message.SourceMessageActivity;
import com.garvimex.lovehouse.ui.message.SourceMessageActivity_;
import com.garvimex.lovehouse.ui.order.OrderDetailActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity_;

import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.MessageRoutes;
import unnamed.MqttConfig;
import unnamed.UserSession;

/**
 * The message centre (reminders and notices), house updates, and push messages over MQTT.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static final String MOBILE = "13800138061";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<org.eclipse.paho.android.service.MqttService> paho;

    @Before
    public void setUp() {
        TestEnv.setUp();
        TestEnv.login(MOBILE);
        // the server lives as long as the JVM: this user starts anew in each test
        TestEnv.server().data.users.remove(userId());
        MessageActivity.setSelectedTab(0);
    }

    @After
    public void tearDown() {
        // Paho's service ends its connections, as when the app's process ends.
        if (paho != null) {
            paho.destroy();
        }
    }

    @Test
    public void centreListsTheNoticesByKindAndReadsThem() {
        remind("{\"id\":11,\"remindType\":1,\"title\":\"看房提醒\",\"appointmentTime\":\"03-02 14:00\","
                + "\"appointmentPlace\":\"陆家嘴锦绣小区\",\"createDate\":\"2016-03-01 10:00\"}");
        remind("{\"id\":12,\"remindType\":3,\"title\":\"交易提醒\",\"content\":\"您有一笔账单待支付\","
                + "\"createDate\":\"2016-03-01 11:00\",\"read\":true}");
        CityManager.getInstance(app).setCurrentCity(2);
        SecdHouseTabMainActivity_ host = Robolectric.buildActivity(SecdHouseTabMainActivity_.class).setup().get();
        click(host.findViewById(R.id.tab_wode));
        click(host.findViewById(R.id.mine_my_message));
        MessageActivity centre = TestEnv.startNext(host, MessageActivity.class);

        click(tab(centre, 1));
        ListView reminders = list(centre, 1);
        TestEnv.waitFor(() -> rows(reminders) == 2);
        TestEnv.advance(100);
        View bill = reminders.getChildAt(0);
        assertEquals("交易提醒", text(bill, R.id.message_title));
        assertEquals("您有一笔账单待支付", text(bill, R.id.message_remind_content));
        assertEquals("2016-03-01 11:00", text(bill, R.id.message_time));
        View viewing = reminders.getChildAt(1);
        assertEquals("看房提醒", text(viewing, R.id.message_title));
        assertEquals("陆家嘴锦绣小区", text(viewing, R.id.message_position));
        // unread: the date in the "new" style
        assertEquals(View.VISIBLE, viewing.findViewById(R.id.message_time_new).getVisibility());

        click(tab(centre, 2));
        ListView notices = list(centre, 2);
        TestEnv.waitFor(() -> rows(notices) == 1);
        TestEnv.advance(100);
        assertEquals("欢迎来到爱家", text(notices.getChildAt(0), R.id.message_title));
        // what was shown is read now
        for (Object notice : MessageRoutes.notices(TestEnv.server(), userId())) {
            assertTrue(((JSONObject) notice).getBooleanValue("read"));
        }
    }

    @Test
    public void remindersComeTenAtATimeAndTheEndLoadsTheRest() {
        for (int id = 1; id <= 12; id++) {
            remind("{\"id\":" + (100 + id) + ",\"remindType\":10,\"title\":\"投诉提醒" + id + "\",\"content\":\"已处理\"}");
        }
        MessageActivity centre = openCentre();
        click(tab(centre, 1));
        TestEnv.advance(600);
        ListView reminders = list(centre, 1);
        TestEnv.waitFor(() -> rows(reminders) == 10);
        TestEnv.advance(100);
        assertEquals("投诉提醒12", text(reminders.getChildAt(0), R.id.message_title));
        reminders.setSelection(9);
        TestEnv.advance(100);
        // (the pager's page slides only when drawn, which Robolectric doesn't: the finger goes to the list)
        drag(reminders, reminders.getWidth() / 2, reminders.getHeight() - 20, 0, -100);
        TestEnv.waitFor(() -> rows(reminders) == 12);
        assertEquals("投诉提醒1", ((com.garvimex.lovehouse.bean.message.Notice) reminders.getAdapter().getItem(11)).getTitle());
    }

    @Test
    public void eachNoticeOpensWhatItIsAbout() {
        remind("{\"id\":11,\"remindType\":1,\"title\":\"看房提醒\",\"appointmentId\":501,\"bizType\":1,\"status\":2}");
        remind("{\"id\":12,\"remindType\":9,\"title\":\"委托提醒\",\"content\":\"房源已上架\",\"houseId\":80002,"
                + "\"hasHouseId\":1,\"bizType\":1}");
        remind("{\"id\":13,\"remindType\":3,\"title\":\"交易提醒\",\"content\":\"账单待支付\",\"contractId\":7001}");
        remind("{\"id\":14,\"remindType\":10,\"title\":\"投诉提醒\",\"content\":\"投诉已处理\"}");
        MessageActivity centre = openCentre();
        ListView reminders = list(centre, 1);
        TestEnv.waitFor(() -> rows(reminders) == 4);
        TestEnv.advance(100);

        click(row(reminders, 0));
        next(centre, ComplainListActivity_.class);
        click(row(reminders, 1));
        Intent order = next(centre, OrderDetailActivity.class);
        assertEquals(7001L, order.getLongExtra("order_id", 0));
        assertEquals(1, order.getIntExtra("order_type", 0));
        click(row(reminders, 2));
        Intent entrust = next(centre, EntrustDetailActivity_.class);
        assertEquals(80002L, entrust.getLongExtra("entrust_houseid", 0));
        assertEquals(1, entrust.getIntExtra("entrust_hashouseid", 0));
        assertEquals(1, entrust.getIntExtra("entrust_biz", 0));
        click(row(reminders, 3));
        Intent viewing = next(centre, AgendaDeatilActivity_.class);
        assertEquals(501L, viewing.getLongExtra("appointment_id", 0));
        assertEquals(1, viewing.getIntExtra("appointment_biztype", 0));
        assertEquals(2, viewing.getIntExtra("appointment_status", 0));

        // a notice opens its page
        click(tab(centre, 2));
        ListView notices = list(centre, 2);
        TestEnv.waitFor(() -> rows(notices) == 1);
        TestEnv.advance(100);
        click(notices.getChildAt(0));
        MessagedetailActivity_ detail = TestEnv.startNext(centre, MessagedetailActivity_.class);
        assertEquals(TestEnv.server().base() + "/pages/welcome.html",
                shadowOf((WebView) detail.findViewById(R.id.message_detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void deletingANoticeAsksFirstThenRemovesIt() {
        MessageActivity centre = openCentre();
        click(tab(centre, 2));
        ListView notices = list(centre, 2);
        TestEnv.waitFor(() -> rows(notices) == 1);
        TestEnv.advance(100);
        click(notices.getChildAt(0).findViewById(R.id.message_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要删除吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        TestEnv.waitFor(() -> MessageRoutes.notices(TestEnv.server(), userId()).isEmpty());
        assertEquals(0, rows(notices));
    }

    @Test
    public void houseUpdatesListAndOpenAHouse() {
        MessageActivity centre = openCentre();
        View updates = centre.pagerAdapter.getItem(0).getView();
        TestEnv.waitFor(() -> updates.findViewById(R.id.state_source_point).getVisibility() == View.VISIBLE);
        // the latest house update: the seeded price rise
        JSONObject latest = (JSONObject) MessageRoutes.houseUpdates(TestEnv.server(), userId()).get(5);
        String estate = estateOf(latest.getLongValue("houseId"));
        assertTrue(text(updates, R.id.state_source_content).startsWith(estate + " "));
        assertTrue(text(updates, R.id.state_source_content).contains("涨价至"));
        click(updates.findViewById(R.id.message_layout_housedynamic));
        assertEquals(View.GONE, updates.findViewById(R.id.state_source_point).getVisibility());
        SourceMessageActivity_ source = TestEnv.startNext(centre, SourceMessageActivity_.class);

        ListView list = (ListView) source.findViewById(R.id.message_source_list);
        TestEnv.waitFor(() -> rows(list) == 3);
        TestEnv.advance(100);
        JSONObject house = stubserver.Models.houseById(TestEnv.server(), latest.getLongValue("houseId"));
        View row = list.getChildAt(0);
        assertEquals(estate, text(row, R.id.source_house_address_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.source_dynamic_tag).getVisibility());
        click(row.findViewById(R.id.message_source_houseitemview));
        Intent detail = next(source, HouseDetailActivity_.class);
        assertEquals(house.getLongValue("houseId"), detail.getLongExtra("houseid", 0));
        assertEquals(house.getIntValue("estateId"), detail.getIntExtra("esateId", 0));
        assertEquals(house.getIntValue("bizType") == 0 ? 1 : 0, detail.getIntExtra("rent_or_sell", -1));
    }

    @Test
    public void swipingAnUpdateAndDeletingItRemovesIt() {
        List<Object> updates = MessageRoutes.houseUpdates(TestEnv.server(), userId());
        Intent intent = new Intent(app, SourceMessageActivity_.class).putExtra(SourceMessageActivity.EXTRA_TYPE, 6);
        SourceMessageActivity_ source = Robolectric.buildActivity(SourceMessageActivity_.class, intent).setup().get();
        ListView list = (ListView) source.findViewById(R.id.message_source_list);
        TestEnv.waitFor(() -> rows(list) == 3);
        TestEnv.advance(100);

        View row = list.getChildAt(0);
        long newest = ((com.garvimex.lovehouse.bean.message.HouseDynamicModel) source.adapter.getItem(0)).getDnid();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        drag(source.getWindow().getDecorView(), at[0] + row.getWidth() - 20, at[1] + row.getHeight() / 2, -200, 0);
        View delete = row.findViewById(R.id.source_del_back);
        assertTrue("the row opens on its delete button", delete.isShown());
        click(delete);
        TestEnv.waitFor(() -> updates.size() == 5);
        assertFalse(updates.stream().anyMatch(u -> ((JSONObject) u).getLongValue("dnid") == newest));
        assertEquals(2, rows(list));
    }

    @Test
    public void aPushMessageBecomesANotificationAndRaisesTheBadge() throws Exception {
        String broker = TestEnv.broker();
        asPushProcess();
        // The push service starts when the phone is unlocked (PersistReceiver on USER_PRESENT), as the
        // tab hosts start it after a login.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestEnv.advance(10);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MqttService.ACTION_NAME, start.getAction());
        ServiceController<MqttService> service = Robolectric.buildService(MqttService.class, start).create().startCommand(0, 1);
        TestEnv.waitFor(() -> ShadowLog.getLogsForTag("MqttManager").stream().anyMatch(l -> l.msg.startsWith("subscribe ")));

        MessageActivity centre = openCentre();
        View noticeBadge = tab(centre, 2).findViewById(R.id.message_tab_badge);
        assertEquals(View.GONE, noticeBadge.getVisibility());
        publish(broker, "superjia/push/iHouse/android/" + MOBILE,
                "{\"title\":\"新通知\",\"message\":\"春季看房节开始了\",\"noticeType\":2}".getBytes("UTF-8"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestEnv.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("春季看房节开始了", notification.tickerText.toString());
        TestEnv.waitFor(() -> noticeBadge.getVisibility() == View.VISIBLE);
        // reading the tab clears its badge
        click(tab(centre, 2));
        TestEnv.advance(1300);
        assertEquals(View.GONE, noticeBadge.getVisibility());

        // the notification opens the message centre on the notices
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MessageActivity fromNotification = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        assertEquals(2, ((ViewPager) fromNotification.findViewById(R.id.message_pager)).getCurrentItem());

        // the tab hosts stop and restart the service: stopping ends the session
        service.destroy();
        assertTrue(service.get().getManager().isDisconnected());
    }

    @Test
    public void aCompressedPushIsReadAsSent() throws Exception {
        String broker = TestEnv.broker();
        asPushProcess();
        MessageRoutes.payloadCompression = "DEFLATE";
        try {
            ServiceController<MqttService> service = Robolectric.buildService(MqttService.class).create();
            TestEnv.waitFor(() -> ShadowLog.getLogsForTag("MqttManager").stream().anyMatch(l -> l.msg.startsWith("subscribe ")));
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(payload)) {
                deflate.write("{\"title\":\"新通知\",\"message\":\"春季看房节开始了\",\"noticeType\":2}".getBytes("UTF-8"));
            }
            publish(broker, "superjia/push/iHouse/android/" + MOBILE, payload.toByteArray());

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            TestEnv.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
            assertEquals("春季看房节开始了", shadowOf(manager).getAllNotifications().get(0).tickerText.toString());
            service.destroy();
        } finally {
            MessageRoutes.payloadCompression = null;
        }
    }

    @Test
    public void theConfigurationIsRefusedToAWrongAccount() {
        TestEnv.broker();
        String password = MqttConfig.password;
        MqttConfig.password = "wrong";
        try {
            MqttService service = Robolectric.buildService(MqttService.class).create().get();
            TestEnv.waitFor(() -> !service.getManager().isHealthy());
            assertEquals(null, service.getManager().getClient());
        } finally {
            MqttConfig.password = password;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static long userId() {
        return UserSession.getInstance().getUserId();
    }

    private static String estateOf(long houseId) {
        Object estateId = stubserver.Models.houseById(TestEnv.server(), houseId).get("estateId");
        return TestEnv.server().data.where("estates", "estateId", estateId).get(0).getString("estateName");
    }

    private static void remind(String json) {
        JSONObject notice = JSON.parseObject(json);
        notice.put("type", 1);
        MessageRoutes.notices(TestEnv.server(), userId()).add(notice);
    }

    private MessageActivity openCentre() {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class,
                new Intent(app, MessageActivity.class)).setup().get();
        TestEnv.advance(100);
        return centre;
    }

    private static View tab(MessageActivity centre, int index) {
        return ((TabHost) centre.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index);
    }

    private static ListView list(MessageActivity centre, int tab) {
        return (ListView) centre.pagerAdapter.getItem(tab).getView().findViewById(R.id.message_base_fragment_list);
    }

    /** The list's data rows (its adapter also counts the load-more footer). */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The row at a position, scrolled into sight. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        TestEnv.advance(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        TestEnv.advance(600);
        view.performClick();
        TestEnv.advance(100);
    }

    /** The intent of the activity the app asked for, checked against the screen it must name. */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger drag on the view from (x, y) by (dx, dy), in small steps. */
    private static void drag(View view, float x, float y, int dx, int dy) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        TestEnv.advance(100);
    }

    /**
     * What Android does for the push service here: it runs in the ":mqtt" process, and binding
     * Paho's service hands over that service's binder.
     */
    private void asPushProcess() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":mqtt", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        paho = Robolectric.buildService(org.eclipse.paho.android.service.MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, org.eclipse.paho.android.service.MqttService.class),
                paho.get().onBind(new Intent()));
    }

    /** Publishes as the push server does: a Paho client with the push account, over TLS. */
    private void publish(String broker, String topic, byte[] payload) throws Exception {
        KeyStore trust = KeyStore.getInstance("BKS");
        trust.load(app.getAssets().open("inthingsq_trust.bks"), "TRUSTSTORE_PASSWORD".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("X509");
        trustManagers.init(trust);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trustManagers.getTrustManagers(), null);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("lovehouse");
        options.setPassword("lovehouse".toCharArray());
        options.setSocketFactory(ssl.getSocketFactory());
        MqttClient publisher = new MqttClient(broker, "push-server", new MemoryPersistence());
        publisher.connect(options);
        publisher.publish(topic, payload, 1, false);
        publisher.disconnect();
        publisher.close();
    }
}
