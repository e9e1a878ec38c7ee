/*
 * Agent card that shows a name, phone number and avatar, and opens a call confirmation dialog when
 * its call icon is tapped. initViews inflates agent_profile_layout, keeps the child views and
 * builds a FragmentNavigator from the hosting activity. setAgentInfo fills the card and stores the
 * phone number the call icon uses. Confirming or cancelling the dialog dismisses it and drops it,
 * so the next tap makes a new one.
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
import com.garvimex.lovehouse.bean.checking.AgentBean;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.BundleHelper;
import unnamed.FragmentNavigator;
import unnamed.ImageOptions;

public class AgentProfileView extends RelativeLayout {


    /**
     * Set by setData; null until data is bound, and the call icon passes it as is.
     */
    private String phone;
    private TextView nameView;
    private TextView phoneView;
    private ImageView logoView;
    private ImageView callButton;

    public AgentProfileView(Context context) {
        super(context);
        initViews();
    }

    public AgentProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private FragmentNavigator dialogHelper;
    private ConfirmCallPhoneDialog callDialog;
    /**
     * Both outcomes only close the dialog here; the phone argument of onConfirm is not used by
     * this view.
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
        // The context must be a FragmentActivity, otherwise this cast fails while the view is
        // constructed.
        dialogHelper = new FragmentNavigator(((FragmentActivity) getContext()).getSupportFragmentManager());
        View view = View.inflate(getContext(),
                R.layout.agent_profile_layout, this);
        logoView = (ImageView) view
                .findViewById(R.id.agent_profile_logo);
        nameView = (TextView) view
                .findViewById(R.id.agent_profile_name);

        phoneView = (TextView) view
                .findViewById(R.id.agent_profile_telphone);
        callButton = (ImageView) view
                .findViewById(R.id.agent_profile_call);
        callButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCallDialog(phone);
            }
        });
    }

    public void showCallDialog(String phone) {
        if (dialogHelper != null) {
            // An existing dialog is reused; it is only null on first use or after
            // dismissCallDialog.
            if (callDialog == null) {
                callDialog = new ConfirmCallPhoneDialog();
            }
            Bundle args = new Bundle();
            // The phone number reaches the dialog inside the argument bundle built by
            // BundleHelper.putPhone.
            Bundle bundle = BundleHelper.putPhone(args, phone);
            callDialog.setListener(dialogListener);
            dialogHelper.showDialogFragment(bundle, callDialog);
        }
    }

    private void dismissCallDialog() {
        if (callDialog != null) {
            callDialog.dismiss();
            // Clearing the reference makes the next showCallDialog build a new dialog.
            callDialog = null;
        }
    }

    public void setAgentInfo(AgentBean info) {
        setData(info);
    }

    private void setData(AgentBean info) {
        // A null bean is ignored, leaving whatever was shown before.
        if (info != null) {
            // Stored before display so the call icon dials the same number the card shows.
            phone = info.getPhone();
            nameView.setText(info.getName() + "（看房顾问）");
            phoneView.setText(phone);
            ImageLoader.getInstance()
                    .displayImage(info.getImg(), logoView, ImageOptions.avatarOptions);
        }
    }
}
