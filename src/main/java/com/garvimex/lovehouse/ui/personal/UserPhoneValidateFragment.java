package com.garvimex.lovehouse.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.AuthCodeRequest;
import com.garvimex.lovehouse.bean.user.CheckAuthCodeRequest;
import com.garvimex.lovehouse.bean.user.LoginRequest;
import com.garvimex.lovehouse.bean.user.LoginResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.ui.personal.manager.UserInfoBase;
import com.garvimex.lovehouse.widget.GarvimexEditText;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.quanoza.framework.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.BundleHelper;
import unnamed.ClickGuard;
import unnamed.IntentParamReader;
import unnamed.PhoneNumberFormatter;
import unnamed.RequestSender;
import unnamed.StringHolder;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import unnamed.UserSession;

/**
 * @Description: 手机号 + 短信验证码表单
 * Opened with LoginManager.LOGIN_FROM_EXTRA in its arguments it is the login screen: the user types
 * a phone number, and a right code logs in and returns "success" to the opener. Opened with the
 * user's info (from the profile page) it validates the bound phone first, then goes on to
 * UserPhoneModifyActivity. A code read from the SMS (SmsReceiver, PhoneObserver) arrives as a
 * StringHolder event and fills the code field.
 */
@EFragment(R.layout.userphone_validate_fragment_layout)
public class UserPhoneValidateFragment extends BaseFragment {

    /**
     * 重新获取验证码前的等待秒数
     */
    public static final int COUNTDOWN_SECONDS = 60;

    @ViewById(R.id.edit_next_submit)
    Button submitButton;

    @ViewById(R.id.user_edit_top_title)
    IWTopTitleView topTitleView;

    @ViewById(R.id.validate_phone_tips_text)
    TextView validateTipsText;

    @ViewById(R.id.auth_code_edit_text)
    GarvimexEditText authCodeEditText;

    @ViewById(R.id.get_auth_code)
    Button authCodeButton;

    /**
     * Only the forms that ask for a number have it (login, new phone); null when validating.
     */
    GarvimexEditText phoneEditText;

    /**
     * The arguments: the login params, or the user info (userId, userName, userSex, userPhone).
     */
    protected Map<String, Object> params;

    private boolean loginMode;

    /**
     * The number the last code was asked for, read on the main thread before the background
     * request starts.
     */
    private String codePhone;

    private CountDownTimer countDownTimer;

