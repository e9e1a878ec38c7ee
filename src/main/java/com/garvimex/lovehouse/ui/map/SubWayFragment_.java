/*
 * SubWayFragment subclass that wires its views and defers its UI methods. onCreate registers it
 * with its own OnViewChangedNotifier, and onCreateView inflates subway_layout when the base
 * returns none. onViewCreated fires the notifier so onViewChanged binds the widget fields and the
 * container click. showToast, showEmptyState and showSubwayList post tasks to a main-looper
 * Handler. The static callSuper helpers and private super$ methods run the base versions without
 * re-entering those overrides, and Builder makes instances with the builder's arguments.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SubWayClickListener;
import unnamed.SubWayEmptyStateTask;
import unnamed.SubWayShowListTask;
import unnamed.SubWayToastTask;

public final class SubWayFragment_
    extends SubWayFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Uses the main looper, so each posted task runs on the UI thread in posting order, even when
     * the request callbacks arrive on another thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Calls the base showSubwayList directly; calling fragment_.showSubwayList() would hit the
     * override and only post again.
     */
    public static void callSuperShowSubwayList(SubWayFragment_ fragment_) {
        fragment_.super$showSubwayList();
    }

    public static void callSuperShowToast(SubWayFragment_ fragment_, String s) {
        fragment_.super$showToast(s);
    }

    public static void callSuperShowEmptyState(SubWayFragment_ fragment_, boolean z) {
        fragment_.super$showEmptyState(z);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede init_, whose registration goes to the current notifier; the previous
        // notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, which is what onViewChanged's lookups
        // go through.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the base returns no view, and not attached here because the
            // framework adds it.
            contentView_ = inflater.inflate(R.layout.subway_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the widget fields are unassigned while that runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SubWayFragment_.Builder builder() {
        return new SubWayFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is missing from the layout.
        subwayListView = (ListView) hasViews.findViewById(R.id.subwayList);
        noDataText = (TextView) hasViews.findViewById(R.id.noData);
        subwayContainer = (RelativeLayout) hasViews.findViewById(R.id.subwayRelative);
        contentLayout3 = (LinearLayout) hasViews.findViewById(R.id.layout);
        // Both fields are bound to R.id.subwayRelative
        subwayRoot = subwayContainer;
        loadingLayout = (FrameLayout) hasViews.findViewById(R.id.loadingLayout);
        // The one listener covers subwayRoot too, since it is the same view.
        if (subwayContainer != null) {
            subwayContainer.setOnClickListener(new SubWayClickListener(this));
        }
    }

    @Override
    public void showToast(String s) {
        // SubWayFragment calls this from its response callbacks, so with this subclass the toast
        // is shown later on the main thread instead of immediately.
        handler_.post(new SubWayToastTask(this, s));
    }

    @Override
    public void showEmptyState(boolean z) {
        // Tasks keep their call order, so on success the empty state is hidden before the list
        // task sets the adapter.
        handler_.post(new SubWayEmptyStateTask(this, z));
    }

    @Override
    public void showSubwayList() {
        handler_.post(new SubWayShowListTask(this));
    }

    public static class Builder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return buildFragment();
        }

        public SubWayFragment buildFragment() {
            // Returns this subclass under the base type, carrying the Bundle gathered by
            // FragmentBuilder.
            SubWayFragment_ fragment_ = new SubWayFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Private bridges whose super. calls bypass the posting overrides; the static callSuper
     * helpers reach them from outside.
     */
    private void super$showSubwayList() {
        super.showSubwayList();
    }

    private void super$showToast(String p0) {
        super.showToast(p0);
    }

    private void super$showEmptyState(boolean p0) {
        super.showEmptyState(p0);
    }

}
