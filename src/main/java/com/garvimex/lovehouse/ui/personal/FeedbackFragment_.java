/*
 * Extends the feedback fragment with view binding, a click binding and a main-thread toast.
 * onCreate registers this instance as a view listener on its own notifier. onCreateView keeps the
 * root view, and onViewCreated fires the notifier into onViewChanged. That method binds the input,
 * submit button and title bar, attaches the submit listener and then calls setupViews. showToast
 * is re-routed through a main-looper handler, and the nested builder creates instances carrying
 * the builder's arguments.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ShowToastTask;
import unnamed.SubmitClickListener;

public final class FeedbackFragment_ extends FeedbackFragment
        implements HasViews, OnViewChangedListener
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only for the registration and super.onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no root view is held, before creation or after destruction.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if one is supplied; otherwise inflates the feedback layout
        // without attaching it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.mine_feedback_layout, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the root so later lookups return null and the destroyed tree is not kept.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view tree exists.
        viewNotifier_.notifyViewChanged(this);
    }

    public static FeedbackFragmentBuilder builder() {
        return new FeedbackFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        feedbackInput = (EditText) hasViews.findViewById(R.id.feedback_edite_view);
        submitButton = hasViews.findViewById(R.id.feedback_submit);
        titleBar = (IWTopTitleView) hasViews.findViewById(R.id.feedback_top_title);
        {
            View view = submitButton;
            // A layout without the submit view simply gets no click listener.
            if (view != null) {
                view.setOnClickListener(new SubmitClickListener(this));
            }
        }
        // Runs after all three fields are bound, since setupViews uses titleBar and feedbackInput.
        setupViews();
    }

    /**
     * Main-looper handler, so toasts posted from any thread show on the UI thread.
     */
    private Handler handler4 = new Handler(Looper.getMainLooper());

    @Override
    public void showToast(final String msg) {
        // Always posts, even when already on the main thread.
        handler4.post(new ShowToastTask(this, msg));
    }

    /**
     * Field initialisers run at construction, before onCreate, so the notifier exists even though
     * it is declared after the methods that use it.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    /**
     * Static bridge to the private superShowToast for the posted task.
     */
    public static void callSuperShowToast(FeedbackFragment_ fragment, String msg) {
        fragment.superShowToast(msg);
    }

    public static class FeedbackFragmentBuilder
            extends FragmentBuilder
    {

        @Override
        public Object build() {

            return create();
        }

        public FeedbackFragment create() {

            FeedbackFragment_ fragment_ = new FeedbackFragment_();
            // Copies the builder's collected arguments onto the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Reaches the base showToast directly, skipping the posting override.
     */
    private void superShowToast(String msg) {
        super.showToast(msg);
    }
}
