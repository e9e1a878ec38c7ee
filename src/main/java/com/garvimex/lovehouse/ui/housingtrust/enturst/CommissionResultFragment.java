/*
 * Shows the outcome of a commission submission. onCreate reads a result code and an optional
 * message from the fragment arguments, and once the views are bound afterViews uses them to set
 * the icon, headline, tip and button label. The finish button removes the fragment unless
 * ClickGuard reports a rapid repeat tap. Back navigation is handed to a CommissionResultBackOp
 * built from this fragment and its tag. triggerPostResult lets outside code post a refresh-flagged
 * CommissionResultEvent on the default EventBus.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.DialogExchangeModel;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ClickGuard;
import unnamed.CommissionResultBackOp;
import unnamed.CommissionResultEvent;
import unnamed.DialogFragmentHelper;
import unnamed.FeedbackHelper;
import unnamed.Operation;

@EFragment(R.layout.mine_commission_result_layout)
public class CommissionResultFragment extends BaseFragment {

    public static final String RESULT_CODE_KEY = "PARAM_RESULT_CODE";
    public static final String RESULT_MESSAGE_KEY = "PARAM_RESULT_MESSAGE";

    @ViewById(R.id.image_result)
    ImageView imageResult;

    @ViewById(R.id.text_result)
    TextView textResult;

    @ViewById(R.id.text_tip)
    TextView textTip;

    @ViewById(R.id.btn_finish)
    Button btnFinish;

    /**
     * Starts at -1, which matches no case in updateResultViews, so without arguments the icon,
     * headline and button keep their layout defaults.
     */
    private int resultCode = -1;
    private String resultMessage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments that lack the code take the
            // success branch, not the -1 default.
            resultCode = args.getInt(RESULT_CODE_KEY);
            resultMessage = args.getString(RESULT_MESSAGE_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FeedbackHelper.attach(getActivity(), view.findViewById(R.id.feedback_all_layout));
    }

    @AfterViews
    void afterViews() {
        updateResultViews();
    }

    private void updateResultViews() {
        // The tip is replaced only when a message was passed, so a null message keeps the layout's
        // own tip text.
        if (resultMessage != null) {
            textTip.setText(resultMessage);
        }
        // Codes map to three screens: 0 gives the success text, 4000011 or 4000014 give the
        // success icon with the submitted text, and 4000012 gives the failure icon with a back
        // label; any other code leaves the views unchanged.
        switch (resultCode) {
            case 0:
                imageResult.setImageResource(R.drawable.commission_result_success_ic);
                textResult.setText(R.string.commission_result_success);
                btnFinish.setText(R.string.commission_btn_finish);
                break;
            case 4000011:
            case 4000014:
                imageResult.setImageResource(R.drawable.commission_result_success_ic);
                textResult.setText(R.string.commission_result_submited);
                btnFinish.setText(R.string.commission_btn_finish);
                break;
            case 4000012:
                imageResult.setImageResource(R.drawable.commission_result_failed_ic);
                textResult.setText(R.string.commission_result_failed);
                btnFinish.setText(R.string.commission_btn_back);
                break;
            default:
                break;
        }
    }

    @Click(R.id.btn_finish)
    public void onFinishClicked() {
        // When ClickGuard reports a fast repeat click, the tap is dropped so remove() runs only
        // once.
        if (!ClickGuard.isFastClick()) {
            remove();
        }
    }

    @Override
    public Operation getBackOperation() {
        return new CommissionResultBackOp(this, fragmentTag);
    }

    /**
     * The event carries only a refresh flag set to true, and subscribers on the default bus
     * receive it.
     */
    private void postResultEvent() {
        CommissionResultEvent event = new CommissionResultEvent();
        event.setRefreshNeeded(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Builds a single-button dialog whose body is the given message and shows it through the
     * fragment manager with a fixed button label.
     */
    private void showDialog(String meg) {
        DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(
                DialogType.SINGLE, "");
        builder.setDialogContext(meg).setSingleText("知道了");

        DialogFragmentHelper.show(getFragmentManager(),
                builder.creat(), null);
    }

    /**
     * A static entry point so code outside the class can post the result event through the private
     * method.
     */
    public static void triggerPostResult(CommissionResultFragment fragment) {
        fragment.postResultEvent();
    }

}
