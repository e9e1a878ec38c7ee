/*
 * Subclass of UserPhoneValidateFragment that inflates the phone-validation layout, binds its views
 * and click listeners once the view exists, and reroutes four methods: showMessage, setLoading and
 * startCountdown are posted to a main-looper handler, while requestAuthCode is handed to
 * BackgroundExecutor. The static callSuper* helpers reach the superclass implementations through
 * private super* bridges, which bypass these overrides. onCreate makes this fragment's notifier
 * the current one while the superclass runs, so the listener registration lands on it.
 * onViewCreated then fires onViewChanged. A nested builder creates instances carrying the
 * builder's arguments.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.garvimex.lovehouse.widget.GarvimexEditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AuthCodeClickListener;
import unnamed.RequestAuthCodeTask;
import unnamed.SetLoadingRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.StartCountdownRunnable;
import unnamed.SubmitClickListener;

public final class UserPhoneValidateFragment_
    extends UserPhoneValidateFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this fragment. onCreate installs it as the current notifier so registerViewListener
     * registers on it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * the override.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted runnables and the background task reach the superclass implementations
    public static void callSuperRequestAuthCode(UserPhoneValidateFragment_ fragment_) {
        fragment_.superRequestAuthCode();
    }

    public static void callSuperStartCountdown(UserPhoneValidateFragment_ fragment_, int interval) {
        fragment_.superStartCountdown(interval);
    }

    public static void callSuperShowMessage(UserPhoneValidateFragment_ fragment_, String msg) {
        fragment_.superShowMessage(msg);
    }

    public static void callSuperSetLoading(UserPhoneValidateFragment_ fragment_, boolean loading) {
        fragment_.superSetLoading(loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. Restoring it after super.onCreate
        // limits this fragment's notifier to registrations made during that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups made through
        // HasViews yield null rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view. Only when it returns null is the layout
        // inflated, with attachToRoot false because the framework adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.userphone_validate_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so that later findViewById calls return null instead
        // of reaching a destroyed view.
        contentView_ = null;

        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState_) {
        // The bundle is unused. The registration goes to whichever notifier is current, which is
        // the one onCreate installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass hook, so onViewChanged resolves views against contentView_,
        // which onCreateView has already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserPhoneValidateFragmentBuilder newBuilder() {
        return new UserPhoneValidateFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null if the layout lacks that id. Listeners are attached only to
        // buttons that were found, and initViews runs only after every field is assigned.
        submitButton = ((Button) hasViews.findViewById(R.id.edit_next_submit));
        topTitleView = ((IWTopTitleView) hasViews.findViewById(R.id.user_edit_top_title));
        validateTipsText = ((TextView) hasViews.findViewById(R.id.validate_phone_tips_text));
        authCodeEditText = ((GarvimexEditText) hasViews.findViewById(R.id.auth_code_edit_text));
        authCodeButton = ((Button) hasViews.findViewById(R.id.get_auth_code));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new SubmitClickListener(this));
        }
        if (authCodeButton!= null) {
            authCodeButton.setOnClickListener(new AuthCodeClickListener(this));
        }
        initViews();
    }

    @Override
    public void showMessage(String msg) {
        // Returns at once; the message is shown later, when the handler runs the runnable on the
        // main thread.
        handler_.post(new ShowMessageRunnable(this, msg));
    }

    @Override
    public void setLoading(boolean loading) {
        handler_.post(new SetLoadingRunnable(this, loading));
    }

    @Override
    public void startCountdown(int interval) {
        handler_.post(new StartCountdownRunnable(this, interval));
    }

    @Override
    public void requestAuthCode() {
        // Queues the task off the main thread and returns without waiting for it.
        BackgroundExecutor.execute(new RequestAuthCodeTask(this, "", 0, ""));
    }

    public static class UserPhoneValidateFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public UserPhoneValidateFragment createFragment() {
            UserPhoneValidateFragment_ fragment_ = new UserPhoneValidateFragment_();
            // Arguments collected by FragmentBuilder are set before the fragment is returned, so
            // the fragment can read them in its lifecycle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    private void superRequestAuthCode() {
        // Calling super skips this class's override, so the background queue is not reached again.
        super.requestAuthCode();
    }

    private void superStartCountdown(int interval) {
        super.startCountdown(interval);
    }

    private void superShowMessage(String msg) {
        super.showMessage(msg);
    }

    private void superSetLoading(boolean loading) {
        super.setLoading(loading);
    }

}
