/*
 * Subclass of IpChangeFragment that supplies its view and binds its widgets. During onCreate it
 * registers itself with a notifier of its own. onCreateView keeps the root view so findViewById
 * can search it. onViewCreated then fires the notifier, which calls onViewChanged. That fills the
 * check boxes, edit fields and buttons, attaches the show and save click listeners, and runs
 * initViews. The Builder creates instances with the builder's arguments attached.
 */
package com.garvimex.lovehouse.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.IpSaveClickListener;
import unnamed.IpShowClickListener;

public final class IpChangeFragment_
    extends IpChangeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier in
     * onCreate are told when the view is ready.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration below lands on it.
        // The previous one is put back afterwards so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the superclass means it supplied no view, so the ipchange_fragment layout is
        // inflated without attaching it, since the fragment framework adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.ipchange_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so lookups after the view is torn down return null instead of reaching
        // stale widgets.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IpChangeFragment_.Builder builder() {
        return new IpChangeFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        checkBox1 = ((CheckBox) hasViews.findViewById(R.id.check_box1));
        checkBox3 = ((CheckBox) hasViews.findViewById(R.id.check_box3));
        ipEdit = ((EditText) hasViews.findViewById(R.id.ip_edit));
        portEdit = ((EditText) hasViews.findViewById(R.id.port_edit));
        showButton = ((Button) hasViews.findViewById(R.id.show));
        saveButton = ((Button) hasViews.findViewById(R.id.save));
        checkBox2 = ((CheckBox) hasViews.findViewById(R.id.check_box2));
        // Lookups return null when the layout lacks an id, so listeners are attached only to
        // buttons that exist.
        if (showButton!= null) {
            showButton.setOnClickListener(new IpShowClickListener(this));
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new IpSaveClickListener(this));
        }
        // Runs last, after every widget field is assigned, so initViews can use them.
        initViews();
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return buildFragment();
        }

        public IpChangeFragment buildFragment() {
            IpChangeFragment_ fragment_ = new IpChangeFragment_();
            // args is the builder's argument bundle, set as the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