    private boolean counting;

    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            params = (Map<String, Object>) BundleHelper.fromBundle(getArguments());
        }
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        loginMode = params.containsKey(LoginManager.LOGIN_FROM_EXTRA);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The generated layout has no number field, so the forms that ask for a number bring their
     * own layout (same ids plus user_phone_edit_text).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (hasPhoneInput()) {
            return inflater.inflate(R.layout.userphone_input_fragment_layout, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        cancelCountdown();
        super.onDestroyView();
    }

    protected boolean hasPhoneInput() {
        return loginMode;
    }

    protected String formTitle() {
        return getString(loginMode ? R.string.login_title : R.string.validate_phone_title);
    }

    protected String formTips() {
        if (loginMode) {
            return getString(R.string.login_tips);
        }
        return getString(R.string.validate_phone_tips, PhoneNumberFormatter.formatPhone(currentPhone()));
    }

    protected String submitText() {
        return getString(loginMode ? R.string.login_submit : R.string.validate_phone_submit);
    }

    @AfterViews
    void initViews() {
        phoneEditText = (GarvimexEditText) getView().findViewById(R.id.user_phone_edit_text);
        if (phoneEditText != null) {
            phoneEditText.getmEditText().setInputType(InputType.TYPE_CLASS_PHONE);
            phoneEditText.getmEditText().setHint(R.string.phone_edit_hint);
        }
        authCodeEditText.getmEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        authCodeEditText.getmEditText().setHint(R.string.auth_code_edit_hint);
        topTitleView.setTitleText(formTitle());
        validateTipsText.setText(formTips());
        submitButton.setText(submitText());
        authCodeButton.setText(R.string.auth_code_get);
    }

    /**
     * 当前绑定的手机号：参数里的 userPhone，没有时取会话里的。
     */
    String currentPhone() {
        String phone = IntentParamReader.getString(params, "userPhone");
        return TextUtils.isEmpty(phone) ? UserSession.getInstance().getMobile() : phone;
    }

    String getPhone() {
        return phoneEditText != null ? phoneEditText.getEditorText().trim() : currentPhone();
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    @Click(R.id.get_auth_code)
    public void onAuthCodeClick() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        String phone = getPhone();
        if (!isMobile(phone)) {
            showMessage(getString(R.string.phone_invalid));
            return;
        }
        codePhone = phone;
        requestAuthCode();
    }

    @Click(R.id.edit_next_submit)
    public void onSubmitClick() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        String phone = getPhone();
        String code = authCodeEditText.getEditorText().trim();
        if (!isMobile(phone)) {
            showMessage(getString(R.string.phone_invalid));
        } else if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.auth_code_empty));
        } else {
            submit(phone, code);
        }
    }

    /**
     * 请求服务器给 codePhone 发送验证码，成功后开始倒计时。
     */
    @Background
    public void requestAuthCode() {
        AuthCodeRequest request = new AuthCodeRequest();
        request.setMobile(codePhone);
        RequestSender.send(this, request, new IwjwRespListener<Response>(this) {
            @Override
            public void onStart() {
                super.onStart();
                setLoading(true);
            }

            @Override
            public void onJsonSuccess(Response response) {
                if (response.getErrorCode() == 0) {
                    startCountdown(COUNTDOWN_SECONDS);
                    showMessage(getString(R.string.auth_code_sent));
                } else {
                    showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailInfo(String failMsg) {
                showMessage(failMsg);
            }

            @Override
            public void onFinish() {
                setLoading(false);
            }
        });
    }

    protected void submit(String phone, String code) {
        if (loginMode) {
            login(phone, code);
        } else {
            checkAuthCode(phone, code);
        }
    }

    void login(String phone, String code) {
        LoginRequest request = new LoginRequest();
        request.setMobile(phone);
        request.setAuthCode(code);
        RequestSender.send(this, request, new IwjwRespListener<LoginResponse>(this) {
            @Override
            public void onStart() {
                super.onStart();
                setLoading(true);
            }

            @Override
            public void onJsonSuccess(LoginResponse response) {
                if (response.getErrorCode() == 0) {
                    onLoginSuccess(response);
                } else {
                    showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailInfo(String failMsg) {
                showMessage(failMsg);
            }

            @Override
            public void onFinish() {
                setLoading(false);
            }
        });
    }

    /**
     * The user goes to the local store (which the mine page reads) and to the session; the opener
     * gets RESULT_OK with the login params and "success".
     */
    void onLoginSuccess(LoginResponse response) {
        UserInfoBase userInfo = new UserInfoBase();
        userInfo.setUserId(response.getUserId());
        userInfo.setRealName(response.getRealName());
        userInfo.setGender(response.getGender());
        userInfo.setMobile(response.getMobile());
        UserInfoManager.getInstance(MyApplication.getInstance()).saveUserInfo(userInfo);
        UserSession.getInstance().login(response);
        showMessage(getString(R.string.login_success));

        Activity activity = getActivity();
        Intent data = new Intent();
        data.putExtras(BundleHelper.putMap(new Bundle(), params));
        data.putExtra("success", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * 验证当前手机号，通过后进入修改手机号页面。
     */
    void checkAuthCode(String phone, String code) {
        CheckAuthCodeRequest request = new CheckAuthCodeRequest();
        request.setMobile(phone);
        request.setAuthCode(code);
        RequestSender.send(this, request, new IwjwRespListener<Response>(this) {
            @Override
            public void onStart() {
                super.onStart();
                setLoading(true);
            }

            @Override
            public void onJsonSuccess(Response response) {
                if (response.getErrorCode() == 0) {
                    BundleHelper.startActivity(getActivity(), UserPhoneModifyActivity.class, params);
                    getActivity().finish();
                } else {
                    showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailInfo(String failMsg) {
                showMessage(failMsg);
            }

            @Override
            public void onFinish() {
                setLoading(false);
            }
        });
    }

    /**
     * 短信中读到的验证码
     */
    public void onEventMainThread(StringHolder holder) {
        if (authCodeEditText != null && !TextUtils.isEmpty(holder.getValue())) {
            authCodeEditText.setEditorText(holder.getValue());
        }
    }

    @UiThread
    public void showMessage(String msg) {
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.createCenteredToast(getActivity(), msg);
        }
    }

    /**
     * While a request runs both buttons are off; the code button stays off while counting down.
     */
    @UiThread
    public void setLoading(boolean loading) {
        this.loading = loading;
        submitButton.setEnabled(!loading);
        authCodeButton.setEnabled(!loading && !counting);
    }

    /**
     * 验证码按钮倒计时 interval 秒，结束后可重新获取。
     */
    @UiThread
    public void startCountdown(int interval) {
        cancelCountdown();
        counting = true;
        authCodeButton.setEnabled(false);
        authCodeButton.setText(getString(R.string.auth_code_countdown, interval));
        countDownTimer = new CountDownTimer(interval * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) ((millisUntilFinished + 999) / 1000);
                authCodeButton.setText(authCodeButton.getResources().getString(R.string.auth_code_countdown, seconds));
            }

            @Override
            public void onFinish() {
                counting = false;
                authCodeButton.setEnabled(!loading);
                authCodeButton.setText(R.string.auth_code_get);
            }
        }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        counting = false;
    }
}
