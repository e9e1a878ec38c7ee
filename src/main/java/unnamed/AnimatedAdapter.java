/*
 * Base list adapter that keeps the data list, the owning ListHost and the screen size, and leaves
 * view creation to subclasses. getView forwards straight to createItemView, and initViews runs
 * once from the constructor after the screen size is read.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import com.garvimex.lovehouse.MyApplication;

import java.util.List;

/**
 * Adapter的基类，列表动画的关键接口
 */
public abstract class AnimatedAdapter extends BaseAdapter {

    protected static final long DEFAULT_DURATION = 1000;
    protected SparseBooleanArray animatedPositions;
    protected List<? extends Object> items;
    //至少提供一个动画执行列表的容纳体
    protected ListHost owner;
    protected int lastPosition;
    protected View animatedView;
    protected int screenHeight;
    protected int screenWidth;
    protected double scaleFactor;
    protected long startDelay;
    protected Interpolator interpolator;

    protected AnimatedAdapter(ListHost host, List<? extends Object> data) {
        owner = host;
        items = data;

        int count;
        if (null != items) {
            count = items.size();
        } else {
            count = 0;
        }

        // -1 means no position has been shown yet; the boolean array is presized to the item
        // count.
        lastPosition = -1;
        animatedPositions = new SparseBooleanArray(count);

        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // Because this is called from this constructor, a subclass's initViews runs before that
        // subclass's own field initializers and constructor body.
        initViews();
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or beyond the size yields null instead of throwing.
        return null == items ? null : position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    //由子类实现，初始化视图文件对象供其内部调用，避免操作中反复初始化
    protected abstract void initViews();

    //由子类实现,真正的创建视图元素
    protected abstract View createItemView(int position, View convertView, ViewGroup parent);

}
