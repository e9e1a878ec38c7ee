/*
 * Lets the user edit a name and submit it to the server. The user map arrives as fragment
 * arguments, and onActivityCreated shows the current name, puts the cursor at its end and raises
 * the keyboard. On submit, the trimmed text is validated, the button is disabled and a
 * UserNameChangeRequest is sent. An error code of zero posts a UserInfoEvent and finishes the host
 * activity, and any other code re-enables the button. Toasts and button state go through @UiThread
 * methods, so network callbacks can call them.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.bean.user.UserNameChangeRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.garvimex.lovehouse.widget.GarvimexEditText;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.BundleHelper;
import unnamed.ClickGuard;
import unnamed.IntentParamReader;
import unnamed.KeyboardUtil;
import unnamed.PhoneNumberFormatter;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserInfoEvent;
import unnamed.UserNameFocusListener;
import unnamed.UserNameTextWatcher;
import unnamed.UserNameTitleListener;

/**
 * @Description: 用户资料界面用户名修改
 */

@EFragment(R.layout.username_edit_fragment_layout)
public class UserNameEditFragment extends BaseFragment {

    @ViewById(R.id.user_edit_top_title)
    IWTopTitleView titleView;

    @ViewById(R.id.user_name_edit_text)
    public GarvimexEditText nameEdit;

    @ViewById(R.id.edit_name_submit)
    public Button submitButton;

    /**
     * Filled in onActivityCreated from the arguments. submitNameChange reads userId from it.
     */
    private Map<String, Object> userInfo;

    /**
     * These listeners are built with this fragment and attached to the views in afterViews.
     */
    private GarvimexEditText.FocusChangeInterface focusListener = new UserNameFocusListener(this);

    TextWatcher textWatcher = new UserNameTextWatcher(this);

    IWTopTitleView.BackInterceptor titleListener = new UserNameTitleListener(this);

    // 供监听类访问
    public static Map userInfoOf(UserNameEditFragment fragment) {
        return fragment.userInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Hides the keyboard whenever the screen leaves the foreground. This is skipped once the
        // fragment is detached.
        if(getActivity() != null) {
            KeyboardUtil.hideKeyboard(getActivity(), getView());
        }
        super.onPause();
    }

    /**
     * Makes the field focusable in touch mode before requesting focus, then asks the input method
     * to show the keyboard for it.
     */
    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @AfterViews
    public void afterViews() {
        titleView.setTitleOnClikListener(titleListener);
        nameEdit.setFocusChangeInterface(focusListener);
        nameEdit.setEditorWatchListener(textWatcher);
        nameEdit.setEditorHintColor(getResources().getColor(R.color.edit_text_hint_color));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the arguments are read, and nothing is taken from savedInstanceState. The keyboard
        // is raised even when there are no arguments.
        if (getArguments() != null) {
            userInfo = (Map<String, Object>) BundleHelper.fromBundle(getArguments());
            showUserName(userInfo);
        }
        focusEditText(nameEdit.getmEditText());
    }

    public void showUserName(Map<String, Object> user) {
        nameEdit.setEditorText(IntentParamReader.getString(user, "userName"));
        //光标显示在末尾
        nameEdit.getmEditText().setSelection(nameEdit.getEditorText().toString().length());
    }


    @Click(R.id.edit_name_submit)
    public void onSubmitClick() {
        // The trimmed text is used for validation. submitNameChange sends the field text trimmed
        // too.
        String userName = nameEdit.getEditorText().toString().trim();
        // Submit is disabled before sending so repeat taps are ignored. Only the error branch in
        // submitNameChange enables it again.
        if (validateRealName(userName)) {
            // 发送埋点请求
            AnalyticsHelper.getInstance().onEvent("mine_change_name_save_confirm");
            submitButton.setEnabled(false);
            submitNameChange();
        }
    }

    public boolean hasNoDigits(String userRealName) {
        // Deletes every non-digit character, so only the digits remain. For example, Tom7 leaves 7
        // and gives false, while Tom leaves an empty string and gives true.
        Matcher matcher = Pattern.compile("[^0-9]").matcher(userRealName);

        String result = matcher.replaceAll("").trim();
        return "".equals(result);
    }

    /**
     * The checks run in order. An ASCII space anywhere, or a normalized length under 2, fails
     * first. Then any digit from 0 to 9 fails. Both failures show the same prompt and return
     * false. For example, "Ann 5" fails on the space and "Ann5" fails on the digit. Leading and
     * trailing spaces never count, because onSubmitClick trims the text first.
     */
    public boolean validateRealName(String realName) {
        boolean isValid = false;
        if (realName.contains(" ") || PhoneNumberFormatter.normalize(realName).length() < 2) {//不支持名字中的空格和小于两位数的名字
            showMessage("请输入您的真实姓名");
        } else if (!hasNoDigits(realName)) {//名字不能有数字
            showMessage("请输入您的真实姓名");
        } else {
            isValid = true;
        }
        return isValid;

    }

    public void submitNameChange() {
        // When ClickGuard reports blocked, this returns without sending.
        if (ClickGuard.isBlocked()) {
            return;
        }
        UserNameChangeRequest request = new UserNameChangeRequest();
        request.setUserId(IntentParamReader.getLong(userInfo, "userId"));
        request.setUserName(nameEdit.getEditorText().toString().trim());
        RequestSender.send(this, request, new IwjwRespListener<UserInfoResponse>(this) {

            @Override
            public void onJsonSuccess(UserInfoResponse response) {
                // A non-empty server message is toasted before errorCode is checked, so it shows
                // on both success and failure.
                String message = response.getMessage();
                if (!"".equals(message)) {
                    ToastUtils.createCenteredToast(getActivity(), response.getMessage());
                }
                int errorCode = response.getErrorCode();
                if (0 == errorCode) {
                    postUserInfoChanged(response);
                    showToast(R.string.personal_user_name_edit_success);
                } else {
                    // On failure no toast is added here, and the button becomes usable again for
                    // another try.
                    setSubmitEnabled(true);
                }
            }
        });
    }

    /**
     * Posts the updated fields so registered subscribers, such as UserInfoEditFragment, refresh
     * their map. Then the host activity is finished unless the fragment is already detached.
     */
    public void postUserInfoChanged(UserInfoResponse response) {
        UserInfoEvent event = new UserInfoEvent();
        event.setUserId(response.getUserId());
        event.setRealName(response.getRealName());
        event.setGender(response.getGender());
        event.setMobile(response.getMobile());
        EventBus.getDefault().post(event);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @UiThread
    public void setSubmitEnabled(boolean isEnable) {
        submitButton.setEnabled(isEnable);
    }

    @UiThread
    public void showToast(int msg) {
        if(getActivity() != null) {
            ToastUtils.createCenteredToast(getActivity(), getString(msg));
        }
    }

    @UiThread
    public void showMessage(String message) {
        if(getActivity() != null) {
            ToastUtils.createCenteredToast(getActivity(), message);
        }
    }
}
