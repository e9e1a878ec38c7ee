/*
 * Shows a house's amenities from a flag string. Each of the first 15 character positions stands
 * for one fixed amenity, and a '1' at that position includes it. The amenities found are laid out
 * two per row, each with a green icon, under a title. An empty string, or one with no '1' flags,
 * shows the pending title and hides the list.
 */
package com.garvimex.lovehouse.ui.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtils;

public class HouseDetailConfigView extends LinearLayout {
	private LinearLayout layoutContainer;
	private TextView titleView;
	private View dividerLine;
	private Context context;
	public HouseDetailConfigView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	public HouseDetailConfigView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		View view = View.inflate(getContext(), R.layout.house_detail_config_info_layout, this);
		layoutContainer = (LinearLayout) view.findViewById(R.id.house_detail_config_info_container);
		titleView       = (TextView) view.findViewById(R.id.house_detail_config_info_title);
		dividerLine     = view.findViewById(R.id.house_detail_config_divider_line);
	}
	
	/**
	 * A null configInfo throws at length(). Characters past index 14 are ignored, positions
	 * missing from a short string count as absent, and any character other than '1' counts as
	 * absent. For example, "101" gives 电视 and 洗衣机 in one row.
	 */
	public void setConfigInfo(String configInfo){
		if(configInfo.length()<1){
			titleView.setText("房屋配置（待更新...）");
			dividerLine.setVisibility(GONE);
			layoutContainer.setVisibility(GONE);
		}else{
			titleView.setText("房屋配置");
			dividerLine.setVisibility(VISIBLE);
			layoutContainer.setVisibility(VISIBLE);
			List<String> configList = new ArrayList<String>();
			// 每一位为 '1' 表示具备对应的配置
			if(configInfo.length()>0&&configInfo.charAt(0)=='1'){
				configList.add("电视");
			}
			if(configInfo.length()>1&&configInfo.charAt(1)=='1'){
				configList.add("冰箱");
			}
			if(configInfo.length()>2&&configInfo.charAt(2)=='1'){
				configList.add("洗衣机");
			}
			if(configInfo.length()>3&&configInfo.charAt(3)=='1'){
				configList.add("空调");
			}
			if(configInfo.length()>4&&configInfo.charAt(4)=='1'){
				configList.add("热水器");
			}
			if(configInfo.length()>5&&configInfo.charAt(5)=='1'){
				configList.add("床");
			}
			if(configInfo.length()>6&&configInfo.charAt(6)=='1'){
				configList.add("沙发");
			}
			if(configInfo.length()>7&&configInfo.charAt(7)=='1'){
				configList.add("浴缸/淋浴");
			}
			if(configInfo.length()>8&&configInfo.charAt(8)=='1'){
				configList.add("暖气/地暖");
			}
			if(configInfo.length()>9&&configInfo.charAt(9)=='1'){
				configList.add("中央空调");
			}
			if(configInfo.length()>10&&configInfo.charAt(10)=='1'){
				configList.add("衣帽间");
			}
			if(configInfo.length()>11&&configInfo.charAt(11)=='1'){
				configList.add("车位");
			}
			if(configInfo.length()>12&&configInfo.charAt(12)=='1'){
				configList.add("院落");
			}
			if(configInfo.length()>13&&configInfo.charAt(13)=='1'){
				configList.add("露台");
			}
			if(configInfo.length()>14&&configInfo.charAt(14)=='1'){
				configList.add("阁楼");
			}
			// A non-empty string with no '1' flags, such as "000", falls back to the same hidden
			// pending state as an empty string.
			if (configList.size() == 0) {
				titleView.setText("房屋配置（待更新...）");
				dividerLine.setVisibility(GONE);
				layoutContainer.setVisibility(GONE);
			} else {
				titleView.setText("房屋配置");
				dividerLine.setVisibility(VISIBLE);
				layoutContainer.setVisibility(VISIBLE);
				// Clears earlier rows so that calling setConfigInfo again replaces the list
				// instead of appending to it.
				layoutContainer.removeAllViews();
				LinearLayout linearLayout = null;
				LinearLayout.LayoutParams llp_linear = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// Each item gets width 0 and weight 1, so two items share a row equally and an odd
				// last item takes half a row.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				llp_linear.topMargin = ScreenUtils.dpToPx(context, 8);
				lp.weight = 1;
				// 每行放两项配置
				for (int i = 0; i < configList.size(); i++) {
					// A new row starts at every even index. For example, 3 items give rows [0,1]
					// and [2].
					if(i%2==0){
						linearLayout = new LinearLayout(context);
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						layoutContainer.addView(linearLayout,llp_linear);
					}
					TextView textView = new TextView(context);
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green, 0, 0, 0);
					textView.setText(configList.get(i));
					textView.setCompoundDrawablePadding(ScreenUtils.dpToPx(context, 8));
					textView.setTextAppearance(context, R.style.text_16_333333);
					linearLayout.addView(textView,lp);
				}
			}
		}
	}
}
