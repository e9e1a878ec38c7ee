/*
 * Subclass of ServerIPFileFragment that supplies its layout and binds its fields. onCreate
 * registers it with its own notifier, and onCreateView keeps the root view so findViewById
 * searches it. onViewCreated triggers onViewChanged, which assigns the protocol, host name, path
 * and port fields and attaches click listeners to the show and save views. Until that callback
 * runs the fields are null. The Builder creates instances carrying the builder's arguments.
 */
package com.garvimex.lovehouse.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ServerIpSaveClickListener;
import unnamed.ServerIpShowClickListener;

public final class ServerIPFileFragment_
    extends ServerIPFileFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current the registration below is recorded on it; restoring the
        // previous notifier right after super.onCreate keeps the swap limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // A null root view means the view is not created yet or was destroyed, so lookups yield
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to server_ip_fragment_layout when the superclass supplies no view;
            // attachToRoot is false because the fragment framework adds the view to the container.
            contentView_ = inflater.inflate(R.layout.server_ip_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null once the view is destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has seen the view, so onViewChanged can find every widget by
        // id in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ServerIPFileFragment_.Builder builder() {
        return new ServerIPFileFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pathEdit = ((EditText) hasViews.findViewById(R.id.path));
        portEdit = ((EditText) hasViews.findViewById(R.id.port));
        hostnameEdit = ((EditText) hasViews.findViewById(R.id.hostname));
        protocolEdit = ((EditText) hasViews.findViewById(R.id.protocol));
        {
            View view = hasViews.findViewById(R.id.show_file);
            // The show and save views are looked up as plain Views; a missing id leaves that view
            // without a listener.
            if (view != null) {
                view.setOnClickListener(new ServerIpShowClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.save_file);
            if (view != null) {
                view.setOnClickListener(new ServerIpSaveClickListener(this));
            }
        }
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return buildFragment();
        }

        public ServerIPFileFragment buildFragment() {
            ServerIPFileFragment_ fragment_ = new ServerIPFileFragment_();
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
