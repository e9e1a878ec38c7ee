/*
 * Extends AgendaCancelFragment to wire it to its layout and move its UI methods onto the main
 * thread. onCreate installs a per-instance OnViewChangedNotifier while registering itself, so
 * onViewCreated later triggers onViewChanged. onViewChanged looks up every view, attaches click
 * listeners and then calls setupViews. findViewById resolves against the inflated rootView, which
 * is null before onCreateView and after onDestroyView. The three UI methods post runnables to a
 * main-looper handler, and the nested builder creates instances that carry stored arguments.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.AgentProfileView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AgendaCancelFailureRunnable;
import unnamed.AgendaCancelCloseClickListener;
import unnamed.AgendaCancelBackClickListener;
import unnamed.AgendaCancelMessageRunnable;
import unnamed.AgendaCancelOkClickListener;
import unnamed.AgendaCancelReasonClickListener;
import unnamed.AgendaCancelResponseRunnable;

public final class AgendaCancelFragment_
    extends AgendaCancelFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These static bridges run the base-class bodies through the private superX methods, which
     * lets code outside this class bypass the posting overrides.
     */
    public static void callSuperOnCancelResult(AgendaCancelFragment_ fragment_, Response result) {
        fragment_.superOnCancelResult(result);
    }

    public static void callSuperShowToast2(AgendaCancelFragment_ fragment_, String message) {
        fragment_.superShowToast2(message);
    }

    public static void callSuperShowMessage(AgendaCancelFragment_ fragment_, String message) {
        fragment_.superShowMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static current notifier around super.onCreate makes registerViewListener
        // add this fragment to its own notifier; restoring the previous notifier leaves other
        // registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists, or after it is destroyed, lookups return null instead of
        // throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating agenda_cancel when the superclass supplies no view; attachToRoot
        // is false because the container attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.agenda_cancel, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing rootView first makes every lookup after this point return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, so the views are in place before onViewChanged
        // runs.
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    public static AgendaCancelFragmentBuilder createBuilder() {
        return new AgendaCancelFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id and may be null if the layout lacks that id; listeners are
        // attached only to views that were found.
        reasonLayout3 = (LinearLayout) hasViews.findViewById(R.id.agenda_cancel_reason_layout3);
        reasonRadio1 = (RadioButton) hasViews.findViewById(R.id.agenda_cancel_reason1_radiobutton1);
        otherReasonInput = (EditText) hasViews.findViewById(R.id.agenda_cancel_reason_other);
        agentProfile = (AgentProfileView) hasViews.findViewById(R.id.agenda_cancel_agent);
        reasonRadio2 = (RadioButton) hasViews.findViewById(R.id.agenda_cancel_reason1_radiobutton2);
        reasonRadio3 = (RadioButton) hasViews.findViewById(R.id.agenda_cancel_reason1_radiobutton3);
        reasonLayout1 = (LinearLayout) hasViews.findViewById(R.id.agenda_cancel_reason_layout1);
        submitButton = (Button) hasViews.findViewById(R.id.submit);
        reasonLayout2 = (LinearLayout) hasViews.findViewById(R.id.agenda_cancel_reason_layout2);
        if (reasonLayout1 != null) {
            reasonLayout1.setOnClickListener(new AgendaCancelOkClickListener(this));
        }
        if (reasonLayout3 != null) {
            reasonLayout3.setOnClickListener(new AgendaCancelCloseClickListener(this));
        }
        if (reasonLayout2 != null) {
            reasonLayout2.setOnClickListener(new AgendaCancelReasonClickListener(this));
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new AgendaCancelBackClickListener(this));
        }
        // setupViews runs last, so every field it touches has already been assigned.
        setupViews();
    }

    @Override
    public void showToast2(final String message) {
        // Posting defers the work to a later pass of the main loop, even when the call already
        // comes from the main thread; the runnable receives this fragment and the message.
        mainHandler.post(new AgendaCancelMessageRunnable(this, message));
    }

    @Override
    public void onCancelResult(final Response result) {
        mainHandler.post(new AgendaCancelResponseRunnable(this, result));
    }

    @Override
    public void showMessage(final String message) {
        mainHandler.post(new AgendaCancelFailureRunnable(this, message));
    }

    public static class AgendaCancelFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Arguments set on the builder become the fragment's arguments, where setupViews reads
         * appointment_biztype and appointment_id.
         */
        public AgendaCancelFragment buildFragment() {
            AgendaCancelFragment_ fragment_ = new AgendaCancelFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    private void superOnCancelResult(Response result) {
        super.onCancelResult(result);
    }

    private void superShowToast2(String message) {
        super.showToast2(message);
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }

}
