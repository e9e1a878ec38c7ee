package com.garvimex.lovehouse.widget.GalleryWidget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.garvimex.lovehouse.widget.TouchView.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages of zoomable pictures loaded from URLs through the app's image loader.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView page = new TouchImageView(context);
        page.setBackgroundColor(Color.BLACK);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(resources.get(position), page);
        return page;
    }
}
