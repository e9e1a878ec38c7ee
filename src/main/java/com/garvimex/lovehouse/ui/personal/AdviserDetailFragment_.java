/*
 * A fragment that shows an adviser's details, using the layout from the parent's onCreateView or
 * inflating R.layout.adviser_detail_layout when the parent returns none. In onCreate it registers
 * itself with its own OnViewChangedNotifier. When onViewCreated fires that notifier, onViewChanged
 * looks up every view through findViewById on the held root view, attaches the two click listeners
 * and then calls initViews. The root view is held only between onCreateView and onDestroyView.
 * Activity results with request code 10001 go to onComplaintResult, and the nested builder creates
 * instances with the builder's arguments attached.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.garvimex.lovehouse.widget.footerLoadingList.LoadingMoreListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AdviserDetailButtonListener;
import unnamed.AdviserDetailSecondButtonListener;

public final class AdviserDetailFragment_
    extends AdviserDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: listeners registered during onCreate are fired from it in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Valid only between onCreateView and onDestroyView; findViewById depends on it.
     */
    private View rootView2;

    public AdviserDetailFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null, so any lookup in that
        // window yields null views.
        if (rootView2 == null) {
            return null;
        }
        return rootView2 .findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; inflation happens only when it returns null, and
        // attachToRoot is false because the fragment manager attaches the view itself.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.adviser_detail_layout, container, false);
        }
        return rootView2;
    }

    public void onDestroyView() {
        // Cleared before super so lookups during and after teardown return null rather than stale
        // views.
        rootView2 = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the parent's logic there sees unbound fields; binding
        // and initViews happen only on this line.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AdviserDetailFragment_.AdviserDetailFragmentBuilder builder() {
        return new AdviserDetailFragment_.AdviserDetailFragmentBuilder();
    }

    /**
     * A view id missing from the layout leaves its field null; only the two listener targets are
     * null-checked. initViews runs last, after every field is assigned and listeners are attached.
     */
    public void onViewChanged(HasViews hasViews) {
        topTitleBackView = ((LinearLayout) hasViews.findViewById(R.id.top_title_back_view));
        adviserNameBarText = ((TextView) hasViews.findViewById(R.id.adviser_name_text));
        gradientView = hasViews.findViewById(R.id.fab__gradient);
        topActionBar = ((FrameLayout) hasViews.findViewById(R.id.top_action_bar));
        adviserInfoHeader = ((LinearLayout) hasViews.findViewById(R.id.adviser_info_header));
        adviserAddress = ((TextView) hasViews.findViewById(R.id.adviser_address));
        headerBarShadow = hasViews.findViewById(R.id.header_bar_shadow);
        evaluationListView = ((LoadingMoreListView) hasViews.findViewById(R.id.evaluation_list_view));
        listViewBackground = hasViews.findViewById(R.id.fab__listview_background);
        adviserName = ((TextView) hasViews.findViewById(R.id.adviser_name));
        headerContainer = ((FrameLayout) hasViews.findViewById(R.id.fab__header_container));
        adviserMobile = ((TextView) hasViews.findViewById(R.id.adviser_mobile));
        adviserPhoto = ((CircleImageView) hasViews.findViewById(R.id.adviser_photo));
        agentCallPhone = ((TextView) hasViews.findViewById(R.id.agent_call_phone));
        swipeContainer = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        callMyAdviser = ((TextView) hasViews.findViewById(R.id.call_my_adviser));
        if (topTitleBackView != null) {
            topTitleBackView.setOnClickListener(new AdviserDetailButtonListener(this));
        }
        {
            // This view needs only a click listener, so it is kept in a local block and not stored
            // in a field.
            View view = hasViews.findViewById(R.id.agent_call_phone_layout);
            if (view!= null) {
                view.setOnClickListener(new AdviserDetailSecondButtonListener(this));
            }
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 10001 is handled here; every other code gets just the parent's
        // handling.
        switch (requestCode) {
            case 10001:
                onComplaintResult(resultCode, intent);
                break;
            default:
                break;
        }
    }

    public static class AdviserDetailFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * The builder's args become the fragment arguments, which Android keeps when the fragment
         * is recreated.
         */
        public AdviserDetailFragment createFragment() {
            AdviserDetailFragment_ fragment_ = new AdviserDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
