/*
 * A header bar with price, sort and filter buttons above a house list. bindData sets each label
 * and switches its icon between the "nor" and "pre" drawables according to a FilterCriteria, and
 * keeps a copy of that criteria. A click on a button hands that copy and the matching SortType to
 * the registered callback. Clicks that ClickGuard reports as too fast are dropped.
 */
package com.garvimex.lovehouse.ui.house.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.GarvimexTextView;

import unnamed.ClickGuard;
import unnamed.FilterCriteria;
import unnamed.ScreenUtils;

public class HouseListHeaderSortView extends LinearLayout implements View.OnClickListener {

	private GarvimexTextView priceText, sortText, filterText;
	/**
	 * Null until bindData receives a non-null model, so a click before that passes null to the
	 * callback.
	 */
	private FilterCriteria filterModel;
	private Context context;

	public HouseListHeaderSortView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public HouseListHeaderSortView(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		initViews();
	}
	
	public enum SortType{
		PriceLimit, PriceSort, Filter
	}
	
	public interface SortClickListener{
		abstract void onSortClick(FilterCriteria filterModel,SortType type);
	}

	private SortClickListener callBack = null;
	
	
	/**
	 * When min is above max and max is 0, title1 is formatted with min. When min is above max and
	 * max is non-zero, title2 is formatted with max first and then min. When min is 0 and max is
	 * positive, title0 is formatted with max. Any other combination, such as both zero, keeps
	 * "售价".
	 */
	private static String buildPriceText(Context context, FilterCriteria model) {
		String priceTitle = "售价";
		if (model.getMinPrice() > model.getMaxPrice()) {
			if (model.getMaxPrice() == 0) {
				priceTitle = context.getResources().getString(R.string.filter_price_title1, model.getMinPrice());
			} else {
				priceTitle = context.getResources().getString(
						R.string.filter_price_title2, model.getMaxPrice(), model.getMinPrice());
			}
		} else if ( (model.getMinPrice() < model.getMaxPrice()) && (model.getMaxPrice() > 0) && (model.getMinPrice() == 0)){
			priceTitle = context.getResources().getString(R.string.filter_price_title0,
					model.getMaxPrice());
		}
		return priceTitle;
	}
	
	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastClick()) {
			return;
		}

		// Each clickable area maps to one SortType. Without a callback the click is ignored.
		switch (v.getId()) {
		case R.id.price_click:
			if (callBack != null) {
				callBack.onSortClick(this.filterModel, SortType.PriceLimit);
			}
			break;

		case R.id.sort_click:
			if (callBack != null) {
				callBack.onSortClick(this.filterModel, SortType.PriceSort);
			}
			break;
			
		case R.id.filter_click:
			if (callBack != null) {
				callBack.onSortClick(this.filterModel, SortType.Filter);
			}
			break;
		}
	}
	
	private void initViews() {
		View view = View.inflate(getContext(), R.layout.house_list_header_sort_view, this);
		priceText = (GarvimexTextView) view.findViewById(R.id.price_txt);
		sortText = (GarvimexTextView) view.findViewById(R.id.sort_txt);
		filterText = (GarvimexTextView) view.findViewById(R.id.filter_txt);

		view.findViewById(R.id.price_click).setOnClickListener(this);
		view.findViewById(R.id.sort_click).setOnClickListener(this);
		view.findViewById(R.id.filter_click).setOnClickListener(this);
	}
	
	/**
	 * A null model changes nothing and returns false. The icons are sized 16dp in pixels. The
	 * result is true when the price title differs from "售价" or the house age is above 0. The sort
	 * choice affects only its own label and icon, not the result.
	 */
	public boolean bindData(FilterCriteria model) {
		boolean priceBinded = false;
		
		if (model != null) {
			int textSize = ScreenUtils.dpToPx(getContext(), 16);
			this.filterModel = model.copy();
			// 更新售价
			String priceTitle = buildPriceText(context, model);
			priceText.setText(TextUtils.isEmpty(priceTitle) ? "售价" : priceTitle);
			if ( TextUtils.isEmpty(priceTitle) || priceTitle.equalsIgnoreCase("售价") ) {
				priceText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.price_ic_nor), 0,textSize,textSize);
			} else {
				priceText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.price_ic_pre), 0,textSize,textSize);
				priceBinded = true;
			}

			// An empty sort name or "默认排序" shows "排序" with the normal icon; any other name is
			// shown with the selected icon.
			String sortTitle = TextUtils.isEmpty(model.getSortName()) || model.getSortName().equalsIgnoreCase("默认排序") ? "排序" : model.getSortName();
			boolean isFiterBinded = !sortTitle.equalsIgnoreCase("排序");

			// 更新排序
			sortText.setText(sortTitle);
			if (!isFiterBinded) {
				sortText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.sort_ic_nor), 0, textSize,textSize);
			} else {
				sortText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.sort_ic_pre), 0, textSize, textSize);
			}
			
			// 更新筛选
			filterText.setText(model.getHouseAge() > 0 ? "筛选(" + model.getHouseAge() + ")" : "筛选");
			if ( model.getHouseAge() > 0) {
				filterText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.filter_ic_pre), 0, textSize,textSize);
				priceBinded = true;
			} else {
				filterText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.filter_ic_nor), 0,textSize,textSize);	
			}
		}
		
		return priceBinded;
	}

	public void setCallBack(SortClickListener callBack) {
		this.callBack = callBack;
	}
}
