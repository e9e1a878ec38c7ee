package com.garvimex.lovehouse;

import static com.garvimex.lovehouse.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.complain.ComplainActivity;
import com.garvimex.lovehouse.ui.complain.ComplainListActivity_;
import com.garvimex.lovehouse.ui.complain.view.BackWarningDialog;
import com.garvimex.lovehouse.ui.complain.view.PicChooseFromDialog;
import com.garvimex.lovehouse.ui.dialog.AppointAreaTipsDialog;
import com.garvimex.lovehouse.ui.dialog.AppointPhoneTipsDialog;
import com.garvimex.lovehouse.ui.dialog.ChangeSuccessTipsDialog;
import com.garvimex.lovehouse.ui.dialog.MineBannerDialog;
import com.garvimex.lovehouse.ui.dialog.SetGenderDialog;
import com.garvimex.lovehouse.ui.personal.AdviserDetailActivity;
import com.garvimex.lovehouse.ui.personal.AppointAreaActivity;
import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;
import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment;
import com.garvimex.lovehouse.ui.personal.ChangeAdviserActivity;
import com.garvimex.lovehouse.ui.personal.ConsultantListActivity;
import com.garvimex.lovehouse.ui.personal.SettingsFragment;
import com.garvimex.lovehouse.ui.personal.UserInfoEditActivity;
import com.garvimex.lovehouse.ui.personal.UserNameEditActivity;
import com.garvimex.lovehouse.widget.GarvimexEditText;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AgendaRoutes;
import stubserver.DetailRoutes;
import stubserver.PersonalRoutes;
import stubserver.UserRoutes;
import unnamed.FragmentFactory;
import unnamed.MainPreferenceStore;
import unnamed.UserSession;

