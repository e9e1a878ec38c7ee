/*
 * Shows the two ways of changing an adviser, by area and by phone, and enables or disables each
 * option from intent flags. onCreate reads the intent parameters and then builds the screen in
 * initViews. initViews fills a city-specific tip from HTML, wires the service phone link to
 * onClick, and attaches the shared changeClickListener to both option rows. The static getters at
 * the end give that listener, which is a separate class, access to the context and the parameter
 * map.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.ChangeAdviserTypeClickListener;
import unnamed.IntentParamReader;
import unnamed.UserSession;
import unnamed.ViewFinder;

/**
 * 修改房问顾问Activity
 */
public class ChangeAdviserActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds this activity itself, set in onCreate, so the outside click listener can get a Context
	 * through getActivityContext.
	 */
	private Context activityContext;

	private Map<String, Object> params;

	// ///////////////////////////////////////////////////////////////////////////
	// OVERRIDE METHODS ///
	// /////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.change_adviser_layout);
		

		activityContext = this;
		
		// Must be read before initViews, which takes the isChgAgtByArea and isChgAgtByTel flags
		// from it.
		params = (Map<String, Object>) BundleHelper.readParams(getIntent());
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// This listener is registered only on help_servicetel, so any click here calls the
		// service phone.
		callPhone(UserSession.getInstance().getServicePhone());
	}

	// ///////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS ///
	// /////////////////////////////////////////////////////////////////////////

	public void initViews() {
		// 当前城市名称
		String cityName = UserSession.getInstance().getCityName();

		TextView changeTips = (TextView) ViewFinder.findView(ChangeAdviserActivity.this, R.id.change_tips);
		// The city name fills the format argument of the tip string, and Html.fromHtml renders any
		// markup the string contains.
		changeTips.setText(Html.fromHtml(getResources().getString(R.string.change_appoint_area_tips, cityName)));

		((View) ViewFinder.findView(ChangeAdviserActivity.this, R.id.help_servicetel)).setOnClickListener(this);
		
		int isChgAgtByArea = IntentParamReader.getInt(params, "isChgAgtByArea");
		int isChgAgtByTel = IntentParamReader.getInt(params, "isChgAgtByTel");
		
		RelativeLayout areaChange = (RelativeLayout) ViewFinder.findView(this, R.id.change_adviser_by_area);
		areaChange.setOnClickListener(changeClickListener);
		TextView area_icon = (TextView) ViewFinder.findView(this, R.id.changeagent_area_icon);
		TextView area_title = (TextView) ViewFinder.findView(this, R.id.changeagent_area_title);
		TextView area_desc = (TextView) ViewFinder.findView(this, R.id.changeagent_area_desc);
		ImageView area_arrows = (ImageView) ViewFinder.findView(this, R.id.changeagent_area_arrow);
		
		RelativeLayout phoneChange = (RelativeLayout) ViewFinder.findView(this, R.id.change_adviser_by_phone);
		phoneChange.setOnClickListener(changeClickListener);
		TextView phone_icon = (TextView) ViewFinder.findView(this, R.id.changeagent_phone_icon);
		TextView phone_title = (TextView) ViewFinder.findView(this, R.id.changeagent_phone_title);
		TextView phone_desc = (TextView) ViewFinder.findView(this, R.id.changeagent_phone_desc);
		ImageView phone_arrows = (ImageView) ViewFinder.findView(this, R.id.changeagent_phone_arrow);

		// A flag of 1 disables the area option: the row stops taking clicks, its texts are greyed
		// and its arrow hidden; any other value enables it. setClickable(false) comes after
		// setOnClickListener because attaching a listener makes a view clickable again.
		if(isChgAgtByArea == 1){
			areaChange.setClickable(false);
			area_icon.setEnabled(false);
			area_title.setEnabled(false);
			area_desc.setEnabled(false);
			area_arrows.setVisibility(View.GONE);
		}
		else {
			areaChange.setClickable(true);
			area_icon.setEnabled(true);
			area_title.setEnabled(true);
			area_desc.setEnabled(true);
			area_arrows.setVisibility(View.VISIBLE);
		}
		
		// The phone option follows the same rule: 1 disables it and any other value enables it.
		if(isChgAgtByTel == 1){
			phoneChange.setClickable(false);
			phone_icon.setEnabled(false);
			phone_title.setEnabled(false);
			phone_desc.setEnabled(false);
			phone_arrows.setVisibility(View.GONE);
		}
		else {
			phoneChange.setClickable(true);
			phone_icon.setEnabled(true);
			phone_title.setEnabled(true);
			phone_desc.setEnabled(true);
			phone_arrows.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Created at construction, so it is already set when initViews attaches it to both rows.
	 */
	public View.OnClickListener changeClickListener = new ChangeAdviserTypeClickListener(this);

	// 供外部监听器访问私有成员
	public static Context getActivityContext(ChangeAdviserActivity activity) {
		return activity.activityContext;
	}

	public static Map<String, Object> getParams(ChangeAdviserActivity activity) {
		// Returns the map itself rather than a copy, so any change the listener makes is also seen
		// by this activity.
		return activity.params;
	}

}
