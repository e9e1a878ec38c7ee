package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.bean.map.MapMarkModel;
import com.garvimex.lovehouse.ui.WelcomeActivity;
import com.garvimex.lovehouse.ui.map.BusinessMapFragment;
import com.garvimex.lovehouse.ui.map.MarkAdditionInfo;
import com.garvimex.lovehouse.ui.house.AreaDetailBaiMapActivity;
import com.garvimex.lovehouse.ui.map.OfflineMapManagerActivity;
import com.garvimex.lovehouse.ui.map.RentOverListFragment;
import com.garvimex.lovehouse.ui.map.SalesOverListFragment;
import com.garvimex.lovehouse.ui.map.SubWayFragment;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.setting.DebugActivity_;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainPreferenceStore;
import unnamed.UserSession;

/**
 * The map search: the sale and rental maps, the subway map, an estate's houses, a house's
 * surroundings and the offline maps, with the map stand-in and the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saleMapShowsTheCityMarksAndChangesLevelWithTheZoom() throws Exception {
        BusinessMapFragment map = openMap(0, SecdHouseTabMainActivity.class);
        assertEquals("[徐汇/1/12, 浦东/1/12, 闵行/1/8, 静安/1/8]", marks(map));
        assertEquals("找到40套房源", map.titleView.getText().toString());
        zoom(map, new LatLng(31.2215, 121.4590), 18);
        assertNamesDrawn(map, true);
        zoom(map, new LatLng(31.2325, 121.4535), 14);
        assertEquals("[南京西路/2/4, 静安寺/2/4]", marks(map));
        assertNamesDrawn(map, false);
        zoom(map, new LatLng(31.2215, 121.4590), 16);
        assertEquals("[静安寺枫林小区/3/2, 静安寺金桥公寓/3/2]", marks(map));
    }

    @Test
    public void subwayMapDrawsTheLineAndItsStations() throws Exception {
        BusinessMapFragment map = openMap(0, SecdHouseTabMainActivity.class);
        click(map.getView().findViewById(R.id.image_metro));
        SubWayFragment lines = (SubWayFragment) waitForFragment(map.getActivity().getSupportFragmentManager(), SubWayFragment.class);
        TestEnv.waitFor(() -> lines.subwayAdapter != null);
        assertEquals(3, lines.subwayListView.getAdapter().getCount());
        lines.subwayListView.performItemClick(null, 2, 2);
        TestEnv.waitFor(() -> map.titleView.getText().toString().contains("2号线"));
        assertEquals("找到32套2号线沿线房源", map.titleView.getText().toString());
        assertEquals(1, ((List<?>) field(map.markManager, "mPolylines")).size());
        List<?> stations = (List<?>) field(map.markManager, "mStationOverlays");
        assertEquals(4, stations.size());
        // Tapping the station 陆家嘴 selects it and shows the estates around it.
        tap(map, new LatLng(31.229873, 121.520912));
        TestEnv.advance(1000);
        TestEnv.waitFor(() -> marks(map).contains("/3/"));
        assertEquals("陆家嘴", ((TextView) map.getView().findViewById(R.id.area_metro_txt)).getText().toString());
    }

    @Test
    public void tappingAnEstateListsItsHousesWhereFollowingTheEstateWorks() {
        TestEnv.login("13800138000");
        BusinessMapFragment map = openMap(0, SecdHouseTabMainActivity.class);
        zoom(map, new LatLng(31.2215, 121.4590), 16);
        tap(map, new LatLng(31.221549, 121.458153));
        SalesOverListFragment list = (SalesOverListFragment) waitForFragment(
                map.getActivity().getSupportFragmentManager(), SalesOverListFragment.class);
        TestEnv.waitFor(() -> list.houseList.size() == 2);
        assertEquals("静安寺枫林小区", text(list.getView(), R.id.divTitle));
        assertEquals(5013, list.houseList.get(0).getEstateId());
        click(list.getView().findViewById(R.id.layout_attention));
        List<JSONObject> followed = TestEnv.server().data.user(UserSession.getInstance().getUserId(),
                "followedEstates", new ArrayList<JSONObject>());
        TestEnv.waitFor(() -> followed.size() == 1);
        assertEquals(5013, followed.get(0).getIntValue("estateId"));
        assertEquals(1, followed.get(0).getIntValue("bizType"));
        TestEnv.waitFor(() -> text(list.getView(), R.id.text_attention_status)
                .equals(list.getString(R.string.estate_cancel_attention_text)));
        click(list.getView().findViewById(R.id.layout_attention));
        TestEnv.waitFor(() -> followed.isEmpty());
    }

    @Test
    public void roomFilterOfTheHeaderCountsOnlyTheMatchingHouses() {
        BusinessMapFragment map = openMap(0, SecdHouseTabMainActivity.class);
        click(map.getView().findViewById(R.id.room_click));
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, 2, 2);
        TestEnv.advance(100);
        TestEnv.waitFor(() -> map.titleView.getText().toString().equals("找到10套房源"));
        assertEquals("[徐汇/1/2, 浦东/1/4, 闵行/1/2, 静安/1/2]", marks(map));
        assertEquals("二室", text(map.getView(), R.id.room_txt));
    }

    @Test
    public void aFailedLoadIsTriedAgainByATapOnTheMap() {
        BusinessMapFragment map = openMap(0, SecdHouseTabMainActivity.class);
        TestEnv.server().stop();
        map.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.2325, 121.4535), 14));
        TestEnv.advance(1000);
        TestEnv.waitFor(() -> map.loadFailed);
        TestEnv.restartServer();
        TestEnv.pointAt(TestEnv.server());
        MapView mapView = (MapView) find(map.getView());
        tap(mapView, mapView.getMap().getProjection().fromScreenLocation(new Point(20, 60)), 0, 0);
        TestEnv.waitFor(() -> marks(map).equals("[南京西路/2/4, 静安寺/2/4]"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rentalMapShowsRentMarksAndAnEstatesRentals() throws Exception {
        BusinessMapFragment map = openMap(1, RentalTabMainActivity.class);
        assertEquals("[徐汇/1/6, 浦东/1/6, 闵行/1/4, 静安/1/4]", marks(map));
        zoom(map, new LatLng(31.2325, 121.4535), 14);
        assertNamesDrawn(map, false);
        zoom(map, new LatLng(31.2215, 121.4590), 16);
        assertEquals("[静安寺枫林小区/3/1, 静安寺金桥公寓/3/1]", marks(map));
        tap(map, new LatLng(31.220195, 121.460304));
        RentOverListFragment list = (RentOverListFragment) waitForFragment(
                map.getActivity().getSupportFragmentManager(), RentOverListFragment.class);
        TestEnv.waitFor(() -> list.houses.size() == 1);
        assertEquals(5014, list.houses.get(0).getEstateId());
        assertEquals(0, list.houses.get(0).getRentOrSale());
    }

    @Test
    public void theRentEstateListShowsAFailedLoadAndTriesAgain() {
        BusinessMapFragment map = openMap(1, RentalTabMainActivity.class);
        zoom(map, new LatLng(31.2215, 121.4590), 16);
        TestEnv.server().stop();
        tap(map, new LatLng(31.220195, 121.460304));
        RentOverListFragment list = (RentOverListFragment) waitForFragment(
                map.getActivity().getSupportFragmentManager(), RentOverListFragment.class);
        View error = list.getView().findViewById(R.id.error_layout);
        TestEnv.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("当前网络状态不佳", text(error, R.id.error_text));
        TestEnv.restartServer();
        TestEnv.pointAt(TestEnv.server());
        click(error.findViewById(R.id.error_btn));
        TestEnv.waitFor(() -> list.houses.size() == 1);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("静安寺金桥公寓", text(list.getView(), R.id.divTitle));
    }

    @Test
    public void aCityPickedOnTheMapShowsThatCitysMarks() {
        BusinessMapFragment map = openMap(1, RentalTabMainActivity.class);
        click(map.getView().findViewById(R.id.text_city_name));
        ListView cities = (ListView) map.getActivity().findViewById(R.id.set_city_ListView);
        TestEnv.waitFor(() -> cities.getAdapter().getCount() == 2);
        cities.performItemClick(cities.getChildAt(1), 1, 1);
        TestEnv.advance(1000);
        TestEnv.waitFor(() -> marks(map).equals("[朝阳/1/12, 海淀/1/12]"));
        assertEquals("找到24套房源", map.titleView.getText().toString());
    }

    @Test
    public void houseLocationMapShowsTheNearbyServicesByKind() {
        // As the house detail opens it for a house of 静安寺枫林小区.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaDetailBaiMapActivity.class)
                .putExtra("lat", 31.221549).putExtra("lng", 121.458153).putExtra("address", "静安区静安寺路73号")
                .putExtra("zoneName", "静安寺枫林小区").putExtra("rentOrSell", 1);
        AreaDetailBaiMapActivity activity = Robolectric.buildActivity(AreaDetailBaiMapActivity.class, intent).setup().get();
        TestEnv.advance(100);
        click(activity.findViewById(R.id.nav_school));
        assertEquals("[启明小学, 松风中学]", poiNames(activity));
        click(activity.findViewById(R.id.nav_hospital));
        assertEquals("[仁和医院]", poiNames(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator_hospital).getVisibility());
        // Tapping a place shows its name over the map.
        Overlay hospital = AreaDetailBaiMapActivity.getOverlays(activity).get(0);
        tap((MapView) activity.findViewById(R.id.bmapView), ((Marker) hospital).getPosition(), 0, -4);
        assertEquals("仁和医院", text(activity.findViewById(R.id.bmapView), R.id.text_service_name));
    }

    @Test
    public void offlineMapScreenStartsPausesAndRemovesADownload() {
        DebugActivity_ debug = Robolectric.buildActivity(DebugActivity_.class).setup().get();
        click(debug.findViewById(R.id.offline_map));
        OfflineMapManagerActivity offline = TestEnv.startNext(debug, OfflineMapManagerActivity.class);
        ListView hot = (ListView) offline.findViewById(R.id.hotcitylist);
        assertEquals(4, hot.getAdapter().getCount());
        assertEquals(8, ((ListView) offline.findViewById(R.id.allcitylist)).getAdapter().getCount());
        hot.performItemClick(null, 1, 1);
        assertEquals("1002", text(offline.getWindow().getDecorView(), R.id.cityid));
        // The screen's buttons call it directly (no click guard); the stand-in downloads 10% per 100 ms.
        View screen = offline.getWindow().getDecorView();
        button(offline, "开始").performClick();
        TestEnv.advance(350);
        assertEquals("上海市 : 30%", text(screen, R.id.state));
        button(offline, "暂停").performClick();
        TestEnv.advance(1000);
        assertEquals("the download stays where it was paused", "上海市 : 30%", text(screen, R.id.state));
        ListView local = (ListView) offline.findViewById(R.id.localmaplist);
        assertEquals(1, local.getAdapter().getCount());
        assertEquals("30%", text(local.getChildAt(0), R.id.ratio));
        local.getChildAt(0).findViewById(R.id.remove).performClick();
        assertEquals(0, local.getAdapter().getCount());
    }

    /**
     * A returning user whose business is stored (0 sale, 1 rent): the launcher opens that tab host,
     * whose houses tab is the map; answers the map with its first marks.
     */
    private static BusinessMapFragment openMap(int business, Class<? extends FragmentActivity> host) {
        MainPreferenceStore.getInstance().putBoolean("slide_finish_key", false);
        MainPreferenceStore.getInstance().putBoolean("3_1_show_key", false);
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        MyApplication.getInstance().setBusinessType(business);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestEnv.advance(2100);
        FragmentActivity tabs = TestEnv.startNext(welcome, host);
        BusinessMapFragment map = (BusinessMapFragment) waitForFragment(tabs.getSupportFragmentManager(), BusinessMapFragment.class);
        TestEnv.advance(500);
        TestEnv.waitFor(() -> !map.markManager.getOverlayOptions().isEmpty());
        return map;
    }

    private static Fragment waitForFragment(FragmentManager fm, Class<?> type) {
        Fragment[] found = new Fragment[1];
        TestEnv.waitFor(() -> (found[0] = find(fm, type)) != null && found[0].getView() != null);
        return found[0];
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f != null && f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The area marks on the map as name/grade/houses, sorted. */
    private static String marks(BusinessMapFragment map) {
        TreeSet<String> marks = new TreeSet<String>();
        for (OverlayOptions o : map.markManager.getOverlayOptions()) {
            MapMarkModel m = ((MarkAdditionInfo) ((MarkerOptions) o).getExtraInfo().getSerializable("MarkAdditionInfo")).getModel();
            marks.add(m.getAreaName() + "/" + m.getGrade() + "/" + m.getHouseNum());
        }
        return marks.toString();
    }

    /**
     * Each mark's name is drawn into its icon: the part beside (close zoom) or below the count
     * shows text in many shades, not one plain colour.
     */
    private static void assertNamesDrawn(BusinessMapFragment map, boolean beside) throws ReflectiveOperationException {
        for (OverlayOptions o : map.markManager.getOverlayOptions()) {
            Bitmap icon = (Bitmap) field(field(o, "icon"), "bitmap");
            Set<Integer> shades = new HashSet<Integer>();
            for (int x = beside ? icon.getWidth() / 2 : 0; x < icon.getWidth(); x++) {
                for (int y = beside ? 0 : icon.getHeight() * 2 / 3; y < icon.getHeight(); y++) {
                    shades.add(icon.getPixel(x, y));
                }
            }
            assertTrue("the name drawn on " + marks(map), shades.size() > 2);
        }
    }

    /** Moves the stand-in's camera, as a pinch and a drag do, and waits for the marks of the new view. */
    private static void zoom(BusinessMapFragment map, LatLng target, float zoom) {
        String before = marks(map);
        map.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, zoom));
        TestEnv.advance(1000);
        TestEnv.waitFor(() -> !marks(map).equals(before));
    }

    /** A finger tap on the map just beside the point (marks hang above and right of their point). */
    private static void tap(BusinessMapFragment map, LatLng point) {
        tap((MapView) find(map.getView()), point, 4, -4);
    }

    private static void tap(MapView mapView, LatLng point, int dx, int dy) {
        Point p = mapView.getMap().getProjection().toScreenLocation(point);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x + dx, p.y + dy, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x + dx, p.y + dy, 0));
        TestEnv.advance(100);
    }

    /** The names of the places the location map marks, sorted. */
    private static String poiNames(AreaDetailBaiMapActivity activity) {
        TreeSet<String> names = new TreeSet<String>();
        for (Overlay o : AreaDetailBaiMapActivity.getOverlays(activity)) {
            names.add(o.getExtraInfo().getString("EXTRA_INFO_NAME"));
        }
        return names.toString();
    }

    private static View button(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static View find(View v) {
        if (v instanceof MapView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(View view) {
        TestEnv.advance(600);
        view.performClick();
        TestEnv.advance(600);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
