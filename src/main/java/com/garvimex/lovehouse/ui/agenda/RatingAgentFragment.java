/*
 * Lets the user score an appointment's agent on three categories, add free text, and send the
 * result as a CommentRequest. afterViews copies the appointment details from the argument bundle
 * into fields and views. submit checks that all three bars have a score, builds the request from
 * those fields and the session user id, and hands it to submitComment. The response listener shows
 * and then clears a loading state, sends error codes 0 and 1 to onCommentSubmitted and all other
 * codes to showNetworkError. appointmentId and bizType must be set by afterViews before submit
 * reads them.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.CommentRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.CustomerRatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.DialogHelper;
import unnamed.EnabledFlag;
import unnamed.ImageOptions;
import unnamed.RequestSender;
import unnamed.ShowToastRunnable;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.agenda_rating_agent)
public class RatingAgentFragment extends BaseFragment {

    @ViewById(R.id.agent_rating_profile_image)
    ImageView profileImageView;

    @ViewById(R.id.agenda_rating_agent_profesional_ratingbar)
    CustomerRatingBar professionalRatingBar;

    @ViewById(R.id.agenda_rating_agent_looks_ratingbar)
    CustomerRatingBar looksRatingBar;

    @ViewById(R.id.agenda_rating_agent_attitude_ratingbar)
    CustomerRatingBar attitudeRatingBar;

    @ViewById(R.id.agenda_rating_agent_content)
    EditText contentEditText;

    @ViewById(R.id.agent_rating_agent_name)
    TextView agentNameView;

    @ViewById(R.id.agenda_rating_address)
    TextView addressView;

    @ViewById(R.id.agenda_rating_time)
    TextView timeView;


    /**
     * Filled from the arguments in afterViews; when no bundle is given, appointmentId and bizType
     * stay 0 and submit sends them that way.
     */
    private long appointmentId;
    private String appointmentTime;
    private String appointmentAddress;
    private String agentName;
    private String agentImageUrl;

    /**
     * Keys of the argument bundle read in afterViews: ARG_APPOINTMENT_BIZTYPE holds an int,
     * ARG_APPOINTMENT_ID holds a long, and the rest hold strings.
     */
    public static final String ARG_APPOINTMENT_ID = "appointment_id";
    public static final String ARG_APPOINTMENT_BIZTYPE = "appointment_biztype";
    public static final String ARG_APPOINTMENT_TIME = "appointment_time";
    public static final String ARG_APPOINTMENT_ADDRESS = "appointment_address";
    public static final String ARG_APPOINTMENT_AGENT_NAME = "appointment_agent_name";
    public static final String ARG_APPOINTMENT_AGENT_IMG = "appointment_agent_img";

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. onCommentSubmitted uses it for the delayed success step.
     */
    private Handler handler = new Handler();

    private int bizType = 0;

    // Fills the views with the appointment details passed in the arguments.
    @AfterViews
    void afterViews() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle getters return 0 for a missing numeric key, so an absent biz type or id is
            // sent as 0.
            bizType = args.getInt(ARG_APPOINTMENT_BIZTYPE);
            appointmentId = args.getLong(ARG_APPOINTMENT_ID);
            appointmentAddress = args.getString(ARG_APPOINTMENT_ADDRESS);
            appointmentTime = args.getString(ARG_APPOINTMENT_TIME);
            agentImageUrl = args.getString(ARG_APPOINTMENT_AGENT_IMG);
            agentName = args.getString(ARG_APPOINTMENT_AGENT_NAME);
            agentImageUrl = args.getString(ARG_APPOINTMENT_AGENT_IMG);

            timeView.setText(appointmentTime);
            addressView.setText("地点:" + appointmentAddress);
            agentNameView.setText("顾问:" + agentName);

            ImageLoader.getInstance().displayImage(agentImageUrl, profileImageView, ImageOptions.displayOptions);
        }
    }

    @Click(R.id.submitBtn)
    public void submit() {
        AnalyticsHelper.getInstance().onEvent("schedule_appraise_submit");
        // Bars are checked in the order professional, looks, attitude, and the first one at 0
        // stops the submit with a toast naming it. For example, scores 4, 0, 0 report only the
        // looks bar and send nothing.
        int professionalPoint = professionalRatingBar.getRating();
        if (professionalPoint == 0) {
            ToastUtils.createCenteredToast(getHostContext(), "专业知识要打分的");
            return;
        }
        int looksPoint = looksRatingBar.getRating();
        if (looksPoint == 0) {
            ToastUtils.createCenteredToast(getHostContext(), "仪容仪表要打分的");
            return;
        }
        int attitudePoint = attitudeRatingBar.getRating();
        if (attitudePoint == 0) {
            ToastUtils.createCenteredToast(getHostContext(), "服务态度要打分的");
            return;
        }

        // Whitespace at both ends is trimmed. An empty comment is still sent, since only the three
        // scores are required.
        String comment = contentEditText.getText().toString().trim();

        CommentRequest request = new CommentRequest();
        request.setAppointmentId(appointmentId);
        request.setAbility(professionalPoint);
        request.setAppearance(looksPoint);
        request.setAttitude(attitudePoint);
        request.setCommentWord(comment);
        request.setBizType(bizType);
        // The user id comes from the current session at submit time, not from the arguments.
        request.setUserId(UserSession.getInstance().getUserId());
        submitComment(request);
    }

    void submitComment(CommentRequest request) {
        // The listener is bound to this fragment. onStart shows the loading view, and both the
        // success and the error path clear it before any toast appears.
        RequestSender.send(this, request, new IwjwRespListener<Response>(this) {


            @Override
            public void onStart() {
                RatingAgentFragment.this.showLoadingView();
            }

            @Override
            public void onJsonSuccess(Response data) {
                RatingAgentFragment.this.clearStateView();
               int errorCode=data.getErrorCode();
                // Error codes 0 and 1 reach onCommentSubmitted from here. Any other code shows the
                // same toast as a network failure.
                if(errorCode==0||errorCode==1){
                    onCommentSubmitted(data);
                }else{
                    showNetworkError();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                RatingAgentFragment.this.clearStateView();
                showNetworkError();
            }


        });
    }


    @UiThread
    void showMessage(String message) {
        DialogHelper.showMessageDialog(message, getHostContext());
    }

    @UiThread
    void showNetworkError() {
        ToastUtils.createCenteredToast(getHostContext(), "当前网络状态不佳 \n请请稍后再试");
    }

    @UiThread
    void onCommentSubmitted(Response response) {
        // A null response does nothing. Error code 1 shows a retry toast. Any other code counts as
        // success, and from submitComment that code can only be 0.
        if (response != null) {
            if (response.getErrorCode() == 1) {
                ToastUtils.createCenteredToast(getHostContext(), "评价失败，请重试");
            } else {
                // An EnabledFlag with enabled false is posted on the default EventBus for any
                // subscriber that reacts to a finished rating.
                EnabledFlag flag = new EnabledFlag();
                flag.setEnabled(false);
                EventBus.getDefault().post(flag);
                Toast toast = ToastUtils.createCenteredToast(getHostContext(), getString(R.string.agenda_rating_success));
                // The success toast is created at once, and a ShowToastRunnable holding it and
                // this fragment runs on handler 1000 ms later.
                handler.postDelayed(new ShowToastRunnable(this, toast), 1000);
            }
        }
    }

}
