/*
 * Subclass of EntrustManagerFragment that supplies its view hooks. onCreate registers it with a
 * per-instance notifier, onCreateView keeps the root view, and onViewCreated fires that notifier.
 * The notifier then calls onViewChanged, which fills the parent's view fields, wires the login
 * view and runs afterViews. findViewById searches only the kept root, and the Builder creates
 * instances that carry the builder's arguments.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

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

import unnamed.EntrustManagerClickListener;

public final class EntrustManagerFragment_
        extends EntrustManagerFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: init_ registers onViewChanged on it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current. This
        // notifier is therefore swapped in around init_, and the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks the login view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the parent returns no view. attachToRoot is
        // false because the fragment manager adds the returned view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_entrust_manager_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that later lookups return null instead of searching a torn-down
        // tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, and so afterViews, on every view creation rather than once per
        // fragment.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static EntrustManagerFragment_.Builder newBuilder() {
        return new EntrustManagerFragment_.Builder();
    }

    @Override
	public void onViewChanged(HasViews hasViews) {
        titleView = (IWTopTitleView) hasViews.findViewById(R.id.entrust_manager_top_title);
        unloginContainer = hasViews.findViewById(R.id.entrust_unlogin_container);
        swipeRefresh = (SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container);
        listView = (BottomRefreshListView) hasViews.findViewById(R.id.entrust_manager_list);
        View view_unlogin_login = hasViews.findViewById(R.id.unlogin_login);
        if (view_unlogin_login != null) {
            view_unlogin_login.setOnClickListener(new EntrustManagerClickListener(this));
        }
        afterViews();
    }

    public static class Builder
            extends FragmentBuilder {

        public EntrustManagerFragment create() {
            EntrustManagerFragment_ entrustManagerFragment_ = new EntrustManagerFragment_();
            // args is the FragmentBuilder's bundle, so values put into the builder become the
            // fragment's arguments.
            entrustManagerFragment_.setArguments(args);
            return entrustManagerFragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

}
