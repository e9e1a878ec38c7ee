/*
 * Feedback form. setupViews restores a saved draft from the "feedback" preference, applies a
 * length filter, puts the cursor at the end and attaches a text watcher. A submit tap is dropped
 * if it is a fast double tap; otherwise the keyboard is hidden and non-empty text goes to
 * submitFeedback, while empty text gets a prompt toast. The analytics event is logged whether or
 * not text was sent. submitFeedback sends user id, device serial and text; the reply's message is
 * toasted, success schedules message 0 on the handler, and the draft is cleared.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.mine.FeedbackRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.ClickGuard;
import unnamed.FeedbackBackListener;
import unnamed.FeedbackHandler;
import unnamed.FeedbackTextWatcher;
import unnamed.InputLengthFilter;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;
import unnamed.ScreenUtils;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.mine_feedback_layout)
public class FeedbackFragment extends BaseFragment {

    @ViewById(R.id.feedback_top_title)
    IWTopTitleView titleBar;

    @ViewById(R.id.feedback_edite_view)
    public EditText feedbackInput;

    @ViewById(R.id.feedback_submit)
    public View submitButton;

    /**
     * Receives message 0 half a second after a successful submission.
     */
    Handler handler = new FeedbackHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void setupViews() {
        titleBar.setTitleOnClikListener(new FeedbackBackListener(this));
        // Defaults to empty, which puts the cursor at position 0 below.
        final String feedbackCache = MainPreferenceStore.getInstance().getString("feedback", "");

        InputFilter[] filters = {new InputLengthFilter(this)};
        feedbackInput.requestFocus();
        feedbackInput.setText(feedbackCache);
        // The filter is set after setText, so the restored draft is not cut by it and its full
        // length stays a valid selection index.
        feedbackInput.setFilters(filters);
        feedbackInput.setSelection(feedbackCache.length());
        // Attached last, so restoring the draft does not fire the watcher.
        feedbackInput.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new FeedbackTextWatcher(this);

    @Click(R.id.feedback_submit)
    public void onSubmitClick() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        String feedback = feedbackInput.getText().toString();

        SystemUtils.hideKeyboard(getActivity());
        // Only zero-length text is rejected; whitespace-only text is still sent.
        if (!TextUtils.isEmpty(feedback)) {
            submitFeedback(feedback);
        } else {
            showToast("亲，请先输入反馈意见哦！");
        }
        // Logged on every accepted tap, including ones rejected for empty text.
        AnalyticsHelper.getInstance().onEvent("mine_feedback_submit");
    }

    void submitFeedback(String feedback) {
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.setUserId(UserSession.getInstance().getUserId());
        feedbackRequest.setMobileSn(ScreenUtils.getMobileSn(MyApplication.getInstance()));
        feedbackRequest.setAdvice(feedback);
        RequestSender.send(FeedbackFragment.this, feedbackRequest, new IwjwRespListener<Response>(
                this) {

            @Override
            public void onJsonSuccess(Response packet_) {
                String message = packet_.getMessage();
                int errorCode = packet_.getErrorCode();

                // The server message is toasted whatever the error code.
                if (!"".equals(message)) {
                    ToastUtils.createCenteredToast(FeedbackFragment.this.getActivity(), message);
                }

                if (errorCode == 0) {
                    // Scheduled only on error code 0, and delayed 500 ms.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
                // The saved draft is cleared on any parsed reply, including ones with a non-zero
                // error code.
                MainPreferenceStore.getInstance().putString("feedback", "");
            }
        });
    }

    /**
     * Overridden in the generated subclass to post onto the main looper.
     */
    @UiThread
    void showToast(String msg) {
        ToastUtils.createCenteredToast(getActivity(), msg);
    }

}
