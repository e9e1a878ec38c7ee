package com.garvimex.lovehouse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.dialog.VersionUpdateDialog;
import com.garvimex.lovehouse.ui.personal.FeedbackFragment_;
import com.garvimex.lovehouse.ui.personal.HelpCenterActivity;
import com.garvimex.lovehouse.ui.personal.PurchaseNoticeActivity;
import com.garvimex.lovehouse.ui.personal.SettingsFragment;
import com.garvimex.lovehouse.bean.app.AppInfo;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity_;
import com.garvimex.lovehouse.ui.setting.ChangeLocationActivity;
import com.garvimex.lovehouse.ui.setting.DebugActivity_;
import com.garvimex.lovehouse.ui.setting.ServerIPFileFragment;
import com.garvimex.lovehouse.widget.SlidingMenu.AttachExample;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubserver.SettingsRoutes;
import unnamed.DownloadProgressDialog;
import unnamed.HomeDataLoader;
import unnamed.MemoConfig;
import unnamed.StorageUtils;

/**
 * The settings page and what it opens, feedback, the app update, the help pages and the debug
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestEnv.setUp();
        // a phone with a mounted memory card with room for the package
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    @After
    public void tearDown() {
        SettingsRoutes.withdraw(TestEnv.server());
        new File(StorageUtils.INTERNAL_CACHE_DIR, ChangeLocationActivity.DEBUG_FILE_NAME).delete();
    }

    @Test
    public void aboutUsShowsTheServersAboutPage() throws Exception {
        RentalTabMainActivity host = openSettings();
        Fragment settings = host.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName());
        Field aboutUrl = SettingsFragment.class.getDeclaredField("aboutUrl");
        aboutUrl.setAccessible(true);
        TestEnv.waitFor(() -> aboutUrl.get(settings) != null);
        click(host.findViewById(R.id.mine_about_us));
        WebViewActivity page = TestEnv.startNext(host, WebViewActivity.class);
        assertEquals(TestEnv.server().url("/pages/about.html"), loadedUrl(page));
        assertEquals("关于我们", text(page, R.id.top_title_textview));
    }

    @Test
    public void ratingOpensTheMarketAndCalculatorAndDebugEntriesTheirScreens() {
        RentalTabMainActivity host = openSettings();
        click(host.findViewById(R.id.mine_love_app));
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + host.getPackageName(), market.getDataString());

        click(host.findViewById(R.id.mine_calculation));
        TestEnv.startNext(host, LoanCaculatorActivity.class);
        click(host.findViewById(R.id.mine_debug_btn));
        TestEnv.startNext(host, DebugActivity_.class);
    }

    @Test
    public void feedbackReachesTheServer() {
        RentalTabMainActivity host = openSettings();
        click(host.findViewById(R.id.mine_feedback));
        String page = FeedbackFragment_.class.getCanonicalName();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(page));
        ((EditText) host.findViewById(R.id.feedback_edite_view)).setText("地图上的房源能再多一些");
        click(host.findViewById(R.id.feedback_submit));
        TestEnv.waitFor(() -> ShadowToast.showedToast("感谢您的反馈！"));
        List<JSONObject> received = SettingsRoutes.feedback(TestEnv.server());
        assertEquals("地图上的房源能再多一些", received.get(received.size() - 1).getString("advice"));
        TestEnv.advance(600);
        assertNull("the page closes", host.getSupportFragmentManager().findFragmentByTag(page));
    }

    @Test
    public void newerVersionIsOfferedAndItsPackageDownloadedForInstalling() throws Exception {
        SettingsRoutes.publish(TestEnv.server(), "3.4", false, 0);
        RentalTabMainActivity host = openSettings();
        click(host.findViewById(R.id.mine_current_version));
        VersionUpdateDialog dialog = waitForUpdateDialog(host);
        assertEquals(host.getString(R.string.update_version_number, "3.4"),
                text(dialog.getView(), R.id.update_version_number));
        click(dialog.getView().findViewById(R.id.update_version_confirm));

        Intent install = waitForInstall(host);
        File apk = new File(install.getData().getPath());
        assertArrayEquals(SettingsRoutes.packageFile(TestEnv.server()), Files.readAllBytes(apk.toPath()));
        assertTrue("the app leaves for the installer", host.isFinishing());
    }

    @Test
    public void withoutANewerVersionTheAppSaysItIsUpToDate() {
        RentalTabMainActivity host = openSettings();
        click(host.findViewById(R.id.mine_current_version));
        TestEnv.waitFor(() -> ShadowToast.showedToast("当前已是最新版本V3.3！^0^"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag(VersionUpdateDialog.class.getName()));
    }

    @Test
    public void tabHostPopsAForcedUpdateUpAndItStaysForced() throws Exception {
        SettingsRoutes.publish(TestEnv.server(), "4.0", true, 1);
        RentalTabMainActivity host = openHost();
        VersionUpdateDialog dialog = waitForUpdateDialog(host);
        Dialog window = dialog.getDialog();
        assertFalse(shadowOf(window).isCancelable());
        assertEquals(host.getString(R.string.update_version_exit), text(dialog.getView(), R.id.update_version_cancel));
        window.onBackPressed();
        assertTrue("back does not close it", window.isShowing());

        click(dialog.getView().findViewById(R.id.update_version_confirm));
        waitForInstall(host);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue("the progress stays up until the new version is installed", progress.isShowing());
        assertFalse(shadowOf(progress).isCancelable());
        assertEquals("本次更新为强制升级，请安装新版本应用程序！", text(progress.getWindow().getDecorView(),
                R.id.download_progress_message));
    }

    @Test
    public void forcedUpdateRefusedLeavesTheApp() {
        SettingsRoutes.publish(TestEnv.server(), "4.0", true, 1);
        RentalTabMainActivity host = openHost();
        VersionUpdateDialog dialog = waitForUpdateDialog(host);
        click(dialog.getView().findViewById(R.id.update_version_cancel));
        assertTrue(host.isFinishing());
    }

    @Test
    public void automaticCheckStaysSilentUnlessAskedAndTheSettingsMarkTheNewVersion() {
        SettingsRoutes.publish(TestEnv.server(), "3.4", false, 0);
        RentalTabMainActivity host = openHost();
        TestEnv.waitFor(() -> AppInfo.getInstance().isHaveUpdate());
        openSettings(host);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(VersionUpdateDialog.class.getName()));
        TextView version = (TextView) host.findViewById(R.id.version_value_text);
        assertNotNull("the new-version dot", version.getCompoundDrawables()[2]);
    }

    @Test
    public void failedDownloadSaysSoAndClosesTheProgress() {
        SettingsRoutes.publish(TestEnv.server(), "3.4", false, 0);
        RentalTabMainActivity host = openSettings();
        click(host.findViewById(R.id.mine_current_version));
        VersionUpdateDialog dialog = waitForUpdateDialog(host);
        TestEnv.server().stop();
        try {
            click(dialog.getView().findViewById(R.id.update_version_confirm));
            TestEnv.waitFor(() -> ShadowToast.showedToast("下载过程中出现错误"));
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof DownloadProgressDialog);
            assertFalse(progress.isShowing());
            assertFalse(host.isFinishing());
        } finally {
            TestEnv.restartServer();
        }
    }

    @Test
    public void settingsFallbacks() {
        RentalTabMainActivity host = openSettings();
        // no market installed
        shadowOf(host.getApplication()).checkActivities(true);
        click(host.findViewById(R.id.mine_love_app));
        assertEquals("你还未安装应用市场", ShadowToast.getTextOfLatestToast());
        // empty feedback is not sent
        int sent = SettingsRoutes.feedback(TestEnv.server()).size();
        click(host.findViewById(R.id.mine_feedback));
        click(host.findViewById(R.id.feedback_submit));
        TestEnv.advance(100);
        assertEquals("亲，请先输入反馈意见哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, SettingsRoutes.feedback(TestEnv.server()).size());
    }

    @Test
    public void saleHostClosesWithoutADownloadShown() {
        ChoiceActivity chooser = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(chooser.findViewById(R.id.button_one));
        Intent next = shadowOf(chooser).getNextStartedActivity();
        ActivityController<SecdHouseTabMainActivity_> sale = Robolectric.buildActivity(SecdHouseTabMainActivity_.class, next).setup();
        TestEnv.advance(100);
        sale.pause().stop().destroy();
        assertTrue(sale.get().isDestroyed());
    }

    @Test
    public void debugMenuShowsTheChannelAndOpensTheSlidingMenu() {
        DebugActivity_ debug = Robolectric.buildActivity(DebugActivity_.class).setup().get();
        click(debug.findViewById(R.id.debug_channel));
        assertEquals("ChannelNO=iwjw\nVersionCode=330\nVersionName=3.3", ShadowToast.getTextOfLatestToast());
        click(debug.findViewById(R.id.slidingmenu_test));
        AttachExample menu = TestEnv.startNext(debug, AttachExample.class);
        click(findText(menu.getWindow().getDecorView(), "菜单"));
        TestEnv.advance(1000);
        assertNotNull(findText(menu.getWindow().getDecorView(), "菜单已打开"));
        menu.onBackPressed();
        TestEnv.advance(1000);
        assertNotNull(findText(menu.getWindow().getDecorView(), "菜单已关闭"));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void serverSettingsFileIsWrittenAndReadBack() {
        DebugActivity_ debug = Robolectric.buildActivity(DebugActivity_.class).setup().get();
        click(debug.findViewById(R.id.creat_server_ip));
        type(debug, R.id.protocol, "http");
        type(debug, R.id.hostname, "127.0.0.1");
        type(debug, R.id.path, "/api");
        type(debug, R.id.port, "8101");
        click(debug.findViewById(R.id.save_file));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "IWJW/"
                + ServerIPFileFragment.CONFIG_FILE_NAME + ".txt").isFile());
        for (int id : new int[]{R.id.protocol, R.id.hostname, R.id.path, R.id.port}) {
            type(debug, id, "");
        }
        click(debug.findViewById(R.id.show_file));
        assertEquals("http", text(debug, R.id.protocol));
        assertEquals("127.0.0.1", text(debug, R.id.hostname));
        assertEquals("/api", text(debug, R.id.path));
        assertEquals("8101", text(debug, R.id.port));
    }

    @Test
    public void locationCityChosenOnTheDebugScreenIsWhatTheHostLoads() {
        DebugActivity_ debug = Robolectric.buildActivity(DebugActivity_.class).setup().get();
        click(debug.findViewById(R.id.set_location_city));
        ChangeLocationActivity screen = TestEnv.startNext(debug, ChangeLocationActivity.class);
        ((Spinner) screen.findViewById(R.id.city_select)).setSelection(3);
        TestEnv.advance(1000);

        openHost();
        assertEquals("南京", HomeDataLoader.getInstance().getLocatedCityName());
        assertEquals("32.066783", HomeDataLoader.getInstance().getLocatedLatitude());
        ChangeLocationActivity again = Robolectric.buildActivity(ChangeLocationActivity.class).setup().get();
        assertEquals("当前手动定位城市为：南京", text(again, R.id.set_location_input));
        // Saving the prefilled text unedited keeps the city itself, without the label.
        click(again.findViewById(R.id.set_location_btn));
        assertEquals("南京", HomeDataLoader.getInstance().getManualCity());
    }

    @Test
    public void helpCentreLoadsItsPageAndATelLinkAsksToCall() {
        RentalTabMainActivity host = openHost();
        click(host.findViewById(R.id.tab_wode));
        TestEnv.waitFor(() -> !MemoConfig.getInstance().getHelpCenterUrl().isEmpty());
        click(host.findViewById(R.id.mine_help));
        HelpCenterActivity page = TestEnv.startNext(host, HelpCenterActivity.class);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(TestEnv.server().url("/pages/help.html"), shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008205555"));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:4008205555", call.getDataString());
    }

    @Test
    public void cityNoticeAndBuyNoticeLoadTheCitysPage() {
        RentalTabMainActivity host = openHost();
        click(host.findViewById(R.id.tab_wode));
        click(host.findViewById(R.id.mine_encyclopedias));
        PurchaseNoticeActivity page = TestEnv.startNext(host, PurchaseNoticeActivity.class);
        assertEquals(TestEnv.server().url("/pages/buynotice_sh.html"), loadedUrl(page));
        assertEquals("上海百科", text(page, R.id.purchase_title));
        click(host.findViewById(R.id.mine_purchase_notice));
        WebViewActivity notice = TestEnv.startNext(host, WebViewActivity.class);
        assertEquals(TestEnv.server().url("/pages/buynotice_sh.html"), loadedUrl(notice));
    }

    private static RentalTabMainActivity openHost() {
        ChoiceActivity chooser = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(chooser.findViewById(R.id.button_two));
        RentalTabMainActivity host = TestEnv.startNext(chooser, RentalTabMainActivity.class);
        TestEnv.advance(100);
        return host;
    }

    /** The settings page, from the mine tab's settings item. */
    private static RentalTabMainActivity openSettings() {
        return openSettings(openHost());
    }

    private static RentalTabMainActivity openSettings(RentalTabMainActivity host) {
        click(host.findViewById(R.id.tab_wode));
        click(host.findViewById(R.id.mine_settings));
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()));
        return host;
    }

    private static VersionUpdateDialog waitForUpdateDialog(Activity host) {
        TestEnv.waitFor(() -> ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager()
                .findFragmentByTag(VersionUpdateDialog.class.getName()) != null);
        TestEnv.advance(100);
        DialogFragment dialog = (DialogFragment) ((android.support.v4.app.FragmentActivity) host)
                .getSupportFragmentManager().findFragmentByTag(VersionUpdateDialog.class.getName());
        return (VersionUpdateDialog) dialog;
    }

    /** The package installer the app hands the downloaded file to. */
    private static Intent waitForInstall(Activity host) {
        TestEnv.waitFor(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
        return shadowOf(host).getNextStartedActivity();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, after the click guard's interval has passed on the test's clock. */
    private static void click(View view) {
        TestEnv.advance(600);
        view.performClick();
        TestEnv.advance(100);
    }
}
