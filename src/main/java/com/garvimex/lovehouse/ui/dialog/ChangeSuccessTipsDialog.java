/*
 * Plays a short success animation in a centered dialog. onViewInit sizes the root and finds three
 * views, then onInit fades two of them in and slides the third along x. onInit uses the views
 * found in onViewInit, so the view hook must run first. The slide carries a
 * ChangeSuccessAnimationListener built with this dialog. A separate AnimationListener, stored by
 * setAnimationListener, is read back through the static getAnimationListener.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.ChangeSuccessAnimationListener;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class ChangeSuccessTipsDialog extends MyBaseDialog {

	private ImageView translateView;
	private ImageView alphaView;
	private TextView successText;
	private Context context;
	/**
	 * Null until setAnimationListener is called; nothing in this class assigns it otherwise.
	 */
	private Animation.AnimationListener animationListener;

	/**
	 * Static accessor, so code that holds only the dialog can read the stored listener. It returns
	 * null if none was set.
	 */
	public static Animation.AnimationListener getAnimationListener(ChangeSuccessTipsDialog dialog) {
		return dialog.animationListener;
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
		return R.layout.dialog_change_success_tips_layout;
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
		setDialogSize(view, width, ScreenUtils.getScreenSize()[1] / 3);

		translateView = ViewHelper.findView(view, R.id.translate_view);
		alphaView = ViewHelper.findView(view, R.id.alpha_view);
		successText = ViewHelper.findView(view, R.id.success_text);
	}

	private void setDialogSize(View view, int width, int height) {
		RelativeLayout root = (RelativeLayout) view
				.findViewById(R.id.dialog_root);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		root.setLayoutParams(lp);
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		// Both fades wait 400 ms and run 400 ms, so they end at 800 ms, which is exactly when the
		// slide starts; the slide then runs until 1200 ms.
		fadeIn(alphaView, 0f, 1f);
		fadeIn(successText, 0f, 1f);
		translateIn(translateView, 0f, 200f);
	}

	public void translateIn(View view, float fromX, float toX) {
		// Moves the view from 0 to 200 pixels along x with no y movement. setFillAfter keeps the
		// view at 200 after the animation ends.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setAnimationListener(new ChangeSuccessAnimationListener(this));
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setStartOffset(800);
		view.setAnimation(animation);
		animation.startNow();
	}

	public void fadeIn(View view, float fromAlpha, float toAlpha) {
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setStartOffset(400);
		view.setAnimation(animation);
		animation.startNow();
	}

	public void setAnimationListener(Animation.AnimationListener listener) {
		animationListener = listener;
	}

}