/**
 * The personal centre ("mine" tab) of a logged-in user: the overview, the profile, the advisers
 * and complaints.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private long userId;

    @Before
    public void setUp() {
        TestEnv.setUp();
        TestEnv.login("13800138111");
        MainPreferenceStore.getInstance().putBoolean("perf_firsr_install_launch", false);
        userId = UserSession.getInstance().getUserId();
        // a fresh user: no name or gender, nothing kept for them by earlier tests
        UserRoutes.account(TestEnv.server(), userId).put("realName", "");
        UserRoutes.account(TestEnv.server(), userId).put("gender", 0);
        TestEnv.server().data.users.remove(userId);
    }

    @Test
    public void overviewShowsTheUserAndCountsAndOpensEachItem() {
        UserRoutes.account(TestEnv.server(), userId).put("realName", "李雷");
        DetailRoutes.favouriteHouses(TestEnv.server(), userId).add(80001L);
        book("80001");
        RentalTabMainActivity host = openMine();
        // the name and the counts come in two answers
        TestEnv.waitFor(() -> text(host, R.id.user_name).equals("李雷") && text(host, R.id.collect_state_text).equals("(1)"));
        assertEquals("13800138111", text(host, R.id.user_phone));
        assertEquals(View.VISIBLE, host.findViewById(R.id.mine_consultant_container).getVisibility());

        int[] items = {R.id.mine_my_message, R.id.mine_my_order, R.id.mine_my_collect, R.id.mine_complaint,
                R.id.mine_change_consultant, R.id.mine_help};
        String[] pages = {"MessageActivity", "OrderListActivity_", "AttentionActivity_", "ComplainListActivity_",
                "ConsultantListActivity", "HelpCenterActivity"};
        for (int i = 0; i < items.length; i++) {
            click(host.findViewById(items[i]));
            Intent next = shadowOf(host).getNextStartedActivity();
            assertNotNull(pages[i], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + pages[i]));
        }
        click(host.findViewById(R.id.mine_settings));
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()));
    }

    @Test
    public void theBannerShowsOnTheFirstVisitOnly() {
        MainPreferenceStore.getInstance().putBoolean("is_first_show", true);
        RentalTabMainActivity host = openMine();
        View banner = dialog(host, MineBannerDialog.class);
        click(banner.findViewById(R.id.negtive_btn));
        click(banner.findViewById(R.id.negtive_btn));
        assertNull(host.getSupportFragmentManager().findFragmentByTag(MineBannerDialog.class.getName()));
        assertNull(openMine().getSupportFragmentManager().findFragmentByTag(MineBannerDialog.class.getName()));
    }

    @Test
    public void genderChangeIsSavedAndShown() {
        RentalTabMainActivity host = openMine();
        FragmentActivity profile = openProfile(host);
        click(profile.findViewById(R.id.user_sex_edit));
        click(dialog(profile, SetGenderDialog.class).findViewById(R.id.radio_btn_girl));
        TestEnv.waitFor(() -> text(profile, R.id.user_sex_tag).equals("女"));
        assertEquals(2, UserRoutes.account(TestEnv.server(), userId).getIntValue("gender"));
        assertEquals("性别修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, profile.getSupportFragmentManager().findFragmentByTag(SetGenderDialog.class.getName()));
        assertEquals("女士", text(host, R.id.user_name).trim());
    }

    @Test
    public void nameChangeIsSavedAndShown() {
        RentalTabMainActivity host = openMine();
        FragmentActivity profile = openProfile(host);
        click(profile.findViewById(R.id.user_name_edit));
        Activity edit = TestEnv.startNext(profile, UserNameEditActivity.class);
        ((GarvimexEditText) edit.findViewById(R.id.user_name_edit_text)).getmEditText().setText("韩梅梅");
        click(edit.findViewById(R.id.edit_name_submit));
        TestEnv.waitFor(edit::isFinishing);
        assertEquals("韩梅梅", UserRoutes.account(TestEnv.server(), userId).getString("realName"));
        assertEquals("韩梅梅", text(profile, R.id.user_name_tag));
        assertEquals("韩梅梅", text(host, R.id.user_name));
    }

    @Test
    public void advisersAreListedByCity() {
        book("80001");
        book("80064");
        RentalTabMainActivity host = openMine();
        Activity list = openAdvisers(host);
        assertEquals(Arrays.asList("上海 (1)", "刘敏", "二手房顾问", "带看1次", "3.0分", "打电话",
                "北京 (1)", "王明", "租房顾问", "带看1次", "3.5分", "打电话"), texts(list.findViewById(R.id.expand_menu)));
    }

    @Test
    public void adviserProfileShowsTheEvaluations() {
        book("80001");
        rate(AgendaRoutes.appointments(TestEnv.server(), userId).get(0), "很负责");
        RentalTabMainActivity host = openMine();
        Activity detail = openAdviser(openAdvisers(host), "刘敏");
        View page = detail.findViewById(R.id.adviser_detail_main);
        TestEnv.waitFor(() -> texts(page).contains("很负责"));
        assertEquals("静安南京西路店", text(detail, R.id.adviser_address));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("二手房", "41", "8", "3.9", "138****8111", "带看时间改了两次。")));
        assertTrue(shown.indexOf("很负责") < shown.indexOf("带看时间改了两次。"));
    }

    @Test
    public void adviserIsChangedByArea() {
        book("80001");
        RentalTabMainActivity host = openMine();
        Activity detail = openAdviser(openAdvisers(host), "刘敏");
        TestEnv.waitFor(() -> text(detail, R.id.adviser_name).equals("刘敏"));
        click(detail.findViewById(R.id.change_adviser_btn));
        Activity change = TestEnv.startNext(detail, ChangeAdviserActivity.class);
        click(change.findViewById(R.id.change_adviser_by_area));
        FragmentActivity area = TestEnv.startNext(change, AppointAreaActivity.class);
        ListView plates = (ListView) area.findViewById(R.id.plate_list);
        TestEnv.waitFor(() -> plates.getAdapter() != null && plates.getAdapter().getCount() > 0);
        assertEquals("陆家嘴", texts(plates).get(0));
        TestEnv.advance(100);
        plates.performItemClick(plates.getChildAt(0), 0, 0);
        TestEnv.advance(100);
        click(dialog(area, AppointAreaTipsDialog.class).findViewById(R.id.positive_btn));
        TestEnv.waitFor(() -> area.getSupportFragmentManager().findFragmentByTag(ChangeSuccessTipsDialog.class.getName()) != null);
        assertEquals(300, PersonalRoutes.advisers(TestEnv.server(), userId).get(0).getLongValue("agentId"));
        // the success dialog's animations, then the adviser's new profile
        drawFrames(dialog(area, ChangeSuccessTipsDialog.class).getRootView(), 1500);
        TestEnv.advance(600);
        Activity changed = TestEnv.startNext(area, AdviserDetailActivity.class);
        TestEnv.waitFor(() -> text(changed, R.id.adviser_name).equals("王明"));
    }

    @Test
    public void adviserIsChangedByTheAgentsPhone() {
        book("80001");
        RentalTabMainActivity host = openMine();
        Activity detail = openAdviser(openAdvisers(host), "刘敏");
        TestEnv.waitFor(() -> text(detail, R.id.adviser_name).equals("刘敏"));
        click(detail.findViewById(R.id.change_adviser_btn));
        Activity change = TestEnv.startNext(detail, ChangeAdviserActivity.class);
        click(change.findViewById(R.id.change_adviser_by_phone));
        FragmentActivity phone = TestEnv.startNext(change, AppointPhoneActivity.class);
        ((GarvimexEditText) phone.findViewById(R.id.phone_edit)).getmEditText().setText("13800001002");
        View submit = phone.findViewById(R.id.change_submit_btn);
        TestEnv.waitFor(submit::isEnabled);
        assertEquals("张伟", text(phone, R.id.adviser_name_text_new));
        click(submit);
        click(dialog(phone, AppointPhoneTipsDialog.class).findViewById(R.id.positive_btn));
        TestEnv.waitFor(() -> phone.getSupportFragmentManager().findFragmentByTag(ChangeSuccessTipsDialog.class.getName()) != null);
        assertEquals(302, PersonalRoutes.advisers(TestEnv.server(), userId).get(0).getLongValue("agentId"));
        drawFrames(dialog(phone, ChangeSuccessTipsDialog.class).getRootView(), 1500);
        TestEnv.advance(600);
        Activity changed = TestEnv.startNext(phone, AdviserDetailActivity.class);
        TestEnv.waitFor(() -> text(changed, R.id.adviser_name).equals("张伟"));
    }

    @Test
    public void viewingAgentIsChangedOnceOnItsPage() {
        book("80001");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentFactory.createFragment(ChangeAgentFragment.class)).commitNow();
        TestEnv.waitFor(() -> text(page, R.id.current_agent).equals("当前看房顾问：刘敏"));
        click(page.findViewById(R.id.random_layout1));
        ((GarvimexEditText) page.findViewById(R.id.edit_phone)).getmEditText().setText("13800001002");
        TestEnv.waitFor(() -> text(page, R.id.toast_message).equals("匹配成功：张伟"));
        click(page.findViewById(R.id.change_btn));
        click(button(page.getSupportFragmentManager().findFragmentByTag("btn_dialog").getView(), "确定"));
        TestEnv.waitFor(() -> text(page, R.id.current_agent1).equals("当前看房顾问：张伟"));
        assertEquals(302, PersonalRoutes.advisers(TestEnv.server(), userId).get(0).getLongValue("agentId"));
    }

    @Test
    public void complaintWithReasonTextAndPhotoIsSubmittedAndListed() throws IOException {
        book("80001");
        RentalTabMainActivity host = openMine();
        ComplainActivity complain = openComplaint(openAdviser(openAdvisers(host), "刘敏"));
        click(((ViewGroup) complain.findViewById(R.id.complain_item_checkbox)).getChildAt(0));
        ((EditText) complain.findViewById(R.id.comp_edite_view)).setText("约好的时间迟到了一小时");
        ((EditText) complain.findViewById(R.id.complainer_name)).setText("李雷");
        pickPhoto(complain);
        click(complain.findViewById(R.id.complain_submit_btn));
        TestEnv.waitFor(() -> complain.findViewById(R.id.complain_submit_success_layout).getVisibility() == View.VISIBLE);
        JSONObject filed = PersonalRoutes.complaints(TestEnv.server(), userId).get(0);
        assertEquals("服务态度差", filed.getString("reason"));
        assertEquals(1, filed.getJSONArray("picUrl").size());

        click(host.findViewById(R.id.mine_complaint));
        Activity list = TestEnv.startNext(host, ComplainListActivity_.class);
        ListView rows = (ListView) list.findViewById(R.id.complain_list);
        TestEnv.waitFor(() -> texts(rows).contains("服务态度差"));
        assertTrue(texts(rows).toString(), texts(rows).containsAll(Arrays.asList("投诉静安南京西路店看房顾问刘敏", "待处理",
                "服务态度差", "描述：约好的时间迟到了一小时", "编号：" + filed.getString("complaintNo"))));
        assertEquals(1, ((ViewGroup) rows.getChildAt(0).findViewById(R.id.complain_imgs)).getChildCount());
    }

    @Test
    public void halfWrittenComplaintComesBackAsDraft() {
        book("80001");
        Activity detail = openAdviser(openAdvisers(openMine()), "刘敏");
        ComplainActivity complain = openComplaint(detail);
        ((EditText) complain.findViewById(R.id.comp_edite_view)).setText("顾问没有按时到");
        complain.onBackPressed();
        TestEnv.advance(100);
        click(dialog(complain, BackWarningDialog.class).findViewById(R.id.positive_btn));
        assertTrue(complain.isFinishing());
        ComplainActivity again = openComplaint(detail);
        assertEquals("顾问没有按时到", text(again, R.id.comp_edite_view));
    }

    @Test
    public void complaintWithoutReasonIsStopped() {
        book("80001");
        ComplainActivity complain = openComplaint(openAdviser(openAdvisers(openMine()), "刘敏"));
        ((EditText) complain.findViewById(R.id.comp_edite_view)).setText("顾问没有按时到");
        click(complain.findViewById(R.id.complain_submit_btn));
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, complain.findViewById(R.id.complain_input_layout).getVisibility());
        assertTrue(PersonalRoutes.complaints(TestEnv.server(), userId).isEmpty());
    }

    /** Books a viewing of the houses, as the booking screen would: its agent becomes an adviser. */
    private void book(String houseIds) {
        for (String id : houseIds.split(",")) {
            AgendaRoutes.cart(TestEnv.server(), userId).add(Long.parseLong(id));
        }
        JSONObject request = new JSONObject();
        request.put("userId", userId);
        request.put("houseIds", houseIds);
        request.put("appointmentTime", "05月20日 星期五 下午");
        request.put("username", "李雷");
        assertEquals(0, AgendaRoutes.book(TestEnv.server(), request).getIntValue("errorCode"));
    }

    private RentalTabMainActivity openMine() {
        ChoiceActivity chooser = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(chooser.findViewById(R.id.button_two));
        RentalTabMainActivity host = TestEnv.startNext(chooser, RentalTabMainActivity.class);
        TestEnv.advance(100);
        click(host.findViewById(R.id.tab_wode));
        TestEnv.waitFor(() -> host.findViewById(R.id.personal_layout_login).getVisibility() == View.VISIBLE);
        return host;
    }

    /** Rates the viewing once it is over, as the rating screen does (through the server's path). */
    private void rate(JSONObject appointment, String words) {
        appointment.put("end", System.currentTimeMillis() - 1000);
        JSONObject rating = new JSONObject();
        rating.put("appointmentId", appointment.getLongValue("id"));
        rating.put("userId", userId);
        rating.put("ability", 5);
        rating.put("appearance", 4);
        rating.put("attitude", 5);
        rating.put("commentWord", words);
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(TestEnv.server().base()
                    + "/appointment/commentAgent.rest").openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(rating.toJSONString().getBytes(StandardCharsets.UTF_8));
            String answer = new Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(answer, answer.contains("\"errorCode\":0"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The complaint screen, opened from the adviser's profile once loaded, with its reasons shown. */
    private static ComplainActivity openComplaint(Activity detail) {
        TestEnv.waitFor(() -> text(detail, R.id.adviser_name).length() > 0);
        click(detail.findViewById(R.id.complaint_adviser_btn));
        ComplainActivity complain = TestEnv.startNext(detail, ComplainActivity.class);
        ViewGroup reasons = (ViewGroup) complain.findViewById(R.id.complain_item_checkbox);
        TestEnv.waitFor(() -> reasons.getChildCount() > 0);
        return complain;
    }

    /**
     * Adds a photo from the gallery: a picture saved in the device's media store (its file at the
     * place the store gives) is picked, the gallery answering with its entry; then waits for the
     * photo's upload.
     */
    private static void pickPhoto(ComplainActivity complain) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.jpg");
        Uri picked = complain.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor entry = complain.getContentResolver().query(picked, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        entry.moveToFirst();
        File picture = new File(entry.getString(0));
        entry.close();
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        click(complain.findViewById(R.id.open_camera));
        click(dialog(complain, PicChooseFromDialog.class).findViewById(R.id.pic_from_gallery));
        shadowOf(complain).receiveResult(shadowOf(complain).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));
        View photo = ((ViewGroup) complain.findViewById(R.id.comp_pics)).getChildAt(0);
        TestEnv.waitFor(() -> photo.findViewById(R.id.complain_img).getVisibility() == View.VISIBLE);
    }

    /** The adviser list, opened from the mine page, once loaded. */
    private static Activity openAdvisers(RentalTabMainActivity host) {
        click(host.findViewById(R.id.mine_change_consultant));
        Activity list = TestEnv.startNext(host, ConsultantListActivity.class);
        TestEnv.waitFor(() -> ((ExpandableListView) list.findViewById(R.id.expand_menu)).getExpandableListAdapter() != null);
        TestEnv.advance(100);
        return list;
    }

    /** An adviser's profile, opened by tapping the adviser's row of the list. */
    private static Activity openAdviser(Activity list, String name) {
        ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.expand_menu);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (texts(row).contains(name)) {
                TestEnv.advance(600);
                rows.performItemClick(row, rows.getFirstVisiblePosition() + i, 0);
                return TestEnv.startNext(list, AdviserDetailActivity.class);
            }
        }
        throw new AssertionError("no adviser " + name + " in " + texts(rows));
    }

    /**
     * Draws the window's frames for a while, as the device's screen would (Robolectric doesn't
     * draw): each frame steps the view animations that were started without a frame of their own
     * (setAnimation, then startNow), as View.draw does.
     */
    private static void drawFrames(View root, long millis) {
        for (long t = 0; t < millis; t += 16) {
            TestEnv.advance(16);
            stepAnimations(root);
        }
    }

    private static void stepAnimations(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            if (!animation.isInitialized()) {
                animation.initialize(view.getWidth(), view.getHeight(), ((View) view.getParent()).getWidth(),
                        ((View) view.getParent()).getHeight());
            }
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stepAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The text view under the root that shows the label. */
    private static View button(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = button(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }



    /** The profile page, opened from the mine page's photo. */
    private static FragmentActivity openProfile(RentalTabMainActivity host) {
        click(host.findViewById(R.id.personal_photo_layout));
        return TestEnv.startNext(host, UserInfoEditActivity.class);
    }

    /** The view of the dialog of that class shown by the activity. */
    private static View dialog(FragmentActivity activity, Class<?> type) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        assertNotNull("no dialog " + type.getName(), dialog);
        return dialog.getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, after the click guard's interval has passed on the test's clock. */
    private static void click(View view) {
        TestEnv.advance(600);
        assertTrue("can't tap " + view, view.performClick());
        TestEnv.advance(100);
    }
}
