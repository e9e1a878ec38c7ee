/*
 * Binds the two views and the submit click, then runs initViews, in the same notifier sequence as
 * the order list subclass. It also overrides the three @UiThread methods so that each call only
 * posts a task to a main-looper handler. The static callSuper methods reach private wrappers that
 * call the base implementations directly. Calling through the overridden method instead would post
 * another task. Create instances with builder() so this wiring applies.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.AgentProfileView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.RescheduleClickListener;
import unnamed.ShowMessageTask;
import unnamed.ShowResponseTask;
import unnamed.ShowTipTask;

public final class AgendaRescheduleFragment_ extends AgendaRescheduleFragment implements HasViews,
                                                                                         OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread called
     * showError, onRescheduleSuccess or showToast3.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    // Let the posted tasks run the base class implementations on the main thread.
    public static void callSuperOnRescheduleSuccess(AgendaRescheduleFragment_ fragment_, Response response) {
        fragment_.superOnRescheduleSuccess(response);
    }

    public static void callSuperShowError(AgendaRescheduleFragment_ fragment_, String msg) {
        fragment_.superShowError(msg);
    }

    public static void callSuperShowToast3(AgendaRescheduleFragment_ fragment_, String msg) {
        fragment_.superShowToast3(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier, registers with it, runs the base onCreate and then
        // restores the previous notifier; registering outside this window would attach the
        // listener to some other notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Gives null outside the window from onCreateView to onDestroyView.
        return (rootView == null)
                ? null
                : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the annotated layout only when the base class supplies no view.
            rootView = inflater.inflate(R.layout.agenda_reschedule, container, false);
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
        // Triggers onViewChanged, which binds the fields and calls initViews, so the arguments are
        // read again for every new view.
        viewNotifier.notifyViewChanged(this);
    }

    public static AgendaRescheduleFragment_.AgendaRescheduleFragmentBuilder builder() {
        return new AgendaRescheduleFragment_.AgendaRescheduleFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        agentProfile = ((AgentProfileView) hasViews.findViewById(R.id.agenda_reschedule_agent_profile));
        datetimeInput = ((EditText) hasViews.findViewById(R.id.agenda_reschedule_datetime));
        View view_submit = hasViews.findViewById(R.id.submit);
        // The click listener is set only when the layout has a submit view.
        if (view_submit != null) {
            view_submit.setOnClickListener(new RescheduleClickListener(this));
        }
        initViews();
    }

    @Override
    public void showError(final String msg) {
        // Posts rather than calls, so the message appears on a later main-loop pass even when the
        // caller is already on the main thread.
        handler2.post(new ShowMessageTask(this, msg));
    }

    @Override
    public void onRescheduleSuccess(final Response response) {
        // The response is handed to the task unchanged; the base method skips a null response.
        handler2.post(new ShowResponseTask(this, response));
    }

    @Override
    public void showToast3(final String msg) {
        handler2.post(new ShowTipTask(this, msg));
    }

    public static class AgendaRescheduleFragmentBuilder
            extends FragmentBuilder {

        public AgendaRescheduleFragment create() {
            AgendaRescheduleFragment_ fragment_ = new AgendaRescheduleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return create();
        }
    }

    private void superOnRescheduleSuccess(Response response) {
        // The super call skips the posting override and runs the base toast logic.
        super.onRescheduleSuccess(response);
    }

    private void superShowError(String msg) {
        super.showError(msg);
    }

    private void superShowToast3(String msg) {
        super.showToast3(msg);
    }

}
