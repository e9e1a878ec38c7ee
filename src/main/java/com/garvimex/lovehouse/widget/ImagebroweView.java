/*
 * Shows a house's price, description and an image-position indicator over a Gallery, with an error
 * image as a fallback. The view registers itself as the Gallery's selection listener, so it
 * updates the "current/total" indicator before passing each event to an optional outer listener.
 * Item clicks reach an ImageClickListener only after one is registered.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.ArrayList;

public class ImagebroweView extends RelativeLayout implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	private Gallery gallery;
	private TextView pointText;
	private TextView priceText;
	private TextView houseInfoText;
	private ImageView errorImage;

	private boolean scrollable;

	public ImagebroweView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ImagebroweView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ImagebroweView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View view = View.inflate(getContext(), R.layout.image_browe_view, this);
		gallery = (Gallery) view.findViewById(R.id.gallery);
		pointText = (TextView) view.findViewById(R.id.point);
		priceText = (TextView) view.findViewById(R.id.price);
		houseInfoText = (TextView) view.findViewById(R.id.house_info);
		errorImage = (ImageView) view.findViewById(R.id.error_image);

		gallery.setOnItemSelectedListener(this);
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScroll(boolean enable) {
		scrollable = enable;
	}

	public void setHouseData(String price, String houseInfo, ArrayList<String> imageUrls) {
		String[] imageArr = toArray(imageUrls);
		// formatPrice removes ".00", so "1200.00" shows as "1200"; a null or empty price shows
		// "0".
		priceText.setText(formatPrice(price));
		houseInfoText.setText(houseInfo);

		if (imageArr == null || imageArr.length == 0) {
			gallery.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
			// A current index of 0 hides the indicator.
			updateIndicator(0, 0);
		} else {
			gallery.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
			// getSelectedItemPosition returns -1 when nothing is selected, which gives index 0 and
			// a hidden indicator; with the item at position 2 of 5 selected, the indicator shows
			// "3/5".
			updateIndicator(gallery.getSelectedItemPosition() + 1, gallery.getCount());

		}
	}

	private String[] toArray(ArrayList<String> images) {
		// A null list yields null; otherwise the urls are copied in list order.
		String[] result = null;
		if (images == null) {
			return result;
		}
		result = new String[images.size()];
		int i = 0;
		for (String url : images) {
			result[i++] = url;
		}
		return result;
	}

	private String formatPrice(String price) {
		if (!TextUtils.isEmpty(price)) {
			if (price.contains(".00")) {
				price = price.replace(".00", "");
			}
		} else {
			price = "0";
		}
		return price;
	}

	public void setCurrentItem(int position) {
		// Positions outside 0 to count-1 are ignored, so an empty gallery never changes here.
		if (gallery.getCount() <= position || position < 0) {
			return;
		}
		gallery.setSelection(position);
		updateIndicator(gallery.getSelectedItemPosition() + 1, gallery.getCount());
	}

	/**
	 * The outer listener; the Gallery itself keeps this view as its listener, so the indicator
	 * always updates before events are passed on.
	 */
	private AdapterView.OnItemSelectedListener itemSelectedListener;

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	private void updateIndicator(int currentIndex, int totalCount) {
		// INVISIBLE rather than GONE, so the indicator keeps its space in the layout.
		pointText.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
		pointText.setText(currentIndex + "/" + totalCount);
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		updateIndicator(arg0.getSelectedItemPosition() + 1, arg0.getCount());
		if (itemSelectedListener != null) {
			itemSelectedListener.onItemSelected(arg0, arg1, arg2, arg3);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		if (itemSelectedListener != null) {
			itemSelectedListener.onNothingSelected(arg0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes on the adapter's item at that position, so an adapter must be set before clicks
		// arrive.
		Object data = parent.getAdapter().getItem(position);
		if (imageClickListener != null)
			imageClickListener.onImageClick(parent, view, position, data);
	}

	public static interface ImageClickListener {
		void onImageClick(AdapterView<?> parent, View view, int position, Object data);
	}

	private ImageClickListener imageClickListener;

	public void setOnClickImageListener(ImageClickListener listener) {
		imageClickListener = listener;
		// Click routing is registered only here, so item clicks are not handled until this is
		// called.
		gallery.setOnItemClickListener(this);
	}

}
