/*
 * Subclass of TestMapFragment that supplies the fragment's layout and binds its views before
 * control passes to the base class's afterViews. onCreate registers the fragment as a view-change
 * listener on its own notifier. onCreateView inflates a layout when the base class returns none.
 * onViewCreated fires the notifier, which calls back onViewChanged to look up the map container
 * and button. The root view is kept in contentView_ so findViewById can search it until
 * onDestroyView clears it.
 */
package com.garvimex.lovehouse.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestMapFragment_
    extends TestMapFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; findViewById searches only this view and returns null
     * while it is unset.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewChangedNotifier_ the current notifier so the registration
        // below lands on it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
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
        // A view from the base class takes precedence; the fixed layout is inflated only when it
        // returns null, with attachToRoot false because the fragment's container adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.test_map1_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById returns null once the view hierarchy is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, so the fields are bound before
        // afterViews runs.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TestMapFragmentBuilder builder() {
        return new TestMapFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's map_view is a RelativeLayout and btn_click is a Button; an
        // id missing from the layout leaves its field null.
        mapContainer = ((RelativeLayout) hasViews.findViewById(R.id.map_view));
        clickButton = ((Button) hasViews.findViewById(R.id.btn_click));
        afterViews();
    }

    public static class TestMapFragmentBuilder
        extends FragmentBuilder
    {


        public TestMapFragment createFragment() {
            TestMapFragment_ fragment_ = new TestMapFragment_();
            // The builder's collected arguments travel with the new instance, so they are readable
            // once the fragment is attached.
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return createFragment();
        }

    }

}
