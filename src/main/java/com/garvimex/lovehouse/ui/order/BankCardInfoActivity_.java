/*
 * Subclass of BankCardInfoActivity that sets its layout, binds its views and click listeners, and
 * then starts the base screen's setup. onCreate registers this activity on its own notifier. Each
 * setContentView overload fires that notifier, which calls onViewChanged to look up the eight
 * views, attach listeners to the next button and the ID scan control, and run afterViews. Activity
 * results are not overridden here and go straight to the base class's onActivityResult. The nested
 * builder starts the activity from a Context, a platform Fragment or a support Fragment, choosing
 * the start call that fits.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BankCardInfoConfirmListener;
import unnamed.BankCardInfoCancelListener;

public final class BankCardInfoActivity_
    extends BankCardInfoActivity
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
        // The layout is set only after super.onCreate and the notifier swap, so afterViews runs
        // once the base setup has finished.
        setContentView(R.layout.activity_bank_card_info);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires the notifier, so replacing the content rebinds every field and runs
        // afterViews again, which re-reads the intent extras and adds the text watchers once more.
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

    public static BankCardInfoActivityBuilder intent(Context context) {
        return new BankCardInfoActivityBuilder(context);
    }

    public static BankCardInfoActivityBuilder intent(Fragment fragment) {
        return new BankCardInfoActivityBuilder(fragment);
    }

    public static BankCardInfoActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BankCardInfoActivityBuilder(supportFragment);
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
        // afterViews and the text watcher use nameEt, idCardEt, nextButton and bankCardTv
        // directly, so the layout must contain those ids.
        nameEt = ((EditText) hasViews.findViewById(R.id.nameEt));
        phoneEt = ((EditText) hasViews.findViewById(R.id.phoneEt));
        expiryDateEt = ((EditText) hasViews.findViewById(R.id.expiryDateEt));
        securityCodeEt = ((EditText) hasViews.findViewById(R.id.securityCodeEt));
        nextButton = ((Button) hasViews.findViewById(R.id.next));
        idCardEt = ((EditText) hasViews.findViewById(R.id.idCardEt));
        hideArea = ((LinearLayout) hasViews.findViewById(R.id.hideArea));
        bankCardTv = ((TextView) hasViews.findViewById(R.id.bankCardTv));
        // The null checks skip listener setup for a control the layout lacks instead of failing.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new BankCardInfoConfirmListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.idCardScan);
            if (view!= null) {
                view.setOnClickListener(new BankCardInfoCancelListener(this));
            }
        }
        // Runs last so every field above is assigned before afterViews reads them.
        afterViews();
    }

    public static class BankCardInfoActivityBuilder
        extends ActivityIntentBuilder<BankCardInfoActivityBuilder>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used; both null
         * means the start goes through the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public BankCardInfoActivityBuilder(Context context) {
            super(context, BankCardInfoActivity_.class);
        }

        public BankCardInfoActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), BankCardInfoActivity_.class);
            fragment_ = fragment;
        }

        public BankCardInfoActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BankCardInfoActivity_.class);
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
