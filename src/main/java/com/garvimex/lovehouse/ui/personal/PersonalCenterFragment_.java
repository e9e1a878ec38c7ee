/*
 * Subclass that binds PersonalCenterFragment's views from the personal layout and wires its click
 * targets. onCreate registers it on its own view notifier, and onViewCreated fires onViewChanged.
 * That method fills thirteen view fields, attaches a listener to each of ten clickable views that
 * the layout contains, and then calls initViews. The nested builder creates the fragment with the
 * arguments it has collected.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.PersonalCenterBannerClickListener;
import unnamed.PersonalCenterButtonClickListener;
import unnamed.PersonalCenterCardClickListener;
import unnamed.PersonalCenterEntryClickListener;
import unnamed.PersonalCenterIconClickListener;
import unnamed.PersonalCenterItemClickListener;
import unnamed.PersonalCenterLinkClickListener;
import unnamed.PersonalCenterRowClickListener;
import unnamed.PersonalCenterSectionClickListener;
import unnamed.PersonalCenterTabClickListener;

public final class PersonalCenterFragment_ extends PersonalCenterFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PersonalCenterFragment_ ()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerViewListener adds this fragment to it,
        // then puts the previous notifier back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No view hierarchy exists before onCreateView or after onDestroyView, so lookups return
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the personal layout when the base class creates no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.personal_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base call, so findViewById stops returning views from a destroyed
        // hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for this fragment once the base class has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PersonalCenterFragmentBuilder builder() {
        return new PersonalCenterFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound by id, and an id missing from the layout leaves its field null.
        myOrderLayout = ((RelativeLayout) hasViews.findViewById(R.id.mine_my_order));
        encyclopediasContainer = ((LinearLayout) hasViews.findViewById(R.id.encyclopedias_container));
        messageStateText = ((TextView) hasViews.findViewById(R.id.message_state_text));
        orderNumText = ((TextView) hasViews.findViewById(R.id.order_num));
        consultantContainer = ((LinearLayout) hasViews.findViewById(R.id.mine_consultant_container));
        personalRootView = ((LinearLayout) hasViews.findViewById(R.id.personal_root_view));
        personalContainer = ((LinearLayout) hasViews.findViewById(R.id.mine_personal_container));
        complaintStateText = ((TextView) hasViews.findViewById(R.id.complaint_state_text));
        myCollectContainer = ((LinearLayout) hasViews.findViewById(R.id.mine_mycollect_container));
        serviceTelText = ((TextView) hasViews.findViewById(R.id.mine_service_tel));
        collectStateText = ((TextView) hasViews.findViewById(R.id.collect_state_text));
        purchaseNoticeContainer = ((LinearLayout) hasViews.findViewById(R.id.purchase_notice_container));
        orderStateText = ((TextView) hasViews.findViewById(R.id.order_state_text));
        // myOrderLayout reuses the field just bound; the other nine clickable views are looked up
        // only to attach a listener and are not kept.
        if (myOrderLayout!= null) {
            myOrderLayout.setOnClickListener(new PersonalCenterItemClickListener(this));
        }
        View view_mine_my_collect = hasViews.findViewById(R.id.mine_my_collect);
        if (view_mine_my_collect!= null) {
            view_mine_my_collect.setOnClickListener(new PersonalCenterButtonClickListener(this));
        }
        View view_mine_help = hasViews.findViewById(R.id.mine_help);
        if (view_mine_help!= null) {
            view_mine_help.setOnClickListener(new PersonalCenterSectionClickListener(this));
        }
        View view_mine_encyclopedias = hasViews.findViewById(R.id.mine_encyclopedias);
        if (view_mine_encyclopedias!= null) {
            view_mine_encyclopedias.setOnClickListener(new PersonalCenterRowClickListener(this));
        }
        View view_mine_servicetel = hasViews.findViewById(R.id.mine_servicetel);
        if (view_mine_servicetel!= null) {
            view_mine_servicetel.setOnClickListener(new PersonalCenterEntryClickListener(this));
        }
        View view_mine_change_consultant = hasViews.findViewById(R.id.mine_change_consultant);
        if (view_mine_change_consultant!= null) {
            view_mine_change_consultant.setOnClickListener(new PersonalCenterCardClickListener(this));
        }
        View view_mine_purchase_notice = hasViews.findViewById(R.id.mine_purchase_notice);
        if (view_mine_purchase_notice!= null) {
            view_mine_purchase_notice.setOnClickListener(new PersonalCenterBannerClickListener(this));
        }
        View view_mine_settings = hasViews.findViewById(R.id.mine_settings);
        if (view_mine_settings!= null) {
            view_mine_settings.setOnClickListener(new PersonalCenterIconClickListener(this));
        }
        View view_mine_complaint = hasViews.findViewById(R.id.mine_complaint);
        if (view_mine_complaint!= null) {
            view_mine_complaint.setOnClickListener(new PersonalCenterLinkClickListener(this));
        }
        View view_mine_my_message = hasViews.findViewById(R.id.mine_my_message);
        if (view_mine_my_message!= null) {
            view_mine_my_message.setOnClickListener(new PersonalCenterTabClickListener(this));
        }
        // Called last so that initViews sees every bound field and listener.
        initViews();
    }

    public static class PersonalCenterFragmentBuilder
            extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        public PersonalCenterFragment create() {
            PersonalCenterFragment_ fragment = new PersonalCenterFragment_();
            ((PersonalCenterFragment) fragment).setArguments(args);
            return fragment;
        }

    }

}
