/*
 * Compound view showing an agent's name, avatar, call button and complaint button, inflated from
 * agent_info_layout into itself. bindAgent fills and colors the widgets, remembers the phone
 * number and registers this view as click listener. Clicks are then routed by view id to an
 * AgentInfoListener. The listener should be set before bindAgent, because bindAgent asks it
 * whether the complaint button is shown.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ClickGuard;
import unnamed.ImageOptions;

public class AgentInfoView extends LinearLayout implements View.OnClickListener {
	public AgentInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AgentInfoView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.agent_info_layout, this);
	}

	public void bindAgent(int dealType, String agentName, String phoneNum,
			String imageUrl) {

		TextView tv = (TextView) findViewById(R.id.agent_name);
		// dealType 0 selects the first color set; any other value, such as 1, selects the second,
		// here and for the call and complaint texts below.
		if(dealType == 0) {
			tv.setTextColor(0xff5c67d7);
		}else {
			tv.setTextColor(0xff26b095);
		}
		tv.setText(agentName);
		// Kept for onClick, which passes it to onMobileClick.
		phone = phoneNum;
		TextViewTF tvC = (TextViewTF) findViewById(R.id.agent_call_phone);
		TextView tvT = (TextView) findViewById(R.id.complain_btn);
		if(dealType == 0) {
			tvC.setTextColor(getResources().getColor(R.color.agenda_detail_rent_bg));
			tvT.setTextColor(getResources().getColor(R.color.agenda_detail_rent_bg));
		}else {
			tvC.setTextColor(getResources().getColor(R.color.agenda_detail_sale_bg));
			tvT.setTextColor(getResources().getColor(R.color.agenda_detail_sale_bg));
		}
		
		findViewById(R.id.agent_mobile).setOnClickListener(this);
		findViewById(R.id.complain_btn).setOnClickListener(this);
		// With no listener yet, the complaint button and divider keep the visibility from the
		// layout.
		if (listener != null) {
			if (listener.isComplainable()) {
				findViewById(R.id.complain_btn).setVisibility(View.VISIBLE);
				findViewById(R.id.devide_line).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.complain_btn).setVisibility(View.GONE);
				findViewById(R.id.devide_line).setVisibility(View.GONE);
			}
		}

		ImageView agentAvatar = (ImageView) findViewById(R.id.agent_avatar);

		agentAvatar.setOnClickListener(this);
		// The avatar is loaded through the shared ImageLoader with avatar display options.
		ImageLoader.getInstance().displayImage(imageUrl, agentAvatar,
				ImageOptions.avatarOptions);
	}

	public void bindAgentWithIdentity(int dealType, String agentName, String phoneNum,
			String imageUrl, String identity) {

		// Sets the identity text first, then runs the normal binding.
		TextView identityView = (TextView) findViewById(R.id.agent_identity);
		identityView.setText(identity);

		bindAgent(dealType, agentName, phoneNum, imageUrl);
	}

	@Override
	public void onClick(View v) {
		// Clicks that ClickGuard.isFastClick() reports as too quick are dropped before any
		// listener call.
		if (ClickGuard.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.agent_mobile:
			// Every branch checks for a listener, so clicks before setiAgentInfoListener do
			// nothing.
			if (listener != null)
				listener.onMobileClick(phone);
			break;
		case R.id.agent_avatar:
			if (listener != null)
				listener.onAvatarClick();
			break;
		case R.id.complain_btn:
			if (listener != null)
				listener.onComplainClick();
			break;
		}
	}

	public void setiAgentInfoListener(AgentInfoListener i) {
		listener = i;
	}

	public interface AgentInfoListener {
		public void onAvatarClick();

		public void onMobileClick(String phone);

		public void onComplainClick();

		public boolean isComplainable();
	}

	/**
	 * Callback set via setiAgentInfoListener; null until then.
	 */
	AgentInfoListener listener;
	String phone;

}
