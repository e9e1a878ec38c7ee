/*
 * Subclass that connects UserInfoEditFragment to the AndroidAnnotations runtime. It binds the
 * @ViewById fields, posts @UiThread methods to a main-looper Handler and sends @Background work to
 * BackgroundExecutor. During onCreate it installs its own OnViewChangedNotifier and registers
 * itself. onViewCreated then fires the notifier, and the callback onViewChanged binds the views
 * and calls afterViews. Instances should come from builder() so these overrides are in effect.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.UserInfoEditMapRunnable;
import unnamed.UserInfoEditIntRunnable;
import unnamed.UserInfoEditBackgroundTask;

public final class UserInfoEditFragment_
    extends UserInfoEditFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView, cleared in onDestroyView. findViewById depends on it.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // 供任务类调用父类实现
    public static void callSuperShowToast(UserInfoEditFragment_ fragment_, int msg) {
        fragment_.superShowToast(msg);
    }

    public static void callSuperShowUserInfo(UserInfoEditFragment_ fragment_, Map user) {
        fragment_.superShowUserInfo(user);
    }

    /**
     * These static wrappers reach the private super* methods, which run the parent code directly.
     * Calling the overrides below instead would post or queue the work again.
     */
    public static void callSuperChangeGender(UserInfoEditFragment_ fragment_, int gender) {
        fragment_.superChangeGender(gender);
    }

    public static UserInfoEditFragment_.UserInfoEditFragmentBuilder builder() {
        return new UserInfoEditFragment_.UserInfoEditFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so views can only be bound
        // while the view exists.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around the listener registration and super.onCreate. The
        // previous notifier is then restored, so notifiers used elsewhere are left as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority. Otherwise the layout named in @EFragment is
        // inflated without attaching, since the container attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.userinfo_edit_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById returns null for the destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so afterViews sees bound fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are bound before afterViews, which uses titleView and the three layouts.
        phoneTag = ((TextView) hasViews.findViewById(R.id.user_phone_tag));
        sexLayout = ((RelativeLayout) hasViews.findViewById(R.id.user_sex_edit));
        sexTag = ((TextView) hasViews.findViewById(R.id.user_sex_tag));
        nameTag = ((TextView) hasViews.findViewById(R.id.user_name_tag));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.user_edit_top_title));
        phoneLayout = ((RelativeLayout) hasViews.findViewById(R.id.user_phone_edit));
        nameLayout = ((RelativeLayout) hasViews.findViewById(R.id.user_name_edit));
        afterViews();
    }

    @Override
    public void showUserInfo(final Map<String, Object> user) {
        // Posts instead of running directly, so even on the main thread the labels update after
        // the current message finishes.
        handler_.post(new UserInfoEditMapRunnable(this, user));
    }

    @Override
    public void showToast(final int msg) {
        handler_.post(new UserInfoEditIntRunnable(this, msg));
    }

    @Override
    public void changeGender(final int gender) {
        // The request is handed to BackgroundExecutor so the network send runs off the main
        // thread, and this call returns at once.
        BackgroundExecutor.execute(new UserInfoEditBackgroundTask(this, "", 0, "", gender));
    }

    public static class UserInfoEditFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Puts the builder's args on a UserInfoEditFragment_, so the fragment gets both the
         * arguments and the overrides above.
         */
        public UserInfoEditFragment createFragment() {
            UserInfoEditFragment_ fragment_ = new UserInfoEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    private void superShowToast(int msg) {
        super.showToast(msg);
    }

    private void superShowUserInfo(Map user) {
        super.showUserInfo(user);
    }

    private void superChangeGender(int gender) {
        super.changeGender(gender);
    }
}
