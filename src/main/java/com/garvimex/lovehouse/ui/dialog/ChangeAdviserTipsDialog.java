/*
 * Shows a centered tips dialog with a message and two buttons, and passes button clicks to an
 * AdviserTipsListener. onAttach stores the activity as context. onViewInit then uses that context
 * to size the root and load the tips string, so attachment must come first. Callers use
 * setListener to replace the default listener and react to the positive or negative choice.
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

import unnamed.ChangeAdviserTipsListener;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class ChangeAdviserTipsDialog extends MyBaseDialog implements
		View.OnClickListener {

	/**
	 * Each instance of this dialog has its own listener. setListener replaces it for this
	 * instance only, and it starts as a ChangeAdviserTipsListener, so it is never null.
	 */
	private AdviserTipsListener listener = new ChangeAdviserTipsListener();

	/**
	 * Set in onAttach and read in onViewInit; it is null until the fragment is attached.
	 */
	private Context context;

	public interface AdviserTipsListener {

		void onPositive();

		void onNegative();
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
		return R.layout.dialog_change_adviser_tips_layout;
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
		// Width is the screen width minus dipToPx(context, 60), and height is a third of the
		// screen height. For example, a 1080x1920 screen where dipToPx returns 180 gives a 900x640
		// root.
		int width = ScreenUtils.getScreenSize()[0] - ScreenUtils.dipToPx(context, 60);
		setDialogSize(view, width, ScreenUtils.getScreenSize()[1] / 3);
		TextView positiveBtn = ViewHelper.findView(view, R.id.positive_btn);
		TextView negtiveBtn = ViewHelper.findView(view, R.id.negtive_btn);
		negtiveBtn.setOnClickListener(this);
		positiveBtn.setOnClickListener(this);

		TextView tipsText = ViewHelper.findView(view, R.id.tips_text);
		// The tips text also gets this dialog as its click listener, but onClick has no case for
		// its id, so tapping the text does nothing.
		tipsText.setOnClickListener(this);
		tipsText.setText(context.getResources().getString(
				R.string.change_adviser_tips));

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
			listener.onPositive();
			break;
		case R.id.negtive_btn:
			listener.onNegative();
			break;
		}
	}

	public void setListener(AdviserTipsListener listener) {

		this.listener = listener;
	}

}
