/*
 * SearchCityFragment subclass that provides the view wiring. onCreate registers it with a private
 * OnViewChangedNotifier, and onCreateView inflates search_city_layout when the base returns no
 * view. onViewCreated fires the notifier so onViewChanged assigns titleView and cityListView and
 * hooks the cityTitle click. Builder makes instances carrying the builder's argument Bundle.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SearchCityClickListener;

public final class SearchCityFragment_
    extends SearchCityFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this swap must come
        // first; the previous notifier is restored once the base onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while no view exists, both before onCreateView and after onDestroyView.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.search_city_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchCityFragment_.Builder builder() {
        return new SearchCityFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (IWTopTitleView) hasViews.findViewById(R.id.title);
        cityListView = (ListView) hasViews.findViewById(R.id.cityListView);
        // The listener is set only when the layout contains cityTitle; setting it also makes that
        // view clickable.
        View cityTitle = hasViews.findViewById(R.id.cityTitle);
        if (cityTitle != null) {
            cityTitle.setOnClickListener(new SearchCityClickListener(this));
        }
    }

    public static class Builder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return buildFragment();
        }

        public SearchCityFragment buildFragment() {
            // The result is this subclass, returned under the base type with the builder's
            // arguments attached.
            SearchCityFragment_ fragment_ = new SearchCityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
