/*
 * Subclass of OrderDetailFragment that inflates its layout, binds the four annotated views, runs
 * afterViews and routes activity results to handlePayResult. onCreate registers this object on its
 * own notifier. onViewCreated fires that notifier, which calls onViewChanged, where the views are
 * looked up before afterViews runs.
 */
package com.garvimex.lovehouse.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailFragment_ extends OrderDetailFragment implements HasViews, OnViewChangedListener {

	private View rootView;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The private notifier is made current only while registerViewListener runs, so this
		// fragment is registered on it. The previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, since every lookup goes
		// through rootView.
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Falls back to inflating fragment_order_detail when the base class returns no view.
			rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}

	private void registerViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged once the view exists, so afterViews runs for every newly created
		// view.
		viewNotifier.notifyViewChanged(this);
	}

	public static OrderDetailBuilder builder() {
		return new OrderDetailBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// All four views are bound before afterViews, because it uses them at once.
		orderListView = ((BottomRefreshListView) hasViews.findViewById(R.id.order_detail));
		tipView = hasViews.findViewById(R.id.order_detail_tip);
		swipeContainer = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
		this.topTitle = ((IWTopTitleView) hasViews.findViewById(R.id.order_detail_top_title));
		afterViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 107 equals REQUEST_PAY. Other request codes are ignored here.
			case 107:
				this.handlePayResult(resultCode);
				break;
			default:
				break;
		}
	}

	public static class OrderDetailBuilder extends FragmentBuilder {

		@Override
		public Object build() {
			return buildFragment();
		}

		/**
		 * The builder's args become the fragment's arguments, which must carry order_id and
		 * order_type.
		 */
		public OrderDetailFragment buildFragment() {
			OrderDetailFragment_ fragment_ = new OrderDetailFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
