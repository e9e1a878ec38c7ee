/*
 * Full-screen tutorial that cycles drawables through an ImageSwitcher with fade animations and
 * advances on each button press. images must be assigned before the banner starts, because
 * showNextBanner and onClick read images.length. startBanner posts message 0 to a Handler driven
 * by MineBannerHandler. When the button is pressed after index has reached images.length, the
 * dialog writes false under FIRST_SHOW_KEY and dismisses.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;

import unnamed.MineBannerHandler;
import unnamed.MineBannerImageFactory;
import unnamed.MainPreferenceStore;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class MineBannerDialog extends MyBaseDialog implements
		View.OnClickListener {

	private Context context;

	private ImageSwitcher switcher;

	private ImageButton button;

	/**
	 * Preference key, written as false once the user presses the button after the last image.
	 */
	public static final String FIRST_SHOW_KEY = "is_first_show";

	public Drawable[] images = null;

	/**
	 * Counts calls to showNextBanner; it is reset to 0 only when the button closes the dialog.
	 */
	public int index = 0;

	public Handler handler = new Handler(new MineBannerHandler(this));

	public static Context getDialogContext(MineBannerDialog dialog) {
		return dialog.context;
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
		return R.layout.dialog_mine_banner_layout;
	}

	@Override
	public boolean allowDismiss() {
		// Returning false makes the base class turn off both back-press cancel and outside-touch
		// cancel, so neither closes the dialog.
		return false;
	}

	@Override
	public int getTheme() {
		return themeThree;
	}

	@Override
	public int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	public void onViewInit(View view, Bundle savedInstanceState) {

		setDialogSize(view, ScreenUtils.getScreenSize()[0], ScreenUtils.getScreenSize()[1]);
		button =  ViewHelper.findView(view, R.id.negtive_btn);
		button.setImageResource(R.drawable.tutorials_new_01_button);
		button.setOnClickListener(this);
		switcher = ViewHelper.findView(view, R.id.switcher);
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		startBanner();
	}

	private void setDialogSize(View view, int width, int height) {
		RelativeLayout root = (RelativeLayout) view
				.findViewById(R.id.dialog_root);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		root.setLayoutParams(lp);
	}

	public void startBanner() {
		switcher.setFactory(new MineBannerImageFactory(this));
		switcher.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
		switcher.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
		// Posted with zero delay instead of being handled inline, so the first message is handled
		// on a later pass of the handler's looper.
		handler.sendEmptyMessageDelayed(0, 0);
	}

	public void showNextBanner() {
		// The modulo wraps the index: with three images, index 0, 1 and 2 show images[0] to
		// images[2], and index 3 would show images[0] again. An empty array makes the modulo throw
		// ArithmeticException.
		Drawable drawable = images[index % images.length];
		index++;

		ImageView localImageView = (ImageView) switcher.getNextView();
		localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		localImageView.setImageDrawable(drawable);
		switcher.showNext();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.negtive_btn:
			// With three images, the button closes the dialog only once index equals 3. Earlier
			// presses post another message and switch the button to the second image.
			if (index == images.length) {
				index = 0;
				MainPreferenceStore.getInstance().putBoolean(MineBannerDialog.FIRST_SHOW_KEY, false);
				dismiss();
			} else {
				handler.sendEmptyMessageDelayed(0, 0);
				button.setImageResource(R.drawable.tutorials_new_02_button);
			}
			break;
		}
	}

}
