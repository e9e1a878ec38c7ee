/*
 * Subclass of SettingsFragment that binds its views and click listeners. onCreate swaps in this
 * instance's OnViewChangedNotifier while the superclass runs and restores the previous notifier
 * afterwards. onViewCreated then triggers onViewChanged, which finds the views in the inflated
 * root, attaches a listener to each row that exists and finally calls onAfterViews.
 * refreshVersionText posts a SettingsLoadRunnable to the main looper, and callSuperRefresh exposes
 * the superclass body. Builder creates instances that carry the builder's arguments.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SettingsAboutClickListener;
import unnamed.SettingsAccountClickListener;
import unnamed.SettingsCacheClickListener;
import unnamed.SettingsFeedbackClickListener;
import unnamed.SettingsLoadRunnable;
import unnamed.SettingsPrivacyClickListener;
import unnamed.SettingsShareClickListener;
import unnamed.SettingsUpdateClickListener;

public final class SettingsFragment_ extends SettingsFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only during super.onCreate, so the registration below goes to
        // this instance's notifier. The previous one is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups only work
        // while the view exists.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The settings layout is inflated here only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mine_settings_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes findViewById return null until a new view is created.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsFragment_.Builder builder() {
        return new SettingsFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are reassigned on every view creation, so after a recreated view they refer
        // to the new views.
        loginOutLayout = ((LinearLayout) hasViews.findViewById(R.id.login_out_layout));
        debugButton = ((Button) hasViews.findViewById(R.id.mine_debug_btn));
        versionText = ((TextView) hasViews.findViewById(R.id.version_value_text));
        View view_mine_login_out = hasViews.findViewById(R.id.mine_login_out);
        // A listener is attached only to rows present in the layout; a missing row is skipped
        // without error.
        if (view_mine_login_out != null) {
            view_mine_login_out.setOnClickListener(new SettingsAccountClickListener(this));
        }

        View view_mine_current_version = hasViews.findViewById(R.id.mine_current_version);
        if (view_mine_current_version != null) {
            view_mine_current_version.setOnClickListener(new SettingsCacheClickListener(this));
        }

        View view_mine_feedback = hasViews.findViewById(R.id.mine_feedback);
        if (view_mine_feedback != null) {
            view_mine_feedback.setOnClickListener(new SettingsFeedbackClickListener(this));
        }
        View view_mine_calculation = hasViews.findViewById(R.id.mine_calculation);
        if (view_mine_calculation != null) {
            view_mine_calculation.setOnClickListener(new SettingsAboutClickListener(this));
        }

        View view_mine_love_app = hasViews.findViewById(R.id.mine_love_app);
        if (view_mine_love_app != null) {
            view_mine_love_app.setOnClickListener(new SettingsUpdateClickListener(this));
        }
        View view_mine_about_us = hasViews.findViewById(R.id.mine_about_us);
        if (view_mine_about_us != null) {
            view_mine_about_us.setOnClickListener(new SettingsShareClickListener(this));
        }
        if (debugButton != null) {
            debugButton.setOnClickListener(new SettingsPrivacyClickListener(this));
        }

        // onAfterViews runs last, after the fields are bound, because it uses debugButton and
        // versionText.
        onAfterViews();
    }

    @Override
    public void refreshVersionText() {
        // Posting to the main looper defers the update even when this is called on the UI thread;
        // it runs after the current message.
        handler.post(new SettingsLoadRunnable(this));
    }

    public static void callSuperRefresh(SettingsFragment_ fragment_) {
        fragment_.superRefresh();
    }

    /**
     * Calls the superclass body directly, bypassing the posting override, so calling it never
     * posts again.
     */
    private void superRefresh() {
        super.refreshVersionText();
    }

    public static class Builder extends FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        /**
         * args come from FragmentBuilder and become the new fragment's arguments.
         */
        public SettingsFragment create() {
            SettingsFragment_ fragment = new SettingsFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
