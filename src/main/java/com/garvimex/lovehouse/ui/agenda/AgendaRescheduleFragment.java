/*
 * Lets the user ask to reschedule a viewing appointment. It shows the session's agent, reads the
 * appointment id and bizType from the arguments, and on submit sends the typed text as the memo of
 * a ChangeAppointDateRequest. Responses go to the @UiThread methods, which show a centered toast
 * with either a fixed text or the server message.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.AgentBean;
import com.garvimex.lovehouse.bean.checking.ChangeAppointDateRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.AgentProfileView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.DialogHelper;
import unnamed.DismissToastTask;
import unnamed.AnalyticsHelper;
import unnamed.KeyboardUtil;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.agenda_reschedule)
public class AgendaRescheduleFragment extends BaseFragment {

	@ViewById(R.id.agenda_reschedule_agent_profile)
	AgentProfileView agentProfile;

	@ViewById(R.id.agenda_reschedule_datetime)
	public EditText datetimeInput;
	/**
	 * Stays 0, as does appointmentId, when no arguments are set.
	 */
	private int bizType = 0;
	private long appointmentId;

	private Handler handler = new Handler();

	@AfterViews
	void initViews() {
		AgentBean agentInfo = UserSession.getInstance().getAgentBean();
		agentProfile.setAgentInfo(agentInfo);

		Bundle args = getArguments();
		if (args != null) {
			bizType = args.getInt("appointment_biztype");
			appointmentId = args.getLong("appointment_id");
		}
	}

	@Click(R.id.submit)
	public void onSubmitClick() {
		AnalyticsHelper.getInstance().onEvent("schedule_change_submit");
		// The text is trimmed, so "  tomorrow 3pm " is sent as "tomorrow 3pm"; an empty field
		// sends an empty memo.
		String memo = datetimeInput.getText().toString().trim();
		long userId = UserSession.getInstance().getUserId();

		ChangeAppointDateRequest req = new ChangeAppointDateRequest();
		req.setUserId(userId);
		req.setMemo(memo);
		req.setBizType(bizType);
		req.setAppointmentId(appointmentId);
		submitChange(req);
	}

	void submitChange(ChangeAppointDateRequest req) {
		RequestSender.send(this, req, new IwjwRespListener<Response>() {

			@Override
			public void onStart() {
				hideLoadingView();
			}

			@Override
			public void onJsonSuccess(Response response) {
				clearStateView();
				// Only errorCode 0 and 200012 reach onRescheduleSuccess. Every other code ends in the fixed
				// network message below.
				if (response.getErrorCode() == 0 || response.getErrorCode() == 200012) {
					onRescheduleSuccess(response);
				} else {
					onFailInfo(response.getMessage());
				}
			}

			@Override
			public void onFailInfo(String msg) {
				// msg is ignored, so transport failures and rejected codes both show this fixed
				// message.
				showToast3("当前网络状态不佳 \n请请稍后再试");
			}
		});
	}

	@UiThread
	void showError(final String msg) {
		DialogHelper.show(msg, getHostActivity());
	}

	@UiThread
	void showToast3(final String msg) {
		ToastUtils.createCenteredToast(getHostActivity(), msg);
	}

	@UiThread
	void onRescheduleSuccess(final Response response) {
		if (null != response) {
			// Code 200012 shows the server message with no delayed task; code 0 shows the success
			// string and posts DismissToastTask to run after 1000 ms.
			if (response.getErrorCode() == 200012) {
				ToastUtils.createCenteredToast(getHostActivity(), response.getMessage());
			} else {
				Toast mToast = ToastUtils.createCenteredToast(getHostActivity(), getString(R.string.agenda_reschedule_success));
				handler.postDelayed(new DismissToastTask(this, mToast), 1000);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard that the date field may have opened, whenever the fragment leaves the
		// foreground.
		KeyboardUtil.hideKeyboard(getActivity(), datetimeInput);
	}
}
