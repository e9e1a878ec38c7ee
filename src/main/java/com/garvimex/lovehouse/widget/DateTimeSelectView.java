/*
 * A date row with three check boxes for time slots (morning, afternoon, evening). Each box's state
 * is mirrored into timeChecked by onCheckedChanged. setDate fills the two date labels from one
 * calendar. getSelectTimeString joins the second label with the labels of the checked slots. Only
 * the check box listener updates timeChecked, so the array starts all false.
 */
package com.garvimex.lovehouse.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.Calendar;

import unnamed.DateFormatter;

public class DateTimeSelectView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {
	private TextView startDateText;
	private TextView endDateText;
	private Activity activity;
	// 上，下，晚
	private boolean[] timeChecked = new boolean[3];
	public static final int SELECT_FIRST = 1;
	public static final int SELECT_SECOND = 2;
	public static final int SELECT_THIRD = 3;

	public DateTimeSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The inflater is taken from this Activity, so any other kind of context fails this cast.
		activity = (Activity) context;
		initView();
	}

	public DateTimeSelectView(Context context) {
		super(context);
		activity = (Activity) context;
		initView();
	}

	public DateTimeSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
		initView();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ids other than the three slot boxes fall through and change nothing.
		switch (buttonView.getId()) {
		case R.id.time1:
			timeChecked[0] = isChecked;
			break;
		case R.id.time2:
			timeChecked[1] = isChecked;
			break;
		case R.id.time3:
			timeChecked[2] = isChecked;
			break;
		}

	}

	public void setDate(Calendar calendar) {

		startDateText.setText(DateFormatter.format(calendar));
		// The second label is the one getSelectTimeString prefixes to its result.
		endDateText.setText(DateFormatter.format(calendar, 11));
	}

	private void initView() {
		// In the layout editor nothing is inflated, so the label fields stay null there.
		if (!isInEditMode()) {
			View view = activity.getLayoutInflater().inflate(R.layout.date_time_select_layout, null);
			startDateText = (TextView) view.findViewById(R.id.date1);
			endDateText = (TextView) view.findViewById(R.id.date2);
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.time1);
			checkBox.setOnCheckedChangeListener(this);
			checkBox = (CheckBox) view.findViewById(R.id.time2);
			checkBox.setOnCheckedChangeListener(this);
			checkBox = (CheckBox) view.findViewById(R.id.time3);
			checkBox.setOnCheckedChangeListener(this);
			addView(view);

		}

	}

	/**
	 * 
	 * @return 空白表示没选
	 */
	public String getSelectTimeString() {
		// An empty string is returned when no slot is checked.
		String selectedTime = "";
		if (timeChecked[0] || timeChecked[1] || timeChecked[2]) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(endDateText.getText().toString() + " ");
			if (timeChecked[0]) {
				stringBuilder.append("上午,");
			}
			if (timeChecked[1]) {
				stringBuilder.append("下午,");
			}
			if (timeChecked[2]) {
				stringBuilder.append("晚上,");
			}
			// This swaps the trailing comma for a period. Example: with morning and evening
			// checked and the label "X", the builder holds "X 上午,晚上," and the result is "X
			// 上午,晚上.".
			stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), ".");
			selectedTime = stringBuilder.toString();
		}
		return selectedTime;

	}
}
