/*
 * Subclass that fills AgendaDetailFragment's annotated view fields and then runs its afterViews.
 * onCreate registers the instance with its own OnViewChangedNotifier. onViewCreated fires that
 * notifier, and onViewChanged looks up the four views before calling afterViews. The root view is
 * kept so findViewById works between onCreateView and onDestroyView, and the Builder creates
 * instances with the arguments it has collected.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.AgentInfoView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgendaDetailFragment_
    extends AgendaDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this instance's notifier
        // receives the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView, every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The annotated layout is inflated only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.agenda_detail_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so later lookups return null instead of views from the destroyed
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
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AgendaDetailFragment_ .Builder builder() {
        return new AgendaDetailFragment_ .Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null without an error; afterViews runs
        // only after all four lookups.
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.house_detail_top_title_view));
        houseListView = ((ListView) hasViews.findViewById(R.id.agenda_detail_list));
        agentInfoView = ((AgentInfoView) hasViews.findViewById(R.id.agent_info_view));
        orderNumberView = ((TextView) hasViews.findViewById(R.id.agenda_detail_order_number));
        afterViews();
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return (create());
        }

        /**
         * Returns the concrete subclass with the builder's arguments attached; build simply
         * delegates here.
         */
        public AgendaDetailFragment create() {
            AgendaDetailFragment_ fragment_ = new AgendaDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
