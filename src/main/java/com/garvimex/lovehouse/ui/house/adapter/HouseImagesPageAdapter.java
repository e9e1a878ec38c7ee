/*
 * Pages through a house's middle-size pictures taken from an AreaHouseDetailModel, one full-size
 * LoadProgressImageView per page, loaded asynchronously by Universal Image Loader with the shared
 * ImageOptions settings. instantiateItem adds each view to the container and returns it as its own
 * key, which isViewFromObject checks by identity and destroyItem removes. The model is kept so the
 * click listener, given only this adapter, can reach it through the static getHouseDetailModel.
 */
package com.garvimex.lovehouse.ui.house.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.bean.checking.AreaHouseDetailModel;
import com.garvimex.lovehouse.widget.LoadProgressImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.HouseImagesClickListener;
import unnamed.ImageOptions;

public class HouseImagesPageAdapter extends PagerAdapter {

    private String[]             imageUrls;
    private Context              context;
    private AreaHouseDetailModel houseDetailModel;

    public HouseImagesPageAdapter(Context context, AreaHouseDetailModel houseDetailModel) {
        // The model and its base model must be non-null, and getMiddlePicUrls must return an
        // array, or getCount throws. The array is held by reference, not copied.
        this.imageUrls = houseDetailModel.getHouseBaseModel().getMiddlePicUrls();
        this.context = context;
        this.houseDetailModel = houseDetailModel;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LoadProgressImageView imageView = new LoadProgressImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(0xfff1f1f1);
        ImageLoader.getInstance().displayImage(imageUrls[position], imageView, ImageOptions.defaultOptions, ImageOptions.loadingListener, ImageOptions.progressListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(layoutParams);
        // Unlike the detail adapter, the listener gets only the adapter and no page index, so
        // every page's click behaves the same.
        imageView.setOnClickListener(new HouseImagesClickListener(this));

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Static accessor used with the adapter passed to HouseImagesClickListener to reach the house
     * model.
     */
    public static AreaHouseDetailModel getHouseDetailModel(HouseImagesPageAdapter adapter) {
        return adapter.houseDetailModel;
    }
}
