package com.garvimex.lovehouse.widget.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a list of picture addresses, one page each. It tells its listener whenever
 * another page becomes the current one, the first page included.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected final Context context;
    protected final List<String> resources;
    protected int currentPosition = -1;
    private OnPageSelectListener onPageSelectListener;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.context = context;
        this.resources = resources;
    }

    public void setOnPageChangeListener(OnPageSelectListener listener) {
        this.onPageSelectListener = listener;
    }

    @Override
    public int getCount() {
        return resources != null ? resources.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this on every layout pass; only a real change is reported.
        if (position != currentPosition) {
            currentPosition = position;
            if (onPageSelectListener != null) {
                onPageSelectListener.onPageSelected(position);
            }
        }
    }

    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }
}
