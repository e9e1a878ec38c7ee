/*
 * Extends RentSellEntrustSubmitFragment to supply its layout, bind its view fields and click
 * listeners, and move four result callbacks onto the main thread. In onCreate it registers itself
 * with its own OnViewChangedNotifier. onCreateView inflates the layout when the superclass returns
 * none, and onViewCreated fires the notifier, which calls onViewChanged to look up each field by
 * id, attach listeners and then call afterViews. The four overridden result methods post a
 * runnable to a main-looper Handler instead of running the superclass logic directly, and the
 * static call methods and private super wrappers lead back to those superclass versions. Instances
 * come from builder(), which hands its argument bundle to a new fragment.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.BuildingListResponse;
import com.garvimex.lovehouse.bean.entrust.SubmitHouseResponse;
import com.garvimex.lovehouse.widget.IWInfoBar;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.RentSellSubmitAgentHelpClickListener;
import unnamed.RentSellSubmitTwoYearsClickListener;
import unnamed.RentSellSubmitRefreshClickListener;
import unnamed.RentSellSubmitFloorClickListener;
import unnamed.RentSellSubmitOnlyOneClickListener;
import unnamed.RentSellSubmitBoolStringRunnable;
import unnamed.RentSellSubmitBuildingListRunnable;
import unnamed.RentSellSubmitButtonClickListener;
import unnamed.RentSellSubmitHouseResponseRunnable;
import unnamed.RentSellSubmitStringRunnable;
import unnamed.RentSellSubmitDatePickerClickListener;
import unnamed.RentSellSubmitUnitClickListener;

public final class RentSellEntrustSubmitFragment_
    extends RentSellEntrustSubmitFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its only registered listener; it is the current notifier only during
     * onCreate, which is when registerViewListener runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, so findViewById
     * returns null in those windows.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread calls
     * them, and only after the current call has returned.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public RentSellEntrustSubmitFragment_() {
    }

    // Entry points for the posted runnables to reach the superclass implementations
    public static void callOnBuildingListLoaded(RentSellEntrustSubmitFragment_ fragment_, BuildingListResponse resp) {
        fragment_.superOnBuildingListLoaded(resp);
    }

    public static void callHandleSubmitResponse(RentSellEntrustSubmitFragment_ fragment_, SubmitHouseResponse resp) {
        fragment_.superHandleSubmitResponse(resp);
    }

    public static void callOnSubmitFail(RentSellEntrustSubmitFragment_ fragment_, String msg) {
        fragment_.superOnSubmitFail(msg);
    }

    public static void callShowErrorLayout(RentSellEntrustSubmitFragment_ fragment_, boolean needShow, String message) {
        fragment_.superShowErrorLayout(needShow, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier so the listener registers on it, then put the previous
        // notifier back so other instances keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the stored content view, not the activity, so ids resolve within this
        // fragment's layout and give null when there is no view.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; only when it returns null is the fixed layout
        // inflated, with attachToRoot false because the fragment's container attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.rent_sell_entrust_submit_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clear the reference before the superclass tears down, so findViewById stops returning
        // views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass has seen the view, so field binding and
        // afterViews run once for each created view, including a recreated one.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * create() attaches the builder's argument bundle before returning, so arguments reach the
     * fragment through this path.
     */
    public static RentSellEntrustSubmitBuilder builder() {
        return new RentSellEntrustSubmitBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may give null if the layout lacks that id; fields are assigned either way,
        // while the listeners below are attached only to views that were found.
        floorCover = ((View) hasViews.findViewById(R.id.edit_floor_cover));
        unitLayout = ((RelativeLayout) hasViews.findViewById(R.id.edit_unit_layout));
        floorCheckBox = ((CheckBox) hasViews.findViewById(R.id.edit_floor_checkbox));
        rentPriceRightText = ((TextView) hasViews.findViewById(R.id.edit_rent_price_right_text));
        houseFeatureLayout = ((LinearLayout) hasViews.findViewById(R.id.entrust_house_feature_layout));
        roomRightText = ((TextView) hasViews.findViewById(R.id.edit_room_right_text));
        floorContentText = ((TextView) hasViews.findViewById(R.id.edit_floor_content_text));
        floorRightText = ((TextView) hasViews.findViewById(R.id.edit_floor_right_text));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.entrust__top_title));
        checkOnlyOneText = ((TextView) hasViews.findViewById(R.id.check_only_one));
        unitEdit = ((EditText) hasViews.findViewById(R.id.edit_unit));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.entruse_sell_error_layout));
        buyHouseDateText = ((TextView) hasViews.findViewById(R.id.buy_house_date));
        floorLayout = ((RelativeLayout) hasViews.findViewById(R.id.edit_floor_layout));
        sellContentText = ((TextView) hasViews.findViewById(R.id.edit_sell_content_text));
        pageRoot = ((RelativeLayout) hasViews.findViewById(R.id.page_root));
        areaEdit = ((EditText) hasViews.findViewById(R.id.edit_area));
        unitRightText = ((TextView) hasViews.findViewById(R.id.edit_unit_right_text));
        roomContentText = ((TextView) hasViews.findViewById(R.id.edit_room_content_text));
        roomEdit = ((EditText) hasViews.findViewById(R.id.edit_room));
        typeInfoBar = ((IWInfoBar) hasViews.findViewById(R.id.edit_type));
        sellPriceLayout = ((RelativeLayout) hasViews.findViewById(R.id.edit_sell_price_layout));
        checkTrustAgreement = ((CheckBox) hasViews.findViewById(R.id.check_trust_agreement));
        unitContentText = ((TextView) hasViews.findViewById(R.id.edit_unit_content_text));
        rentPriceLayout = ((RelativeLayout) hasViews.findViewById(R.id.edit_rent_price_layout));
        rentPriceEdit = ((EditText) hasViews.findViewById(R.id.edit_rent_price));
        floorEdit = ((EditText) hasViews.findViewById(R.id.edit_floor));
        roomCheckBox = ((CheckBox) hasViews.findViewById(R.id.edit_room_checkbox));
        areaRightText = ((TextView) hasViews.findViewById(R.id.edit_area_right_text));
        areaContentText = ((TextView) hasViews.findViewById(R.id.edit_area_content_text));
        submitButton = ((TextView) hasViews.findViewById(R.id.entrust_submit));
        sellPriceRightText = ((TextView) hasViews.findViewById(R.id.edit_sell_price_right_text));
        rentContentText = ((TextView) hasViews.findViewById(R.id.edit_rent_content_text));
        sellPriceEdit = ((EditText) hasViews.findViewById(R.id.edit_sell_price));
        unitCover = ((View) hasViews.findViewById(R.id.edit_unit_cover));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new RentSellSubmitButtonClickListener(this));
        }
        // This local is reused for views that get a listener but have no field of their own.
        View view = hasViews.findViewById(R.id.buy_house_date_layout);
        if (view!= null) {
            view.setOnClickListener(new RentSellSubmitTwoYearsClickListener(this));
        }
        view = hasViews.findViewById(R.id.trust_agreement_text);
        if (view!= null) {
            view.setOnClickListener(new RentSellSubmitAgentHelpClickListener(this));
        }
        if (unitCover!= null) {
            unitCover.setOnClickListener(new RentSellSubmitUnitClickListener(this));
        }
        if (typeInfoBar!= null) {
            typeInfoBar.setOnClickListener(new RentSellSubmitDatePickerClickListener(this));
        }
        if (floorCover!= null) {
            floorCover.setOnClickListener(new RentSellSubmitFloorClickListener(this));
        }
        view = hasViews.findViewById(R.id.error_btn);
        if (view!= null) {
            view.setOnClickListener(new RentSellSubmitRefreshClickListener(this));
        }
        view = hasViews.findViewById(R.id.only_one_layout);
        if (view!= null) {
            view.setOnClickListener(new RentSellSubmitOnlyOneClickListener(this));
        }
        // Runs last, so afterViews sees every field and listener already in place.
        afterViews();
    }

    @Override
    public void handleSubmitResponse(SubmitHouseResponse resp) {
        // Returns at once; the superclass handling happens on a later pass of the main looper, so
        // callers see no effect synchronously.
        handler_.post(new RentSellSubmitHouseResponseRunnable(this, resp));
    }

    @Override
    public void onSubmitFail(String msg) {
        // The message is passed into the runnable now and handled later on the main thread, in the
        // order the calls were posted.
        handler_.post(new RentSellSubmitStringRunnable(this, msg));
    }

    @Override
    public void showErrorLayout(boolean needShow, String message) {
        // Both arguments go into the runnable at call time; the superclass decides later, on the
        // main thread, whether to show or hide the layout.
        handler_.post(new RentSellSubmitBoolStringRunnable(this, needShow, message));
    }

    @Override
    public void onBuildingListLoaded(BuildingListResponse resp) {
        // Posted like the other result methods, so the building list is applied on the UI thread
        // even if it arrives from a background thread.
        handler_.post(new RentSellSubmitBuildingListRunnable(this, resp));
    }

    /**
     * Uses the args bundle inherited from FragmentBuilder; build() and create() return the same
     * fragment, create() with the narrower static type.
     */
    public static class RentSellEntrustSubmitBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public RentSellEntrustSubmitFragment create() {
            RentSellEntrustSubmitFragment_ fragment_ = new RentSellEntrustSubmitFragment_();
            // Arguments are set right after construction, before the fragment is returned for
            // adding.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * These private wrappers reach the superclass methods that the public overrides above hide,
     * since those overrides only post runnables.
     */
    private void superOnBuildingListLoaded(BuildingListResponse resp) {
        super.onBuildingListLoaded(resp);
    }

    private void superHandleSubmitResponse(SubmitHouseResponse resp) {
        super.handleSubmitResponse(resp);
    }

    private void superOnSubmitFail(String msg) {
        super.onSubmitFail(msg);
    }

    private void superShowErrorLayout(boolean needShow, String message) {
        super.showErrorLayout(needShow, message);
    }

}
