/*
 * Centered two-button logout dialog: the positive button calls onConfirm and the negative button
 * calls onCancel on a LoginOutListenerType. onAttach stores the activity as context before
 * onViewInit uses it for sizing. The root is the screen width minus dipToPx(context, 60) wide and
 * a quarter of the screen height tall. Callers replace the default LoginOutListener through
 * setListener.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.LoginOutListener;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class LoginOutDialog extends MyBaseDialog implements
		View.OnClickListener {

	/**
	 * Each instance has its own listener. setListener replaces it for this instance only, and
	 * it starts as a LoginOutListener.
	 */
	private LoginOutListenerType listener = new LoginOutListener();

	private Context context;

	public interface LoginOutListenerType {

		void onCancel();

		void onConfirm();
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
		return R.layout.dialog_login_out_layout;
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
		// Quarter of the screen height; for example, a 1920-pixel-tall screen gives a 480-pixel
		// root.
		setDialogSize(view, width, ScreenUtils.getScreenSize()[1] / 4);
		TextView positiveBtn = ViewHelper.findView(view, R.id.positive_btn);
		TextView negtiveBtn = ViewHelper.findView(view, R.id.negtive_btn);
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
			listener.onConfirm();// 退出登录
			break;
		case R.id.negtive_btn:
			listener.onCancel();
			break;
		}
	}

	public void setListener(LoginOutListenerType loginOutDialogListener) {
		// Assigned with no null check, while onClick calls the listener directly, so it must be
		// non-null.
		listener = loginOutDialogListener;
	}

}
