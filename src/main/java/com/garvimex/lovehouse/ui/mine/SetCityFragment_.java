/*
 * Subclass of SetCityFragment that supplies its view binding and main-thread posting. onCreate
 * swaps in this fragment's own notifier while it registers itself as the listener. onViewCreated
 * then fires that notifier, and onViewChanged assigns topTitle and listView before
 * onActivityCreated uses them. showToast and refreshCities are posted to a main-looper Handler.
 * The private super* methods and their static callSuper* wrappers reach the parent bodies without
 * passing through those overrides again.
 */
package com.garvimex.lovehouse.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.CityNameRunnable;
import unnamed.CityRefreshRunnable;

public final class SetCityFragment_
        extends SetCityFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Posting through the main looper delays the work until the current message finishes, even
     * when the caller is already on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Run the superclass implementations, bypassing the main-thread posting below
    public static void callSuperRefreshCities(SetCityFragment_ fragment) {
        fragment.superRefreshCities();
    }

    public static void callSuperShowToast(SetCityFragment_ fragment, String text) {
        fragment.superShowToast(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration only reaches this fragment's notifier while it is swapped in; restoring the
        // previous one afterwards leaves other listeners' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating set_city_layout when the parent class produced no view.
            rootView = inflater.inflate(R.layout.set_city_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so lookups during teardown get null instead of views from the old tree.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static SetCityFragmentBuilder_ builder() {
        return new SetCityFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field becomes null if the layout has no view with that id.
        topTitle = ((IWTopTitleView) hasViews.findViewById(R.id.set_city_toptitle));
        listView = ((ListView) hasViews.findViewById(R.id.set_city_ListView));
    }

    @Override
    public void showToast(String text) {
        handler.post(new CityNameRunnable(this, text));
    }

    @Override
    public void refreshCities() {
        handler.post(new CityRefreshRunnable(this));
    }

    public static class SetCityFragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public SetCityFragment create() {
            // Builds this subclass rather than the plain parent, so binding and posting apply;
            // args comes from FragmentBuilder.
            SetCityFragment_ fragment = new SetCityFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private void superRefreshCities() {
        super.refreshCities();
    }

    private void superShowToast(String text) {
        super.showToast(text);
    }
}
