package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.entrust.EstateTradeInfo;
import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.dialog.HouseDetailShareDialog;
import com.garvimex.lovehouse.ui.dialog.OrderStateDialog;
import com.garvimex.lovehouse.ui.house.HouseAroundListFragment;
import com.garvimex.lovehouse.ui.house.HouseDetailActivity_;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;
import com.garvimex.lovehouse.ui.house.HouseVideoPlayer;
import com.garvimex.lovehouse.ui.housingtrust.manager.EstateTradingHistoryFragment;
import com.garvimex.lovehouse.ui.personal.UserPhoneValidateActivity;
import com.garvimex.lovehouse.widget.Chart.view.LineChartView;
import com.garvimex.lovehouse.widget.video.VideoPlayActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DetailRoutes;
import unnamed.ClickGuard;
import unnamed.UserSession;

/**
 * House and estate detail and what they offer: favourites, the viewing list, sharing, the estate,
 * nearby houses, trading history, photos and video. The detail opens as a message's house dynamic
 * opens it (HouseDetailActivity_); the nearby list opens it as every list does.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private HouseDetailActivity_ activity;

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void messageOpensTheDetailOfItsHouse() {
        HouseDetailFragment detail = openFromMessage(80002L, 5001, 1);
        assertEquals(R.id.main_container, detail.getId());
        assertEquals("陆家嘴锦绣小区", text(R.id.sel_hou_det_pho_address_txt));
        assertEquals("800 万", text(R.id.house_price));
        assertEquals("3 室 1 厅 2 卫", text(R.id.house_floor_type));
        assertEquals("101 m²", text(R.id.house_space));
    }

    @Test
    public void favouritingTogglesOnTheServer() {
        login();
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        long userId = UserSession.getInstance().getUserId();
        click(R.id.sel_hou_det_pho_con_btn_view);
        TestEnv.waitFor(() -> DetailRoutes.favouriteHouses(TestEnv.server(), userId).contains(80001L)
                && "已关注".equals(text(R.id.attention_text)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(R.id.sel_hou_det_pho_con_btn_view);
        TestEnv.waitFor(() -> "关注".equals(text(R.id.attention_text)));
        assertFalse(DetailRoutes.favouriteHouses(TestEnv.server(), userId).contains(80001L));
    }

    @Test
    public void addingToTheViewingListRaisesTheBadge() {
        login();
        UserSession.getInstance().setCartCount(2);
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        assertEquals("2", detail.listBtnPoint.getText().toString());
        click(R.id.detail_submit);
        List<Long> cart = DetailRoutes.cart(TestEnv.server(), UserSession.getInstance().getUserId());
        TestEnv.waitFor(() -> cart.contains(80001L) && !activity.findViewById(R.id.detail_submit).isEnabled());
        assertEquals("已加入看房单", text(R.id.detail_submit));
        TestEnv.advance(1000);
        assertEquals("3", detail.listBtnPoint.getText().toString());
        assertTrue(shown(OrderStateDialog.class));
    }

    @Test
    public void sharingReportsTheOutcome() {
        openFromMessage(80003L, 5001, 0);
        click(R.id.sel_hou_det_pho_share_btn_view);
        TestEnv.advance(100);
        assertTrue(shown(HouseDetailShareDialog.class));
        View board = ((HouseDetailShareDialog) find(HouseDetailShareDialog.class)).getView();
        clickLater();
        board.findViewById(R.id.house_share_wechat).performClick();
        TestEnv.advance(100);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(service().getLastPosted().getShareContent().contains("陆家嘴锦绣小区"));
        UMSocialService.setNextShareSucceeds(true);
        click(R.id.sel_hou_det_pho_share_btn_view);
        TestEnv.advance(100);
        board = ((HouseDetailShareDialog) find(HouseDetailShareDialog.class)).getView();
        clickLater();
        board.findViewById(R.id.house_share_wechat_circle).performClick();
        TestEnv.advance(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    private static UMSocialService service() {
        return UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    @Test
    public void estateDetailOpensWithItsPriceTrend() {
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        click(detail.getView(), R.id.hou_det_go_cell_view);
        Fragment estate = waitForFragment(HouseEstateDetailFragment.class);
        TestEnv.advance(200);
        TestEnv.waitFor(() -> text(estate.getView(), R.id.sel_hou_det_pho_address_txt).length() > 0);
        assertEquals("陆家嘴锦绣小区", text(estate.getView(), R.id.sel_hou_det_pho_address_txt));
        LineChartView chart = (LineChartView) estate.getView().findViewById(R.id.plate_price_line_chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        login();
        click(estate.getView(), R.id.attention_btn_layou);
        TestEnv.waitFor(() -> "已关注".equals(text(estate.getView(), R.id.attention_btn)));
        long userId = UserSession.getInstance().getUserId();
        assertEquals(5001, DetailRoutes.followedEstates(TestEnv.server(), userId).get(0).getIntValue("estateId"));
    }

    @Test
    public void nearbyHousesListOpensTheTappedHouse() {
        HouseDetailFragment detail = openFromMessage(80061L, 5021, 0);
        click(detail.getView(), R.id.hou_det_go_cell_list);
        HouseAroundListFragment around = (HouseAroundListFragment) waitForFragment(HouseAroundListFragment.class);
        // the list's loading footer counts as a row: wait for a house
        TestEnv.waitFor(() -> around.listView.getAdapter() != null && around.listView.getAdapter().getItem(0) != null);
        HouseBaseModel row = (HouseBaseModel) around.listView.getAdapter().getItem(0);
        clickLater();
        around.listView.performItemClick(null, 0, 0);
        // the new page loads once its opening has run on the clock
        TestEnv.waitFor(() -> {
            TestEnv.advance(100);
            return top() instanceof HouseDetailFragment && top() != detail
                    && text(top().getView(), R.id.sel_hou_det_pho_address_txt).length() > 0;
        });
        assertEquals(R.id.main_container, top().getId());
        assertEquals(row.getRentPrice() + " 元/月", text(top().getView(), R.id.house_price));
    }

    @Test
    public void tradingHistoryListsTheEstatesDeals() {
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        click(detail.getView(), R.id.hou_his_go_cell_view_chart);
        Fragment history = waitForFragment(EstateTradingHistoryFragment.class);
        ListView list = (ListView) history.getView().findViewById(R.id.list_view);
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 5);
        EstateTradeInfo latest = (EstateTradeInfo) list.getAdapter().getItem(0);
        assertEquals("2016-08-27", latest.getTradeDate());
        assertEquals("655", latest.getPrice());
    }

    @Test
    public void galleryOpensOnTheTappedPicture() {
        HouseDetailFragment detail = openFromMessage(80002L, 5001, 1);
        ViewPager pager = (ViewPager) detail.getView().findViewById(R.id.sel_hou_det_pho_vpa);
        clickLater();
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringArrayListExtra("url").get(0).endsWith("/img/house/80002/hd1.png"));
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, next).setup().get();
        TestEnv.advance(100);
        assertEquals("1/3", ((TextView) gallery.findViewById(R.id.image_index)).getText().toString());
        assertEquals("客厅", ((TextView) gallery.findViewById(R.id.image_name)).getText().toString());
    }

    @Test
    public void videoPlaysTheHousesVideo() {
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        ViewPager pager = (ViewPager) detail.getView().findViewById(R.id.sel_hou_det_pho_vpa);
        clickLater();
        pager.getChildAt(0).performClick();
        HouseVideoPlayer player = TestEnv.startNext(activity, HouseVideoPlayer.class);
        String page = shadowOf((WebView) player.findViewById(R.id.video_webview)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/video/80001.html"));
        // The page's player hands its source to the app's script bridge (no script runs here).
        player.new M3u8ParseTask().execute((Object[]) new String[]{TestEnv.server().url("/video/80001.m3u8")});
        TestEnv.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        VideoPlayActivity video = TestEnv.startNext(player, VideoPlayActivity.class);
        String playing = shadowOf((VideoView) video.findViewById(R.id.videoview)).getVideoURIString();
        assertTrue(playing, playing.endsWith("/video/80001.mp4"));
    }

    @Test
    public void fullEstateListOpensTheLimitDialog() {
        login();
        long userId = UserSession.getInstance().getUserId();
        for (int i = 0; i < DetailRoutes.MAX_FAVOURITES; i++) {
            JSONObject follow = new JSONObject();
            follow.put("estateId", 5002 + i);
            follow.put("bizType", 1);
            DetailRoutes.followedEstates(TestEnv.server(), userId).add(follow);
        }
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        click(detail.getView(), R.id.attention_btn_layou);
        TestEnv.waitFor(() -> shown(AttentionExceedMaxDialog.class));
    }

    @Test
    public void fullFavouriteListIsReportedAndKept() {
        login();
        List<Long> favourites = DetailRoutes.favouriteHouses(TestEnv.server(), UserSession.getInstance().getUserId());
        for (long id = 80010; favourites.size() < DetailRoutes.MAX_FAVOURITES; id++) {
            favourites.add(id);
        }
        openFromMessage(80001L, 5001, 1);
        click(R.id.sel_hou_det_pho_con_btn_view);
        TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("最多可收藏"));
        assertEquals("关注", text(R.id.attention_text));
        assertFalse(favourites.contains(80001L));
    }

    @Test
    public void guestIsSentToLoginInsteadOfFavouriting() {
        openFromMessage(80005L, 5002, 1);
        click(R.id.sel_hou_det_pho_con_btn_view);
        TestEnv.advance(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("login asked for", next);
        assertEquals(UserPhoneValidateActivity.class.getName(), next.getComponent().getClassName());
        for (long userId : TestEnv.server().data.users.keySet()) {
            assertFalse(DetailRoutes.favouriteHouses(TestEnv.server(), userId).contains(80005L));
        }
    }

    @Test
    public void houseNoLongerOnOfferShowsTheServersMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity_.class);
        intent.putExtra("houseid", 1L);
        intent.putExtra("esateId", 5001);
        activity = Robolectric.buildActivity(HouseDetailActivity_.class, intent).setup().get();
        TestEnv.advance(200);
        TestEnv.waitFor(() -> screenShows(activity.getWindow().getDecorView(), "房源不存在或已下架"));
    }

    // ---- helpers

    private static int users;

    /** A user of its own for each test: the server replacement lives as long as the test JVM. */
    private static void login() {
        TestEnv.login(String.valueOf(13900139000L + ++users));
    }

    private static boolean screenShows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (screenShows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens a house's detail as a message's house dynamic does (HouseDynamicClickListener). */
    private HouseDetailFragment openFromMessage(long houseId, int estateId, int rentOrSell) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity_.class);
        intent.putExtra("houseid", houseId);
        intent.putExtra("esateId", estateId);
        intent.putExtra("rent_or_sell", rentOrSell);
        intent.putExtra("from_msg", true);
        activity = Robolectric.buildActivity(HouseDetailActivity_.class, intent).setup().get();
        TestEnv.advance(200);
        TestEnv.waitFor(() -> text(R.id.sel_hou_det_pho_address_txt).length() > 0);
        return (HouseDetailFragment) find(HouseDetailFragment.class);
    }

    private Fragment find(Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private boolean shown(Class<?> type) {
        Fragment f = find(type);
        return f != null && f.isAdded();
    }

    private void click(View root, int id) {
        TestEnv.advance(600);
        clickLater();
        root.findViewById(id).performClick();
    }

    private Fragment waitForFragment(Class<?> type) {
        TestEnv.advance(500);
        TestEnv.waitFor(() -> find(type) != null && find(type).getView() != null);
        return find(type);
    }

    /** The fragment added last. */
    private Fragment top() {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    private void click(int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The next tap counts without waiting out ClickGuard's interval on the paused clock. */
    private static void clickLater() {
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }
}
