package com.garvimex.lovehouse;

import static com.garvimex.lovehouse.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.dialog.MineBannerDialog;
import com.garvimex.lovehouse.ui.house.HouseVideoPlayer;
import com.garvimex.lovehouse.ui.housingtrust.enturst.CommissionResultFragment_;
import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment_;
import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;
import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;
import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustDetailFragment_;
import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustManagerFragment_;
import com.garvimex.lovehouse.ui.housingtrust.manager.SeekHouseRecordFragment_;
import com.garvimex.lovehouse.ui.mine.SetCityFragment_;
import com.garvimex.lovehouse.widget.IWInfoBar;
import com.garvimex.lovehouse.widget.WheelView.WheelView;
import com.quanoza.framework.rest.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.EntrustRoutes;
import unnamed.BundleHelper;
import unnamed.DraftEntrustStore;
import unnamed.MainPreferenceStore;
import unnamed.UserSession;

/**
 * The landlord entrust business (委托): entrusting a house for rent or sale from the entrust tab,
 * and managing the entrusts under the manager tab, as a logged-in landlord.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustTest {

    private long userId;

    @Before
    public void setUp() {
        TestEnv.setUp();
        TestEnv.login("13800138000");
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        userId = UserSession.getInstance().getUserId();
        // The landlord starts with the entrusts entrust.json gives the number, in Shanghai (the
        // city list kept by an earlier test stays in its database).
        TestEnv.server().data.users.remove(userId);
        CityManager.getInstance(RuntimeEnvironment.application).setCurrentCity(2);
    }

    @Test
    public void landlordEntrustsAHouseForRent() throws Exception {
        EntrustHomeActivity home = openHome();
        LandlordCommissionFragment_ start = tab(home, LandlordCommissionFragment_.class);
        TestEnv.waitFor(() -> text(start.getView(), R.id.text_rent_city).contains("上海"));
        assertEquals("上海", text(start.getView(), R.id.top_select_city_content));
        assertEquals("已开通城市：上海、北京", text(start.getView(), R.id.text_rent_city));
        RentSaleEntrustFragment_ owner = openOwnerForm(home, R.id.layout_rent_house);
        assertEquals("出租委托", text(owner.getView(), R.id.top_title_textview));
        ((EditText) owner.getView().findViewById(R.id.entrust_rent_sale_owner_name)).setText("王大明");
        click(owner.getView().findViewById(R.id.entrust_rent_sale_compounds_name));
        EntrustSearchFragment_ search = waitForFragment(home, EntrustSearchFragment_.class);
        ((EditText) search.getView().findViewById(R.id.searchEdit)).setText("锦绣");
        TestEnv.advance(600);
        AbsListView results = (AbsListView) search.getView().findViewById(R.id.listView);
        TestEnv.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);
        assertTrue(texts(results).containsAll(Arrays.asList("陆家嘴锦绣小区", "漕河泾锦绣小区")));
        results.performItemClick(results.getChildAt(0), 0, 0);
        // Two addresses in that estate: the picker opens by itself, on the first
        click(waitForDialogOf(home, R.id.single_choice_confirm).findViewById(R.id.single_choice_confirm));
        assertEquals("陆家嘴锦绣小区", text(owner.getView(), R.id.entrust_rent_sale_compounds_name));
        assertEquals("陆家嘴路61弄", text(owner.getView(), R.id.entrust_rent_sale_compounds_address));
        click(owner.getView().findViewById(R.id.sel_hou_det_submit));

        RentSellEntrustSubmitFragment_ house = waitForFragment(home, RentSellEntrustSubmitFragment_.class);
        View form = house.getView();
        TestEnv.waitFor(() -> form.findViewById(R.id.edit_floor_cover).getVisibility() == View.VISIBLE);
        assertEquals("陆家嘴锦绣小区", text(form, R.id.top_title_textview));
        // Building 1, unit 1; then building 2 (one unit, filled in), and back to building 1, unit 2
        pick(home, form.findViewById(R.id.edit_floor_cover), 0);
        pick(home, form.findViewById(R.id.edit_unit_cover), 0);
        pick(home, form.findViewById(R.id.edit_floor_cover), 1);
        assertEquals("2 1", text(form, R.id.edit_floor) + " " + text(form, R.id.edit_unit));
        pick(home, form.findViewById(R.id.edit_floor_cover), 0);
        assertEquals("", text(form, R.id.edit_unit));
        pick(home, form.findViewById(R.id.edit_unit_cover), 1);
        assertEquals("1 2", text(form, R.id.edit_floor) + " " + text(form, R.id.edit_unit));
        ((EditText) form.findViewById(R.id.edit_room)).setText("1102");
        // 2 rooms, 1 living room, 1 bathroom
        click(form.findViewById(R.id.edit_type));
        View rooms = waitForDialog(home, v -> !all(v, WheelView.class).isEmpty());
        all(rooms, WheelView.class).get(0).setSelection(1);
        all(rooms, WheelView.class).get(1).setSelection(1);
        click(textView(rooms, "确定"));
        assertEquals("2 室  1 厅  1 卫", text(form, R.id.edit_type));
        ((EditText) form.findViewById(R.id.edit_area)).setText("89");
        ((EditText) form.findViewById(R.id.edit_rent_price)).setText("7200");
        // The agreement, then agreeing to it
        click(form.findViewById(R.id.trust_agreement_text));
        Intent agreement = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Configuration.DEFAULT.getDomain() + "/ihouse/commision.html ", BundleHelper.getParams(agreement).get("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals("在线委托协议", text(page.getWindow().getDecorView(), R.id.top_title_textview));
        // The web view drops the address's trailing space; the server answers the entrust agreement
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().trim();
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("<h3>在线委托协议</h3>"));
        form.findViewById(R.id.check_trust_agreement).performClick();
        click(form.findViewById(R.id.entrust_submit));

        CommissionResultFragment_ result = waitForFragment(home, CommissionResultFragment_.class);
        assertEquals("委托成功", text(result.getView(), R.id.text_result));
        assertEquals("客服会尽快联系您核实房屋信息", text(result.getView(), R.id.text_tip));
        JSONObject kept = EntrustRoutes.entrusts(TestEnv.server(), userId).get(0);
        assertEquals("1 1 王大明 13800138000 陆家嘴锦绣小区 50011 1 2 1102 7200 89.0 2 1 1", String.join(" ",
                kept.getString("houseType"), kept.getString("houseState"), kept.getString("hostName"),
                kept.getString("hostMobile"), kept.getString("estateName"), kept.getString("subEstateId"),
                kept.getString("building"), kept.getString("danyuan"), kept.getString("room"),
                kept.getString("price"), kept.getString("spaceArea"), kept.getString("bedroomSum"),
                kept.getString("livingRoomSum"), kept.getString("wcSum")));

        // Done: the forms close, the manager tab shows the house just entrusted, and no draft is kept
        click(result.getView().findViewById(R.id.btn_finish));
        assertEquals(null, find(home.getSupportFragmentManager(), RentSellEntrustSubmitFragment_.class));
        assertEquals(null, find(home.getSupportFragmentManager(), RentSaleEntrustFragment_.class));
        assertEquals(1, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
        AbsListView list = (AbsListView) tab(home, EntrustManagerFragment_.class).getView().findViewById(R.id.entrust_manager_list);
        TestEnv.waitFor(() -> rows(list).size() == 4);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("[待审核, 陆家嘴锦绣小区 1号2单元 1102室"));
        assertEquals(false, new DraftEntrustStore(1).hasDraft());
        assertEquals("", MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_RENT_ROOM", ""));
    }

    @Test
    public void aBuildingWithoutUnitsSendsNoUnit() {
        EntrustHomeActivity home = openHome();
        RentSaleEntrustFragment_ owner = openOwnerForm(home, R.id.layout_rent_house);
        ((EditText) owner.getView().findViewById(R.id.entrust_rent_sale_owner_name)).setText("王大明");
        click(owner.getView().findViewById(R.id.entrust_rent_sale_compounds_name));
        EntrustSearchFragment_ search = waitForFragment(home, EntrustSearchFragment_.class);
        ((EditText) search.getView().findViewById(R.id.searchEdit)).setText("陆家嘴锦绣");
        TestEnv.advance(600);
        AbsListView results = (AbsListView) search.getView().findViewById(R.id.listView);
        TestEnv.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // Its first address, 陆家嘴路61弄
        click(waitForDialogOf(home, R.id.single_choice_confirm).findViewById(R.id.single_choice_confirm));
        click(owner.getView().findViewById(R.id.sel_hou_det_submit));
        View form = waitForFragment(home, RentSellEntrustSubmitFragment_.class).getView();
        TestEnv.waitFor(() -> form.findViewById(R.id.edit_floor_cover).getVisibility() == View.VISIBLE);
        // Building 1, unit 2; then building 3, which has no units
        pick(home, form.findViewById(R.id.edit_floor_cover), 0);
        pick(home, form.findViewById(R.id.edit_unit_cover), 1);
        pick(home, form.findViewById(R.id.edit_floor_cover), 2);
        assertEquals(View.GONE, form.findViewById(R.id.edit_unit_layout).getVisibility());
        ((EditText) form.findViewById(R.id.edit_room)).setText("301");
        click(form.findViewById(R.id.edit_type));
        click(textView(waitForDialog(home, v -> !all(v, WheelView.class).isEmpty()), "确定"));
        ((EditText) form.findViewById(R.id.edit_area)).setText("66");
        ((EditText) form.findViewById(R.id.edit_rent_price)).setText("5000");
        form.findViewById(R.id.check_trust_agreement).performClick();
        click(form.findViewById(R.id.entrust_submit));
        waitForFragment(home, CommissionResultFragment_.class);
        JSONObject kept = EntrustRoutes.entrusts(TestEnv.server(), userId).get(0);
        assertEquals("50011 3 301", String.join(" ", kept.getString("subEstateId"), kept.getString("building"), kept.getString("room")));
        assertEquals("", kept.getString("danyuan") == null ? "" : kept.getString("danyuan"));
    }

    @Test
    public void managerTabListsTheEntrustsWithTheirState() {
        EntrustHomeActivity home = openHome();
        EntrustManagerFragment_ manager = openManager(home);
        AbsListView list = (AbsListView) manager.getView().findViewById(R.id.entrust_manager_list);
        TestEnv.waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList(
                "[出租中, 徐家汇康城小区 3号2单元 602室, 徐汇, ￥ 6500元/月, 看房记录, 7条]",
                "[出售中, 静安寺枫林小区 8号1单元 1201室, 静安, ￥ 520万, 看房记录, 2条]",
                "[审核失败, 张江枫林小区 2号 301室, 浦东, ￥ 450万]"), rows(list));

        // A new entrust shows at the top, pending audit, after a pull to refresh
        JSONObject pending = JSON.parseObject(EntrustRoutes.entrusts(TestEnv.server(), userId).get(0).toJSONString());
        pending.put("houseId", 90001);
        pending.put("houseState", 1);
        pending.put("seekRecords", new JSONArray());
        EntrustRoutes.entrusts(TestEnv.server(), userId).add(0, pending);
        ((SwipeRefreshLayout.OnRefreshListener) manager).onRefresh();
        TestEnv.waitFor(() -> rows(list).size() == 4);
        assertEquals("[待审核, 徐家汇康城小区 3号2单元 602室, 徐汇, ￥ 6500元/月]", rows(list).get(0));
    }

    @Test
    public void detailOpensAndANewPriceIsSaved() {
        EntrustHomeActivity home = openHome();
        View row = managerRow(openManager(home), 0);
        click(row.findViewById(R.id.entrust_content));
        EntrustDetailFragment_ detail = waitForFragment(home, EntrustDetailFragment_.class);
        TestEnv.waitFor(() -> texts(detail.getView()).contains("期望租金: 6500元/月"));
        assertTrue(texts(detail.getView()).containsAll(Arrays.asList("出租中", "徐家汇康城小区  3号2单元602室",
                "户型:  2室1厅1卫", "面积:  78㎡", "查看全部 7条")));
        // Its video: the gallery's first page plays it in the app's player
        click(((ViewGroup) detail.getView().findViewById(R.id.entrust_view_pager)).getChildAt(0).findViewById(R.id.photo_gallery_image));
        HouseVideoPlayer player = TestEnv.startNext(home, HouseVideoPlayer.class);
        String video = shadowOf((WebView) player.findViewById(R.id.video_webview)).getLastLoadedUrl();
        assertTrue(video, video.endsWith("/video/70001.html"));

        click(detail.getView().findViewById(R.id.entrust_price_edit));
        View dialog = waitForDialogOf(home, R.id.entrust_price_edit_confirm);
        assertEquals("期望租金: 6500元/月", text(dialog, R.id.entrust_current_price));
        EditText price = (EditText) dialog.findViewById(R.id.entrust_price_edit);
        // Out of the city's bounds: refused on the spot
        price.setText("500");
        click(dialog.findViewById(R.id.entrust_price_edit_confirm));
        assertEquals("租金不能小于1000或大于20000", ShadowToast.getTextOfLatestToast());
        assertEquals(6500, EntrustRoutes.entrusts(TestEnv.server(), userId).get(0).getLongValue("price"));
        price.setText("6800");
        click(dialog.findViewById(R.id.entrust_price_edit_confirm));
        // The detail reloads 100 ms after the save is answered
        TestEnv.waitFor(() -> {
            TestEnv.advance(100);
            return texts(detail.getView()).contains("期望租金: 6800元/月");
        });
        assertEquals(6800, EntrustRoutes.entrusts(TestEnv.server(), userId).get(0).getLongValue("price"));
    }

    @Test
    public void viewingRecordsOfAnEntrustList() {
        EntrustHomeActivity home = openHome();
        View row = managerRow(openManager(home), 0);
        click(row.findViewById(R.id.entrust_see_records));
        SeekHouseRecordFragment_ records = waitForFragment(home, SeekHouseRecordFragment_.class);
        AbsListView list = (AbsListView) records.getView().findViewById(R.id.list_view);
        TestEnv.waitFor(() -> rows(list).size() == 7);
        assertEquals("看房记录(7)", text(records.getView(), R.id.top_title_textview));
        assertEquals("[李芳, 13800001001, 2016-03-20 10:00]", rows(list).get(0));
        assertEquals("[李芳, 13800001001, 2016-03-03 10:30]", rows(list).get(6));
        // A retry covers the list while the records load again
        synchronized (TestEnv.server().data) {
            click(records.getView().findViewById(R.id.error_btn));
            assertTrue(TestEnv.loading(records.getView()));
        }
        TestEnv.waitFor(() -> !TestEnv.loading(records.getView()));
        assertEquals(7, rows(list).size());
    }

    @Test
    public void cityChoiceDecidesTheBusinessesOffered() {
        EntrustHomeActivity home = openHome();
        LandlordCommissionFragment_ start = tab(home, LandlordCommissionFragment_.class);
        View page = start.getView();
        TestEnv.waitFor(() -> text(page, R.id.text_rent_city).length() > 0);
        click(page.findViewById(R.id.top_select_city_content));
        SetCityFragment_ cities = waitForFragment(home, SetCityFragment_.class);
        AbsListView list = (AbsListView) cities.getView().findViewById(R.id.set_city_ListView);
        TestEnv.waitFor(() -> rows(list).contains("[北京]"));
        TestEnv.advance(600);
        list.performItemClick(list.getChildAt(rows(list).indexOf("[北京]")), rows(list).indexOf("[北京]"), 0);
        TestEnv.waitFor(() -> {
            TestEnv.advance(100);
            return text(page, R.id.top_select_city_content).equals("北京");
        });
        // Beijing takes rent entrusts only
        assertEquals(View.GONE, page.findViewById(R.id.layout_second_house).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_rent_house).getVisibility());
        RentSaleEntrustFragment_ owner = openOwnerForm(home, R.id.layout_rent_house);
        assertEquals("北京", text(owner.getView(), R.id.entrust_rent_sale_city));
    }

    @Test
    public void aFormWithARequiredFieldLeftEmptyIsStopped() {
        EntrustHomeActivity home = openHome();
        RentSaleEntrustFragment_ owner = openOwnerForm(home, R.id.layout_rent_house);
        click(owner.getView().findViewById(R.id.sel_hou_det_submit));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) owner.getView().findViewById(R.id.entrust_rent_sale_owner_name)).setText("王大明");
        click(owner.getView().findViewById(R.id.sel_hou_det_submit));
        assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, find(home.getSupportFragmentManager(), RentSellEntrustSubmitFragment_.class));

        RentSellEntrustSubmitFragment_ house = chooseEstate(home, owner, "徐家汇康城");
        View form = house.getView();
        pick(home, form.findViewById(R.id.edit_floor_cover), 1);
        click(form.findViewById(R.id.entrust_submit));
        assertEquals("请输入单元号", ShadowToast.getTextOfLatestToast());
        pick(home, form.findViewById(R.id.edit_unit_cover), 2);
        click(form.findViewById(R.id.entrust_submit));
        assertEquals("请输入室号", ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.edit_room).isFocused());
        ((EditText) form.findViewById(R.id.edit_room)).setText("301");
        click(form.findViewById(R.id.entrust_submit));
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());
        TestEnv.advance(3000);
        assertEquals(3, EntrustRoutes.entrusts(TestEnv.server(), userId).size());
        assertEquals(null, find(home.getSupportFragmentManager(), CommissionResultFragment_.class));
    }

    @Test
    public void aDraftSurvivesLeavingAndComingBack() {
        EntrustHomeActivity home = openHome();
        RentSaleEntrustFragment_ owner = openOwnerForm(home, R.id.layout_rent_house);
        ((EditText) owner.getView().findViewById(R.id.entrust_rent_sale_owner_name)).setText("王大明");
        View form = chooseEstate(home, owner, "徐家汇康城").getView();
        ((EditText) form.findViewById(R.id.edit_room)).setText("501");
        ((EditText) form.findViewById(R.id.edit_area)).setText("66");
        ((EditText) form.findViewById(R.id.edit_rent_price)).setText("5000");
        // Back out of both forms to the entrust tab
        home.onBackPressed();
        TestEnv.advance(600);
        home.onBackPressed();
        TestEnv.advance(600);
        assertEquals(null, find(home.getSupportFragmentManager(), RentSaleEntrustFragment_.class));

        RentSaleEntrustFragment_ again = openOwnerForm(home, R.id.layout_rent_house);
        assertEquals("王大明", text(again.getView(), R.id.entrust_rent_sale_owner_name));
        assertEquals("徐家汇康城小区", text(again.getView(), R.id.entrust_rent_sale_compounds_name));
        assertEquals("徐家汇路67号", text(again.getView(), R.id.entrust_rent_sale_compounds_address));
        click(again.getView().findViewById(R.id.sel_hou_det_submit));
        View restored = waitForFragment(home, RentSellEntrustSubmitFragment_.class).getView();
        assertEquals("501 66 5000", text(restored, R.id.edit_room) + " " + text(restored, R.id.edit_area)
                + " " + text(restored, R.id.edit_rent_price));
    }

    @Test
    public void anEntrustPastTheLimitIsRefused() {
        // Two more houses for rent: three in all, the most one landlord may entrust for rent
        List<JSONObject> mine = EntrustRoutes.entrusts(TestEnv.server(), userId);
        for (long id : new long[]{90001, 90002}) {
            JSONObject more = JSON.parseObject(mine.get(0).toJSONString());
            more.put("houseId", id);
            more.put("room", String.valueOf(id));
            mine.add(0, more);
        }
        EntrustHomeActivity home = openHome();
        RentSellEntrustSubmitFragment_ house = fillRentForm(home);
        click(house.getView().findViewById(R.id.entrust_submit));
        View dialog = waitForDialogOf(home, R.id.submit_fail_button);
        assertEquals("您已委托3套出租房源，已达上限，可在委托管理中查看", text(dialog, R.id.submit_exceed_text));
        assertEquals(5, mine.size());
        click(dialog.findViewById(R.id.submit_fail_button));
        assertEquals(null, find(home.getSupportFragmentManager(), RentSellEntrustSubmitFragment_.class));
        assertEquals(1, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void aHouseForSaleIsPricedIn10000sWithinTheCityBounds() {
        EntrustHomeActivity home = openHome();
        RentSaleEntrustFragment_ owner = openOwnerForm(home, R.id.layout_second_house);
        assertEquals("出售委托", text(owner.getView(), R.id.top_title_textview));
        ((EditText) owner.getView().findViewById(R.id.entrust_rent_sale_owner_name)).setText("王大明");
        View form = chooseEstate(home, owner, "徐家汇康城").getView();
        assertEquals(View.GONE, form.findViewById(R.id.edit_rent_price_layout).getVisibility());
        pick(home, form.findViewById(R.id.edit_floor_cover), 1);
        pick(home, form.findViewById(R.id.edit_unit_cover), 2);
        ((EditText) form.findViewById(R.id.edit_room)).setText("301");
        click(form.findViewById(R.id.edit_type));
        click(textView(waitForDialog(home, v -> !all(v, WheelView.class).isEmpty()), "确定"));
        ((EditText) form.findViewById(R.id.edit_area)).setText("90");
        ((EditText) form.findViewById(R.id.edit_sell_price)).setText("2500");
        form.findViewById(R.id.check_trust_agreement).performClick();
        click(form.findViewById(R.id.entrust_submit));
        assertEquals("售价不能小于100万或大于2000万", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_sell_price)).setText("480");
        click(form.findViewById(R.id.entrust_submit));
        waitForFragment(home, CommissionResultFragment_.class);
        JSONObject kept = EntrustRoutes.entrusts(TestEnv.server(), userId).get(0);
        assertEquals("2 480 5 3 301", String.join(" ", kept.getString("houseType"), kept.getString("price"),
                kept.getString("building"), kept.getString("danyuan"), kept.getString("room")));
    }

    @Test
    public void anAgentsNumberCannotEntrust() {
        TestEnv.login("13800001000");
        EntrustHomeActivity home = openHome();
        LandlordCommissionFragment_ start = tab(home, LandlordCommissionFragment_.class);
        TestEnv.waitFor(() -> text(start.getView(), R.id.text_rent_city).length() > 0);
        click(start.getView().findViewById(R.id.layout_rent_house));
        View refusal = waitForDialog(home, v -> texts(v).contains("经纪人号码不能委托房源"));
        assertTrue(texts(refusal).contains("知道了"));
        assertEquals(null, find(home.getSupportFragmentManager(), RentSaleEntrustFragment_.class));
    }

    @Test
    public void theBannerShowsOnTheFirstVisitToMineOnly() {
        MainPreferenceStore.getInstance().putBoolean("is_first_show", true);
        EntrustHomeActivity home = openHome();
        TabWidget tabs = ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
        click(tabs.getChildTabViewAt(2));
        MineBannerDialog banner = find(home.getSupportFragmentManager(), MineBannerDialog.class);
        assertNotNull(banner);
        click(banner.getView().findViewById(R.id.negtive_btn));
        click(banner.getView().findViewById(R.id.negtive_btn));
        click(tabs.getChildTabViewAt(0));
        click(tabs.getChildTabViewAt(2));
        assertEquals(null, find(home.getSupportFragmentManager(), MineBannerDialog.class));
    }

    // ---- helpers ----

    private EntrustHomeActivity openHome() {
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(choice.findViewById(R.id.button_three));
        TestEnv.advance(1000);
        return TestEnv.startNext(choice, EntrustHomeActivity.class);
    }

    /**
     * Taps a business row of the entrust tab; the owner form is ready once the owner's profile
     * (or the draft) has set the gender.
     */
    private static RentSaleEntrustFragment_ openOwnerForm(EntrustHomeActivity home, int row) {
        LandlordCommissionFragment_ start = tab(home, LandlordCommissionFragment_.class);
        TestEnv.waitFor(() -> text(start.getView(), R.id.text_rent_city).length() > 0);
        click(start.getView().findViewById(row));
        RentSaleEntrustFragment_ owner = waitForFragment(home, RentSaleEntrustFragment_.class);
        TestEnv.waitFor(() -> {
            TestEnv.advance(50);
            return owner.getView().findViewById(R.id.entrust_rent_sale_owner_sex_m).isSelected()
                    || owner.getView().findViewById(R.id.entrust_rent_sale_owner_sex_f).isSelected();
        });
        return owner;
    }

    /** From the owner form: finds the estate by keyword, takes the first found, and goes on. */
    private static RentSellEntrustSubmitFragment_ chooseEstate(EntrustHomeActivity home, RentSaleEntrustFragment_ owner,
                                                               String keyword) {
        click(owner.getView().findViewById(R.id.entrust_rent_sale_compounds_name));
        EntrustSearchFragment_ search = waitForFragment(home, EntrustSearchFragment_.class);
        ((EditText) search.getView().findViewById(R.id.searchEdit)).setText(keyword);
        TestEnv.advance(600);
        AbsListView results = (AbsListView) search.getView().findViewById(R.id.listView);
        TestEnv.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        TestEnv.waitFor(() -> text(owner.getView(), R.id.entrust_rent_sale_compounds_address).length() > 0);
        click(owner.getView().findViewById(R.id.sel_hou_det_submit));
        RentSellEntrustSubmitFragment_ house = waitForFragment(home, RentSellEntrustSubmitFragment_.class);
        TestEnv.waitFor(() -> house.getView().findViewById(R.id.edit_floor_cover).getVisibility() == View.VISIBLE);
        return house;
    }

    /** A rent entrust filled in up to the submit button: Xujiahui, building 5 unit 3 room 301. */
    private static RentSellEntrustSubmitFragment_ fillRentForm(EntrustHomeActivity home) {
        RentSaleEntrustFragment_ owner = openOwnerForm(home, R.id.layout_rent_house);
        ((EditText) owner.getView().findViewById(R.id.entrust_rent_sale_owner_name)).setText("王大明");
        RentSellEntrustSubmitFragment_ house = chooseEstate(home, owner, "徐家汇康城");
        View form = house.getView();
        pick(home, form.findViewById(R.id.edit_floor_cover), 1);
        pick(home, form.findViewById(R.id.edit_unit_cover), 2);
        ((EditText) form.findViewById(R.id.edit_room)).setText("301");
        click(form.findViewById(R.id.edit_type));
        click(textView(waitForDialog(home, v -> !all(v, WheelView.class).isEmpty()), "确定"));
        ((EditText) form.findViewById(R.id.edit_area)).setText("66");
        ((EditText) form.findViewById(R.id.edit_rent_price)).setText("5000");
        form.findViewById(R.id.check_trust_agreement).performClick();
        return house;
    }

    private static EntrustManagerFragment_ openManager(EntrustHomeActivity home) {
        TestEnv.advance(100);
        click(((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1));
        return tab(home, EntrustManagerFragment_.class);
    }

    private View managerRow(EntrustManagerFragment_ manager, int n) {
        AbsListView list = (AbsListView) manager.getView().findViewById(R.id.entrust_manager_list);
        TestEnv.waitFor(() -> list.getChildCount() > n && list.getChildAt(n).findViewById(R.id.entrust_content) != null);
        return list.getChildAt(n);
    }

    /** Opens the picker of a form row and confirms the n-th choice. */
    private static void pick(FragmentActivity host, View row, int n) {
        click(row);
        View dialog = waitForDialogOf(host, R.id.single_choice_confirm);
        AbsListView choices = (AbsListView) dialog.findViewById(R.id.single_choice_list);
        choices.performItemClick(choices.getChildAt(n), n, n);
        click(dialog.findViewById(R.id.single_choice_confirm));
    }

    private static <T extends Fragment> T tab(FragmentActivity host, Class<T> type) {
        TestEnv.advance(100);
        T found = find(host.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T waitForFragment(FragmentActivity host, Class<T> type) {
        TestEnv.waitFor(() -> {
            T f = find(host.getSupportFragmentManager(), type);
            return f != null && f.getView() != null;
        });
        return find(host.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view of the shown dialog fragment that holds the view id. */
    private static View waitForDialogOf(FragmentActivity host, int id) {
        return waitForDialog(host, v -> v.findViewById(id) != null);
    }

    /** The view of the newest shown dialog fragment whose view passes the test. */
    private static View waitForDialog(FragmentActivity host, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        TestEnv.waitFor(() -> {
            found.clear();
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null && test.test(f.getView())) {
                    found.add(f.getView());
                }
            }
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    /** The views of the type under the root, depth first. */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** A tap, as a user makes it: after the click guard's interval. */
    private static void click(View view) {
        TestEnv.advance(600);
        assertTrue("can't tap " + view, view.performClick());
        TestEnv.advance(100);
    }

    private static TextView textView(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof IWInfoBar ? ((IWInfoBar) view).getmValueText().getText().toString()
                : ((TextView) view).getText().toString();
    }

    /** The texts of each row the list's adapter makes (its house or record rows, not placeholders). */
    private static List<String> rows(AbsListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        String empty = list.getContext().getString(R.string.entrust_ui_manager_empty);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            List<String> row = texts(adapter.getView(i, null, list));
            if (!row.isEmpty() && !row.contains(empty)) {
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
