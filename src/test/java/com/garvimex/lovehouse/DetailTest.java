package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.dialog.HouseDetailShareDialog;
import com.garvimex.lovehouse.ui.dialog.OrderStateDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailActivity_;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.house.HouseAroundListFragment;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;
import com.garvimex.lovehouse.ui.house.HouseVideoPlayer;
import com.garvimex.lovehouse.ui.housingtrust.manager.EstateTradingHistoryFragment;
import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.garvimex.lovehouse.widget.video.VideoPlayActivity;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.widget.Chart.view.LineChartView;
import com.alibaba.fastjson.JSONObject;
import android.webkit.WebView;
import android.widget.ListView;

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
 * House detail: what it shows, favouriting, the viewing list and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private HouseDetailActivity_ activity;

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void favouritingTogglesOnTheServer() {
        TestEnv.login("13800138000");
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
        TestEnv.login("13800138000");
        UserSession.getInstance().setCartCount(2);
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        assertEquals("2", detail.listBtnPoint.getText().toString());
        click(R.id.detail_submit);
        TestEnv.waitFor(() -> DetailRoutes.cart(TestEnv.server(), UserSession.getInstance().getUserId()).contains(80001L)
                && !activity.findViewById(R.id.detail_submit).isEnabled());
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
        com.umeng.socialize.controller.UMSocialService.setNextShareSucceeds(true);
        click(R.id.sel_hou_det_pho_share_btn_view);
        TestEnv.advance(100);
        board = ((HouseDetailShareDialog) find(HouseDetailShareDialog.class)).getView();
        clickLater();
        board.findViewById(R.id.house_share_wechat_circle).performClick();
        TestEnv.advance(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void estateDetailOpensWithItsPriceTrend() {
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        click(detail.getView(), R.id.hou_det_go_cell_view);
        HouseEstateDetailFragment estate = (HouseEstateDetailFragment) waitForFragment(HouseEstateDetailFragment.class);
        TestEnv.advance(200);
        TestEnv.waitFor(() -> text(estate.getView(), R.id.sel_hou_det_pho_address_txt).length() > 0);
        assertEquals("陆家嘴锦绣小区", text(estate.getView(), R.id.sel_hou_det_pho_address_txt));
        LineChartView chart = (LineChartView) estate.getView().findViewById(R.id.plate_price_line_chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
    }

    @Test
    public void nearbyHousesListOpensTheTappedHouse() {
        HouseDetailFragment detail = openFromMessage(80061L, 5021, 0);
        click(detail.getView(), R.id.hou_det_go_cell_list);
        HouseAroundListFragment around = (HouseAroundListFragment) waitForFragment(HouseAroundListFragment.class);
        TestEnv.waitFor(() -> around.listView.getAdapter() != null && around.listView.getAdapter().getCount() > 0);
        HouseBaseModel row = (HouseBaseModel) around.listView.getAdapter().getItem(0);
        clickLater();
        around.listView.performItemClick(null, 0, 0);
        TestEnv.advance(200);
        TestEnv.waitFor(() -> top() instanceof HouseDetailFragment && top() != detail && ((HouseDetailFragment) top()).presenter != null
                && text(top().getView(), R.id.sel_hou_det_pho_address_txt).length() > 0);
        assertEquals(row.getEstateName(), text(top().getView(), R.id.sel_hou_det_pho_address_txt));
    }

    @Test
    public void tradingHistoryListsTheEstatesDeals() {
        HouseDetailFragment detail = openFromMessage(80001L, 5001, 1);
        click(detail.getView(), R.id.hou_his_go_cell_view_chart);
        EstateTradingHistoryFragment history = (EstateTradingHistoryFragment) waitForFragment(EstateTradingHistoryFragment.class);
        ListView list = (ListView) history.getView().findViewById(R.id.list_view);
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 5);
    }

    @Test
    public void galleryOpensOnTheTappedPicture() {
        HouseDetailFragment detail = openFromMessage(80002L, 5001, 1);
        ViewPager pager = (ViewPager) detail.getView().findViewById(R.id.sel_hou_det_pho_vpa);
        clickLater();
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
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
        String playing = shadowOf((android.widget.VideoView) video.findViewById(R.id.videoview)).getVideoURIString();
        assertTrue(playing, playing.endsWith("/video/80001.mp4"));
    }

    @Test
    public void fullEstateListOpensTheLimitDialog() {
        TestEnv.login("13800138000");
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

    // ---- helpers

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
        java.util.List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    private void click(int id) {
        TestEnv.advance(600);
        clickLater();
        activity.findViewById(id).performClick();
    }

    /** ClickGuard reads the wall clock, which the looper's clock doesn't move: let the next tap count. */
    static void clickLater() {
        try {
            java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClickTime");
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
