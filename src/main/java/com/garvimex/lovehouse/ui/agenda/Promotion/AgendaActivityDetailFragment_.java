/*
 * Subclass that the fragment builder creates. It binds the annotated view fields once the view
 * exists, then runs initViews. It also reroutes updateProgress through a main-thread Handler, so
 * progress callbacks that arrive on other threads still reach the base counting logic on the UI
 * thread. For the binding to happen, onCreate must register this object with its notifier before
 * onViewCreated fires that notifier.
 */
package com.garvimex.lovehouse.ui.agenda.Promotion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.numberprogressbar.NumberProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ProgressUpdateTask;

public final class AgendaActivityDetailFragment_
    extends AgendaActivityDetailFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted progress updates run on the UI thread whatever thread
     * calls updateProgress.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private View contentView_;

    // Lets the posted task run the base implementation on the main thread.
    public static void accessUpdateProgress(AgendaActivityDetailFragment_ fragment_, int current, int total) {
        fragment_.superUpdateProgress(current, total);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier during registration and super.onCreate, then restores
        // the previous one, so the registration attaches to this instance only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no root view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the annotated layout when the base class supplies no view.
            contentView_ = inflater.inflate(R.layout.agenda_activity_detail_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so view lookups return null once the view is torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and then calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AgendaActivityDetailFragment_.Builder builder() {
        return new AgendaActivityDetailFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before initViews, because initViews reads shareButton,
        // loadingView and shareImage.
        shareImage = ((ImageView) hasViews.findViewById(R.id.agenda_activity_share_img));
        loadingView = ((NumberProgressBar) hasViews.findViewById(R.id.agenda_activity_loading_view));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.error_layout));
        contentView = ((RelativeLayout) hasViews.findViewById(R.id.activity_detail_content_view));
        shareButton = ((Button) hasViews.findViewById(R.id.agenda_activity_share_btn));
        initViews();
    }

    @Override
    public void updateProgress(final int current, final int total) {
        // Posts a task holding this fragment and both counts instead of updating directly, so the
        // counter and the bar are touched only on the main thread.
        mainHandler.post(new ProgressUpdateTask(this, current, total));
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public AgendaActivityDetailFragment create() {
            AgendaActivityDetailFragment_ fragment_ = new AgendaActivityDetailFragment_();
            // args is the bundle collected by FragmentBuilder, and onCreate reads "URL" and "NAME"
            // from it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    private void superUpdateProgress(int current, int total) {
        // Calls the base version directly, because calling the override here would only post
        // another task.
        super.updateProgress(current, total);
    }

}
