package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.location.LocationClient;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.search.CityModel;
import com.garvimex.lovehouse.ui.WelcomeActivity;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;
import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity_;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity_;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;
import com.garvimex.lovehouse.widget.NavigationTabHost;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickGuard;
import unnamed.LoanRateConfig;
import unnamed.MainPreferenceStore;
import unnamed.StatusHolder;
import unnamed.UserSession;

/**
 * The tab hosts: the business chooser and its popup, a second start, what a host loads at start,
 * the city picker, the location offer, the badges, a link into the agenda tab and leaving with
 * back.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @After
    public void tearDown() {
        LocationClient.clearDeviceLocation();
    }

    @Test
    public void chooserAndItsPopupOpenEachHost() {
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        ChoiceActivity chooser = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(chooser.findViewById(R.id.button_two));
        Activity rental = TestEnv.startNext(chooser, RentalTabMainActivity.class);
        assertTrue(chooser.isFinishing());
        assertEquals(1, MyApplication.getInstance().getBusinessType());

        Activity sale = switchBusiness(rental, R.id.button_one, SecdHouseTabMainActivity.class);
        assertEquals(0, MyApplication.getInstance().getBusinessType());
        switchBusiness(sale, R.id.button_three, EntrustHomeActivity.class);
        assertEquals(2, MyApplication.getInstance().getBusinessType());
    }

    @Test
    public void cityWithoutSalesShowsTheNoBusinessDialog() {
        loadCities();
        CityManager.getInstance(RuntimeEnvironment.application).setCurrentCity(1);
        ChoiceActivity chooser = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(chooser.findViewById(R.id.button_one));
        assertNull(shadowOf(chooser).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("北京暂未开通二手房业务"));
        assertEquals(-1, MyApplication.getInstance().getBusinessType());
    }

    @Test
    public void secondStartOpensTheChosenHost() {
        MainPreferenceStore.getInstance().putBoolean("slide_finish_key", false);
        MainPreferenceStore.getInstance().putBoolean("3_1_show_key", false);
        MyApplication.getInstance().setBusinessType(2);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestEnv.advance(2100);
        TestEnv.startNext(welcome, EntrustHomeActivity.class);
    }

    @Test
    public void hostLoadsTheCitysFiltersAndAreasAtStart() throws Exception {
        openRental();
        TestEnv.waitFor(() -> !MainPreferenceStore.getInstance().getString("search_areas_save_key", "").isEmpty()
                && CityManager.getInstance(RuntimeEnvironment.application).getPriceSections().size() == 6);
        assertEquals("800万以上", CityManager.getInstance(RuntimeEnvironment.application).getPriceSections().get(5).getTitle());
        assertEquals(5, CityManager.getInstance(RuntimeEnvironment.application).getAreanSections().size());
        assertEquals(0.049, LoanRateConfig.getServerBusinessLoanRateOverFive(), 1e-9);
        byte[] saved = Base64.decode(MainPreferenceStore.getInstance().getString("search_areas_save_key", ""), Base64.DEFAULT);
        AreaPlateSaveModel areas = (AreaPlateSaveModel) new ObjectInputStream(new ByteArrayInputStream(saved)).readObject();
        assertEquals("上海", areas.cityname);
        assertEquals("[不限, 浦东, 徐汇, 静安, 闵行]", areas.areaData.toString());
        assertEquals("101", areas.areaIdData.get(1));
        assertEquals("陆家嘴|1001", areas.plateData.get(1)[1]);
    }

    @Test
    public void cityPickerSwitchesCityAndTheHostReloads() {
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        RentalTabMainActivity host = openRental();
        TextView cityName = (TextView) host.findViewById(R.id.text_city_name);
        click(cityName);
        ListView cities = (ListView) host.findViewById(R.id.set_city_ListView);
        TestEnv.waitFor(() -> cities.getAdapter().getCount() == 2);
        tap(() -> cities.performItemClick(cities.getChildAt(1), 1, 1));
        assertEquals("北京", CityManager.getInstance(host).getCurrentCity().getCityName());
        assertEquals("北京", cityName.getText().toString());
        TestEnv.waitFor(() -> CityManager.getInstance(host).getPriceSections().size() == 4);
        assertEquals("300万以下", CityManager.getInstance(host).getPriceSections().get(1).getTitle());
    }

    @Test
    public void locationInAnotherCityOffersToSwitch() {
        loadCities();
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setDeviceLocation(39.91, 116.41, "北京市");
        RentalTabMainActivity host = openRental();
        TestEnv.advance(1000);
        TestEnv.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("tag_city_change_dialog") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tag_city_change_dialog");
        assertEquals("定位显示您在北京市,是否查看该城市的房源？",
                ((TextView) dialog.getView().findViewById(R.id.content_text)).getText().toString());
        dialog.getView().findViewById(R.id.right_btn).performClick();
        TestEnv.advance(100);
        assertEquals("北京", CityManager.getInstance(host).getCurrentCity().getCityName());
        TestEnv.waitFor(() -> CityManager.getInstance(host).getPriceSections().size() == 4);
    }

    @Test
    public void badgesShowTheServersCounts() {
        TestEnv.login("13800138051");
        long userId = UserSession.getInstance().getUserId();
        List<Object> cart = TestEnv.server().data.user(userId, "cart", new JSONArray());
        cart.add(JSON.parseObject("{\"houseId\":80001}"));
        cart.add(JSON.parseObject("{\"houseId\":80002}"));
        List<Object> agenda = TestEnv.server().data.user(userId, "appointments", new JSONArray());
        agenda.add(JSON.parseObject("{\"state\":1}"));
        agenda.add(JSON.parseObject("{\"state\":3}"));
        List<Object> notices = TestEnv.server().data.user(userId, "notices", new JSONArray());
        notices.add(JSON.parseObject("{\"id\":7}"));
        notices.add(JSON.parseObject("{\"id\":5,\"read\":true}"));
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        RentalTabMainActivity host = openRental();
        TextView cartNum = (TextView) host.findViewById(R.id.tab_kanfang_num);
        TestEnv.waitFor(() -> cartNum.getVisibility() == View.VISIBLE);
        assertEquals("2", cartNum.getText().toString());
        assertEquals("1", ((TextView) host.findViewById(R.id.tab_richeng_num)).getText().toString());
        assertEquals("4008205555", UserSession.getInstance().getServicePhone());
        View mineDot = host.findViewById(R.id.tab_wode_point);
        assertEquals(View.GONE, mineDot.getVisibility());
        // a push tells of a new notice, as PushNotifier posts it
        StatusHolder push = new StatusHolder();
        push.setActive(true);
        EventBus.getDefault().post(push);
        TestEnv.waitFor(() -> mineDot.getVisibility() == View.VISIBLE);
        // opening the mine tab reads it
        click(host.findViewById(R.id.tab_wode));
        assertEquals("tab_mine_tag", ((NavigationTabHost) host.findViewById(R.id.tabhost)).getCurrentTabTag());
        assertEquals(View.GONE, mineDot.getVisibility());
        assertEquals("7", UserSession.getInstance().getReadNoticeMark());
    }

    @Test
    public void entrustHostKeepsTheCountsAndShowsTheNoticeDot() {
        TestEnv.login("13800138052");
        long userId = UserSession.getInstance().getUserId();
        TestEnv.server().data.user(userId, "cart", new JSONArray()).add(JSON.parseObject("{\"houseId\":80001}"));
        TestEnv.server().data.user(userId, "notices", new JSONArray()).add(JSON.parseObject("{\"id\":9}"));
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        MyApplication.getInstance().setBusinessType(2);
        EntrustHomeActivity host = Robolectric.buildActivity(EntrustHomeActivity_.class).setup().get();
        TestEnv.waitFor(() -> UserSession.getInstance().getCartCount() == 1);
        TabHost tabs = (TabHost) host.findViewById(android.R.id.tabhost);
        View mineBadge = tabs.getTabWidget().getChildTabViewAt(2).findViewById(R.id.tab_badger);
        StatusHolder push = new StatusHolder();
        push.setActive(true);
        EventBus.getDefault().post(push);
        TestEnv.waitFor(() -> mineBadge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void linkOpensTheAgendaTab() {
        loadCities();
        MainPreferenceStore.getInstance().putBoolean("slide_finish_key", false);
        MainPreferenceStore.getInstance().putBoolean("3_1_show_key", false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lovehouse://open/agenda?biztype=0&cityId=2"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        TestEnv.advance(2100);
        RentalTabMainActivity host = TestEnv.startNext(welcome, RentalTabMainActivity.class);
        TestEnv.advance(100);
        assertEquals("tab_agenda_tag", ((NavigationTabHost) host.findViewById(R.id.tabhost)).getCurrentTabTag());
        assertEquals(1, MyApplication.getInstance().getBusinessType());
    }

    @Test
    public void orderLinkPassesTheWholeOrderIdOn() {
        MainPreferenceStore.getInstance().putBoolean("slide_finish_key", false);
        MainPreferenceStore.getInstance().putBoolean("3_1_show_key", false);
        MyApplication.getInstance().setBusinessType(1);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lovehouse://open/order?ordertype=1&orderid=3000000001"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        TestEnv.advance(2100);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RentalTabMainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(3000000001L, next.getLongExtra("order_id", -1));
        assertEquals(1, next.getIntExtra("order_type", -1));
    }

    @Test
    public void backClosesThePopupThenTwiceLeavesTheApp() {
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        RentalTabMainActivity host = openRental();
        click(host.findViewById(R.id.choice_busi_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        int toasts = ShadowToast.shownToastCount();
        host.onBackPressed();
        TestEnv.advance(600);
        assertFalse(popup.isShowing());
        assertEquals(0, ShadowToast.shownToastCount() - toasts);

        host.onBackPressed();
        assertEquals("再按一次返回退出安家通", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
        TestEnv.advance(1000);
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    /** Taps 切换业务 in a host and a business in the chooser popup; returns the host it opens. */
    private static <T extends Activity> T switchBusiness(Activity host, int button, Class<T> next) {
        click(host.findViewById(R.id.choice_busi_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        click(popup.getContentView().findViewById(button));
        T opened = TestEnv.startNext(host, next);
        assertTrue(host.isFinishing());
        assertFalse(popup.isShowing());
        return opened;
    }

    private static RentalTabMainActivity openRental() {
        MyApplication.getInstance().setBusinessType(1);
        RentalTabMainActivity host = Robolectric.buildActivity(RentalTabMainActivity_.class).setup().get();
        TestEnv.advance(100);
        return host;
    }

    /** The city list as a host keeps it from an earlier start. */
    private static void loadCities() {
        List<CityModel> cities = JSON.parseArray(TestEnv.server().data.array("cities").toJSONString(), CityModel.class);
        CityManager.getInstance(RuntimeEnvironment.application).handleCityList(cities);
    }

    /**
     * A tap after a pause, as a user makes it (ClickGuard drops a tap within 500 ms of the last one
     * by the wall clock, so the pause is given to it); then the chooser's delays run.
     */
    private static void click(View view) {
        tap(view::performClick);
    }

    private static void tap(Runnable action) {
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TestEnv.advance(600);
        action.run();
        TestEnv.advance(600);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
