package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.ChangeMobileRequest;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.widget.GarvimexEditText;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import unnamed.RequestSender;
import unnamed.UserInfoEvent;
import unnamed.UserSession;

/**
 * @Description: 修改绑定手机号（输入新号码 + 发到新号码的验证码）
 * The same form as UserPhoneValidateFragment, always with a number field. No class is generated
 * for it, so it binds its own views. On success the new profile is posted as a UserInfoEvent,
 * which the profile and mine pages redraw from.
 */
public class UserPhoneModifyFragment extends UserPhoneValidateFragment implements View.OnClickListener {

    @Override
    protected boolean hasPhoneInput() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submitButton = (Button) view.findViewById(R.id.edit_next_submit);
        topTitleView = (IWTopTitleView) view.findViewById(R.id.user_edit_top_title);
        validateTipsText = (TextView) view.findViewById(R.id.validate_phone_tips_text);
        authCodeEditText = (GarvimexEditText) view.findViewById(R.id.auth_code_edit_text);
        authCodeButton = (Button) view.findViewById(R.id.get_auth_code);
        submitButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        initViews();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.get_auth_code) {
            onAuthCodeClick();
        } else if (view.getId() == R.id.edit_next_submit) {
            onSubmitClick();
        }
    }

    @Override
    protected String formTitle() {
        return getString(R.string.modify_phone_title);
    }

    @Override
    protected String formTips() {
        return getString(R.string.modify_phone_tips);
    }

    @Override
    protected String submitText() {
        return getString(R.string.modify_phone_submit);
    }

    @Override
    protected void submit(String phone, String code) {
        ChangeMobileRequest request = new ChangeMobileRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setMobile(phone);
        request.setAuthCode(code);
        RequestSender.send(this, request, new IwjwRespListener<UserInfoResponse>(this) {
            @Override
            public void onStart() {
                super.onStart();
                setLoading(true);
            }

            @Override
            public void onJsonSuccess(UserInfoResponse response) {
                if (response.getErrorCode() == 0) {
                    onPhoneChanged(response);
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

    void onPhoneChanged(UserInfoResponse response) {
        UserSession.getInstance().setMobile(response.getMobile());
        UserInfoEvent event = new UserInfoEvent();
        event.setUserId(response.getUserId());
        event.setRealName(response.getRealName());
        event.setGender(response.getGender());
        event.setMobile(response.getMobile());
        EventBus.getDefault().post(event);
        showMessage(getString(R.string.modify_phone_success));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
