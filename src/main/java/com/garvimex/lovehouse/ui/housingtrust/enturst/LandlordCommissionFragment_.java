/*
 * Extends LandlordCommissionFragment to carry out the AndroidAnnotations wiring its annotations
 * ask for. It inflates the layout, binds each @ViewById field by id once the view exists, attaches
 * click listeners to the city, rent and second-hand views, and then calls initViews. The four
 * @UiThread methods are overridden to post a runnable to a main-looper Handler. Each runnable
 * comes back through a static invoke method to a private helper that runs the base-class body.
 * Builder creates instances carrying the arguments it collected.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.mine.InitInfoResponse;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.LandlordCommissionClickR;
import unnamed.LandlordCommissionClickS;
import unnamed.LandlordCommissionClickT;
import unnamed.LandlordCommissionInitInfoRunnable;
import unnamed.LandlordCommissionIntRunnable;
import unnamed.LandlordCommissionMessageRunnable;
import unnamed.LandlordCommissionTextRunnable;

public final class LandlordCommissionFragment_
        extends LandlordCommissionFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;
    private Handler uiHandler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables to reach the original @UiThread bodies
    public static void invokeOnEntrustSuccess(LandlordCommissionFragment_ fragment_, int bizType) {
        fragment_.superOnEntrustSuccess(bizType);
    }

    public static void invokeShowInitInfo(LandlordCommissionFragment_ fragment_, InitInfoResponse res) {
        fragment_.superShowInitInfo(res);
    }

    public static void invokeShowErrorDialog(LandlordCommissionFragment_ fragment_, String message) {
        fragment_.superShowErrorDialog(message);
    }

    public static void invokeUpdateCity(LandlordCommissionFragment_ fragment_, String cityName) {
        fragment_.superUpdateCity(cityName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerViewListener attach the listener to
        // viewChangedNotifier_ instead of whichever notifier was current. The previous notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because rootView_ is only set
        // between those two calls.
        return (rootView_ == null) ? null : rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class returns no view, the layout from the @EFragment annotation is
        // inflated here without attaching it to the container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.mine_landlord_commission_layout, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so fields are bound and initViews runs only once the view passed in
        // here exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rentCityText = ((TextView) hasViews.findViewById(R.id.text_rent_city));
        secondHouseLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_second_house));
        secondCityText = ((TextView) hasViews.findViewById(R.id.text_second_city));
        feedbackEdit = ((EditText) hasViews.findViewById(R.id.feedback_edite_view));
        bannerView = ((ImageView) hasViews.findViewById(R.id.entrust_banner));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.commission_top_title));
        rentHouseLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_rent_house));
        cityNameText = ((TextView) hasViews.findViewById(R.id.top_select_city_content));

        {
            View view = hasViews.findViewById(R.id.top_select_city_content);
            // Each listener is attached only when its id is found in the inflated layout; a
            // missing view is skipped without error.
            if (view != null) {
                view.setOnClickListener(new LandlordCommissionClickT(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_rent_house);
            if (view != null) {
                view.setOnClickListener(new LandlordCommissionClickR(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_second_house);
            if (view != null) {
                view.setOnClickListener(new LandlordCommissionClickS(this));
            }
        }
        // Called last so that every field initViews uses is already bound.
        initViews();
    }

    public static class Builder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public LandlordCommissionFragment buildFragment() {
            LandlordCommissionFragment_ fragment_ = new LandlordCommissionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void showErrorDialog(final String message) {
        // Posts even when already on the main thread, so the base body always runs in a later
        // message and not during this call.
        uiHandler_.post(new LandlordCommissionMessageRunnable(this, message));
    }

    @Override
    public void showInitInfo(final InitInfoResponse res) {
        uiHandler_.post(new LandlordCommissionInitInfoRunnable(this, res));
    }

    @Override
    public void onEntrustSuccess(final int bizType) {
        uiHandler_.post(new LandlordCommissionIntRunnable(this, bizType));
    }

    @Override
    public void updateCity(final String cityName) {
        uiHandler_.post(new LandlordCommissionTextRunnable(this, cityName));
    }

    /**
     * Calling super here skips the posting overrides below, so the runnable runs the base body
     * instead of posting again.
     */
    private void superOnEntrustSuccess(int bizType) {
        super.onEntrustSuccess(bizType);
    }

    private void superShowInitInfo(InitInfoResponse res) {
        super.showInitInfo(res);
    }

    private void superShowErrorDialog(String message) {
        super.showErrorDialog(message);
    }

    private void superUpdateCity(String cityName) {
        super.updateCity(cityName);
    }
}
