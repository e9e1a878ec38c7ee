/*
 * Subclass that connects UserNameEditFragment to the AndroidAnnotations runtime. It binds the
 * three @ViewById fields, sets a submit click listener in place of @Click, and posts showMessage,
 * showToast and setSubmitEnabled to a main-looper Handler. The lifecycle order is the same as
 * UserInfoEditFragment_: the notifier is installed in onCreate and fired in onViewCreated, and
 * onViewChanged binds the views before calling afterViews.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.garvimex.lovehouse.widget.GarvimexEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.UserNameSubmitClickListener;
import unnamed.UserNameStringRunnable;
import unnamed.UserNameIntRunnable;
import unnamed.UserNameBooleanRunnable;

public final class UserNameEditFragment_
    extends UserNameEditFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // 供任务类调用父类实现
    public static void callSuperShowToast(UserNameEditFragment_ fragment_, int msg) {
        fragment_.superShowToast(msg);
    }

    public static void callSuperShowMessage(UserNameEditFragment_ fragment_, String message) {
        fragment_.superShowMessage(message);
    }

    /**
     * These static wrappers reach the private super* methods, which run the parent code directly.
     * Calling the overrides below instead would post again.
     */
    public static void callSuperSetSubmitEnabled(UserNameEditFragment_ fragment_, boolean isEnable) {
        fragment_.superSetSubmitEnabled(isEnable);
    }

    public static UserNameEditFragment_.UserNameEditFragmentBuilder builder() {
        return new UserNameEditFragment_.UserNameEditFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Returns null while there is no content view, before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for registration and super.onCreate, then the previous
        // one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the @EFragment layout, inflated without attaching, when the parent
            // supplies no view.
            contentView_ = inflater.inflate(R.layout.username_edit_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so lookups stop finding the destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and runs afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameEdit = ((GarvimexEditText) hasViews.findViewById(R.id.user_name_edit_text));
        submitButton = ((Button) hasViews.findViewById(R.id.edit_name_submit));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.user_edit_top_title));
        // The click listener receives this fragment and stands in for @Click on edit_name_submit.
        // It is skipped if the layout has no such button.
        if (submitButton != null) {
            submitButton.setOnClickListener(new UserNameSubmitClickListener(this));
        }
        // afterViews runs last, after nameEdit and titleView are bound.
        afterViews();
    }

    @Override
    public void showMessage(final String message) {
        // Posted even from the main thread, so the toast appears after the current message
        // finishes.
        handler_.post(new UserNameStringRunnable(this, message));
    }

    @Override
    public void showToast(final int msg) {
        handler_.post(new UserNameIntRunnable(this, msg));
    }

    @Override
    public void setSubmitEnabled(final boolean isEnable) {
        // Posting lets the network callback in submitNameChange re-enable the button from any
        // thread.
        handler_.post(new UserNameBooleanRunnable(this, isEnable));
    }

    public static class UserNameEditFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Puts the builder's args on a UserNameEditFragment_, so the fragment gets both the
         * arguments and these overrides.
         */
        public UserNameEditFragment createFragment() {
            UserNameEditFragment_ fragment_ = new UserNameEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    private void superShowToast(int msg) {
        super.showToast(msg);
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }

    private void superSetSubmitEnabled(boolean isEnable) {
        super.setSubmitEnabled(isEnable);
    }
}
