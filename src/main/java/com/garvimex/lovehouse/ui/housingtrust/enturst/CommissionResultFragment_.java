/*
 * Subclass that binds this screen's views using AndroidAnnotations. onCreate registers it with its
 * own OnViewChangedNotifier. onCreateView keeps the root view, inflating the result layout if the
 * base class returns none. onViewCreated then fires the notifier, which calls onViewChanged to
 * look up the four views, wire the finish click and run afterViews. findViewById searches only the
 * kept root, and the Builder creates instances that carry its argument bundle.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.CommissionResultFragmentClick;

public final class CommissionResultFragment_ extends CommissionResultFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_, so the registration there lands on this
        // instance's notifier. The previous one is restored afterwards so other objects are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the result layout only when the base class supplied no view, and always with
        // attachToRoot false.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.mine_commission_result_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes later findViewById calls return null and stops this fragment
        // from holding a destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated, which attaches the feedback helper, runs before views are bound
        // and afterViews fills them.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CommissionResultFragment_.Builder builder() {
        return new CommissionResultFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textResult = ((TextView) hasViews.findViewById(R.id.text_result));
        imageResult = ((ImageView) hasViews.findViewById(R.id.image_result));
        textTip = ((TextView) hasViews.findViewById(R.id.text_tip));
        btnFinish = ((Button) hasViews.findViewById(R.id.btn_finish));
        // The click listener is attached only if the layout has the button, so a missing view does
        // not throw here.
        if (btnFinish != null) {
            btnFinish.setOnClickListener(new CommissionResultFragmentClick(this));
        }
        // Runs after all four fields are set, since updateResultViews writes to each of them.
        afterViews();
    }

    /**
     * A fluent builder for the {@link CommissionResultFragment} fragment.
     * 
     */
    public static class Builder extends FragmentBuilder {

        /** Build a new {@link CommissionResultFragment} instance. */
        @Override
        public Object build() {
            return create();
        }

        /** Build a new {@link CommissionResultFragment} instance. */
        public CommissionResultFragment create() {
            CommissionResultFragment_ fragment_ = new CommissionResultFragment_();
            // The builder's bundle becomes the fragment arguments that
            // CommissionResultFragment.onCreate reads its code and message from.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
