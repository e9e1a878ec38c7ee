/*
 * AndroidAnnotations-style subclass of EntrustDetailActivity that does the wiring the annotations
 * ask for. During onCreate it requests the no-title window feature and registers itself with its
 * own view notifier. It then sets the layout, and every setContentView overload fires that
 * notifier, which calls onViewChanged and through it afterViews. The nested IntentBuilder_ starts
 * this activity from a Context, a platform Fragment or a support Fragment. startForResult picks
 * the launcher from whichever of these it was built with.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EntrustDetailActivity_
    extends EntrustDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity only. Listeners registered while it is the current global notifier
     * are told each time the content view is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the global one, so the registration inside setupWindow
        // lands on it. The previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setupWindow(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier global notifier once registration is done, so registrations made
        // elsewhere do not leak into this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This fires notifyViewChanged, which reaches onViewChanged and so afterViews.
        setContentView(R.layout.activity_entrustdetail_layout);
    }

    private void setupWindow(Bundle savedInstanceState) {
        // Android accepts window features only before content is added, so this must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies. Setting the content again reruns
        // afterViews and creates another detail fragment.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static EntrustDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
        return (new EntrustDetailActivity_.IntentBuilder_(context));
    }

    public static EntrustDetailActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return (new EntrustDetailActivity_.IntentBuilder_(fragment));
    }

    public static EntrustDetailActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return (new EntrustDetailActivity_.IntentBuilder_(supportFragment));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, the first, non-repeated back press is routed to
        // onBackPressed. The event still goes on to super, whatever the version.
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    /**
     * Builds the launch Intent for EntrustDetailActivity_. At most one of the two fragment fields
     * is set, depending on which constructor was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EntrustDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EntrustDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context. The fragment itself is kept so the
            // result returns to it.
            super(fragment.getActivity(), EntrustDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EntrustDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Launch precedence is support fragment, then platform fragment, then an Activity context.
         * Any other context falls back to startActivity, where requestCode is dropped and no
         * result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // lastOptions is only forwarded on Jelly Bean and later, because the options
                    // overload does not exist before that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
