/*
 * Bottom-anchored, dismissible dialog listing property-feature options. onViewInit stretches the
 * root layout to the first value from ScreenUtils.getScreenSize(), wires six option rows to this
 * click handler, and uses featureType to reveal one group of rows. onClick maps the tapped row's
 * id to the matching FeatureSelectListener callback. Set featureType and the listener before the
 * view is built, because both are read then or on each tap.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.ScreenUtils;

public class EntrustHouseFeatureDialog extends MyBaseDialog implements
		View.OnClickListener {

	private FeatureSelectListener listener;

	/**
	 * Read only in onViewInit: 1 reveals the buy-house group, 2 the only-one group, and 0 or any
	 * other value reveals neither.
	 */
	private int featureType = 0;

	public void setFeatureType(int featureType) {
		this.featureType = featureType;
	}

	/**
	 * Each callback matches one clickable row, including cancel, and is invoked from onClick on
	 * the main thread.
	 */
	interface FeatureSelectListener {
		void onAboveTwoYears();

		void onAboveFiveYears();

		void onBelowTwoYears();

		void onOnlyOne();

		void onOnlyOneNo();

		void onCancel();

	}

	@Override
	public int getTheme() {
		return themeTwo;
	}

	@Override
	public int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	public boolean allowDismiss() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.entrust_house_feature_layout;
	}

	@Override
	public void onViewInit(View v, Bundle savedInstanceState) {
		// 设置dialog宽度
		LinearLayout dialogLayout = (LinearLayout) v.findViewById(R.id.root_layout);
		// The height wraps its content, so only the width is forced.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenSize()[0],
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogLayout.setLayoutParams(params);

		v.findViewById(R.id.above_five_years).setOnClickListener(this);
		v.findViewById(R.id.above_two_years).setOnClickListener(this);
		v.findViewById(R.id.below_two_years).setOnClickListener(this);
		v.findViewById(R.id.only_one).setOnClickListener(this);
		v.findViewById(R.id.only_one_no).setOnClickListener(this);
		v.findViewById(R.id.entrust_house_feature_cancel).setOnClickListener(this);
		
		// Only one group is made visible and the other keeps its layout visibility; for example
		// featureType 2 shows only_one_dialog_layout.
		if(featureType == 1) {
			v.findViewById(R.id.buy_house_dialog_layout).setVisibility(View.VISIBLE);
		} else if(featureType == 2){
			v.findViewById(R.id.only_one_dialog_layout).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// With no listener set, taps do nothing, and this handler never dismisses the dialog
		// itself.
		if (this.listener != null) {
			switch (v.getId()) {
			case R.id.above_five_years:
				this.listener.onAboveFiveYears();
				break;
			case R.id.above_two_years:
				this.listener.onAboveTwoYears();
				break;
			case R.id.below_two_years:
				this.listener.onBelowTwoYears();
				break;
			case R.id.only_one:
				this.listener.onOnlyOne();
				break;
			case R.id.only_one_no:
				this.listener.onOnlyOneNo();
				break;
			case R.id.entrust_house_feature_cancel:
				this.listener.onCancel();
				break;
			}
		}
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
	}

	public void setFeatureListener(FeatureSelectListener listener) {
		this.listener = listener;
	}
}
