package com.garvimex.lovehouse.ui.secdhandhousing;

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
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets the content view after the superclass onCreate and notifies view listeners whenever the
 * content changes.
 */
public final class SecdHouseTabMainActivity_
    extends SecdHouseTabMainActivity
    implements HasViews
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate. registerViewListener is empty, so
        // nothing is registered on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate returns, so the superclass onCreate runs before
        // any views exist.
        setContentView(R.layout.activity_rental_tab_main);
    }

    private void registerViewListener(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies listeners, so they always see the current
        // hierarchy.
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SecdHouseTabMainActivityBuilder newBuilder(Context context) {
        return new SecdHouseTabMainActivityBuilder(context);
    }

    public static SecdHouseTabMainActivityBuilder newBuilder(Fragment fragment) {
        return new SecdHouseTabMainActivityBuilder(fragment);
    }

    public static SecdHouseTabMainActivityBuilder newBuilder(android.support.v4.app.Fragment fragment) {
        return new SecdHouseTabMainActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Below SDK 5, onBackPressed is called here by hand. A repeat count of 0 means
                // holding the key fires it only once. The key event still goes on to
                // super.onKeyDown.
                if (SdkVersionHelper.getSdkInt() < 5) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class SecdHouseTabMainActivityBuilder
        extends ActivityIntentBuilder<SecdHouseTabMainActivityBuilder>
    {

        private Fragment fragmentRef;
        private android.support.v4.app.Fragment supportFragmentRef;

        public SecdHouseTabMainActivityBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), SecdHouseTabMainActivity_.class);
            supportFragmentRef = fragment;
        }

        public SecdHouseTabMainActivityBuilder(Context context) {
            super(context, SecdHouseTabMainActivity_.class);
        }

        public SecdHouseTabMainActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), SecdHouseTabMainActivity_.class);
            fragmentRef = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Dispatch order is support fragment, then framework fragment, then activity. A
            // context that is not an activity cannot receive a result, so it only starts the
            // activity. lastOptions is passed only where the platform or ActivityCompat accepts
            // it.
            if (supportFragmentRef!= null) {
                supportFragmentRef.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentRef!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragmentRef.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragmentRef.startActivityForResult(intent, requestCode);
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
