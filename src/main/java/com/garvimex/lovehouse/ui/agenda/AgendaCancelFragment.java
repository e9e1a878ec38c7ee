/*
 * Lets a user cancel an appointment by picking one of three reasons, the third needing free text,
 * and then sends a CancelAppointRequest. setupViews fills the agent profile from UserSession,
 * reads bizType and appointmentId from the arguments and pre-selects the first reason. The reason
 * rows toggle the three radio buttons by hand through selectReason. onSubmitClick validates the
 * choice, builds the request and passes it to sendCancelRequest, whose listener routes error code
 * 0 to onCancelResult and any other code to a toast. The @UiThread methods are overridden in
 * AgendaCancelFragment_ to post onto the main thread.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.AgentBean;
import com.garvimex.lovehouse.bean.checking.CancelAppointRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.AgentProfileView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.CancelToastRunnable;
import unnamed.DialogHelper;
import unnamed.KeyboardUtil;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.agenda_cancel)
public class AgendaCancelFragment extends BaseFragment {


    @ViewById(R.id.agenda_cancel_agent)
    AgentProfileView agentProfile;

    @ViewById(R.id.agenda_cancel_reason_layout1)
    public LinearLayout reasonLayout1;

    @ViewById(R.id.agenda_cancel_reason_layout2)
    public LinearLayout reasonLayout2;

    @ViewById(R.id.agenda_cancel_reason_layout3)
    public LinearLayout reasonLayout3;

    @ViewById(R.id.agenda_cancel_reason1_radiobutton1)
    public RadioButton reasonRadio1;

    @ViewById(R.id.agenda_cancel_reason1_radiobutton2)
    public RadioButton reasonRadio2;

    @ViewById(R.id.agenda_cancel_reason1_radiobutton3)
    public RadioButton reasonRadio3;

    @ViewById(R.id.agenda_cancel_reason_other)
    public EditText otherReasonInput;

    @ViewById(R.id.submit)
    Button submitButton;

    /**
     * Bound to the looper of the thread that builds the fragment; used only to delay the follow-up
     * after a successful cancel.
     */
    private final Handler handler = new Handler();

    /**
     * These reason codes go into the request unchanged.
     */
    private static final int REASON_FIRST = 1;

    private static final int REASON_SECOND = 2;

    private static final int REASON_OTHER = 3;

    /**
     * bizType and appointmentId stay 0 when no arguments were supplied.
     */
    private int bizType = 0;

    private long appointmentId;

    @Click(R.id.submit)
    public void onSubmitClick() {
        AnalyticsHelper.getInstance().onEvent("schedule_cancle_submit");
        // reason stays -1 only when nothing is checked, and that case is rejected just below.
        int reason = -1;
        if(reasonRadio1.isChecked()){
            reason = REASON_FIRST;
        }else if(reasonRadio2.isChecked()){
            reason = REASON_SECOND;
        } else if(reasonRadio3.isChecked()){
            reason = REASON_OTHER;
        }

        if(!reasonRadio1.isChecked()&&!reasonRadio2.isChecked()&&!reasonRadio3.isChecked()){
            ToastUtils.createCenteredToast(getHostContext(), "请选择一个原因");
            return;
        }

        // The memo is trimmed and sent with every reason, but only the third reason requires it;
        // text made only of whitespace counts as empty.
        final String memo = otherReasonInput.getText().toString().trim();
        if(reason == REASON_OTHER && TextUtils.isEmpty(memo)){
            ToastUtils.createCenteredToast(getHostContext(), "请输入理由");
            return;
        }

        // userId is read from the current session at submit time.
        long userId = UserSession.getInstance().getUserId();
        CancelAppointRequest req = new CancelAppointRequest();
        req.setReason(reason);
        req.setMemo(memo);
        req.setAppointmentId(appointmentId);
        req.setUserId(userId);
        req.setBizType(bizType);
        sendCancelRequest(req);
    }

    @AfterViews
    void setupViews(){
        // 设置置业顾问信息
        AgentBean agentBean = UserSession.getInstance().getAgentBean();
        agentProfile.setAgentInfo(agentBean);

        Bundle args = getArguments();
        // Without arguments no reason is pre-selected, and bizType and appointmentId remain 0.
        if(args != null){
            bizType = args.getInt("appointment_biztype");
            appointmentId = args.getLong("appointment_id");
            reasonRadio1.setChecked(true);
        }
    }

    void sendCancelRequest(final CancelAppointRequest req){
        RequestSender.send(this, req, new IwjwRespListener<Response>() {
            @Override
            public void onStart() {
                hideLoadingView();
            }

            @Override
            public void onJsonSuccess(Response result) {
                clearStateView();
                // A transport success with a non-zero error code reuses onFailInfo, so server
                // messages and failures both end in a centered toast.
                if(result.getErrorCode() == 0){
                    onCancelResult(result);
                }else {
                    onFailInfo(result.getMessage());
                }
            }

            @Override
            public void onFailInfo(String desc) {
                showToast2(desc);
            }
        });
    }

    @Click(R.id.agenda_cancel_reason_layout1)
    public void onReasonOneClick(){
        selectReason(REASON_FIRST);
    }

    @Click(R.id.agenda_cancel_reason_layout2)
    public void onReasonTwoClick(){
        selectReason(REASON_SECOND);
    }

    @Click(R.id.agenda_cancel_reason_layout3)
    public void onReasonThreeClick(){
        selectReason(REASON_OTHER);
    }

    /**
     * Keeps exactly one radio button checked. The first two reasons hide the keyboard and the text
     * field, and the third shows the field; any other value changes nothing.
     */
    private void selectReason(int which){
        switch (which){
            case REASON_FIRST:
                reasonRadio1.setChecked(true);
                reasonRadio2.setChecked(false);
                reasonRadio3.setChecked(false);
                KeyboardUtil.hideSoftInput(getActivity(), submitButton);
                otherReasonInput.setVisibility(View.GONE);
                break;
            case REASON_SECOND:
                reasonRadio1.setChecked(false);
                reasonRadio2.setChecked(true);
                reasonRadio3.setChecked(false);
                KeyboardUtil.hideSoftInput(getActivity(), submitButton);
                otherReasonInput.setVisibility(View.GONE);
                break;
            case REASON_OTHER:
                reasonRadio1.setChecked(false);
                reasonRadio2.setChecked(false);
                reasonRadio3.setChecked(true);
                otherReasonInput.setVisibility(View.VISIBLE);
                break;
        }
    }

    @UiThread
    void showMessage(final String message){
        DialogHelper.showMessage(message, getHostContext());
    }

    @UiThread
    void showToast2(final String message){
        ToastUtils.createCenteredToast(getHostContext(), message);
    }

    @UiThread
    void onCancelResult(final Response result){
        if(result != null){
            // Code 200012 shows the server's message instead of the success text. Any other code
            // shows the success string and, after 1000 ms, runs CancelToastRunnable with that
            // toast. A null result does nothing.
            if(result.getErrorCode() == 200012){
                ToastUtils.createCenteredToast(getHostContext(), result.getMessage());
            }else{
                final Toast toast = ToastUtils.createCenteredToast(getHostContext(), getString(R.string.agenda_cancel_success));
                handler.postDelayed(new CancelToastRunnable(this, toast), 1000);
            }
        }
    }
}
