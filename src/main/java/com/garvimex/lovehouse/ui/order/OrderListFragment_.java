/*
 * Subclass that inflates fragment_order_list, binds the swipe container, list and empty view, and
 * then calls afterViews. A notifier registered during onCreate and fired from onViewCreated drives
 * that binding. The nested builder creates instances that carry the builder's arguments.
 */
package com.garvimex.lovehouse.ui.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds swipe_container, order_list and order_empty, then runs afterViews once the
 * view exists.
 */
public final class OrderListFragment_ extends OrderListFragment implements HasViews, OnViewChangedListener {

	private View rootView;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes viewNotifier current just long enough to register this fragment on it, then
		// restores the previous notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Null before the view is created and after it is destroyed.
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Used only when the base class returns no view.
			rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Clearing rootView makes findViewById return null until a new view is created.
		rootView = null;
		super.onDestroyView();
	}

	private void registerViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Each new view triggers onViewChanged, so afterViews and its first refresh run again for
		// every view.
		viewNotifier.notifyViewChanged(this);
	}

	public static OrderListBuilder builder() {
		return new OrderListBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// All three views are looked up before afterViews, which uses them at once.
		swipeContainer = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
		orderListView = ((BottomRefreshListView) hasViews.findViewById(R.id.order_list));
		emptyView = hasViews.findViewById(R.id.order_empty);
		afterViews();
	}

	public static class OrderListBuilder extends FragmentBuilder {

		@Override
		public Object build() {
			return buildFragment();
		}

		public OrderListFragment buildFragment() {
			OrderListFragment_ fragment_ = new OrderListFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
