/*
 * Pages through house image URLs, one full-size LoadProgressImageView per page, loaded
 * asynchronously by Universal Image Loader with the shared ImageOptions options and listeners.
 * Either constructor fixes the URL array, and getCount is its length. instantiateItem adds the new
 * view to the container and returns that same view as the page key, so isViewFromObject compares
 * by identity and destroyItem removes it. Each page's click listener gets this adapter and the
 * page index.
 */
package com.garvimex.lovehouse.ui.house.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.widget.LoadProgressImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.DetailPicClickListener;
import unnamed.ImageOptions;

public class HouseDetailPageAdapter extends PagerAdapter {

    private String[] imageUrls;
    private Context  context;

    public HouseDetailPageAdapter(Context context, String[] imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    /**
     * A null or empty list becomes a zero-length array, so getCount returns 0 instead of throwing.
     * The array constructor has no such guard.
     */
    public HouseDetailPageAdapter(Context context, ArrayList<String> imgUrlList) {
        if (imgUrlList == null || imgUrlList.size() == 0) {
            this.imageUrls = new String[0];
        } else {
            this.imageUrls = imgUrlList.toArray(new String[imgUrlList.size()]);
        }
        this.context = context;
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
        // The load is asynchronous; the light grey background shows until the image arrives or if
        // it fails.
        ImageLoader.getInstance().displayImage(imageUrls[position], imageView, ImageOptions.defaultOptions, ImageOptions.loadingListener, ImageOptions.progressListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(layoutParams);
        // The listener receives both the adapter and the index, so a click can tell which of the
        // imageUrls entries was tapped.
        imageView.setOnClickListener(new DetailPicClickListener(this, position));

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the view itself as the page key.
        return view == object;
    }
}
