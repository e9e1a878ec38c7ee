/*
 * Wraps RentalTabMainFragment with generated glue: it keeps or inflates the fragment's view, binds
 * its widgets into inherited fields and redirects ten overridden methods. View binding runs
 * through OnViewChangedNotifier: onCreate registers this fragment on its own notifier, and
 * onViewCreated fires it, which runs onViewChanged. Nine of the overrides post work to a
 * main-looper handler, and saveServerNumber hands its work to BackgroundExecutor instead. The
 * static callSuper methods and private super bridges let code outside this class reach the
 * superclass bodies. RentalTabMainFragmentBuilder creates instances and attaches its arguments.
 */
package com.garvimex.lovehouse.ui.rental;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.widget.NavigationTabHost;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.RentalTabBackgroundStringTask;
import unnamed.RentalTabCodeRunnable;
import unnamed.RentalTabFlagRunnable;
import unnamed.RentalTabFragmentRefresher;
import unnamed.RentalTabIndexRunnable;
import unnamed.RentalTabIntRunnable;
import unnamed.RentalTabLabelRunnable;
import unnamed.RentalTabMapResponseRunnable;
import unnamed.RentalTabRefreshRunnable;
import unnamed.RentalTabTextRunnable;
import unnamed.RentalTabViewRunnable;

public final class RentalTabMainFragment_ extends RentalTabMainFragment implements HasViews, OnViewChangedListener {

