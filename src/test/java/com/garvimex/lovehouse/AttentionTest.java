package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.attention.AttentionActivity_;
import com.garvimex.lovehouse.ui.dialog.AttentionCancelDialog;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity_;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.DetailRoutes;
import unnamed.NetworkClient;
import unnamed.UserSession;

/**
 * 我的关注: the logged-in user's followed estates and favourite houses, opened from the personal
 * centre; rows swipe open to a delete button.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    @Before
    public void setUp() {
        TestEnv.setUp();
        TestEnv.login("13800138000");
        // The server replacement lives as long as the test JVM: start each test with no favourites.
        TestEnv.server().data.users.remove(UserSession.getInstance().getUserId());
    }

    @Test
    public void favouritesAreListedUnderEstatesAndHouses() {
        estates().addAll(Arrays.asList(followed(5001), followed(5002)));
        houses().add(80001L);
        CityManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentCity(2);
        SecdHouseTabMainActivity_ host = Robolectric.buildActivity(SecdHouseTabMainActivity_.class).setup().get();
        click(host.findViewById(R.id.tab_wode));
        click(host.findViewById(R.id.mine_my_collect));
        AttentionActivity_ attention = TestEnv.startNext(host, AttentionActivity_.class);
        TestEnv.advance(100);

        ListView estateList = list(attention, 0);
        TestEnv.waitFor(() -> rows(estateList) == 2);
        TestEnv.advance(100);
        assertEquals("newest first", "陆家嘴翠湖公寓", text(estateList.getChildAt(0), R.id.estate_name));
        assertEquals("陆家嘴锦绣小区", text(estateList.getChildAt(1), R.id.estate_name));
        assertEquals("1996年建成", text(estateList.getChildAt(1), R.id.estate_times));

        showHouses(attention);
        assertEquals(1, ((ViewPager) attention.findViewById(R.id.pager)).getCurrentItem());
        ListView houseList = list(attention, 1);
        TestEnv.waitFor(() -> rows(houseList) == 1);
        TestEnv.advance(100);
        assertEquals("陆家嘴锦绣小区", text(houseList.getChildAt(0), R.id.house_address_title));
        assertEquals("660万", text(houseList.getChildAt(0), R.id.house_price_txt));
    }

    @Test
    public void swipingAHouseRowAndDeletingItRemovesIt() {
        houses().addAll(Arrays.asList(80001L, 80002L));
        AttentionActivity_ attention = open();
        showHouses(attention);
        ListView houseList = list(attention, 1);
        TestEnv.waitFor(() -> rows(houseList) == 2);
        answered();

        View row = houseList.getChildAt(0);
        View delete = row.findViewById(R.id.cancel_attention_layout);
        drag(attention, row, row.getWidth() - 40, row.getHeight() / 2, -200, 0);
        assertEquals("the row slid open", -delete.getWidth(), row.findViewById(R.id.house_list_item_view).getTranslationX(), 0.5);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("the pager stays put", 1, ((ViewPager) attention.findViewById(R.id.pager)).getCurrentItem());

        click(delete);
        TestEnv.waitFor(() -> houses().size() == 1);
        TestEnv.waitFor(() -> rows(houseList) == 1);
        assertEquals(Arrays.asList(80001L), houses());
    }

    @Test
    public void unfollowingAnEstateRemovesItAndShowsTheEmptyState() {
        estates().add(followed(5001));
        AttentionActivity_ attention = open();
        ListView estateList = list(attention, 0);
        TestEnv.waitFor(() -> rows(estateList) == 1);
        TestEnv.advance(100);

        click(estateList.getChildAt(0).findViewById(R.id.menu_action_btn));
        AttentionCancelDialog dialog = shown(attention, AttentionCancelDialog.class);
        click(dialog.getView().findViewById(R.id.attention_cancel_btn));
        assertNull("the menu closes", shown(attention, AttentionCancelDialog.class));
        TestEnv.waitFor(() -> estates().isEmpty());
        View page = page(attention, 0);
        TestEnv.waitFor(() -> page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("还没有关注的小区", text(page, R.id.empty_text));
        assertEquals(0, rows(estateList));
    }

    @Test
    public void emptyListsShowTheEmptyState() {
        AttentionActivity_ attention = open();
        View estates = page(attention, 0);
        View houses = page(attention, 1);
        TestEnv.waitFor(() -> estates.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE
                && houses.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("还没有关注的小区", text(estates, R.id.empty_text));
        assertEquals("还没有关注的房源", text(houses, R.id.empty_text));
    }

    /** Pages of 20: the end of a full page loads the next one; past the total nothing more. */
    @Test
    public void theHouseListLoadsMoreInPages() {
        for (long id = 80001; id <= 80025; id++) {
            houses().add(id);
        }
        AttentionActivity_ attention = open();
        showHouses(attention);
        ListView houseList = list(attention, 1);
        TestEnv.waitFor(() -> rows(houseList) == 20);
        scrollToEnd(attention, houseList);
        TestEnv.waitFor(() -> rows(houseList) == 25);
        scrollToEnd(attention, houseList);
        View footer = houseList.getChildAt(houseList.getChildCount() - 1);
        assertEquals("没有更多数据", ((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString());
    }

    /** The favourites screen as PersonalNavigator opens it; its pager makes the pages on the first frame. */
    private static AttentionActivity_ open() {
        AttentionActivity_ attention = Robolectric.buildActivity(AttentionActivity_.class).setup().get();
        TestEnv.advance(100);
        return attention;
    }

    /** A tap on the houses tab; the pager slides to its page (its scroll moves when a frame is drawn). */
    private static void showHouses(AttentionActivity_ attention) {
        click(((TabHost) attention.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1));
        TestEnv.advance(1000);
        attention.findViewById(R.id.pager).computeScroll();
        TestEnv.advance(100);
    }

    private static List<Long> houses() {
        return TestEnv.server().data.user(UserSession.getInstance().getUserId(), "favouriteHouses", new ArrayList<Long>());
    }

    private static List<JSONObject> estates() {
        return DetailRoutes.followedEstates(TestEnv.server(), UserSession.getInstance().getUserId());
    }

    /** An estate followed for sale, as the map and detail pages keep it. */
    private static JSONObject followed(long estateId) {
        JSONObject estate = new JSONObject();
        estate.put("estateId", estateId);
        estate.put("bizType", 1);
        return estate;
    }

    private static void click(View view) {
        TestEnv.advance(600);
        view.performClick();
        TestEnv.advance(100);
    }

    private static View page(AttentionActivity_ attention, int index) {
        return attention.pagerAdapter.getItem(index).getView();
    }

    private static ListView list(AttentionActivity_ attention, int index) {
        return (ListView) page(attention, index).findViewById(R.id.swipeMenuListView);
    }

    /** Idles until every request the app sent is answered (its Volley queue holds none). */
    private static void answered() {
        TestEnv.waitFor(() -> {
            Field queueField = NetworkClient.class.getDeclaredField("requestQueue");
            queueField.setAccessible(true);
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queueField.get(null));
            synchronized (requests) {
                return requests.isEmpty();
            }
        });
        TestEnv.advance(100);
    }

    /** The list's data rows (its adapter also counts the load-more footer). */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T> T shown(AttentionActivity_ attention, Class<T> type) {
        for (Fragment f : attention.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Finger drags upwards until the footer row is in sight, as a user reaching the end of the list. */
    private static void scrollToEnd(AttentionActivity_ attention, ListView list) {
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            drag(attention, list, list.getWidth() / 2, list.getHeight() - 20, 0, -400);
        }
    }

    /** A finger drag from (x, y) inside the view by (dx, dy), in small steps. */
    private static void drag(AttentionActivity_ attention, View view, int x, int y, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float fx = at[0] + x;
        float fy = at[1] + y;
        long down = SystemClock.uptimeMillis();
        View root = attention.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fx, fy, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    fx + dx * i / 10f, fy + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, fx + dx, fy + dy, 0));
        TestEnv.advance(100);
    }
}
