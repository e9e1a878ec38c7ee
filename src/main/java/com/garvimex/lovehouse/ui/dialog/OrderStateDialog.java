/*
 * Centered result dialog with a single button that reports onGotoOrder to an OrderStateListener.
 * onViewInit sizes the LinearLayout root using the context set in onAttach. The root is the screen
 * width minus dipToPx(context, 60) wide and a third of the screen height plus 10 pixels tall.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;

import unnamed.EmptyOrderStateListener;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class OrderStateDialog extends MyBaseDialog implements
		View.OnClickListener {
	
	/**
	 * Each instance has its own. Starts as an EmptyOrderStateListener, and setListener
	 * ignores null, so it is never null.
	 */
	private OrderStateListener  listener = new EmptyOrderStateListener();
	
	private Context context;

	public interface OrderStateListener{
		void onGotoOrder();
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
		return R.layout.dialog_order_result_layout;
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
		int width = ScreenUtils.getScreenSize()[0] -ScreenUtils.dipToPx(context, 60);
		// For example, a 1920-pixel-tall screen gives 640 + 10 = 650 pixels.
		setDialogSize(view, width, ScreenUtils.getScreenSize()[1] / 3 + 10);
		Button gotoOrderBtn = ViewHelper.findView(view, R.id.goto_order_time_btn);
		gotoOrderBtn.setOnClickListener(this);
	}

	@Override
	public void onInit(Bundle savedInstanceState) {

	}
	
	private void setDialogSize(View view,int width,int height){
		// The root here is cast to LinearLayout, not RelativeLayout, so the cast must match this
		// dialog's layout.
		LinearLayout root = (LinearLayout)view.findViewById(R.id.dialog_root);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
		root.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		// There is no id check, so any view wired to this listener triggers onGotoOrder; only the
		// order button is registered.
		listener.onGotoOrder();
	}
	
	public void setListener(OrderStateListener listener){
		// A null argument is ignored and the previous listener kept, so onClick never sees a null
		// listener.
		if(listener!=null){
			this.listener = listener;
		}
	}

}
