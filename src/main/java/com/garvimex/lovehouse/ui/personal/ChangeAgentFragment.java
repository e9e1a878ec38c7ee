/*
 * Shows the signed-in user's current viewing adviser and lets them replace it, either by random
 * reassignment or by naming an adviser's phone number. onResume starts loadCurrentAgent, whose
 * response fills the upper panel through showCurrentAgent and decides whether the change controls
 * stay visible. The two mode rows call switchMode, which sets operateType and the radio images. In
 * set mode, searchAgent records in searchMatched whether the typed number matched. Submitting
 * validates the input and opens a confirmation dialog; the dialog callback starts changeAgent,
 * whose successful response fills the lower panel, animates the swap and caches the new adviser in
 * UserSession.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.AgentChangeRequest;
import com.garvimex.lovehouse.bean.agenda.AgentSearchRequest;
import com.garvimex.lovehouse.bean.agenda.AgentSearchResponse;
import com.garvimex.lovehouse.bean.checkhouse.MyAgentResponse;
import com.garvimex.lovehouse.bean.checking.AgentBean;
import com.garvimex.lovehouse.bean.user.ManageAgentRequest;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.garvimex.lovehouse.widget.DialogExchangeModel;
import com.garvimex.lovehouse.widget.GarvimexEditText;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.ChangeAgentHandler;
import unnamed.ChangeAgentTextWatcher;
import unnamed.ChangeAgentTouchListener;
import unnamed.AnalyticsHelper;
import unnamed.DialogFragmentHelper;
import unnamed.ImageOptions;
import unnamed.RequestSender;
import unnamed.ShowViewAnimationListener;
import unnamed.ToastUtils;
import unnamed.UpdateCallback;
import unnamed.UserSession;
import unnamed.ChangeAgentVisibilityAnimationListener;

@EFragment(R.layout.mine_agent_layout)
public class ChangeAgentFragment extends BaseFragment implements UpdateCallback {

    @ViewById(R.id.random_image)
    ImageView randomImage;
    @ViewById(R.id.change_btn)
    TextView changeButton;
    @ViewById(R.id.set_image)
    ImageView setImage;
    @ViewById(R.id.edit_phone)
    GarvimexEditText phoneInput;
    @ViewById(R.id.toast_message)
    TextView toastMessage;
    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;

    // 上半部
    @ViewById(R.id.mine_agent_profile_view)
    RelativeLayout profileView;
    @ViewById(R.id.mine_agent_profile)
    CircleImageView agentProfile;
    @ViewById(R.id.current_agent)
    TextView currentAgent;
    @ViewById(R.id.call_agent)
    TextView callAgent;
    @ViewById(R.id.take_see)
    TextView takeSee;

    // 下半部
    @ViewById(R.id.mine_agent_profile_view1)
    RelativeLayout profileView1;
    @ViewById(R.id.mine_agent_profile1)
    CircleImageView agentProfile1;
    @ViewById(R.id.current_agent1)
    TextView currentAgent1;
    @ViewById(R.id.call_agent1)
    TextView callAgent1;
    @ViewById(R.id.take_see1)
    TextView takeSee1;

    @ViewById(R.id.change_middle_layout)
    RelativeLayout changeMiddleLayout;
    @ViewById(R.id.bottom_word)
    TextView bottomWord;

    /**
     * Tag given to the confirmation dialog; onFailure compares the tag it receives with this same
     * reference before changing the adviser.
     */
    private final String dialogTag = "btn_dialog";
    /**
     * 1 means random reassignment and 2 means a chosen adviser given by phone number; the value is
     * sent as-is in AgentChangeRequest. It starts in random mode.
     */
    private int operateType = 1;
    /**
     * Written by searchAgent's response (true only when resultCode is 1); submitChange refuses a
     * set-mode submission while it is false.
     */
    boolean searchMatched = false;

    /**
     * Receives the delayed message 0 that setEditFocus posts five seconds after the keyboard is
     * shown.
     */
    private Handler handler = new ChangeAgentHandler(this);
    /**
     * Attached to the phone field's inner EditText in afterViews.
     */
    private TextWatcher textWatcher = new ChangeAgentTextWatcher(this);

    /**
     * Static forward to the private switchMode: true selects random mode, false selects set mode
     * with the phone field focused.
     */
    public static void selectMode(ChangeAgentFragment fragment, boolean isRandom) {
        fragment.switchMode(isRandom);
    }

    /**
     * Static read of searchMatched for code outside the class.
     */
    public static boolean isSearchMatched(ChangeAgentFragment fragment) {
        return fragment.searchMatched;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the adviser is requested again each time the fragment returns
        // to the foreground.
        loadCurrentAgent();
    }

    /**
     * 隐藏当前辅导员信息群组
     */
    private void hidePanels() {
        // The upper profile fades to INVISIBLE, keeping its space, while the mode and phone block
        // fades to GONE; at the same time the lower profile slides in. Each animation lasts 500
        // ms.
        fadeView(profileView, View.INVISIBLE, false);
        fadeView(changeMiddleLayout, View.GONE, false);
        slideInGroup(profileView1);
    }

    /**
     * 将指定的view对象添加淡入淡出动画
     */
    private void fadeView(final View view, final int visibility, final boolean show) {
        final AlphaAnimation animation;
        // show false runs alpha 1→0 and true runs 0→1. The visibility argument is handed to the
        // listener and is not applied here.
        if (!show) {
            animation = new AlphaAnimation(1.0f, 0.0f);
        } else {
            animation = new AlphaAnimation(0.0f, 1.0f);
        }
        animation.setDuration(500);
        animation.setFillAfter(true); // 设置动画播放完成后保持状态不变
        animation.setAnimationListener(new ChangeAgentVisibilityAnimationListener(this, view, visibility));
        view.startAnimation(animation);
    }

    /**
     * 将下半部的view对象添加一个滑入的动画
     */
    private void slideInGroup(final ViewGroup profileView1) {
        // X starts at 1.0 of the view's own width and ends at 0, so a 300 px wide group starts 300
        // px to the right of its place and slides left into it; Y stays fixed.
        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new ShowViewAnimationListener(this, profileView1));
        profileView1.startAnimation(translateAnimation);
    }


    private void submitChange() {
        // The number is read in both modes but validated only in set mode.
        String number = phoneInput.getmEditText().getText().toString();
        // Set mode needs exactly 11 characters: "1380013800" (10 characters) fails here, and an
        // 11-character number still fails on the next check unless the last search matched.
        if (operateType == 2 && (TextUtils.isEmpty(number) || number.length() != 11)) {
            showToast("请输入正确的手机号码！");
        } else if (operateType == 2 && !searchMatched) {
            showToast("请输入正确的看房顾问号码");
        } else {
            // Nothing is sent yet; the change starts only when the dialog calls back with
            // dialogTag.
            final DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, dialogTag);
            // The positive text is the cancel wording and the negative text the confirm wording;
            // the change request is started from onFailure.
            builder.setDialogContext("您确定要撤换当前看房顾问吗？\n一旦变更成功，不可撤销此次操作，请慎重考虑！").setPostiveText("取消").setNegativeText("确定").setSpaceable(false)
                    .setBackable(false);
            DialogFragmentHelper.show(getChildFragmentManager(), builder.creat(), this);
        }
    }


    @Override
    public void onFailure(String tag) {
        // This is a reference comparison with dialogTag; on a match the change request is queued
        // in the background.
        if (dialogTag == tag) {
            changeAgent();
        }
    }

    /**
     * Empty, so this callback leaves the screen unchanged.
     */
    @Override
    public void onSuccess(String tag) {

    }

    /**
     * Toggles focusability together with the soft keyboard. Focusing enables touch focus, requests
     * focus and shows the keyboard; unfocusing reverses each step and hides the keyboard using the
     * view's window token.
     */
    private void setEditFocus(View view, boolean focused) {
        if (focused) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, 0);

            // Queues message 0 on the handler 5000 ms later. The unfocus branch neither posts nor
            // removes this message.
            handler.sendEmptyMessageDelayed(0, 5000);
        } else {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.clearFocus();

            InputMethodManager inputManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @AfterViews
    public void afterViews() {
        phoneInput.getmEditText().setHint("看房顾问的手机号码");


        // The text listener goes on the inner EditText, while the touch listener below goes on the
        // wrapper view.
        phoneInput.getmEditText().addTextChangedListener(textWatcher);

        phoneInput.setOnTouchListener(new ChangeAgentTouchListener(this));
    }

    @UiThread
    public void showCurrentAgent(MyAgentResponse response) {
        // A null response leaves every view as it was.
        if (response == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(response.getAssigneePhotoUrl(), agentProfile, ImageOptions.displayOptions);

        currentAgent.setText("当前看房顾问：" + response.getAssigneeName());
        this.callAgent.setText("电话：" + response.getAssigneeTel());
        // For example, a count of 3 shows 带看：3次.
        takeSee.setText("带看：" + response.getCount() + "次");

        // Forces the upper panel visible and the lower one hidden, whatever a previous
        // showChangedAgent left.
        profileView.setVisibility(View.VISIBLE);
        profileView1.setVisibility(View.GONE);

        String promPt = "注意：操作一旦提交成功，不可再次变更！";
        // isChangeAgent 1 and 2 hide both the mode block and the submit button and replace the
        // warning text; any other value shows them with the default warning.
        switch (response.getIsChangeAgent()) {
            case 1:
                promPt = "您已变更过看房顾问，不支持再次变更";
                changeMiddleLayout.setVisibility(View.GONE);
                changeButton.setVisibility(View.GONE);
                break;
            case 2:
                promPt = "失去变更时效";
                changeMiddleLayout.setVisibility(View.GONE);
                changeButton.setVisibility(View.GONE);
                break;
            default:
                changeMiddleLayout.setVisibility(View.VISIBLE);
                changeButton.setVisibility(View.VISIBLE);
                break;
        }
        bottomWord.setText(promPt);
    }

    @UiThread
    public void showChangedAgent(MyAgentResponse response) {
        if (response == null) {
            return;
        }
        // The lower panel is filled before hidePanels slides it in.
        ImageLoader.getInstance().displayImage(response.getAssigneePhotoUrl(), agentProfile1, ImageOptions.displayOptions);
        currentAgent1.setText("当前看房顾问：" + response.getAssigneeName());
        callAgent1.setText("电话：" + response.getAssigneeTel());
        takeSee1.setText("带看：" + response.getCount() + "次");

        hidePanels();
        fadeView(changeButton, View.GONE, false);
        // The new adviser is stored in the session right after the animations start.
        cacheAgent(response);
    }

    private void cacheAgent(MyAgentResponse response) {
        // The id is left as an empty string and the rating is taken from getScore.
        AgentBean ab = new AgentBean();
        ab.setId("");
        ab.setImg(response.getAssigneePhotoUrl());
        ab.setName(response.getAssigneeName());
        ab.setPhone(response.getAssigneeTel());
        ab.setRating(response.getScore());
        UserSession.getInstance().setCurrentAgent(ab);
    }

    @UiThread
    public void showResultToast(String result, boolean flag) {
        // flag true colours the text with match_success and false with match_faild; the text
        // itself is set in both cases.
        if (flag) {
            toastMessage.setTextColor(getActivity().getResources().getColor(R.color.match_success));
        } else {
            toastMessage.setTextColor(getActivity().getResources().getColor(R.color.match_faild));
        }
        toastMessage.setText(result);
    }

    private void switchMode(boolean isRandom) {
        // Random mode drops focus and hides the keyboard; set mode focuses the phone field and
        // shows the keyboard.
        setEditFocus(phoneInput.getmEditText(), !isRandom);
        if (isRandom) {
            operateType = 1;
            randomImage.setImageResource(R.drawable.radio_btn_click);
            setImage.setImageResource(R.drawable.radio_btn_unclick);
        } else {
            operateType = 2;
            randomImage.setImageResource(R.drawable.radio_btn_unclick);
            setImage.setImageResource(R.drawable.radio_btn_click);
        }
    }

    @Click(R.id.random_layout)
    public void selectRandomMode() {
        switchMode(true);
    }

    @Click(R.id.random_layout1)
    public void selectSetMode() {
        switchMode(false);
    }

    @Click(R.id.change_btn)
    public void onSubmitClick() {
        submitChange();
        // The event is logged on every tap, even when validation stops the submission.
        AnalyticsHelper.getInstance().onEvent("mine_changeperson_submit");
    }

    @UiThread
    public void showToast(String message) {
        ToastUtils.showBottomToast(getActivity(), message);
    }

    @Background
    void loadCurrentAgent() {
        final ManageAgentRequest request = new ManageAgentRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        RequestSender.send(this, request, new IwjwRespListener<MyAgentResponse>(this) {

            @Override
            public void onJsonSuccess(MyAgentResponse response) {
                String message = response.getMessage();
                int errCode = response.getErrorCode();
                if (message != null && !"".equals(message)) {
                }
                // A non-zero error code is ignored, leaving the panel unchanged.
                if (errCode == 0) {
                    showCurrentAgent(response);
                }
            }
        });
    }

    @Background
    public void searchAgent(String phoneNum) {
        final AgentSearchRequest request = new AgentSearchRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setMobile(phoneNum);

        RequestSender.send(this, request, new IwjwRespListener<AgentSearchResponse>(this) {

            @Override
            public void onJsonSuccess(AgentSearchResponse response) {
                String message = response.getMessage();
                int errCode = response.getErrorCode();
                if (message != null && !"".equals(message)) {
                }
                if (errCode == 0) {
                    // Only resultCode 1 counts as a match. The server message is shown in
                    // toastMessage, coloured by the result. A non-zero errorCode leaves
                    // searchMatched at its previous value.
                    searchMatched = (response.getResultCode() == 1);
                    Log.i("number----", "======response.getResultCode()=====" + response.getResultCode());
                    showResultToast(response.getMessage(), searchMatched);
                }
            }
        });
    }

    @Background
    void changeAgent() {
        // The field is read when the background work runs, and the text is sent whichever mode is
        // selected.
        String number = phoneInput.getmEditText().getText().toString();
        final AgentChangeRequest request = new AgentChangeRequest();
        // The user id is cast to int here, while the other two requests pass it unchanged.
        request.setUserId((int) UserSession.getInstance().getUserId());
        request.setMobile(number);
        request.setOperateType(operateType);

        RequestSender.send(this, request, new IwjwRespListener<MyAgentResponse>(this) {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors keep the base listener's handling and add the failure toast.
                super.onErrorResponse(error);
                showToast("变更失败!");
            }

            @Override
            public void onJsonSuccess(MyAgentResponse response) {
                String message = response.getMessage();
                int errCode = response.getErrorCode();
                if (message != null && !"".equals(message)) {
                }
                // Only errorCode 0 swaps the panels; any other code shows the failure toast and
                // leaves the current panel in place.
                if (errCode == 0) {
                    showChangedAgent(response);
                    showToast("变更成功!");
                } else {
                    showToast("变更失败!");
                }
            }
        });
    }
}
