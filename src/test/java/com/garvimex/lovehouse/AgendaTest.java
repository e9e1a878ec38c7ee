package com.garvimex.lovehouse;

import static com.garvimex.lovehouse.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.agenda.AgendaCancelFragment_;
import com.garvimex.lovehouse.ui.agenda.AgendaDetailFragment_;
import com.garvimex.lovehouse.ui.agenda.AgendaDetailSeeHouseFragment_;
import com.garvimex.lovehouse.ui.agenda.AgendaListFragment_;
import com.garvimex.lovehouse.ui.agenda.AgendaOrderHouseDeleteDialog;
import com.garvimex.lovehouse.ui.agenda.AgendaOrderHouseFragment_;
import com.garvimex.lovehouse.ui.agenda.AgendaRescheduleFragment_;
import com.garvimex.lovehouse.ui.agenda.Promotion.AgendaActivityDetailFragment_;
import com.garvimex.lovehouse.ui.agenda.view.AgendaActivityDetailDialog;
import com.garvimex.lovehouse.ui.agenda.RatingAgentFragment_;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;
import com.garvimex.lovehouse.ui.checkhouse.CheckHouseDetailFragment_;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;
import com.quanoza.framework.rest.Configuration;
import com.umeng.socialize.controller.UMSocialService;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AgendaRoutes;
import unnamed.BundleHelper;
import unnamed.ClickGuard;
import unnamed.MainPreferenceStore;
import unnamed.UserSession;

