/*
 * Binds the views and click handlers that SalesSeekResultFragment declares by annotation. During
 * onCreate it puts its own notifier in place, registers itself on it, then restores the previous
 * one. After the view is created it notifies that notifier, which calls onViewChanged to look up
 * the views, attach the button listeners and run initViews. The Builder creates this subclass with
 * the builder's arguments.
 */
package com.garvimex.lovehouse.ui.checkhouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.AgentProfileView3;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SalesSeekResetListener;
import unnamed.SalesSeekSubmitListener;

public final class SalesSeekResultFragment_
    extends SalesSeekResultFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept for findViewById, which returns null once onDestroyView clears it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration made inside this window goes to this fragment's own notifier; the previous
        // notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout itself when the superclass returns no view; attachToRoot is false,
        // so attaching is left to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sales_seek_result_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the content view exists when onViewChanged looks up the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesSeekResultFragment_.Builder builder() {
        return new SalesSeekResultFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can yield null; listeners are set only on buttons that were found, while
        // initViews runs regardless.
        agentView = ((AgentProfileView3) hasViews.findViewById(R.id.agentInfo));
        scheduleButton = ((Button) hasViews.findViewById(R.id.look_schedule));
        lookButton = ((Button) hasViews.findViewById(R.id.look_look));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.seek_result_top_title));
        if (scheduleButton != null) {
            scheduleButton.setOnClickListener(new SalesSeekSubmitListener(this));
        }
        if (lookButton != null) {
            lookButton.setOnClickListener(new SalesSeekResetListener(this));
        }
        initViews();
    }

    public static class Builder
        extends FragmentBuilder
    {


        public Builder() {

        }

        @Override
        public Object build() {
            return createFragment();
        }

        public SalesSeekResultFragment createFragment() {
            SalesSeekResultFragment_ fragment = new SalesSeekResultFragment_();
            // The arguments gathered by the builder become the fragment's arguments.
            fragment.setArguments(this.args);
            return fragment;
        }

    }

}
