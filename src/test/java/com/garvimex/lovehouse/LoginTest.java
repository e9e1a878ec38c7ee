package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.dialog.LoginOutDialog;
import com.garvimex.lovehouse.ui.personal.UserInfoEditActivity;
import com.garvimex.lovehouse.ui.personal.UserPhoneModifyActivity;
import com.garvimex.lovehouse.ui.personal.UserPhoneValidateActivity;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.widget.GarvimexEditText;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.UserRoutes;
import unnamed.UserSession;

/**
 * Log in by SMS code, the session, logging out and changing the bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void userLogsInFromTheMineTab() {
        RentalTabMainActivity host = openRentalHost();
        click(host.findViewById(R.id.tab_wode));
        click(host.findViewById(R.id.login_btn));
        Activity form = TestEnv.startNext(host, UserPhoneValidateActivity.class);
        type(form, R.id.user_phone_edit_text, "13900000001");
        click(form.findViewById(R.id.get_auth_code));
        type(form, R.id.auth_code_edit_text, smsCode("13900000001"));
        click(form.findViewById(R.id.edit_next_submit));
        TestEnv.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("success", false));

        returnResult(host, form);
        assertEquals("13900000001", UserSession.getInstance().getMobile());
        assertTrue(UserSession.getInstance().getUserId() > 0);
        assertNotNull("the MQTT service is restarted for the user", shadowOf(host).getNextStoppedService());
        TestEnv.waitFor(() -> host.findViewById(R.id.personal_layout_login).getVisibility() == View.VISIBLE);
        assertEquals("13900000001", text(host, R.id.user_phone));
    }

    @Test
    public void codeFromTheSmsFillsTheForm() {
        Activity form = openLoginForm();
        type(form, R.id.user_phone_edit_text, "13900000002");
        click(form.findViewById(R.id.get_auth_code));
        String code = smsCode("13900000002");
        deliverSms(form, UserRoutes.sentSms.get("13900000002"));
        assertEquals(code, ((GarvimexEditText) form.findViewById(R.id.auth_code_edit_text)).getEditorText());
        click(form.findViewById(R.id.edit_next_submit));
        TestEnv.waitFor(form::isFinishing);
        assertEquals("13900000002", UserSession.getInstance().getMobile());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        Activity form = openLoginForm();
        type(form, R.id.user_phone_edit_text, "13900000003");
        click(form.findViewById(R.id.get_auth_code));
        String code = smsCode("13900000003");
        type(form, R.id.auth_code_edit_text, code.equals("0000") ? "1111" : "0000");
        click(form.findViewById(R.id.edit_next_submit));
        TestEnv.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(form.isFinishing());
        assertEquals(0, UserSession.getInstance().getLoginState());
    }

    @Test
    public void logoutFromTheSettingsPage() {
        TestEnv.login("13900000004");
        RentalTabMainActivity host = openRentalHost();
        click(host.findViewById(R.id.tab_wode));
        TestEnv.waitForAnswers(); // the page's profile and counts, as a user sees them before going on
        click(host.findViewById(R.id.mine_settings));
        click(host.findViewById(R.id.mine_login_out));
        click(host.getSupportFragmentManager().findFragmentByTag(LoginOutDialog.class.getName())
                .getView().findViewById(R.id.positive_btn));
        assertEquals(0, UserSession.getInstance().getLoginState());
        assertEquals("", UserSession.getInstance().getCurrentUserKey());
        assertEquals(View.GONE, host.findViewById(R.id.login_out_layout).getVisibility());
        host.onBackPressed();
        TestEnv.advance(500);
        assertEquals(View.VISIBLE, host.findViewById(R.id.personal_layout_nologin).getVisibility());
    }

    @Test
    public void boundPhoneIsChangedFromTheProfile() {
        TestEnv.login("13900000005");
        long userId = UserSession.getInstance().getUserId();
        RentalTabMainActivity host = openRentalHost();
        click(host.findViewById(R.id.tab_wode));
        TestEnv.waitFor(() -> host.findViewById(R.id.personal_layout_login).getVisibility() == View.VISIBLE);
        click(host.findViewById(R.id.personal_photo_layout));
        Activity profile = TestEnv.startNext(host, UserInfoEditActivity.class);
        click(profile.findViewById(R.id.user_phone_edit));
        Activity validate = TestEnv.startNext(profile, UserPhoneValidateActivity.class);
        assertNull("the bound phone is not typed again", validate.findViewById(R.id.user_phone_edit_text));
        click(validate.findViewById(R.id.get_auth_code));
        type(validate, R.id.auth_code_edit_text, smsCode("13900000005"));
        click(validate.findViewById(R.id.edit_next_submit));
        TestEnv.waitFor(validate::isFinishing);

        Activity modify = TestEnv.startNext(validate, UserPhoneModifyActivity.class);
        type(modify, R.id.user_phone_edit_text, "13900000006");
        click(modify.findViewById(R.id.get_auth_code));
        type(modify, R.id.auth_code_edit_text, smsCode("13900000006"));
        click(modify.findViewById(R.id.edit_next_submit));
        TestEnv.waitFor(modify::isFinishing);
        assertEquals("13900000006", UserSession.getInstance().getMobile());
        assertEquals("13900000006", UserRoutes.account(TestEnv.server(), userId).getString("mobile"));
        assertEquals("13900000006", text(host, R.id.user_phone));
    }

    @Test
    public void newPhoneBoundToAnotherUserIsRefused() {
        TestEnv.login("13900000007");
        TestEnv.login("13900000008");
        Activity modify = Robolectric.buildActivity(UserPhoneModifyActivity.class).setup().get();
        type(modify, R.id.user_phone_edit_text, "13900000007");
        click(modify.findViewById(R.id.get_auth_code));
        type(modify, R.id.auth_code_edit_text, smsCode("13900000007"));
        click(modify.findViewById(R.id.edit_next_submit));
        TestEnv.waitFor(() -> ShadowToast.showedToast("该手机号已绑定其他账号"));
        assertFalse(modify.isFinishing());
        assertEquals("13900000008", UserSession.getInstance().getMobile());
    }

    @Test
    public void invalidAccountLogsOutAndAsksForALogin() {
        TestEnv.login("13900000009");
        // the server no longer knows the user's key: its answers are authentication failures
        TestEnv.server().data.sessions.clear();
        RentalTabMainActivity host = openRentalHost();
        TestEnv.waitFor(() -> UserSession.getInstance().getLoginState() == 0);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UserPhoneValidateActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(LoginManager.REQUEST_CODE_LOGIN, next.requestCode);
    }

    @Test
    public void formRefusesAnEmptyOrMalformedPhoneAndAnEmptyCode() {
        Activity form = openLoginForm();
        click(form.findViewById(R.id.get_auth_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.user_phone_edit_text, "2390000001");
        click(form.findViewById(R.id.get_auth_code));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(UserRoutes.sentSms.containsKey("2390000001"));
        type(form, R.id.user_phone_edit_text, "13900000010");
        click(form.findViewById(R.id.edit_next_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeButtonCountsDownBeforeANewCode() {
        Activity form = openLoginForm();
        Button button = (Button) form.findViewById(R.id.get_auth_code);
        type(form, R.id.user_phone_edit_text, "13900000011");
        click(button);
        smsCode("13900000011");
        TestEnv.waitFor(() -> !button.isEnabled() && button.getText().toString().equals("60秒后重新获取"));
        TestEnv.advance(30000);
        assertEquals("30秒后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());
        TestEnv.advance(30000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    private RentalTabMainActivity openRentalHost() {
        ChoiceActivity chooser = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(chooser.findViewById(R.id.button_two));
        RentalTabMainActivity host = TestEnv.startNext(chooser, RentalTabMainActivity.class);
        TestEnv.advance(100);
        return host;
    }

    /** The login screen as any page that needs a user opens it. */
    private static Activity openLoginForm() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.startLogin(page, LoginManager.LOGIN_SOURCE_1);
        return TestEnv.startNext(page, UserPhoneValidateActivity.class);
    }

    /** Hands the login screen's result back to its opener, as Android does when it finishes. */
    private static void returnResult(Activity opener, Activity form) {
        ShadowActivity.IntentForResult request = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(LoginManager.REQUEST_CODE_LOGIN, request.requestCode);
        shadowOf(opener).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestEnv.advance(100);
    }

    /** The code in the SMS that the server sent to the number, once it arrived. */
    private static String smsCode(String mobile) {
        TestEnv.waitFor(() -> UserRoutes.sentSms.containsKey(mobile));
        TestEnv.waitFor(() -> ShadowToast.showedToast("验证码已发送"));
        return UserRoutes.sentSms.get(mobile).replaceAll("\\D", "");
    }

    /** The SMS arrives on the phone: the system's ordered SMS_RECEIVED broadcast with its PDU. */
    private static void deliverSms(Activity activity, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("106900000000000000", body)});
        sms.putExtra("format", "3gpp");
        activity.sendOrderedBroadcast(sms, null);
        TestEnv.advance(100);
    }

    /** A GSM SMS-DELIVER PDU (3GPP TS 23.040) with a UCS-2 body. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                       // no SMSC address
        pdu.write(0x04);                       // SMS-DELIVER, no more messages
        pdu.write(sender.length());
        pdu.write(0x81);                       // unknown type of number
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                       // protocol identifier
        pdu.write(0x08);                       // UCS-2
        for (int b : new int[]{0x62, 0x21, 0x61, 0x21, 0x43, 0x65, 0x23}) {
            pdu.write(b);                      // time stamp
        }
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((GarvimexEditText) activity.findViewById(id)).getmEditText().setText(text);
    }

    /** A tap, after the click guard's interval has passed on the test's clock. */
    private static void click(View view) {
        TestEnv.advance(600);
        view.performClick();
        TestEnv.advance(100);
    }
}
