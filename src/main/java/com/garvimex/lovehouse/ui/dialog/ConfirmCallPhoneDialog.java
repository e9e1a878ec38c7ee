/*
 * Asks the user to confirm a phone call. The number, and optionally a title, come from the
 * fragment arguments through BundleHelper.getData, as either a CallPhoneInfo or a plain String.
 * onViewInit shows the number in display form and picks the button text and title visibility.
 * onClick reads the arguments again and either passes the raw number to the CallPhoneListener or
 * reports a cancel.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.BundleHelper;
import unnamed.ConfirmCallPhoneListener;
import unnamed.PhoneNumberFormatter;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class ConfirmCallPhoneDialog extends MyBaseDialog implements
		View.OnClickListener {

	/**
	 * Each instance has its own listener, replaced for this instance only by setListener. Starts
	 * as a ConfirmCallPhoneListener.
	 */
	private CallPhoneListener listener = new ConfirmCallPhoneListener();

	private Context context;

	public interface CallPhoneListener {

		void onConfirm(String phone);

		void onCancel();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_call_phone_layout;
	}

	@Override
	public boolean allowDismiss() {
		return true;
	}

	@Override
	public int getTheme() {
		return themeFive;
	}

	@Override
	public int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	public void onViewInit(View view, Bundle savedInstanceState) {
		int width = ScreenUtils.getScreenSize()[0] - ScreenUtils.dipToPx(context, 60);
		setDialogSize(view, width, ScreenUtils.getScreenSize()[1] / 4);
		TextView positiveBtn = ViewHelper.findView(view, R.id.positive_btn);
		TextView negtiveBtn = ViewHelper.findView(view, R.id.negtive_btn);
		TextView callPhoneView = ViewHelper.findView(view, R.id.call_phone);
		TextView callPhoneTitleView = ViewHelper.findView(view, R.id.call_phone_title);

		// Data of any other type, or null, leaves both the number and the title as empty strings.
		Object phoneData = BundleHelper.getData(getArguments());
			String phoneNumber = "";
			String title = "";
            if (phoneData instanceof CallPhoneInfo){
                phoneNumber = ((CallPhoneInfo)phoneData).getPhone();
                title = ((CallPhoneInfo)phoneData).getTitle();
            }else if (phoneData instanceof String){
                phoneNumber = (String)phoneData;
            }
			// Only a non-empty number with no dash goes through PhoneNumberFormatter with "-" as
			// separator; a number that already contains a dash is shown as given.
			if(!TextUtils.isEmpty(phoneNumber) && !phoneNumber.contains("-")) {
                callPhoneView.setText(PhoneNumberFormatter.format(phoneNumber, "-"));
			} else {
                callPhoneView.setText(phoneNumber);
			}
            // Compares the raw argument, not the formatted text, so only the exact dashed literal
            // matches; a dashless "4000000000" takes the else branch. A match hides the title row
            // and uses confirm_call_phone_2.
            if (!TextUtils.isEmpty(phoneNumber) && "400-000-0000".equals(phoneNumber)) {
                positiveBtn.setText(context.getResources().getString(
                        R.string.confirm_call_phone_2));
                callPhoneTitleView.setVisibility(View.GONE);
            }else {
                positiveBtn.setText(context.getResources().getString(
                        R.string.confirm_call_phone_1));
                callPhoneTitleView.setVisibility(View.VISIBLE);
                // An empty title leaves the title view with whatever text the layout already
                // holds.
                if(!TextUtils.isEmpty(title)) {
                    callPhoneTitleView.setText(title);
                }
            }

		negtiveBtn.setOnClickListener(this);
		positiveBtn.setOnClickListener(this);

	}

	@Override
	public void onInit(Bundle savedInstanceState) {

	}

	private void setDialogSize(View view, int width, int height) {
		RelativeLayout root = (RelativeLayout) view
				.findViewById(R.id.dialog_root);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		root.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.positive_btn:
			// The number is read from the arguments, not from the view. The listener therefore
			// gets it as passed in, for example "12345678901" rather than its formatted display
			// form, and gets an empty string when the data is neither type.
			Object phoneData = BundleHelper.getData(getArguments());
			String phoneNumber = "";
			if (phoneData instanceof CallPhoneInfo){
				phoneNumber = ((CallPhoneInfo)phoneData).getPhone();
			}else if (phoneData instanceof String){
				phoneNumber = (String)phoneData;
			}
			listener.onConfirm(phoneNumber);
			break;
		case R.id.negtive_btn:
			listener.onCancel();
			break;
		}
	}

	public void setListener(CallPhoneListener callPhoneListener) {
		listener = callPhoneListener;
	}

	/**
	 * Holds a number and a title passed together as argument data; both fields are package-visible
	 * and start as null.
	 */
	public static class CallPhoneInfo {
		String phone;
		String title;

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
