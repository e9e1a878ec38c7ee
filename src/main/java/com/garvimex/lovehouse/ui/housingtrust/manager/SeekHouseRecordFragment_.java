/*
 * Subclass of SeekHouseRecordFragment that binds its view fields, wires the retry button and runs
 * showResponse and showError on the main thread. The per-instance notifier is registered in
 * onCreate and fired from onViewCreated, which calls onViewChanged to fill the fields and start
 * afterViews. The display overrides post tasks to a main-looper Handler. The static callSuper
 * methods reach private bridges that call super, bypassing the overrides.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.SeekHouseInfoResponse;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SeekHouseRecordClickListener;
import unnamed.SeekHouseRecordRefreshTask;
import unnamed.SeekHouseRecordResponseTask;

public final class SeekHouseRecordFragment_
    extends SeekHouseRecordFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Uses the main looper, so posted display work runs on the UI thread whatever thread the reply
     * arrives on.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted tasks run the superclass implementations on the main thread.
    public static void callSuperShowResponse(SeekHouseRecordFragment_ fragment_, SeekHouseInfoResponse response, boolean refresh) {
        fragment_.superShowResponse(response, refresh);
    }

    public static void callSuperShowError(SeekHouseRecordFragment_ fragment_, boolean isError, String errorMsg) {
        fragment_.superShowError(isError, errorMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so its static registration targets this
        // instance, and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before the view exists and after it is destroyed, which is why the retry button
        // lookup is null-checked.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout when the parent returns no view; the fragment manager attaches it to
        // the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.seek_house_record_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so afterViews and a first load run on each view creation.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SeekHouseRecordFragment_.Builder newBuilder() {
        return new SeekHouseRecordFragment_.Builder();
    }

    @Override
	public void onViewChanged(HasViews hasViews) {
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.seek_house_record_title));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.seek_house_error_layout));
        swipeContainer = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.list_view));
        {
            View view = hasViews.findViewById(R.id.error_btn);
            if (view!= null) {
                view.setOnClickListener(new SeekHouseRecordClickListener(this));
            }
        }
        afterViews();
    }

    @Override
    public void showResponse(final SeekHouseInfoResponse response, final boolean refresh) {
        // Posting defers the row update until the main thread runs the task, even when called on
        // it.
        handler_.post(new SeekHouseRecordResponseTask(this, response, refresh));
    }

    @Override
    public void showError(final boolean isError, final String errorMsg) {
        // Always deferred, so loadData's hide runs after the request is sent, but before any error
        // posted later.
        handler_.post(new SeekHouseRecordRefreshTask(this, isError, errorMsg));
    }

    public static class Builder
        extends FragmentBuilder
    {

        public SeekHouseRecordFragment create() {
            SeekHouseRecordFragment_ seekHouseRecordFragment_ = new SeekHouseRecordFragment_();
            seekHouseRecordFragment_.setArguments(args);
            return seekHouseRecordFragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

    private void superShowResponse(SeekHouseInfoResponse response, boolean refresh) {
        // Going straight to super keeps the posting override from being entered again.
        super.showResponse(response, refresh);
    }

    private void superShowError(boolean isError, String errorMsg) {
        super.showError(isError, errorMsg);
    }

}
