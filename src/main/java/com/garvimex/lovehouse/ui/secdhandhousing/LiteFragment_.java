/*
 * Generated subclass of LiteFragment that supplies its view and the AndroidAnnotations lifecycle
 * hooks. onCreateView keeps the superclass view or inflates fragment_lite_layout, findViewById
 * searches that root, and onDestroyView drops it. The notifier is swapped in around onCreate and
 * fired in onViewCreated. Because registerListener adds nothing and the class is not an
 * OnViewChangedListener, firing it binds no views. LiteFragmentBuilder creates instances that
 * carry its arguments.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiteFragment_ extends LiteFragment implements HasViews {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass returns no view, and leaves it unattached
        // because the framework adds it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lite_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so findViewById returns null from this point on.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LiteFragmentBuilder builder() {
        return new LiteFragmentBuilder();
    }

    public static class LiteFragmentBuilder  extends FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        public LiteFragment create() {
            LiteFragment_ fragment_ = new LiteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
