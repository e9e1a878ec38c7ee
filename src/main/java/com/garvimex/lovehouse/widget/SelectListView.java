/*
 * Inflates a row of tabs into itself and keeps one selected. Each child of the container gets this
 * view as click listener; a click is matched by id to one of the first four positions, setState
 * marks that child selected and the rest not, and the tab listener receives the index. A separate
 * listener learns whether visibility became VISIBLE.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;

public class SelectListView extends LinearLayout implements View.OnClickListener {

	public static final int TAB_FIRST = 0;

	public static final int TAB_SECOND = 1;

	public static final int TAB_THIRD = 2;

	public static final int TAB_FOURTH = 3;
	
	private LinearLayout tabContainer;
	private TabCheckedListener tabListener;
	private VisibilityListener visibilityListener;
	
	public SelectListView(Context context, AttributeSet attrs) { 
		super(context, attrs);
		initView();
	}
	
	public SelectListView(Context context) {
	    super(context);
	    initView();
	}
	
	public void setOnTabCheckedListener(TabCheckedListener listener) {
		tabListener = listener;
	}
	
	private void initView() {
		View root = View.inflate(getContext(), R.layout.selectlistview, this);
		tabContainer = (LinearLayout) root
				.findViewById(R.id.layout);

		int childCount = tabContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = tabContainer.getChildAt(i);
			child.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		onTabClicked(v);
	}

	/**
	 * Ids are compared in order, so tabs need distinct ids: if two share one, a click on either
	 * selects the lower index. Every position compared before a match must exist in the container.
	 */
	private void onTabClicked(View v) {
		if (v.getId() == tabContainer.getChildAt(TAB_FIRST).getId()) {
			setState(TAB_FIRST);
		} else if (v.getId() == tabContainer.getChildAt(TAB_SECOND).getId()) {
			setState(TAB_SECOND);
		} else if (v.getId() == tabContainer.getChildAt(TAB_THIRD).getId()) {
			setState(TAB_THIRD);
		} else if (v.getId() == tabContainer.getChildAt(TAB_FOURTH).getId()) {
			setState(TAB_FOURTH);
		}
	}

	/**
	 * Each child must be a LinearLayout for the cast. An index matching no child deselects them
	 * all and still reaches the listener, which is also called when the index was already
	 * selected.
	 */
	public void setState(int tabIndex) {
		int childCount = tabContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			LinearLayout child = (LinearLayout) tabContainer.getChildAt(i);
			child.setSelected(tabIndex == i);
		}
		if (tabListener != null) {
			tabListener.onTabChecked(tabIndex);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// INVISIBLE and GONE both report false.
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(visibility == View.VISIBLE);
		}
	}

	public void setOnVisibilityListener (VisibilityListener visibilityListener) {
		this.visibilityListener = visibilityListener;
	}
	
	public interface VisibilityListener {
		void onVisibilityChanged(boolean visible);
	}
	
	public interface TabCheckedListener {
		void onTabChecked(int tabIndex);
	}
	
}
