/*
 * Shows a user's name, gender and phone from a map of values, lets the user open name, gender and
 * phone editing through click listeners, and sends gender changes to the server. The map comes
 * from saved state or the fragment arguments in onActivityCreated and is written back in
 * onSaveInstanceState. A successful gender change is posted as a UserInfoEvent on the default
 * EventBus. Because this fragment registers itself in onCreate, its own onEventMainThread receives
 * that event, updates the map and redraws the labels. The listener objects get this fragment and
 * reach its private map and dialog through the static accessors.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.UserGenderChangeRequest;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.dialog.SetGenderDialog;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.BundleHelper;
import unnamed.IntentParamReader;
import unnamed.PhoneNumberFormatter;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserInfoEvent;
import unnamed.UserInfoEditBackListener;
import unnamed.UserInfoEditItemClickListener;
import unnamed.UserInfoEditGenderListener;

/**
 * @Description: 用户资料修改Fragment
 */
@EFragment(R.layout.userinfo_edit_fragment_layout)
public class UserInfoEditFragment extends BaseFragment{

    @ViewById(R.id.user_edit_top_title)
    IWTopTitleView titleView;

    @ViewById(R.id.user_name_edit)
    RelativeLayout nameLayout;

    @ViewById(R.id.user_sex_edit)
    RelativeLayout sexLayout;

    @ViewById(R.id.user_phone_edit)
    RelativeLayout phoneLayout;

    @ViewById(R.id.user_name_tag)
    TextView nameTag;

    @ViewById(R.id.user_sex_tag)
    TextView sexTag;

    @ViewById(R.id.user_phone_tag)
    TextView phoneTag;

    /**
     * Keys read here are userId, userName, userSex and userPhone. It stays null until
     * onActivityCreated finds saved state or arguments, and onEventMainThread changes this same
     * map instance.
     */
    private Map<String, Object> userInfo;

    /**
     * Created lazily by showGenderDialog and set back to null on dismiss, so each dismiss makes
     * the next open build a new dialog.
     */
    private SetGenderDialog genderDialog;

    /**
     * These listener objects are built at field initialisation with a reference to this fragment,
     * but they are attached to views only in afterViews.
     */
    IWTopTitleView.BackInterceptor titleListener = new UserInfoEditBackListener(this);

    public View.OnClickListener clickListener = new UserInfoEditItemClickListener(this);

    public SetGenderDialog.GenderSelectListener genderListener = new UserInfoEditGenderListener(this);

    // 供监听类访问
    public static Map userInfoOf(UserInfoEditFragment fragment) {
        return fragment.userInfo;
    }

    /**
     * These static wrappers let classes outside this one reach the private dialog methods, which
     * they could not call directly.
     */
    public static void openGenderDialog(UserInfoEditFragment fragment) {
        fragment.showGenderDialog();
    }

    public static void closeGenderDialog(UserInfoEditFragment fragment) {
        fragment.dismissGenderDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the whole
        // fragment life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @AfterViews
    public void afterViews() {
        // The same clickListener instance is set on all three rows.
        titleView.setTitleOnClikListener(titleListener);
        nameLayout.setOnClickListener(clickListener);
        sexLayout.setOnClickListener(clickListener);
        phoneLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The saved state takes precedence, since it holds any changes made after creation. The
        // arguments are read only when there is no saved state.
        if (savedInstanceState != null) {
            userInfo = (Map<String, Object>) BundleHelper.fromBundle(savedInstanceState);
            showUserInfo(userInfo);
        } else if (getArguments() != null) {
            userInfo = (Map<String, Object>) BundleHelper.fromBundle(getArguments());
            showUserInfo(userInfo);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved when no map was loaded. Otherwise the map is stored into outState so
        // onActivityCreated can restore edits made since creation.
        if (userInfo != null) {
            BundleHelper.putMap(outState, userInfo);
        }
        super.onSaveInstanceState(outState);
    }

    @UiThread
    public void showUserInfo(Map<String, Object> user) {
        nameTag.setText(IntentParamReader.getString(user, "userName"));
        // userSex 1 shows the boy string and 2 the girl string. Any other value, such as 0, keeps
        // the no-gender string.
        int gender = R.string.personal_user_no_gender;
        if (IntentParamReader.getInt(user, "userSex") == 1) {
            gender = R.string.personal_user_boy;
        } else if (IntentParamReader.getInt(user, "userSex") == 2) {
            gender = R.string.personal_user_girl;
        }
        sexTag.setText(gender);
        //手机号码
        phoneTag.setText(PhoneNumberFormatter.formatPhone(IntentParamReader.getString(user, "userPhone")));
    }

    @Background
    public void changeGender(final int gender) {
        UserGenderChangeRequest request = new UserGenderChangeRequest();
        request.setUserId(IntentParamReader.getLong(userInfo, "userId"));
        request.setGender(gender);

        RequestSender.send(UserInfoEditFragment.this, request, new IwjwRespListener<UserInfoResponse>(this) {
            @Override
            public void onJsonSuccess(UserInfoResponse response) {
                String message = response.getMessage();
                int errorCode = response.getErrorCode();
                if (!"".equals(message)) {
                    ToastUtils.createCenteredToast(getActivity(), response.getMessage());
                }
                if (errorCode == 0) {
                    postUserInfoChanged(response);
                    showToast(R.string.personal_user_gender_edit_success);
                } else {
                    showToast(R.string.personal_user_gender_edit_failed);
                }
            }
        });
    }

    /**
     * Copies the response fields into a UserInfoEvent and posts it, so this fragment and any other
     * registered subscriber receive it. After posting, the preference flag user_gender_change is
     * set to true.
     */
    public void postUserInfoChanged(UserInfoResponse response) {
        UserInfoEvent event = new UserInfoEvent();
        event.setUserId(response.getUserId());
        event.setRealName(response.getRealName());
        event.setGender(response.getGender());
        event.setMobile(response.getMobile());
        EventBus.getDefault().post(event);
        MainPreferenceStore.getInstance().putBoolean("user_gender_change", true);
    }

    private void showGenderDialog() {
        // Nothing is shown without dialogHelper from BaseFragment. The listener is set on every
        // open, including when the dialog object is reused.
        if (dialogHelper != null) {
            if (genderDialog == null) {
                genderDialog = new SetGenderDialog();
            }
            genderDialog.setGenderSelectListener(genderListener);
            dialogHelper.showDialogFragment(null, genderDialog);

        }
    }

    private void dismissGenderDialog() {
        // The null check lets this run when no dialog is open. Clearing the field makes the next
        // open create a fresh dialog.
        if (genderDialog != null) {
            genderDialog.dismiss();
            genderDialog = null;
        }
    }

    @UiThread
    public void showToast(int msg) {
        // getActivity() is null once the fragment is detached, for example when a network callback
        // arrives late. The toast is then dropped.
        if(getActivity() != null) {
            ToastUtils.createCenteredToast(getActivity(), getString(msg));
        }
    }

    /**
     * EventBus delivers this on the main thread because of the MainThread suffix. userId is
     * overwritten only when positive, so an event carrying 0 keeps the current id. The other three
     * keys are always replaced, and then the labels are redrawn.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (event.getUserId() > 0) {
            userInfo.put("userId", event.getUserId());
        }
        userInfo.put("userName", event.getRealName());
        userInfo.put("userSex", event.getGender());
        userInfo.put("userPhone", event.getMobile());
        showUserInfo(userInfo);
    }
}
