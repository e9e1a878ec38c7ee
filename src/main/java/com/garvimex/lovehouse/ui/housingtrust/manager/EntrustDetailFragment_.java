/*
 * Generated subclass that binds EntrustDetailFragment to its layout. It keeps the inflated root
 * view and serves findViewById from it. After onViewCreated it fires its notifier, which assigns
 * titleView and houseProvider and then runs afterViews. It also routes activity results with the
 * complaint request code to onComplaintResult. Its builder creates instances that carry the
 * builder's arguments.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.housingtrust.manager.view.EntrustHouseProvider;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EntrustDetailFragment_
    extends EntrustDetailFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View contentView;

    /**
     * Before onCreateView and after onDestroyView there is no root, so every lookup returns null.
     */
    @Override
    public View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier around registration, so that onViewChanged is attached
        // to this instance's notifier and not to another's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority. Otherwise the layout is inflated without
        // attaching, because the fragment framework adds the returned view to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_entrust_detail, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that later lookups return null and do not reach the destroyed
        // hierarchy.
        contentView = null;
        super.onDestroyView();
    }

    private void setupNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists and contentView is set, so the findViewById calls in
        // onViewChanged resolve.
        viewNotifier.notifyViewChanged(this);
    }

    public static EntrustDetailFragment_.EntrustDetailFragmentBuilder_ builder() {
        return new EntrustDetailFragment_.EntrustDetailFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields must be assigned before afterViews, which uses both.
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.entrust_detail_top_title));
        houseProvider = ((EntrustHouseProvider) hasViews.findViewById(R.id.entrust_house_provider));
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the value of REQUEST_COMPLAIN. Any other request code is passed to super only.
        switch (requestCode) {
            case 10001:
                onComplaintResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class EntrustDetailFragmentBuilder_
        extends FragmentBuilder
    {


        /**
         * Always returns the generated subclass, so instances made here get the view wiring and
         * the result routing.
         */
        public EntrustDetailFragment build() {
            EntrustDetailFragment_ fragment_ = new EntrustDetailFragment_();
            fragment_ .setArguments(args);
            return fragment_;
        }

    }

}
