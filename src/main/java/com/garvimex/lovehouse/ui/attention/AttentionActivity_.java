/*
 * Subclass that binds AttentionActivity's views and offers intent builders for it. During the
 * parent onCreate, onCreate makes its own notifier the current one, so this instance is registered
 * as that notifier's listener. Each setContentView override then notifies it, and onViewChanged
 * looks up the indicator, pager and tab host before calling afterViews. The layout is set after
 * super.onCreate, so the parent's EventBus registration comes before any view is bound.
 * IntentBuilder_ starts this activity from a context, a platform fragment or a support fragment.
 */
package com.garvimex.lovehouse.ui.attention;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.viewpageindicator.UnderlinePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttentionActivity_ extends AttentionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AttentionActivity_.IntentBuilder_ intent(Context context) {
        return new AttentionActivity_.IntentBuilder_(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. It is put back once
        // super.onCreate returns, so only this activity's listener goes to this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here reaches onViewChanged, and therefore afterViews, through the
        // setContentView override below.
        setContentView(R.layout.attention_main_layout);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AttentionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AttentionActivity_.IntentBuilder_(fragment);
    }

    public static AttentionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AttentionActivity_.IntentBuilder_(supportFragment);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated back press is turned into onBackPressed. The
        // key still goes to the parent in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields must be set before afterViews, which uses tabHost, pager
        // and indicator.
        indicator = ((UnderlinePageIndicator) hasViews.findViewById(R.id.indicator_view));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        tabHost = ((TabHost) hasViews.findViewById(android.R.id.tabhost));
        afterViews();
    }

    /**
     * Builds intents that target this activity. The constructor used decides which object later
     * starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AttentionActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AttentionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), AttentionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AttentionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: a support fragment, then a platform fragment, then an Activity
            // context, then any other context. On the platform-fragment and plain-context paths,
            // launch options are passed only on Jelly Bean and later. On the last path the request
            // code is dropped, because a plain context cannot deliver a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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
