/*
 * Binds this fragment's views and then runs afterViews, through a view-changed notifier. During
 * onCreate it makes its own notifier current just long enough to register itself, then restores
 * the previous one. onCreateView keeps the root view so findViewById can search it. onViewCreated
 * fires the notifier, and onViewChanged assigns the four view fields before calling afterViews.
 * The builder creates this subclass with the builder's arguments.
 */
package com.garvimex.lovehouse.ui.attention;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseAttentionListFragement_
    extends HouseAttentionListFragement
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; listeners registered while it is current are the ones notified in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier in place before is restored after super.onCreate, so later registrations
        // outside this fragment are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used first; only if it is null is the attention
        // layout inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.attention_house_fragement_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so lookups after the view is torn down return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view exists at this point, so the notification can find all four views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseAttentionListFragementBuilder builder() {
        return new HouseAttentionListFragementBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe));
        emptyText = ((TextView) hasViews.findViewById(R.id.empty_text));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.swipeMenuListView));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.empty_layout));
        // Runs only after all four fields are assigned, because afterViews uses each of them.
        afterViews();
    }

    public static class HouseAttentionListFragementBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return newFragment();
        }

        /**
         * Creates this subclass, not the base class, so views get bound; the builder's arguments
         * become the fragment's arguments.
         */
        public HouseAttentionListFragement newFragment() {
            HouseAttentionListFragement_ fragment = new HouseAttentionListFragement_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
