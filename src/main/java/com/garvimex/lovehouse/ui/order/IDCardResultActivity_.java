/*
 * Performs view binding and launching for IDCardResultActivity. onCreate makes this activity's own
 * notifier current while registering with it, restores the previous notifier, and then sets the
 * layout. Each setContentView override fires the notifier, so onViewChanged binds the next button,
 * ID field and image view, attaches IdCardSubmitClickListener to the button and then runs
 * afterViews. IntentBuilder_ builds the launch intent from a Context or a fragment of either kind
 * and chooses how to start it for a result.
 */
package com.garvimex.lovehouse.ui.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.IdCardSubmitClickListener;

public final class IDCardResultActivity_
        extends IDCardResultActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static IDCardResultActivity_.IntentBuilder_ intent(Context context) {
        return new IDCardResultActivity_.IntentBuilder_(context);
    }

    public static IDCardResultActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IDCardResultActivity_.IntentBuilder_(supportFragment);
    }

    public static IDCardResultActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IDCardResultActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while onViewChangedNotifier_ is current, because the static
        // register call adds to that notifier. The previous one is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so afterViews runs only once the views
        // exist.
        setContentView(R.layout.activity_id_card_result);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super lets the lookups find the new layout. Another call would bind
        // again and add a second ID watcher.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 there is no onBackPressed dispatch, so the first back press is routed
        // to it by hand before the usual key handling.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nextButton = ((Button) hasViews.findViewById(R.id.next));
        idCardEditText = ((EditText) hasViews.findViewById(R.id.idCardEt));
        idShotsImageView = ((ImageView) hasViews.findViewById(R.id.idShotsIv));
        if (nextButton != null) {
            nextButton.setOnClickListener(new IdCardSubmitClickListener(this));
        }
        // afterViews reads idCardEditText and idShotsImageView directly, so it is called only
        // after all three lookups.
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IDCardResultActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IDCardResultActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as context and keeps the fragment so that
            // startForResult launches from it.
            super(fragment.getActivity(), IDCardResultActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IDCardResultActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment (options only from Jelly Bean
         * on), then an Activity context via ActivityCompat. A non-activity context can only start
         * the screen plainly, so requestCode is ignored there.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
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
