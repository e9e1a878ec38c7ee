/*
 * Supplies view binding, click wiring, intent building and result routing for
 * DirectAddBankCardActivity. onCreate makes this activity's own OnViewChangedNotifier current
 * while it registers, puts the previous notifier back, and then sets the layout. Every
 * setContentView override fires that notifier, which calls onViewChanged to look up views, attach
 * listeners and finally run afterViews. IntentBuilder_ starts the screen from a Context or either
 * kind of fragment, and onActivityResult sends each known request code to its handler in the
 * parent.
 */
package com.garvimex.lovehouse.ui.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.DirectAddBankCardCancelListener;
import unnamed.DirectAddBankCardOtherListener;
import unnamed.DirectAddBankCardSaveListener;

public final class DirectAddBankCardActivity_
        extends DirectAddBankCardActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static DirectAddBankCardActivity_.IntentBuilder_ intent(Context context) {
        return new DirectAddBankCardActivity_.IntentBuilder_(context);
    }

    public static DirectAddBankCardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DirectAddBankCardActivity_.IntentBuilder_(supportFragment);
    }

    public static DirectAddBankCardActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new DirectAddBankCardActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call attaches to whichever notifier is current, so swapping in
        // onViewChangedNotifier_ first makes this activity listen on its own. Restoring the
        // previous notifier afterwards leaves any outer one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout comes after registration because it is what triggers onViewChanged
        // and thus afterViews.
        setContentView(R.layout.activity_direct_add_bank_card);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets findViewById see the new views. Each call
        // reruns onViewChanged and afterViews, so a later layout change binds the views and adds
        // the card watcher again.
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
        // Before API level 5 the platform has no onBackPressed dispatch, so the first back press
        // (repeat count 0) calls it by hand. The event still goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Listeners are attached only to views that were found. afterViews runs last, once every
        // field is assigned, and it uses bankCardEditText without a check.
        idCardEditText = ((EditText) hasViews.findViewById(R.id.idCardEt));
        nextButton = ((Button) hasViews.findViewById(R.id.next));
        bankCardEditText = ((EditText) hasViews.findViewById(R.id.bankCardEt));
        nameEditText = ((EditText) hasViews.findViewById(R.id.nameEt));
        if (nextButton != null) {
            nextButton.setOnClickListener(new DirectAddBankCardSaveListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.nameHelp);
            if (view != null) {
                view.setOnClickListener(new DirectAddBankCardCancelListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.scanBankCardLl);
            if (view != null) {
                view.setOnClickListener(new DirectAddBankCardOtherListener(this));
            }
        }
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<DirectAddBankCardActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DirectAddBankCardActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the intent's context, and the fragment is kept
            // so that startForResult can start from it.
            super(fragment.getActivity(), DirectAddBankCardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DirectAddBankCardActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in order: support fragment (without options), then platform fragment
         * (with options only from Jelly Bean, where that overload exists), then an Activity
         * context through ActivityCompat. Otherwise it uses a plain startActivity and drops
         * requestCode, since a non-activity context cannot receive a result.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. The cases must match REQUEST_SCAN_BANK_CARD, REQUEST_BANK_CARD_RESULT
        // and REQUEST_BANK_CARD_NUMBER, and other codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                onScanResult(resultCode, data);
                break;
            case 155:
                onBankCardResult(resultCode);
                break;
            case 156:
                onBankCardNumberResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
