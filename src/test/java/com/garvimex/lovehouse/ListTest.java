package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.house.HouseSearchFragment;
import com.garvimex.lovehouse.ui.personal.FinanceBannerActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity_;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.FilterFlags;
import unnamed.MainPreferenceStore;

/**
 * The houses tab's list (B4), the keyword search (B6) and the second-hand finance page (B7), from
 * the tab hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    private ActivityController<? extends FragmentActivity> host;
    private View list;

    @Before
    public void setUp() {
        TestEnv.setUp();
        FilterFlags.reset();
    }

    // ---- jobs

    @Test
    public void listShowsTheCityHousesPageByPage() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        assertEquals(20, rows.getCount());
        assertEquals("上海", text(R.id.text_city_name));
        TextView firstTitle = (TextView) listView().getChildAt(0).findViewById(R.id.house_address_title);
        assertEquals(house(rows, 0).getEstateName(), firstTitle.getText().toString());

        scrollToEnd();
        TestEnv.waitFor(() -> rows.getCount() == 40);
        scrollToEnd();
        assertEquals(40, rows.getCount());
        assertTrue(footerText().contains(RuntimeEnvironment.getApplication().getString(R.string.load_all_tips)));
    }

    @Test
    public void roomPopupAndMoreDialogNarrowAndSortTheSaleList() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        click(list.findViewById(R.id.room_click));
        pickInPopup(2); // 二室
        TestEnv.waitFor(() -> rows.getCount() == 10);
        assertEquals("二室", text(R.id.room_txt));

        Dialog more = openDialog(R.id.filter_more_click);
        ((CompoundButton) more.findViewById(R.id.house_age_two_to_five)).setChecked(true);
        ((CompoundButton) more.findViewById(R.id.dialog_filter_sort_price)).setChecked(true);
        click(more.findViewById(R.id.dialog_filter_ok));
        TestEnv.waitFor(() -> rows.getCount() == count(h -> h.getIntValue("bedroom") == 2
                && h.getIntValue("houseAge") >= 2 && h.getIntValue("houseAge") < 5, 0));
        assertEquals("更多(2)", text(R.id.filter_more_txt));
        int last = 0;
        for (HouseBaseModel h : houses(rows)) {
            assertEquals(2, h.getBedroomSum());
            assertTrue(Integer.parseInt(h.getSellPrice()) >= last);
            last = Integer.parseInt(h.getSellPrice());
        }
    }

    @Test
    public void pricePopupAndMoreDialogNarrowAndSortTheRentList() {
        ListAdapter rows = openList(RentalTabMainActivity_.class, 1);
        assertEquals(count(h -> true, 1), rows.getCount());
        click(list.findViewById(R.id.price_click));
        pickInPopup(3); // 3000-4000元
        int inRange = count(h -> h.getIntValue("price") >= 3000 && h.getIntValue("price") <= 4000, 1);
        TestEnv.waitFor(() -> rows.getCount() == inRange);

        Dialog more = openDialog(R.id.filter_more_click);
        ((CompoundButton) more.findViewById(R.id.dialog_filter_decorate_pro2)).setChecked(true); // 简装
        ((CompoundButton) more.findViewById(R.id.dialog_filter_sort_newest)).setChecked(true);
        click(more.findViewById(R.id.dialog_filter_ok));
        TestEnv.waitFor(() -> rows.getCount() == count(h -> "简装".equals(h.getString("decoration"))
                && h.getIntValue("price") >= 3000 && h.getIntValue("price") <= 4000, 1));
        String previous = "9999";
        for (HouseBaseModel h : houses(rows)) {
            assertEquals("简装", h.getDecorateType());
            assertTrue(Integer.parseInt(h.getRentPrice()) >= 3000 && Integer.parseInt(h.getRentPrice()) <= 4000);
            assertTrue(h.getPubDate().compareTo(previous) <= 0);
            previous = h.getPubDate();
        }
    }

    @Test
    public void areaAndPlatePickedInThePanelNarrowTheList() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        ListView areas = openAreaPanel();
        areas.performItemClick(null, 1, 1); // 浦东
        ListView plates = (ListView) list.findViewById(R.id.area_metro_child_list);
        assertEquals("不限|0", plates.getAdapter().getItem(0));
        synchronized (TestEnv.server().data) {
            plates.performItemClick(null, 0, 0); // the whole area
            TestEnv.advance(100);
            assertTrue("the list is covered while it loads", TestEnv.loading(list));
        }
        TestEnv.waitFor(() -> rows.getCount() == Math.min(20, count(h -> h.getIntValue("areaId") == 101, 0)));
        assertFalse(TestEnv.loading(list));
        assertEquals("浦东", text(R.id.area_metro_txt));
        for (HouseBaseModel h : houses(rows)) {
            assertEquals("浦东", h.getAreaName());
        }

        openAreaPanel();
        plates.performItemClick(null, 1, 1); // 陆家嘴
        TestEnv.waitFor(() -> rows.getCount() == count(h -> h.getIntValue("plateId") == 1001, 0));
        assertEquals("陆家嘴", text(R.id.area_metro_txt));
        for (HouseBaseModel h : houses(rows)) {
            assertEquals("陆家嘴", h.getPlateName());
        }
    }

    @Test
    public void lineAndStationPickedInThePanelNarrowTheList() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        openAreaPanel();
        click(list.findViewById(R.id.layout_metro));
        ListView lines = (ListView) list.findViewById(R.id.area_metro_parent_list);
        TestEnv.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 3);
        lines.performItemClick(null, 2, 2); // 2号线
        ListView stations = (ListView) list.findViewById(R.id.area_metro_child_list);
        stations.performItemClick(null, 0, 0); // the whole line
        // the line's first page holds the city's first 20 houses: its answer shows in the tips' total
        TestEnv.waitFor(() -> ("已选" + count(h -> estateOf(h).getIntValue("lineId") == 12, 0) + "套").equals(text(R.id.selection_tips)));
        TestEnv.waitFor(() -> rows.getCount() == Math.min(20, count(h -> estateOf(h).getIntValue("lineId") == 12, 0)));
        assertEquals("2号线", text(R.id.area_metro_txt));

        openAreaPanel();
        stations.performItemClick(null, 3, 3); // 陆家嘴
        TestEnv.waitFor(() -> rows.getCount() == count(h -> estateOf(h).getIntValue("stationId") == 207, 0));
        assertEquals("陆家嘴", text(R.id.area_metro_txt));
    }

    @Test
    public void aStationSuggestionListsTheHousesByTheStation() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        HouseSearchFragment search = openSearch();
        ListView suggestions = suggest(search, "张江高科");
        suggestions.performItemClick(null, 0, 0);
        TestEnv.waitFor(() -> rows.getCount() == count(h -> estateOf(h).getIntValue("stationId") == 208, 0));
        assertTrue(rows.getCount() > 0);
        assertEquals("张江高科", text(R.id.text_search_keyword));
    }

    @Test
    public void keywordSearchFindsAnEstateAndKeepsItInTheHistoryAcrossStarts() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        HouseSearchFragment search = openSearch();
        ListView suggestions = suggest(search, "锦绣");
        assertEquals("陆家嘴锦绣小区", ((TextView) suggestions.getChildAt(0).findViewById(R.id.keyName)).getText().toString());
        suggestions.performItemClick(null, 0, 0);
        TestEnv.waitFor(() -> rows.getCount() == count(h -> h.getIntValue("estateId") == 5001, 0));
        for (HouseBaseModel h : houses(rows)) {
            assertEquals("陆家嘴锦绣小区", h.getEstateName());
        }
        assertEquals("陆家嘴锦绣小区", text(R.id.text_search_keyword));
        TestEnv.waitFor(() -> searchHistory() == 1);

        // a new start: the activity goes, the process's singletons and the database helper with it
        host.pause().stop();
        TestEnv.setUp();
        openList(SecdHouseTabMainActivity_.class, 0);
        assertEquals("", text(R.id.text_search_keyword));
        HouseSearchFragment again = openSearch();
        ListView history = (ListView) again.getView().findViewById(R.id.search_history_listview);
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.history_root_layout).getVisibility());
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("陆家嘴锦绣小区", ((TextView) history.getChildAt(0).findViewById(R.id.keyName)).getText().toString());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndBackLeavesTheListAsItWas() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        HouseSearchFragment search = openSearch();
        search.searchEdit.getmEditText().setText("   ");
        click(search.getView().findViewById(R.id.search_btn));
        assertEquals("未输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isAdded());

        click(search.getView().findViewById(R.id.top_title_back_view));
        assertFalse(search.isAdded());
        assertEquals(20, rows.getCount());
        assertEquals("", text(R.id.text_search_keyword));
        assertEquals(0, searchHistory());
    }

    @Test
    public void theFinanceOfferOpensTheCityFinancePage() {
        FragmentActivity tabs = start(SecdHouseTabMainActivity_.class, 0, true);
        Class<?> offerClass = com.garvimex.lovehouse.ui.secdhandhousing.FinanceFragmentDialog.class;
        TestEnv.waitFor(() -> fragment(tabs, offerClass) != null);
        DialogFragment offer = (DialogFragment) fragment(tabs, offerClass);
        click(offer.getDialog().findViewById(R.id.finance_details));
        FinanceBannerActivity page = TestEnv.startNext(tabs, FinanceBannerActivity.class);
        assertEquals(TestEnv.server().base() + "/pages/finance_sh.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("上海" + page.getString(R.string.finance_title),
                ((TextView) page.findViewById(R.id.purchase_title)).getText().toString());
        assertFalse(MainPreferenceStore.getInstance().getBoolean("show_iwjw_finance_key", true));
    }

    // ---- rules and error paths the jobs rest on

    @Test
    public void aFailedLoadShowsTheErrorAndRetryReloads() throws Exception {
        StubServer down = StubServer.start(0);
        down.stop();
        FragmentActivity tabs = start(SecdHouseTabMainActivity_.class, 0, false);
        TestEnv.pointAt(down);
        switchToList(tabs);
        View error = list.findViewById(R.id.error_layout);
        TestEnv.waitFor(() -> error.getVisibility() == View.VISIBLE);

        TestEnv.pointAt(TestEnv.server());
        click(error.findViewById(R.id.error_btn));
        TestEnv.waitFor(() -> rows().getCount() == 20);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aFilterThatMatchesNothingShowsTheEmptyNoticeAndClearBringsAllBack() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        click(list.findViewById(R.id.room_click));
        pickInPopup(6); // 五室以上
        View empty = list.findViewById(R.id.swipe_empty);
        TestEnv.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getCount());

        Dialog more = openDialog(R.id.filter_more_click);
        click(more.findViewById(R.id.filter_sale_for_house_dialog_clear));
        TestEnv.waitFor(() -> rows.getCount() == 20);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("户型", text(R.id.room_txt));
        assertEquals("更多", text(R.id.filter_more_txt));
    }

    @Test
    public void aTypedWordSearchesTheListByTextAndClearingItBringsAllBack() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        HouseSearchFragment search = openSearch();
        search.searchEdit.getmEditText().setText("翠湖");
        click(search.getView().findViewById(R.id.search_btn));
        TestEnv.waitFor(() -> rows.getCount() == count(h -> estateOf(h).getString("estateName").contains("翠湖"), 0));
        assertTrue(rows.getCount() > 0);
        assertEquals("翠湖", text(R.id.text_search_keyword));

        View clear = list.findViewById(R.id.image_clear_keyword);
        click(clear);
        TestEnv.waitFor(() -> rows.getCount() == 20);
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals("", text(R.id.text_search_keyword));
    }

    @Test
    public void aWordFoundNowhereIsToldAndTheListStaysWhole() {
        ListAdapter rows = openList(SecdHouseTabMainActivity_.class, 0);
        HouseSearchFragment search = openSearch();
        search.searchEdit.getmEditText().setText("火星");
        click(search.getView().findViewById(R.id.search_btn));
        TestEnv.waitFor(() -> "找不到目标位置，请更换关键词".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(search.isAdded());
        click(search.getView().findViewById(R.id.top_title_back_view));
        assertEquals(20, rows.getCount());
        assertEquals("", text(R.id.text_search_keyword));
    }

    // ---- helpers

    private interface HouseRule {
        boolean test(com.alibaba.fastjson.JSONObject house);
    }

    /** Houses of Shanghai of the business (0 sale, 1 rent in data.json) that pass the rule. */
    private static int count(HouseRule rule, int bizType) {
        int n = 0;
        for (Object o : TestEnv.server().data.array("houses")) {
            com.alibaba.fastjson.JSONObject h = (com.alibaba.fastjson.JSONObject) o;
            if (h.getIntValue("cityId") == 2 && h.getIntValue("bizType") == bizType && rule.test(h)) {
                n++;
            }
        }
        return n;
    }

    private static com.alibaba.fastjson.JSONObject estateOf(com.alibaba.fastjson.JSONObject house) {
        return TestEnv.server().data.where("estates", "estateId", house.get("estateId")).get(0);
    }

    /**
     * A returning user's start of a tab host (no city picker for a first start without location);
     * the finance offer of the second-hand host is still to be made or not.
     */
    private FragmentActivity start(Class<? extends FragmentActivity> hostClass, int business, boolean financeOffer) {
        MyApplication.getInstance().setBusinessType(business);
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        MainPreferenceStore.getInstance().putBoolean("show_iwjw_finance_key", financeOffer);
        host = Robolectric.buildActivity(hostClass).setup();
        TestEnv.advance(100);
        return host.get();
    }

    private void switchToList(FragmentActivity tabs) {
        click(tabs.findViewById(R.id.text_switch_list));
        list = tabs.findViewById(R.id.house_list_root_layout);
    }

    /** The houses tab of a host switched to the list, once its first page is there. */
    private ListAdapter openList(Class<? extends FragmentActivity> hostClass, int business) {
        switchToList(start(hostClass, business, false));
        TestEnv.waitFor(() -> rows().getCount() > 0);
        TestEnv.advance(100);
        return rows();
    }

    private ListView listView() {
        return (ListView) list.findViewById(R.id.list_view);
    }

    private ListAdapter rows() {
        ListAdapter adapter = listView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static HouseBaseModel house(ListAdapter rows, int position) {
        return (HouseBaseModel) rows.getItem(position);
    }

    private static List<HouseBaseModel> houses(ListAdapter rows) {
        List<HouseBaseModel> all = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            all.add(house(rows, i));
        }
        return all;
    }

    /** The user flings to the bottom: the list stops with its last row (the footer) in sight. */
    private void scrollToEnd() {
        ListView lv = listView();
        for (int i = 0; i < lv.getCount(); i++) {
            lv.scrollListBy(lv.getHeight());
        }
        TestEnv.advance(100);
        ((AbsListView.OnScrollListener) lv).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestEnv.advance(100);
    }

    private String footerText() {
        ListView lv = listView();
        View footer = lv.getChildAt(lv.getChildCount() - 1);
        StringBuilder texts = new StringBuilder();
        collectTexts(footer, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /** A tap as a user makes it, a while after the last one (ClickGuard drops taps within 500 ms). */
    private static void click(View view) {
        TestEnv.advance(600);
        view.performClick();
        TestEnv.advance(100);
    }

    /** Taps a row of the sort popup under the header, laid out as the window shows it. */
    private static void pickInPopup(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(R.id.list_view);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        options.performItemClick(options.getChildAt(position), position, position);
        TestEnv.advance(100);
    }

    private Dialog openDialog(int headerId) {
        click(list.findViewById(headerId));
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garvimex.lovehouse.ui.dialog.MyBaseDialog) {
                return ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no filter dialog " + host.get().getSupportFragmentManager().getFragments());
    }

    private ListView openAreaPanel() {
        click(list.findViewById(R.id.area_metro_click));
        ListView areas = (ListView) list.findViewById(R.id.area_metro_parent_list);
        TestEnv.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 1);
        TestEnv.advance(100);
        return areas;
    }

    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private HouseSearchFragment openSearch() {
        click(list.findViewById(R.id.search_text_panel));
        return (HouseSearchFragment) fragment(host.get(), HouseSearchFragment.class);
    }

    /** Types the word and waits for the suggestions, laid out. */
    private static ListView suggest(HouseSearchFragment search, String word) {
        search.searchEdit.getmEditText().setText(word);
        TestEnv.advance(600);
        ListView suggestions = (ListView) search.getView().findViewById(R.id.search_auto_key_listview);
        TestEnv.waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        TestEnv.advance(100);
        return suggestions;
    }

    /** Rows of the search history table (ORMLite HistoryBean). */
    private static int searchHistory() {
        return new com.garvimex.lovehouse.bean.search.SearchInfoDBUtil(MyApplication.getInstance()).queryAll().size();
    }
}
