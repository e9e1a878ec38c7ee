/*
 * Subclass of AddBankCardActivity that sets its layout, binds its views and listeners, and routes
 * activity results to the base class's handlers. onCreate registers this activity on its own
 * notifier and then sets the layout. The setContentView overloads fire that notifier, which calls
 * onViewChanged to look up the input field and buttons, attach click listeners and finally run
 * afterViews. onActivityResult dispatches by request code to the three result methods. The nested
 * builder starts the activity from a Context, a platform Fragment or a support Fragment, choosing
 * the start call that fits.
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

import unnamed.AddBankCardNextListener;
import unnamed.AddBankCardBackListener;

public final class AddBankCardActivity_
    extends AddBankCardActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewChangedNotifier_ current so registerViewListener adds this
        // activity to it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate so the base setup is done before views are bound and
        // afterViews executes.
        setContentView(R.layout.activity_add_bank_card);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload fires the notifier, so replacing the content rebinds the
        // fields and runs afterViews again, which adds another input watcher.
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

    public static AddBankCardActivityBuilder intent(Context context) {
        return new AddBankCardActivityBuilder(context);
    }

    public static AddBankCardActivityBuilder intent(Fragment fragment) {
        return new AddBankCardActivityBuilder(fragment);
    }

    public static AddBankCardActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AddBankCardActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform did not route the back key to onBackPressed, so the
        // first key-down of BACK (repeat count 0) calls it directly; the event still reaches the
        // superclass.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bankCardEt = ((EditText) hasViews.findViewById(R.id.bankCardEt));
        // The button is found by R.id.next; if the layout lacks that id, nextButton stays null and
        // no listener is attached.
        nextButton = ((Button) hasViews.findViewById(R.id.next));
        if (nextButton!= null) {
            nextButton.setOnClickListener(new AddBankCardNextListener(this));
        }
        {
            // The scan control is not kept in a field; it only gets a listener, and only if the
            // layout contains it.
            View view = hasViews.findViewById(R.id.scanBankCardLl);
            if (view!= null) {
                view.setOnClickListener(new AddBankCardBackListener(this));
            }
        }
        // Runs last so bankCardEt is assigned before afterViews adds the input watcher to it.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first, then the request code picks the handler; 0, 155 and 156 match
        // REQUEST_SCAN, REQUEST_BANK_CARD_INFO and REQUEST_BANK_CARD_RESULT, and any other code
        // does nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                this.onBankCardScanResult(resultCode, data);
                break;
            case 155:
                this.onBankCardInfoResult(resultCode);
                break;
            case 156:
                this.onBankCardResult(resultCode);
                break;
        }
    }

    public static class AddBankCardActivityBuilder
        extends ActivityIntentBuilder<AddBankCardActivityBuilder>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used; both null
         * means the start goes through the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public AddBankCardActivityBuilder(Context context) {
            super(context, AddBankCardActivity_.class);
        }

        public AddBankCardActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddBankCardActivity_.class);
            fragment_ = fragment;
        }

        public AddBankCardActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddBankCardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the context,
            // so a result returns to whichever object started the activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options bundle is passed only on Jelly Bean or later, where the overload
                    // taking it exists.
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
