/*
 * Subclass that carries out the fragment's AndroidAnnotations setup: it supplies the layout, binds
 * the list and swipe views by id, and then calls afterViews. onCreate registers it with its own
 * view notifier, onViewCreated fires that notifier, and onViewChanged does the binding, so
 * afterViews runs each time a view is created. Instances come from Builder, which passes its
 * arguments on.
 */
package com.garvimex.lovehouse.ui.message;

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

public final class BaseMessageListFragement_ extends BaseMessageListFragement
    implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ registers and is
        // restored afterwards, so the registration lands only on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while no root view is held.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching to the container, because the fragment system attaches
            // the returned view.
            rootView = inflater.inflate(R.layout.message_base_fragement_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseMessageListFragement_.Builder builder() {
        return new BaseMessageListFragement_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.message_base_fragment_list));
        afterViews();
    }

    public static class Builder
        extends FragmentBuilder {

        @Override
        public Object build() {
            return newInstance();
        }

        public BaseMessageListFragement newInstance() {
            BaseMessageListFragement_ instance_ = new BaseMessageListFragement_();
            // The builder's arguments reach afterViews, which reads the list type from them.
            instance_.setArguments(args);
            return instance_;
        }

    }

}
