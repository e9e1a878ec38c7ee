/*
 * Wires AreaMetroFragment to its layout: it inflates area_metro_layout when the base class
 * supplies no view, binds the view fields and click listeners once the view exists, and then calls
 * initViews. The lifecycle order matters: onCreate registers this object on its own
 * OnViewChangedNotifier, onCreateView stores rootView, and onViewCreated fires onViewChanged,
 * which looks views up through rootView. The three result methods are overridden to post a task to
 * a main-looper Handler. The private super* methods and their static callSuper* entry points run
 * the base implementations without going back through the posting overrides.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AreaMetroConfirmClickListener;
import unnamed.AreaMetroCloseClickListener;
import unnamed.AreaMetroMapRunnable;
import unnamed.AreaMetroPlateRunnable;
import unnamed.AreaMetroRetryClickListener;
import unnamed.AreaMetroTextRunnable;

public final class AreaMetroFragment_ extends AreaMetroFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread called the
     * override.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations
    public static void callSuperShowError(AreaMetroFragment_ fragment_, String message) {
        fragment_.superShowNetworkError(message);
    }

    public static void callSuperRestoreFromModel(AreaMetroFragment_ fragment_, AreaPlateSaveModel savedModel) {
        fragment_.superRestoreArea(savedModel);
    }

    public static void callSuperApplyResponse(AreaMetroFragment_ fragment_, MapResponse metroAreaResp) {
        fragment_.superBindAreaResponse(metroAreaResp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier the current static notifier, so the registration
        // below lands on this instance's notifier. The previous notifier is put back after
        // super.onCreate so other fragments keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks every view it wires.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.area_metro_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so lookups stop reaching a destroyed hierarchy; a later onCreateView sets it
        // again.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so rootView is already set; this is what triggers
        // onViewChanged below.
        viewNotifier.notifyViewChanged(this);
    }

    public static AreaMetroFragment_.Builder builder() {
        return new AreaMetroFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        metroImage = (ImageView) hasViews.findViewById(R.id.image_metro);
        metroText = (TextView) hasViews.findViewById(R.id.text_metro);
        areaLayout = (RelativeLayout) hasViews.findViewById(R.id.layout_area);
        parentList = (ListView) hasViews.findViewById(R.id.area_metro_parent_list);
        metroLayout = (RelativeLayout) hasViews.findViewById(R.id.layout_metro);
        contentLayout2 = (LinearLayout) hasViews.findViewById(R.id.area_metro_content_layout);
        childList = (ListView) hasViews.findViewById(R.id.area_metro_child_list);
        areaImage = (ImageView) hasViews.findViewById(R.id.image_area);
        areaText = (TextView) hasViews.findViewById(R.id.text_area);
        // A listener is attached only when its view exists in the inflated layout; a missing id
        // leaves that field null.
        if (metroLayout != null) {
            metroLayout.setOnClickListener(new AreaMetroRetryClickListener(this));
        }
        if (areaLayout != null) {
            areaLayout.setOnClickListener(new AreaMetroCloseClickListener(this));
        }
        View view_error_btn = hasViews.findViewById(R.id.error_btn);
        if (view_error_btn != null) {
            view_error_btn.setOnClickListener(new AreaMetroConfirmClickListener(this));
        }
        // initViews runs last, after every field and listener above has been assigned.
        initViews();
    }

    @Override
    public void showNetworkError(final String message) {
        // Posting defers the base implementation to the main thread, even when a network callback
        // calls this.
        handler_.post(new AreaMetroTextRunnable(this, message));
    }

    @Override
    public void restoreArea(final AreaPlateSaveModel savedModel) {
        handler_.post(new AreaMetroPlateRunnable(this, savedModel));
    }

    @Override
    public void bindAreaResponse(final MapResponse metroAreaResp) {
        handler_.post(new AreaMetroMapRunnable(this, metroAreaResp));
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public AreaMetroFragment create() {
            AreaMetroFragment_ fragment_ = new AreaMetroFragment_();
            // args comes from FragmentBuilder and becomes the fragment's arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Calls the base method directly; calling showNetworkError here would post another task
     * instead of updating the views.
     */
    private void superShowNetworkError(String message) {
        super.showNetworkError(message);
    }

    private void superRestoreArea(AreaPlateSaveModel savedModel) {
        super.restoreArea(savedModel);
    }

    private void superBindAreaResponse(MapResponse metroAreaResp) {
        super.bindAreaResponse(metroAreaResp);
    }
}
