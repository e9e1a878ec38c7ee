package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义的滚动监听ScrollView
 * 除了可以监听滚动的状态，还能监听滚动的方向
 *
 */
public class CustomScrollView extends ScrollView {

	/** 往上滑动 */
	public static final int  SCROLL_UP=0x0001;
	/** 往下滑动 */
	public static final int SCROLL_DOWN = 0x0010;
	/** 滑动距离大于10,才会回调滚动方向 */
	private static final int SCROLL_THRESHOLD=10;
	
	private OnScrollListener scrollListener;

	/**
	 * Passes null attributes, so no XML values are read.
	 */
	public CustomScrollView(Context context) {
		super(context,null);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		// Passes 0 as defStyle, so ScrollView's default scrollViewStyle theme attribute is not
		// applied.
		super(context,attrs,0);
	}

	/**
	 * 根据context,AttributeSet 和 theme 创建
	 * @param context 上下文
	 * @param attrs 属性设置
	 * @param defStyle 主题
	 */
	
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置滚动监听的listener
	 * @param scrollListener
	 */
	public void setOnScrollListener(OnScrollListener scrollListener){
		this.scrollListener=scrollListener;
	}
	/**
	 * 滚动监听接口
	 *
	 */
	public interface OnScrollListener{
		/**
		 * 滚动
		 * @param view 当前滚动view
		 * @param l 左坐标
		 * @param t 上坐标
		 * @param oldl 原左坐标
		 * @param oldt 原上坐标
		 */
		public void onScrolled(CustomScrollView view, int l, int t, int oldl,
				int oldt);
		/**
		 * 滚动方向
		 * @param direction 滚动方向
		 */
		public void onScrollDirection(int direction);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// onScrolled fires on every change, horizontal ones included, before any direction
		// callback.
		if(null !=scrollListener){
			scrollListener.onScrolled(this,l, t, oldl, oldt);
		}
		
	
			//向下滑动
			if(oldt>t){
				// Direction is reported only when the vertical move between two callbacks is more
				// than 10 px; a move of exactly 10 is ignored.
				if((oldt-t)>SCROLL_THRESHOLD){
					if(null !=scrollListener){
						scrollListener.onScrollDirection(SCROLL_DOWN);
					}
					
				}
		 	}		
			//向上滑动
			else if(oldt<t){
				if((t-oldt)>SCROLL_THRESHOLD){
					if(null !=scrollListener){
						scrollListener.onScrollDirection(SCROLL_UP);
					}
					
				}
		 }
		
		
		
	}
	
}
