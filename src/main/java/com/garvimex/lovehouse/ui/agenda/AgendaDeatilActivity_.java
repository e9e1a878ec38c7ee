/*
 * Extends AgendaDeatilActivity to inflate the detail layout and call afterViews whenever content
 * is set. onCreate registers this activity on its own notifier during super.onCreate and then sets
 * the content view. Each setContentView overload notifies that notifier, which runs onViewChanged
 * and so afterViews. The nested builder makes an intent for this subclass and starts it from a
 * context, a framework fragment or a support fragment.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgendaDeatilActivity_
    extends AgendaDeatilActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while the per-instance notifier is current, so this activity
        // listens only to its own notifier; setContentView runs only after the previous notifier
        // is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_agendadetail_layout);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each setContentView call runs afterViews again
        // and attaches another fragment.
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_ .notifyViewChanged(this);
    }

    public static AgendaDeatilActivityBuilder newBuilder(Context context) {
        return new AgendaDeatilActivityBuilder(context);
    }

    public static AgendaDeatilActivityBuilder newBuilder(Fragment fragment) {
        return new AgendaDeatilActivityBuilder(fragment);
    }

    public static AgendaDeatilActivityBuilder newBuilder(android.support.v4.app.Fragment supportFragment) {
        return new AgendaDeatilActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the framework does not route back presses to onBackPressed, so the first
        // non-repeated back press calls it here; the key event is still passed on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class AgendaDeatilActivityBuilder
        extends ActivityIntentBuilder<AgendaDeatilActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AgendaDeatilActivityBuilder(Context context) {
            super(context, AgendaDeatilActivity_.class);
        }

        public AgendaDeatilActivityBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), AgendaDeatilActivity_.class);
            this.fragment = fragment;
        }

        public AgendaDeatilActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AgendaDeatilActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from whichever source the builder was created with, in this order: a support
            // fragment, then a framework fragment (with options on Jelly Bean and later), then an
            // Activity context through ActivityCompat. A plain context cannot receive results, so
            // it only starts the activity and requestCode is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
