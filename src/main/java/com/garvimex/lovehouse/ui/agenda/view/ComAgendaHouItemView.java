/*
 * A CommonHouseItemView whose eye icon is hidden by default. Callers can show it through
 * setHaveLook.
 */
package com.garvimex.lovehouse.ui.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.common.adapter.CommonHouseItemView;

public class ComAgendaHouItemView extends CommonHouseItemView {
	public ComAgendaHouItemView(Context context) {
		super(context);
		initDefaults();
	}

	public ComAgendaHouItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	/**
	 * Runs after the super constructor, so house_property_eye must already be in the view tree, or
	 * findViewById returns null and this throws.
	 */
	private void initDefaults() {
		setHaveLook(false);
	}

	public void setHaveLook(boolean isHaveLook) {
		findViewById(R.id.house_property_eye).setVisibility(
				isHaveLook ? View.VISIBLE : View.GONE);
	}
}
