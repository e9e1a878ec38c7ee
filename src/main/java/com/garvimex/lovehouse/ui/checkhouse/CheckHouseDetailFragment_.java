/*
 * Binds CheckHouseDetailFragment's views and moves its two result callbacks onto the main thread.
 * onCreate makes this fragment's notifier current and registers the fragment with it.
 * onViewCreated fires the notifier, so onViewChanged binds the fields, sets the submit listener
 * and runs initViews. onAppointmentSuccess and showSubmitError only post runnables to a
 * main-looper handler, which is why the network listeners may call them from any thread. The
 * static callSuper helpers lead to private wrappers that run the superclass bodies.
 */
package com.garvimex.lovehouse.ui.checkhouse;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseResponse;
import com.garvimex.lovehouse.widget.IWSlipeButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.CheckHouseAppointmentRunnable;
import unnamed.CheckHouseDetailToastRunnable;
import unnamed.CheckHouseRefreshClickListener;

public final class CheckHouseDetailFragment_ extends CheckHouseDetailFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Private to this fragment, so only the registration made during onCreate is notified when
     * this view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Main-looper handler, so posted result handling runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass implementations.
    public static void callSuperOnAppointmentSuccess(CheckHouseDetailFragment_ fragment_, AppointmentHouseResponse response) {
        fragment_.superOnAppointmentSuccess(response);
    }

    public static void callSuperShowSubmitError(CheckHouseDetailFragment_ fragment_, String errorMessage) {
        fragment_.superShowSubmitError(errorMessage);
    }

    public static CheckHouseDetailFragmentBuilder builder() {
        return new CheckHouseDetailFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration lands in its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView this returns null for every id.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation with attachToRoot false, since the fragment manager attaches the
            // view.
            contentView_ = inflater.inflate(R.layout.check_room_detail_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so lookups after teardown do not return stale views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeats for each new view, so arguments are reread and the name and gender prefill are
        // reapplied whenever the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleLeft = ((ImageView) hasViews.findViewById(R.id.title_left));
        protocolView = ((TextView) hasViews.findViewById(R.id.user_protocal));
        genderSwitch = ((IWSlipeButton) hasViews.findViewById(R.id.gender_select));
        nameEdit = ((EditText) hasViews.findViewById(R.id.my_name_edit));
        secondTimeView = ((TextView) hasViews.findViewById(R.id.second_time));
        clearFirstButton = ((Button) hasViews.findViewById(R.id.clear_i));
        numTips = ((TextView) hasViews.findViewById(R.id.num_tips));
        firstTimeView = ((TextView) hasViews.findViewById(R.id.first_time));
        clearSecondButton = ((Button) hasViews.findViewById(R.id.clear_ii));
        View view_submit = hasViews.findViewById(R.id.submit);
        if (view_submit != null) {
            // The submit view's listener is set here rather than in initViews; it is skipped if
            // the layout has no submit view.
            view_submit.setOnClickListener(new CheckHouseRefreshClickListener(this));
        }
        // Must come after all fields are bound, since initViews dereferences the buttons and text
        // views without null checks.
        initViews();
    }

    @Override
    public void showSubmitError(final String errorMessage) {
        // Posting defers the dialog until after the caller returns, even on the main thread.
        handler_.post(new CheckHouseDetailToastRunnable(this, errorMessage));
    }

    @Override
    public void onAppointmentSuccess(final AppointmentHouseResponse r) {
        // Deferred like showSubmitError; the superclass body later checks getActivity in case the
        // fragment detached meanwhile.
        handler_.post(new CheckHouseAppointmentRunnable(this, r));
    }

    public static class CheckHouseDetailFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public CheckHouseDetailFragment create() {
            CheckHouseDetailFragment_ fragment_ = new CheckHouseDetailFragment_();
            // args holds whatever was set on the builder, which initViews later reads through
            // getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private void superOnAppointmentSuccess(AppointmentHouseResponse response) {
        // This reaches the superclass body directly; calling onAppointmentSuccess on this object
        // would post again.
        super.onAppointmentSuccess(response);
    }

    private void superShowSubmitError(String errorMessage) {
        super.showSubmitError(errorMessage);
    }
}
