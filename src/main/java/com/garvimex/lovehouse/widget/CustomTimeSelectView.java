/*
 * A composite row that shows a formatted date and an action button, inflated from a layout into
 * this frame. The date text and the button each get a click handler built with this view; those
 * handlers can read the callback stored by setClickListener through the static getClickListener.
 * Delete mode only swaps the button image. setCalendar stores the calendar and renders it;
 * getCalendar hands the same object back.
 */
package com.garvimex.lovehouse.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.CustomTimeSelectFirstClickListener;
import unnamed.CustomTimeSelectSecondClickListener;

public class CustomTimeSelectView extends FrameLayout {
	/**
	 * Static, so one formatter instance is shared by every view; the E field gives the weekday
	 * name, which setCalendar shortens.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 E HH:mm");
	private TextView dateText;
	private ImageView actionButton;
	private Activity activity;
	private OnClickListener clickListener;
	private Calendar calendar;

	public CustomTimeSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity because its layout inflater is used; any other context
		// fails this cast with ClassCastException.
		activity = (Activity) context;
		initView();
	}

	public CustomTimeSelectView(Context context) {
		super(context);
		activity = (Activity) context;
		initView();
	}

	private boolean deleteModel = false;

	public boolean isDeleteModel() {
		return deleteModel;
	}

	/**
	 * Only the image differs between the two modes; the background is the same in both branches.
	 */
	public void setDeleteModel(boolean deleteModel) {
		this.deleteModel = deleteModel;
		if (deleteModel) {
			actionButton.setImageResource(R.drawable.delete_btn_bg);
			actionButton.setBackgroundResource(R.drawable.check_btn_bg);
		} else {
			actionButton.setImageResource(R.drawable.date_add_btn_bg);
			actionButton.setBackgroundResource(R.drawable.check_btn_bg);
		}
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	// 供点击监听类读取当前设置的回调
	public static OnClickListener getClickListener(CustomTimeSelectView view) {
		return view.clickListener;
	}

	public static interface OnClickListener {
		void onEditClick(View view);

		void onActionClick(View view);
	}

	private void initView() {
		// Inflated with no parent, so the root layout's size attributes are not kept; addView
		// below gives it this frame's default layout params.
		View view = activity.getLayoutInflater().inflate(R.layout.custom_time_select_layout, null);
		dateText = (TextView) view.findViewById(R.id.edit);
		actionButton = (ImageView) view.findViewById(R.id.btn);

		dateText.setOnClickListener(new CustomTimeSelectFirstClickListener(this));

		actionButton.setOnClickListener(new CustomTimeSelectSecondClickListener(this));
		// A new view therefore starts in delete mode until a caller switches it.
		setDeleteModel(true);
		addView(view);

	}

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
		// A weekday such as 星期三 from the E field is rendered as 周三; the calendar is kept by
		// reference, not copied.
		dateText.setText(dateFormat.format(new Date(calendar.getTimeInMillis())).replace("星期", "周"));
	}

	public Calendar getCalendar() {
		// Null until setCalendar has been called.
		return calendar;
	}
}
