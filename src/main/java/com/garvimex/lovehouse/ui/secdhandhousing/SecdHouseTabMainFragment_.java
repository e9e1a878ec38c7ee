/*
 * Subclass of SecdHouseTabMainFragment that wires its views and reroutes eleven of its methods.
 * onCreate makes this fragment's OnViewChangedNotifier the current one while it registers itself
 * and runs super.onCreate. onViewCreated later fires that notifier, so onViewChanged looks up
 * every view field by id, attaches the one click listener, then calls afterViews and
 * logViewsReady. Nine overrides post a runnable, built from this fragment and the call's
 * arguments, to a main-thread handler, and two queue a task on BackgroundExecutor. The public
 * static callSuper helpers, through the private super wrappers, are the only way code outside the
 * class reaches the superclass bodies.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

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

import unnamed.SecdHouseBooleanRunnable;
import unnamed.SecdHouseClickListener;
import unnamed.SecdHouseIndexRunnable;
import unnamed.SecdHouseIntegerRunnable;
import unnamed.SecdHouseLabelRunnable;
import unnamed.SecdHouseLoadTask;
import unnamed.SecdHouseMapResponseRunnable;
import unnamed.SecdHouseRefreshRunnable;
import unnamed.SecdHouseStringTask;
import unnamed.SecdHouseTabIndexRunnable;
import unnamed.SecdHouseTextRunnable;
import unnamed.SecdHouseViewRunnable;

public final class SecdHouseTabMainFragment_
        extends SecdHouseTabMainFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Its only listener is this fragment, added during onCreate; the notifyViewChanged call in
     * onViewCreated is what makes it call onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and cleared in onDestroyView; findViewById searches only inside it, so
     * lookups outside that window return null.
     */
    private View rootView;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread whichever thread
     * called the posting method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    public static void callSuperRefreshBadges(SecdHouseTabMainFragment_ fragment_) {
        // Each helper passes its arguments straight to the matching private wrapper, which a
        // caller outside this class could not reach on its own.
        fragment_.superRefreshBadges();
    }

    public static void callSuperSetRichengCount(SecdHouseTabMainFragment_ fragment_, int count) {
        fragment_.superSetRichengCount(count);
    }

    public static void callSuperSetViewVisibility(SecdHouseTabMainFragment_ fragment_, View view, int visibility) {
        fragment_.superSetViewVisibility(view, visibility);
    }

    public static void callSuperSaveSearchAreas(SecdHouseTabMainFragment_ fragment_, MapResponse map) {
        fragment_.superSaveSearchAreas(map);
    }

    public static void callSuperShowMessage2(SecdHouseTabMainFragment_ fragment_, String text) {
        fragment_.superShowMessage2(text);
    }

    public static void callSuperSetWodePointVisible(SecdHouseTabMainFragment_ fragment_, boolean visible) {
        fragment_.superSetWodePointVisible(visible);
    }

    public static void callSuperLoadSearchArea(SecdHouseTabMainFragment_ fragment_) {
        fragment_.superLoadSearchArea();
    }

    public static void callSuperDecreaseKanfangCount(SecdHouseTabMainFragment_ fragment_, int count) {
        fragment_.superDecreaseKanfangCount(count);
    }

    public static void callSuperClearTabBadge(SecdHouseTabMainFragment_ fragment_, String tag) {
        fragment_.superClearTabBadge(tag);
    }

    public static void callSuperDecreaseRichengCount(SecdHouseTabMainFragment_ fragment_, int count) {
        fragment_.superDecreaseRichengCount(count);
    }

    public static void callSuperSaveUserNumber(SecdHouseTabMainFragment_ fragment_, String kanfang) {
        fragment_.superSaveUserNumber(kanfang);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewChangedListener registers with whichever notifier is current, so this swap
        // must come first; restoring the previous notifier after super.onCreate leaves the shared
        // one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null, and onViewChanged then skips the click listener.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins, and the fixed layout is inflated only when it
        // returns null; attachToRoot is false because the fragment manager adds the view to
        // container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rental_tab_main_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference before the superclass teardown makes findViewById return null
        // from here on and lets the old view hierarchy be released.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass has seen the new view; rootView is already set
        // by now, so the lookups there find their views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call; its createFragment yields this subclass, not the base
     * fragment.
     */
    public static SecdHouseTabMainFragmentBuilder openFinanceBanner() {
        return new SecdHouseTabMainFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its widget type: an id bound to another view type throws
        // ClassCastException here, while an id missing from the layout just leaves the field null.
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading_layout));
        tabHost = ((NavigationTabHost) hasViews.findViewById(R.id.tabhost));
        richengExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_richeng_exception));
        richengNum = ((TextView) hasViews.findViewById(R.id.tab_richeng_num));
        kanfangNum = ((TextView) hasViews.findViewById(R.id.tab_kanfang_num));
        // tabHostContainer and tabHost end up referring to the same view object.
        tabHostContainer = tabHost;
        wodeTab = ((LinearLayout) hasViews.findViewById(R.id.tab_wode));
        wodeExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_wode_exception));
        exceptionLayout = ((RelativeLayout) hasViews.findViewById(R.id.exception_layout));
        kanfangExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_kanfang_exception));
        tabHostIndex = ((LinearLayout) hasViews.findViewById(R.id.tab_host_index));
        tabHostExceptionLayout = ((FrameLayout) hasViews.findViewById(R.id.tab_host_exception_layout));
        wodePoint = ((TextView) hasViews.findViewById(R.id.tab_wode_point));
        saleExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_sale_exception));
        saleTab = ((LinearLayout) hasViews.findViewById(R.id.tab_sale));
        zufangExceptionLayout = ((LinearLayout) hasViews.findViewById(R.id.tab_zufang_exception));
        errorButton = ((Button) hasViews.findViewById(R.id.error_btn));
        {
            // Only this button gets a click listener, and only when the layout contains it.
            View view = hasViews.findViewById(R.id.choice_busi_btn);
            if (view != null) {
                view.setOnClickListener(new SecdHouseClickListener(this));
            }
        }
        // Runs after every field above is assigned, so afterViews can use them; logViewsReady
        // comes after it.
        afterViews();
        logViewsReady();
    }

    @Override
    public void setWodePointVisible(boolean visisble) {
        // Posting defers the superclass work to a later pass of the main loop even when called on
        // the main thread, so the change has not happened yet when this method returns; the
        // posting overrides below share this.
        handler.post(new SecdHouseBooleanRunnable(this, visisble));
    }

    @Override
    public void setRichengCount(int count) {
        handler.post(new SecdHouseIntegerRunnable(this, count));
    }

    @Override
    public void showMessage2(String text) {
        handler.post(new SecdHouseTextRunnable(this, text));
    }

    @Override
    public void saveSearchAreas(MapResponse map) {
        handler.post(new SecdHouseMapResponseRunnable(this, map));
    }

    @Override
    public void setViewVisibility(View view, int visibility) {
        handler.post(new SecdHouseViewRunnable(this, view, visibility));
    }

    @Override
    public void refreshBadges() {
        handler.post(new SecdHouseRefreshRunnable(this));
    }

    @Override
    public void decreaseKanfangCount(int count) {
        handler.post(new SecdHouseTabIndexRunnable(this, count));
    }

    @Override
    public void clearTabBadge(String tag) {
        handler.post(new SecdHouseLabelRunnable(this, tag));
    }

    @Override
    public void decreaseRichengCount(final int count) {
        handler.post(new SecdHouseIndexRunnable(this, count));
    }

    @Override
    public void saveUserNumber(String kanfang) {
        // Queued on BackgroundExecutor, not the main handler, so the work runs off the UI thread
        // and this method returns at once; loadSearchArea does the same.
        BackgroundExecutor.execute(new SecdHouseStringTask(this, "", 0, "", kanfang));
    }

    @Override
    public void loadSearchArea() {
        BackgroundExecutor.execute(new SecdHouseLoadTask(this, "", 0, ""));
    }

    /**
     * Builder for this fragment; the args bundle it carries comes from FragmentBuilder.
     */
    public static class SecdHouseTabMainFragmentBuilder
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            // build must return Object to satisfy FragmentBuilder; createFragment gives the typed
            // result.
            return createFragment();
        }

        public SecdHouseTabMainFragment createFragment() {
            SecdHouseTabMainFragment_ fragment_ = new SecdHouseTabMainFragment_();
            // Arguments are set before the fragment is handed out, while it is not yet attached,
            // which is when Android allows setArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Each wrapper calls the superclass method directly and so bypasses the posting override in
     * this class; calling the public method instead would only post or queue the work again.
     */
    private void superRefreshBadges() {
        super.refreshBadges();
    }

    private void superSetRichengCount(int count) {
        super.setRichengCount(count);
    }

    private void superSetViewVisibility(View view, int visibility) {
        super.setViewVisibility(view, visibility);
    }

    private void superSaveSearchAreas(MapResponse map) {
        super.saveSearchAreas(map);
    }

    private void superShowMessage2(String text) {
        super.showMessage2(text);
    }

    private void superSetWodePointVisible(boolean visible) {
        super.setWodePointVisible(visible);
    }

    private void superLoadSearchArea() {
        super.loadSearchArea();
    }

    private void superDecreaseKanfangCount(int count) {
        super.decreaseKanfangCount(count);
    }

    private void superClearTabBadge(String tag) {
        super.clearTabBadge(tag);
    }

    private void superDecreaseRichengCount(int count) {
        super.decreaseRichengCount(count);
    }

    private void superSaveUserNumber(String kanfang) {
        super.saveUserNumber(kanfang);
    }

}
