/*
 * Wires TestSecondMapFragment to test_map2_layout. onCreate registers the fragment with its own
 * notifier, and onCreateView keeps the root view for findViewById. onViewCreated fires the
 * notifier, and onViewChanged binds mapContainer and calls afterViews. The nested builder creates
 * this subclass, so the binding always applies.
 */
package com.garvimex.lovehouse.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds mapContainer and then calls afterViews once the view exists.
 */
public final class TestSecondMapFragment_
        extends TestSecondMapFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration reaches only this fragment's notifier while it is swapped in; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating test_map2_layout when the parent class returned no view.
            rootView = inflater.inflate(R.layout.test_map2_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so lookups during teardown return null instead of views from the old
        // tree.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the view binding only after the parent's onViewCreated, when the view tree is
        // complete.
        notifier.notifyViewChanged(this);
    }

    public static TestSecondMapFragmentBuilder_ builder() {
        return new TestSecondMapFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must be bound before afterViews, which adds the MapView into this container.
        mapContainer = ((RelativeLayout) hasViews.findViewById(R.id.map_view));
        afterViews();
    }

    public static class TestSecondMapFragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public TestSecondMapFragment create() {
            // Args come from FragmentBuilder and are attached before the fragment is handed out.
            TestSecondMapFragment_ fragment = new TestSecondMapFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
