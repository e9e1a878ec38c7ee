/*
 * Binds AreaSelectFragment to area_select_layout. onCreate registers this object on its own
 * OnViewChangedNotifier, onCreateView keeps the root view, and onViewCreated fires onViewChanged.
 * onViewChanged assigns the list and error views and the retry button listener, then calls
 * restoreOrRequest. showError, restoreFromModel and applyResponse are overridden to post a task to
 * a main-looper Handler, while the private super* methods and static callSuper* entry points run
 * the base versions directly, without posting.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AreaSelectConfirmClickListener;
import unnamed.AreaSelectMapRunnable;
import unnamed.AreaSelectPlateRunnable;
import unnamed.AreaSelectTextRunnable;

public final class AreaSelectFragment_ extends AreaSelectFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * A main-looper handler, because network callbacks can call the overrides off the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations
    public static void callSuperShowError(AreaSelectFragment_ fragment_, String message) {
        fragment_.superShowError(message);
    }

    public static void callSuperRestoreFromModel(AreaSelectFragment_ fragment_, AreaPlateSaveModel model) {
        fragment_.superRestoreFromModel(model);
    }

    public static void callSuperApplyResponse(AreaSelectFragment_ fragment_, MapResponse result) {
        fragment_.superApplyResponse(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier is made current only while this object registers and the base class is
        // created, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null outside the window between onCreateView and onDestroyView.
        return ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the base class returns no view; it is not attached to the container
            // because the fragment manager does that.
            rootView = inflater.inflate(R.layout.area_select_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated so rootView is available to the lookups in
        // onViewChanged.
        viewNotifier.notifyViewChanged(this);
    }

    public static AreaSelectFragment_.Builder builder() {
        return new AreaSelectFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        errorText = (TextView) hasViews.findViewById(R.id.error_text);
        areaList = (ListView) hasViews.findViewById(R.id.area_list);
        plateList = (ListView) hasViews.findViewById(R.id.plate_list);
        errorLayout = (FrameLayout) hasViews.findViewById(R.id.error_layout);
        View view_error_btn = hasViews.findViewById(R.id.error_btn);
        if (view_error_btn != null) {
            view_error_btn.setOnClickListener(new AreaSelectConfirmClickListener(this));
        }
        // Runs only after all four view fields are assigned, since restoreOrRequest sets the list
        // listeners and may fill the lists.
        restoreOrRequest();
    }

    @Override
    public void showError(final String airportResp) {
        // The posted task defers the base showError to the main thread.
        handler_.post(new AreaSelectTextRunnable(this, airportResp));
    }

    @Override
    public void restoreFromModel(final AreaPlateSaveModel model) {
        handler_.post(new AreaSelectPlateRunnable(this, model));
    }

    @Override
    public void applyResponse(final MapResponse result) {
        handler_.post(new AreaSelectMapRunnable(this, result));
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public AreaSelectFragment create() {
            AreaSelectFragment_ fragment_ = new AreaSelectFragment_();
            // Carries the builder's args bundle into the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    private void superShowError(String message) {
        // A direct call to the base method; calling showError here would post another task.
        super.showError(message);
    }

    private void superRestoreFromModel(AreaPlateSaveModel model) {
        super.restoreFromModel(model);
    }

    private void superApplyResponse(MapResponse result) {
        super.applyResponse(result);
    }
}
