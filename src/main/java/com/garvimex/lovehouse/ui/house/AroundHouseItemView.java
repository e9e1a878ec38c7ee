/*
 * Image tile, inflated from around_house_item_view, that works in two modes. setItemData shows a
 * house with its price and video badge, or a "more" tile when the id is 0. setPositionData shows a
 * plain image with a stroked background and reports its index. Taps on the click layout go through
 * a fast-click check and then to whichever listeners each mode has set.
 */
package com.garvimex.lovehouse.ui.house;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ClickGuard;
import unnamed.ImageOptions;
import unnamed.PriceSpanFormatter;

public class AroundHouseItemView extends LinearLayout implements View.OnClickListener {

	private Context context;
	/**
	 * Stays -1 until setItemData runs, so a tap before that reports -1; position has the same
	 * default.
	 */
	private long houseId = -1;
	private int position = -1;
	private ItemIdClickListener itemClickListener = null;
	private PositionClickListener positionClickListener = null;
	private PriceSpanFormatter priceSpanHelper;
	private ImageView imageView;
	private View playView;
	private TextView priceText;
	private View priceLayout;
	private View moreLayout;
	private RelativeLayout rootLayout;

	public AroundHouseItemView(Context context) {
		super(context);
		init(context);
	}

	public AroundHouseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	public void onClick(View v) {
		// Repeated taps that ClickGuard counts as too fast are dropped.
		if (!ClickGuard.isFastClick()) {
			if (itemClickListener != null) {
				itemClickListener.onItemIdClick(houseId);
			}
			// Both listeners are called when both modes were set on this view.
			if (positionClickListener != null) {
				positionClickListener.onPositionClick(position);
			}

		}
	}

	private void init(Context ctx){
		context = ctx;
		priceSpanHelper = new PriceSpanFormatter(context);
		View.inflate(context, R.layout.around_house_item_view, this);
		findViewById(R.id.around_house_click_layout).setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.around_house_img);
		playView = findViewById(R.id.play_view_layout);
		priceText = (TextView) findViewById(R.id.around_house_price);
		priceLayout = findViewById(R.id.around_house_price_layout);
		moreLayout = findViewById(R.id.around_house_more_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.around_house_root_layout);
	}

	public void setItemData(long houseIdparam, int dayType, String roomPrice, String houseImgUrl,
			boolean hasVideo, ItemIdClickListener clickListener) {
		itemClickListener = clickListener;
		houseId = houseIdparam;
		// An id of 0 marks the tile as the "more" entry: the price layout is hidden and the more
		// layout shown.
		priceLayout.setVisibility((houseId == 0) ? View.GONE : View.VISIBLE);
		moreLayout.setVisibility((houseId == 0) ? View.VISIBLE : View.GONE);
		playView.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
		if(!TextUtils.isEmpty(roomPrice)){
			// dayType 0 appends the per-month unit and any other value appends the 万 unit; both
			// use the same two text styles.
			if(dayType==0){
				priceText.setText(priceSpanHelper.format(roomPrice, "元/月", R.style.text_12_ffffff, R.style.text_14_ffffff));
			}else{
				priceText.setText(priceSpanHelper.format(roomPrice, "万", R.style.text_12_ffffff, R.style.text_14_ffffff));
			}
		}else {
			// An empty price hides only the price text; the visibility of priceLayout still
			// follows houseId.
			priceText.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().displayImage(houseImgUrl, imageView, ImageOptions.DEFAULT_OPTIONS);
	}

	public void setPositionData(int position, String imgUrl, PositionClickListener positionClickListener) {
		this.positionClickListener = positionClickListener;
		this.position = position;
		// Position mode hides the video badge, price and more layouts, whatever setItemData showed
		// earlier.
		playView.setVisibility(View.GONE);
		priceLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		rootLayout.setBackgroundResource(R.drawable.house_type_img_bg_with_stroke);

		ImageLoader.getInstance().displayImage(imgUrl, imageView, ImageOptions.DEFAULT_OPTIONS);
	}

	public interface ItemIdClickListener {
		void onItemIdClick(long id);
	}

	public interface PositionClickListener {
		void onPositionClick(int position);
	}
}