/**
 * The viewing list (看房单 tab) and the viewing appointments (日程 tab), from the rent tab host of a
 * logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    private long userId;

    @Before
    public void setUp() {
        TestEnv.setUp();
        TestEnv.login("13800138000");
        // Not the first start: the city chooser of a first start without a location stays away.
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        userId = UserSession.getInstance().getUserId();
        AgendaRoutes.cart(TestEnv.server(), userId).clear();
        AgendaRoutes.appointments(TestEnv.server(), userId).clear();
    }

    @Test
    public void viewingListShowsTheHousesAndRemovesOne() {
        AgendaRoutes.cart(TestEnv.server(), userId).addAll(Arrays.asList(80001L, 80002L));
        RentalTabMainActivity host = openHost();
        CartListFragment_ cart = (CartListFragment_) openTab(host, R.id.tab_kanfang, "tab_cart_list_tag");
        TestEnv.waitFor(() -> texts(cart.listSeekHouse).contains("上海二手房"));
        assertTrue(texts(cart.listSeekHouse).containsAll(Arrays.asList("陆家嘴锦绣小区", "660万", "800万")));

        click(find(cart.listSeekHouse, R.id.fragment_order_list_sale_house_select, 0));
        click(find(cart.listSeekHouse, R.id.fragment_order_list_item1_delete, 0));
        View dialog = dialog(host, "delete_house_dialog_tag");
        assertTrue(texts(dialog).toString(), texts(dialog).contains("确认删除 1套房源 吗？"));
        click(dialog.findViewById(R.id.order_list_delete_house_dialog_ok));
        assertEquals(null, fragment(host.getSupportFragmentManager(), "delete_house_dialog_tag"));
        TestEnv.waitFor(() -> !texts(cart.listSeekHouse).contains("660万"));
        assertTrue(texts(cart.listSeekHouse).contains("800万"));
        assertEquals(Arrays.asList(80002L), AgendaRoutes.cart(TestEnv.server(), userId));
    }

    @Test
    public void bookingTheChosenHousesMakesAnAppointment() {
        AgendaRoutes.cart(TestEnv.server(), userId).addAll(Arrays.asList(80003L, 80006L));
        RentalTabMainActivity host = openHost();
        CartListFragment_ cart = (CartListFragment_) openTab(host, R.id.tab_kanfang, "tab_cart_list_tag");
        TestEnv.waitFor(() -> texts(cart.listSeekHouse).contains("上海租房"));
        click(find(cart.listSeekHouse, R.id.fragment_order_list_sale_house_select, 0));
        click(find(cart.listSeekHouse, R.id.fragment_order_list_sale_house_select, 1));
        CheckHouseDetailFragment_ booking = openBooking(host, cart);
        assertEquals("您本次约看房源 2 套", ((TextView) booking.getView().findViewById(R.id.num_tips)).getText().toString());
        // The agreement page
        click(booking.getView().findViewById(R.id.user_protocal));
        Intent agreement = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Configuration.DEFAULT.getDomain() + "/ihouse/agreement_rent.html", BundleHelper.getParams(agreement).get("url"));
        // A day and a period from the picker: tomorrow, the first period offered
        click(booking.firstTimeView);
        View picker = dialog(host, "FIRST");
        click(picker.findViewById(R.id.day_up));
        click(picker.findViewById(R.id.positive));
        TestEnv.advance(300);
        String chosen = booking.firstTimeView.getText().toString();
        assertTrue(chosen, chosen.matches("\\d\\d月\\d\\d日 .*全天"));
        ((EditText) booking.getView().findViewById(R.id.my_name_edit)).setText("张三");
        click(booking.getView().findViewById(R.id.submit));

        TestEnv.waitFor(() -> fragment(host.getSupportFragmentManager(), "SalesSeekResultFragment") != null);
        List<JSONObject> appointments = AgendaRoutes.appointments(TestEnv.server(), userId);
        assertEquals(1, appointments.size());
        assertEquals("[80003,80006]", appointments.get(0).getJSONArray("houses").toJSONString());
        assertEquals(chosen, appointments.get(0).getString("date"));
        assertEquals("张三", appointments.get(0).getString("username"));
        assertTrue(AgendaRoutes.cart(TestEnv.server(), userId).isEmpty());
        TestEnv.advance(500);
        View result = fragment(host.getSupportFragmentManager(), "SalesSeekResultFragment").getView();
        assertTrue(texts(result).toString(), texts(result).contains("看房顾问: 杨磊"));
    }

    @Test
    public void inTheMorningTodaysPickerStillOffersTheAfternoon() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is nine in the morning now
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 9 - utcHour)));
        try {
            AgendaRoutes.cart(TestEnv.server(), userId).addAll(Arrays.asList(80003L, 80006L));
            RentalTabMainActivity host = openHost();
            CartListFragment_ cart = (CartListFragment_) openTab(host, R.id.tab_kanfang, "tab_cart_list_tag");
            TestEnv.waitFor(() -> texts(cart.listSeekHouse).contains("上海租房"));
            click(find(cart.listSeekHouse, R.id.fragment_order_list_item1_select_all, 0));
            CheckHouseDetailFragment_ booking = openBooking(host, cart);
            click(booking.firstTimeView);
            click(dialog(host, "FIRST").findViewById(R.id.positive));
            TestEnv.advance(300);
            String chosen = booking.firstTimeView.getText().toString();
            assertTrue(chosen, chosen.endsWith("下午"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void bookingWithNoHouseChosenIsRefusedAndSoIsOneTheServerRefuses() {
        AgendaRoutes.cart(TestEnv.server(), userId).addAll(Arrays.asList(80003L, 80006L));
        RentalTabMainActivity host = openHost();
        CartListFragment_ cart = (CartListFragment_) openTab(host, R.id.tab_kanfang, "tab_cart_list_tag");
        TestEnv.waitFor(() -> texts(cart.listSeekHouse).contains("上海租房"));
        click(find(cart.listSeekHouse, R.id.text_appoint_time, 1));
        View refusal = dialog(host, "appointment_no_house_dialog_tag");
        assertTrue(texts(refusal).contains("请先勾选要预约的房源"));
        click(refusal.findViewById(R.id.order_list_no_house_dialog_ok));
        assertEquals(null, fragment(host.getSupportFragmentManager(), "appointment_no_house_dialog_tag"));

        // Both, while one of them has left the viewing list meanwhile (on another phone)
        click(find(cart.listSeekHouse, R.id.fragment_order_list_item1_select_all, 0));
        AgendaRoutes.cart(TestEnv.server(), userId).remove(80006L);
        click(find(cart.listSeekHouse, R.id.text_appoint_time, 1));
        TestEnv.waitFor(() -> fragment(host.getSupportFragmentManager(), "multiple_type_dialog_tag") != null);
        TestEnv.advance(100);
        assertTrue(texts(dialog(host, "multiple_type_dialog_tag")).contains("房源已不在看房单中，请刷新后重试"));
        assertEquals(null, fragment(host.getSupportFragmentManager(), "CheckHouseDetailFragment"));
        assertTrue(AgendaRoutes.appointments(TestEnv.server(), userId).isEmpty());
    }

    @Test
    public void appointmentsTabListsTheAppointmentAndItsDetailShowsHousesAndAgent() {
        String date = book(1, "80003,80006");
        RentalTabMainActivity host = openHost();
        AgendaListFragment_ agenda = (AgendaListFragment_) openTab(host, R.id.tab_richeng, "tab_agenda_tag");
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("待看房"));
        assertTrue(texts(agenda.contentListView).containsAll(Arrays.asList(
                "共2套房源", date, "地点:上海-陆家嘴锦绣小区", "顾问:杨磊", "已预约 2 套租房")));

        View detail = openDetail(host, agenda);
        assertTrue(texts(detail).containsAll(Arrays.asList("杨磊", "看房顾问(租房)", "已帮您预约 2 套租房",
                "陆家嘴锦绣小区", "6500元/月", "陆家嘴翠湖公寓", "5600元/月", date,
                String.format("看房单号: KF%08d", AgendaRoutes.appointments(TestEnv.server(), userId).get(0).getLongValue("id")))));
    }

    @Test
    public void theAgentOfAnAppointmentIsCalledAfterConfirming() {
        book(1, "80003");
        RentalTabMainActivity host = openHost();
        AgendaListFragment_ agenda = (AgendaListFragment_) openTab(host, R.id.tab_richeng, "tab_agenda_tag");
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("待看房"));
        click(openDetail(host, agenda).findViewById(R.id.agent_mobile));

        View confirm = fragment(host.getSupportFragmentManager(), ConfirmCallPhoneDialog.class).getView();
        assertTrue(texts(confirm).contains("138-0000-1005"));
        click(confirm.findViewById(R.id.positive_btn));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001005", dial.getDataString());
    }

    @Test
    public void anAppointmentIsMovedToAnotherTime() {
        book(1, "80003");
        RentalTabMainActivity host = openHost();
        AgendaListFragment_ agenda = (AgendaListFragment_) openTab(host, R.id.tab_richeng, "tab_agenda_tag");
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("待看房"));
        click(openDetail(host, agenda).findViewById(R.id.agenda_detail_header_time));

        View reschedule = fragment(host.getSupportFragmentManager(), AgendaRescheduleFragment_.class).getView();
        ((EditText) reschedule.findViewById(R.id.agenda_reschedule_datetime)).setText("12月31日 上午");
        click(reschedule.findViewById(R.id.submit));
        afterToast(R.string.agenda_reschedule_success);
        assertEquals("12月31日 上午", AgendaRoutes.appointments(TestEnv.server(), userId).get(0).getString("date"));
        assertEquals(null, fragment(host.getSupportFragmentManager(), AgendaRescheduleFragment_.class));
        back(host);
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("12月31日 上午"));
    }

    @Test
    public void anAppointmentIsCancelledWithAReason() {
        book(1, "80003");
        RentalTabMainActivity host = openHost();
        AgendaListFragment_ agenda = (AgendaListFragment_) openTab(host, R.id.tab_richeng, "tab_agenda_tag");
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("待看房"));
        click(openDetail(host, agenda).findViewById(R.id.top_title_right_view));

        View cancel = fragment(host.getSupportFragmentManager(), AgendaCancelFragment_.class).getView();
        click(cancel.findViewById(R.id.agenda_cancel_reason_layout3));
        click(cancel.findViewById(R.id.submit));
        assertEquals("请输入理由", ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.agenda_cancel_reason_other)).setText("临时出差");
        click(cancel.findViewById(R.id.submit));
        afterToast(R.string.agenda_cancel_success);
        JSONObject appointment = AgendaRoutes.appointments(TestEnv.server(), userId).get(0);
        assertEquals(Arrays.asList(4, 3, "临时出差"), Arrays.asList(appointment.get("state"),
                appointment.get("reason"), appointment.get("reasonMemo")));
        back(host);
        TestEnv.waitFor(() -> !texts(agenda.contentListView).contains("待看房"));
    }

    @Test
    public void theAgentOfASeenAppointmentIsRated() {
        book(-1, "80003");
        RentalTabMainActivity host = openHost();
        AgendaListFragment_ agenda = (AgendaListFragment_) openTab(host, R.id.tab_richeng, "tab_agenda_tag");
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("待评价"));
        click(find(agenda.contentListView, R.id.agenda_list_appraise_btn, 0));

        View rating = fragment(host.getSupportFragmentManager(), RatingAgentFragment_.class).getView();
        assertTrue(texts(rating).contains("顾问:杨磊"));
        click(rating.findViewById(R.id.submitBtn));
        assertEquals("专业知识要打分的", ShadowToast.getTextOfLatestToast());
        tapStar(rating.findViewById(R.id.agenda_rating_agent_profesional_ratingbar), 5);
        tapStar(rating.findViewById(R.id.agenda_rating_agent_looks_ratingbar), 4);
        tapStar(rating.findViewById(R.id.agenda_rating_agent_attitude_ratingbar), 5);
        ((EditText) rating.findViewById(R.id.agenda_rating_agent_content)).setText("很耐心");
        click(rating.findViewById(R.id.submitBtn));
        afterToast(R.string.agenda_rating_success);
        JSONObject appointment = AgendaRoutes.appointments(TestEnv.server(), userId).get(0);
        assertEquals(Arrays.asList(3, 5, 4, 5, "很耐心"), Arrays.asList(appointment.get("state"),
                appointment.get("ability"), appointment.get("appearance"), appointment.get("attitude"),
                appointment.get("commentWord")));
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("已结束"));
        click(find(agenda.contentListView, R.id.agenda_item_layout, 0));
        Fragment detail = fragment(host.getSupportFragmentManager(), AgendaDetailFragment_.class);
        TestEnv.waitFor(() -> texts(detail.getView()).contains("4.7"));
        assertTrue(texts(detail.getView()).containsAll(Arrays.asList("已评价", "已约看 1 套租房", "杨磊")));
    }

    @Test
    public void aRentedHouseIsRemovedFromTheBookedHouses() {
        book(1, "80003,80006");
        RentalTabMainActivity host = openHost();
        AgendaListFragment_ agenda = (AgendaListFragment_) openTab(host, R.id.tab_richeng, "tab_agenda_tag");
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("共2套房源"));
        click(find(agenda.contentListView, R.id.agenda_order_house_layout, 0));

        Fragment booked = fragment(host.getSupportFragmentManager(), AgendaOrderHouseFragment_.class);
        TestEnv.waitFor(() -> texts(booked.getView()).contains("5600元/月"));
        click(find(booked.getView(), R.id.agenda_order_house_select_img, 1));
        click(find(booked.getView(), R.id.agenda_order_house_delete, 0));
        View dialog = fragment(host.getSupportFragmentManager(), AgendaOrderHouseDeleteDialog.class).getView();
        assertTrue(texts(dialog).contains("确认删除 1套房源 吗？"));
        click(dialog.findViewById(R.id.agenda_order_house_delete_dialog_ok));
        TestEnv.waitFor(() -> !texts(booked.getView()).contains("5600元/月"));
        assertTrue(texts(booked.getView()).contains("6500元/月"));
        assertEquals("[80003]", AgendaRoutes.appointments(TestEnv.server(), userId).get(0).getJSONArray("houses").toJSONString());
    }

    @Test
    public void thePromotionIsSharedFromTheAppointmentsTab() {
        book(1, "80003");
        RentalTabMainActivity host = openHost();
        AgendaListFragment_ agenda = (AgendaListFragment_) openTab(host, R.id.tab_richeng, "tab_agenda_tag");
        TestEnv.waitFor(() -> texts(agenda.contentListView).contains("待看房"));
        click(agenda.activityLayout.findViewById(R.id.agenda_activity_content_view));

        AgendaActivityDetailFragment_ promotion = (AgendaActivityDetailFragment_) fragment(host.getSupportFragmentManager(), AgendaActivityDetailFragment_.class);
        TestEnv.waitFor(() -> promotion.shareButton.isEnabled());
        click(promotion.shareButton);
        View sheet = fragment(host.getSupportFragmentManager(), AgendaActivityDetailDialog.class).getView();
        UMSocialService.setNextShareSucceeds(true);
        click(sheet.findViewById(R.id.activity_share_by_wxq));
        List<JSONObject> shares = TestEnv.server().data.user(userId, "activityShares", new ArrayList<JSONObject>());
        TestEnv.waitFor(() -> shares.size() == 1);
        assertEquals(Arrays.asList("约看送好礼", "2"), Arrays.asList(shares.get(0).get("activityName"), shares.get(0).get("shareType")));

        click(promotion.shareButton);
        click(fragment(host.getSupportFragmentManager(), AgendaActivityDetailDialog.class).getView().findViewById(R.id.activity_share_by_sms));
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_SENDTO, "smsto:"), Arrays.asList(sms.getAction(), sms.getDataString()));
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").endsWith("试试看http://www.rental-app.example"));
        click(promotion.shareButton);
        click(fragment(host.getSupportFragmentManager(), AgendaActivityDetailDialog.class).getView().findViewById(R.id.activity_share_by_copy));
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("www.rental-app.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the first appointment of the list: its detail's view once loaded. */
    private View openDetail(RentalTabMainActivity host, AgendaListFragment_ agenda) {
        click(find(agenda.contentListView, R.id.agenda_item_layout, 0));
        Fragment detail = fragment(host.getSupportFragmentManager(), AgendaDetailSeeHouseFragment_.class);
        TestEnv.waitFor(() -> texts(detail.getView()).contains("看房顾问(租房)"));
        return detail.getView();
    }

    /**
     * Waits for the screen's success toast, then for the screen to close (a second later) and the
     * appointments list to reload (a second after that).
     */
    private static void afterToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        TestEnv.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        TestEnv.advance(1100);
        TestEnv.advance(1100);
    }

    /** The back key: the screen on top closes. */
    private static void back(RentalTabMainActivity host) {
        host.onBackPressed();
        TestEnv.advance(500);
    }

    /** A tap on the n-th star of a rating bar. */
    private static void tapStar(View bar, int n) {
        float x = bar.getWidth() * (n - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /**
     * Books the houses for a day from today (negative: past) as the booking screen would, and
     * answers the date text of the appointment.
     */
    private String book(int days, String houseIds) {
        for (String id : houseIds.split(",")) {
            AgendaRoutes.cart(TestEnv.server(), userId).add(Long.parseLong(id));
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        String date = new SimpleDateFormat("MM月dd日 ").format(day.getTime()) + "下午";
        JSONObject request = new JSONObject();
        request.put("userId", userId);
        request.put("houseIds", houseIds);
        request.put("appointmentTime", date);
        request.put("username", "张三");
        assertEquals(0, AgendaRoutes.book(TestEnv.server(), request).getIntValue("errorCode"));
        return date;
    }

    /** The booking screen of the chosen houses, from the viewing list's appointment button. */
    private static CheckHouseDetailFragment_ openBooking(RentalTabMainActivity host, CartListFragment_ cart) {
        click(find(cart.listSeekHouse, R.id.text_appoint_time, 1));
        TestEnv.waitFor(() -> fragment(host.getSupportFragmentManager(), "CheckHouseDetailFragment") != null);
        TestEnv.advance(500);
        return (CheckHouseDetailFragment_) fragment(host.getSupportFragmentManager(), "CheckHouseDetailFragment");
    }

    private RentalTabMainActivity openHost() {
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(choice.findViewById(R.id.button_two));
        TestEnv.advance(1000);
        return TestEnv.startNext(choice, RentalTabMainActivity.class);
    }

    private Fragment openTab(RentalTabMainActivity host, int tabId, String tag) {
        click(host.findViewById(tabId));
        Fragment tab = fragment(host.getSupportFragmentManager(), tag);
        if (tab == null) {
            throw new AssertionError("no tab " + tag);
        }
        return tab;
    }

    /**
     * A tap, as a user makes it: after the click guard's interval, whatever interval the screen
     * gives it (its last tap is forgotten).
     */
    private static void click(View view) {
        TestEnv.advance(600);
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        assertTrue("can't tap " + view, view.performClick());
        TestEnv.advance(100);
    }

    /** The n-th view with the id under the root (depth first). */
    private static View find(View root, int id, int n) {
        List<View> found = new ArrayList<>();
        all(root, id, found);
        if (found.size() <= n) {
            throw new AssertionError("no view #" + n + " of id " + id);
        }
        return found.get(n);
    }

    private static void all(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The view of the dialog shown under the tag (in any fragment manager of the host). */
    private static View dialog(FragmentActivity host, String tag) {
        Fragment dialog = fragment(host.getSupportFragmentManager(), tag);
        if (dialog == null || dialog.getView() == null) {
            throw new AssertionError("no dialog " + tag);
        }
        return dialog.getView();
    }

    /** The fragment of the class in the manager or in its fragments' child managers. */
    private static Fragment fragment(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The fragment of the tag in the manager or in its fragments' child managers. */
    private static Fragment fragment(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = fragment(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }
}