    /**
     * Root returned by onCreateView; it is null before that and after onDestroyView, and in those
     * windows findViewById returns null.
     */
    private View rootView;
    /**
     * Per-instance notifier; onViewCreated fires only the listeners registered while it was the
     * current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread in a later message, even when
     * the caller is already on that thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementations.
    public static void callSuperRefreshBadges(RentalTabMainFragment_ fragment_) {
        fragment_.superRefreshBadges();
    }

    public static void callSuperSetAgendaCount(RentalTabMainFragment_ fragment_, int desc) {
        fragment_.superSetAgendaCount(desc);
    }

    public static void callSuperSetViewVisibility(RentalTabMainFragment_ fragment_, View currentTab, int viewPosition) {
        fragment_.superSetViewVisibility(currentTab, viewPosition);
    }

    public static void callSuperSaveSearchAreas(RentalTabMainFragment_ fragment_, MapResponse mapResponse) {
        fragment_.superSaveSearchAreas(mapResponse);
    }

    public static void callSuperClearTabBadge(RentalTabMainFragment_ fragment_, String callTypeDesc) {
        fragment_.superClearTabBadge(callTypeDesc);
    }

    public static void callSuperSetMineBadgeVisible(RentalTabMainFragment_ fragment_, boolean isVisible) {
        fragment_.superSetMineBadgeVisible(isVisible);
    }

    public static void callSuperReduceAgendaCount(RentalTabMainFragment_ fragment_, int descCount) {
        fragment_.superReduceAgendaCount(descCount);
    }

    public static void callSuperCallPhone2(RentalTabMainFragment_ fragment_, String phoneBusy) {
        fragment_.superCallPhone2(phoneBusy);
    }

    public static void callSuperReduceCartCount(RentalTabMainFragment_ fragment_, int seekArrayCount) {
        fragment_.superReduceCartCount(seekArrayCount);
    }

    public static void callSuperSaveServerNumber(RentalTabMainFragment_ fragment_, String phoneKf) {
        fragment_.superSaveServerNumber(phoneKf);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so registerNotifier attaches to it, and
        // restores the previous notifier after super.onCreate so the swap lasts only for this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only inside this fragment's own root, so lookups before onCreateView or after
        // onDestroyView return null instead of failing.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a view built by the superclass; only when that is null is rental_tab_main_fragment
        // inflated, unattached because the framework adds it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rental_tab_main_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the root before the superclass teardown so that no later lookup reaches the
        // destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        // Registers on whichever notifier is current; the only caller is onCreate, where that
        // notifier is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the superclass has seen the view, which triggers onViewChanged:
        // field binding, then the @AfterViews methods.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call; arguments set on it become the fragment's arguments in
     * create.
     */
    public static RentalTabMainFragmentBuilder builder() {
        return new RentalTabMainFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id makes the lookup return null and the cast lets null through, so an absent
        // view leaves its field null; a view of another type throws ClassCastException.
        kanfangNum = ((TextView) hasViews.findViewById(R.id.tab_kanfang_num));
        exceptionLayout = ((RelativeLayout) hasViews.findViewById(R.id.exception_layout));
        errorButton = ((Button) hasViews.findViewById(R.id.error_btn));
        tabHostLayout = ((RelativeLayout) hasViews.findViewById(R.id.tabhost));
        zufangTab = ((LinearLayout) hasViews.findViewById(R.id.tab_zufang));
        wodePoint = ((TextView) hasViews.findViewById(R.id.tab_wode_point));
        zufangExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_zufang_exception));
        tabHostExceptionLayout = ((FrameLayout) hasViews.findViewById(R.id.tab_host_exception_layout));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading_layout));
        richengExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_richeng_exception));
        kanfangExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_kanfang_exception));
        saleExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_sale_exception));
        tabHostIndex = ((LinearLayout) hasViews.findViewById(R.id.tab_host_index));
        // Reuses the tabhost view already bound to tabHostLayout, so that element must be a
        // NavigationTabHost or this cast throws.
        navigationTabHost = ((NavigationTabHost) tabHostLayout);
        wodeExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_wode_exception));
        wodeTab = ((LinearLayout) hasViews.findViewById(R.id.tab_wode));
        richengNum = ((TextView) hasViews.findViewById(R.id.tab_richeng_num));
        View view_ = hasViews.findViewById(R.id.choice_busi_btn);
        // The click listener is attached only when the view exists, so a layout without
        // choice_busi_btn skips it silently.
        if (view_ != null) {
            view_.setOnClickListener(new RentalTabFragmentRefresher(this));
        }
        // The @AfterViews methods run after every field above is assigned, so they may use the bound
        // views. This repeats each time the view is recreated.
        afterViews();
        logAfterViews();
    }

    @Override
    public void saveSearchAreas(final com.garvimex.lovehouse.bean.map.MapResponse mapResponse) {
        // Defers the superclass body to a later main-thread turn, so this call returns before the
        // search areas are saved; the other posted overrides below defer their work in the same
        // way.
        handler_.post(new RentalTabMapResponseRunnable(this, mapResponse));
    }

    @Override
    public void setAgendaCount(final int desc) {
        handler_.post(new RentalTabIntRunnable(this, desc));
    }

    @Override
    public void setViewVisibility(final View currentTab, final int viewPosition) {
        handler_.post(new RentalTabViewRunnable(this, currentTab, viewPosition));
    }

    @Override
    public void reduceAgendaCount(final int descCount) {
        handler_.post(new RentalTabIndexRunnable(this, descCount));
    }

    @Override
    public void clearTabBadge(final String callTypeDesc) {
        handler_.post(new RentalTabTextRunnable(this, callTypeDesc));
    }

    @Override
    public void reduceCartCount(final int seekArrayCount) {
        handler_.post(new RentalTabCodeRunnable(this, seekArrayCount));
    }

    @Override
    public void refreshBadges() {
        handler_.post(new RentalTabRefreshRunnable(this));
    }

    @Override
    public void callPhone2(final String phoneBusy) {
        handler_.post(new RentalTabLabelRunnable(this, phoneBusy));
    }

    @Override
    public void setMineBadgeVisible(final boolean isVisible) {
        handler_.post(new RentalTabFlagRunnable(this, isVisible));
    }

    @Override
    public void saveServerNumber(final String phoneKf) {
        // Unlike the overrides above, this one leaves the main thread: BackgroundExecutor runs the
        // task, so the superclass work can run at the same time as UI code.
        BackgroundExecutor.execute(new RentalTabBackgroundStringTask(this, "", 0, "", phoneKf));
    }

    /**
     * build and create both return a new RentalTabMainFragment_ that carries the arguments
     * gathered by the builder.
     */
    public static class RentalTabMainFragmentBuilder extends FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        public RentalTabMainFragment create() {
            RentalTabMainFragment_ fragment_ = new RentalTabMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Private bridges: a super call is only legal inside an instance method of this class, so
     * these give the static callSuper methods a path to the superclass bodies that skips the
     * posting overrides.
     */
    private void superRefreshBadges() {
        super.refreshBadges();
    }

    private void superSetAgendaCount(int desc) {
        super.setAgendaCount(desc);
    }

    private void superSetViewVisibility(View currentTab, int viewPosition) {
        super.setViewVisibility(currentTab, viewPosition);
    }

    private void superSaveSearchAreas(MapResponse mapResponse) {
        super.saveSearchAreas(mapResponse);
    }

    private void superClearTabBadge(String callTypeDesc) {
        super.clearTabBadge(callTypeDesc);
    }

    private void superSetMineBadgeVisible(boolean isVisible) {
        super.setMineBadgeVisible(isVisible);
    }

    private void superReduceAgendaCount(int descCount) {
        super.reduceAgendaCount(descCount);
    }

    private void superCallPhone2(String phoneBusy) {
        super.callPhone2(phoneBusy);
    }

    private void superReduceCartCount(int seekArrayCount) {
        super.reduceCartCount(seekArrayCount);
    }

    private void superSaveServerNumber(String phoneKf) {
        super.saveServerNumber(phoneKf);
    }

}
