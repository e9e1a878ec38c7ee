/*
 * Variant agent card bound from an AppointmentHouseResponse, inflating agent_profile_layout3 and
 * showing the name and phone behind fixed label prefixes. Tapping the call selector area opens a
 * ConfirmCallPhoneDialog with the stored phone number. Confirm and cancel both dismiss it and
 * clear the reference, so a fresh dialog is made next time. The hosting context must be a
 * FragmentActivity, since initViews builds its FragmentNavigator from that activity's support
 * fragment manager.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseResponse;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.BundleHelper;
import unnamed.FragmentNavigator;
import unnamed.ImageOptions;

public class AgentProfileView3 extends RelativeLayout {


    /**
     * Agent phone from the last setAgentInfo call; null before any data, and passed as is to the
     * dialog.
     */
    private String phone;
    private TextView nameView;
    private TextView numberView;
    private ImageView logoView;
    /**
     * Whole tappable area that opens the call dialog, looked up as a plain View.
     */
    private View callSelectorView;

    public AgentProfileView3(Context context) {
        super(context);
        initViews();
    }

    public AgentProfileView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private FragmentNavigator dialogHelper;
    private ConfirmCallPhoneDialog callDialog;
    /**
     * Closes the dialog on either outcome; the confirmed number is not used by this view.
     */
    ConfirmCallPhoneDialog.CallPhoneListener dialogListener = new ConfirmCallPhoneDialog.CallPhoneListener() {
        @Override
        public void onConfirm(String phone) {
            dismissCallDialog();
        }

        @Override
        public void onCancel() {
            dismissCallDialog();
        }

    };

    void initViews() {
        dialogHelper = new FragmentNavigator(((FragmentActivity) getContext()).getSupportFragmentManager());
        View view = View.inflate(getContext(),
                R.layout.agent_profile_layout3, this);
        logoView = (ImageView) view
                .findViewById(R.id.agent_profile_logo);
        nameView = (TextView) view
                .findViewById(R.id.agent_profile_name);

        numberView = (TextView) view
                .findViewById(R.id.agent_profile_number);

        callSelectorView = view.findViewById(R.id.agent_call_selector);
        // Reads phone at click time, so a later setAgentInfo changes the number without
        // re-registering the listener.
        callSelectorView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCallDialog(phone);
            }
        });
    }

    public void showCallDialog(String phone) {
        if (dialogHelper != null) {
            // Reused until dismissCallDialog clears it.
            if (callDialog == null) {
                callDialog = new ConfirmCallPhoneDialog();
            }
            Bundle args = new Bundle();
            Bundle bundle = BundleHelper.putPhone(args, phone);
            // The listener is set on every show, so a reused dialog still reports back to this
            // view.
            callDialog.setListener(dialogListener);
            dialogHelper.showDialogFragment(bundle, callDialog);
        }
    }

    private void dismissCallDialog() {
        if (callDialog != null) {
            callDialog.dismiss();
            // Dropping the instance makes the next tap build a new dialog.
            callDialog = null;
        }
    }

    public void setAgentInfo(AppointmentHouseResponse info) {
        // Null responses are ignored and the card keeps its current content.
        if (info != null) {
            phone = info.getAgentTel();
            nameView.setText("看房顾问: " + info.getAgentName());
            // The number shown and the number dialed both come from getAgentTel.
            numberView.setText("联系电话: " + info.getAgentTel());
            ImageLoader.getInstance()
                    .displayImage(info.getAgentPic(), logoView, ImageOptions.avatarOptions);
        }
    }
}
