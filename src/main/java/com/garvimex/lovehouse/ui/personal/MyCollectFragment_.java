/*
 * Subclass that binds MyCollectFragment's views and runs its thread-annotated methods on the right
 * thread. During onCreate it registers itself on its own view notifier, and onViewCreated then
 * fires onViewChanged, which looks up the views, wires the error button and calls initViews. The
 * overrides of updateList, setupListView, showErrorView, showDialog, showToast and
 * adjustListHeight post a runnable to the main looper, while updateRows, loadData and
 * reloadInBackground hand a task to BackgroundExecutor. The static callSuper methods give other
 * classes a way to run the base implementation, which the overrides otherwise hide.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.CollectFragmentBackgroundTask;
import unnamed.CollectFragmentFlagMessageRunnable;
import unnamed.CollectFragmentListTask;
import unnamed.CollectFragmentPositionRunnable;
import unnamed.CollectFragmentStringRunnable;
import unnamed.CollectFragmentTaskRunnable;
import unnamed.MyCollectBackgroundLoadTask;
import unnamed.MyCollectDialogRunnable;
import unnamed.MyCollectErrorClickListener;
import unnamed.MyCollectRefreshUiRunnable;

public final class MyCollectFragment_ extends MyCollectFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, even when it is
     * posted from a background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public MyCollectFragment_ ()
    {
    }

    /**
     * Public static entry points to the private superX methods, the only route from another class
     * to the base-class behaviour.
     */
    public static void callSuperUpdateList(MyCollectFragment_ fragment) {
        fragment.superUpdateList();
    }

    public static void callSuperAdjustListHeight(MyCollectFragment_ fragment, int size) {
        fragment.superAdjustListHeight(size);
    }

    public static void callSuperShowDialog(MyCollectFragment_ fragment, String message) {
        fragment.superShowDialog(message);
    }

    public static void callSuperUpdateRows(MyCollectFragment_ fragment, List<HouseBaseModel> rows) {
        fragment.superUpdateRows(rows);
    }

    public static void callSuperShowErrorView(MyCollectFragment_ fragment, boolean isShow, String message) {
        fragment.superShowErrorView(isShow, message);
    }

    public static void callSuperSetupListView(MyCollectFragment_ fragment) {
        fragment.superSetupListView();
    }

    public static void callSuperShowToast(MyCollectFragment_ fragment, String message) {
        fragment.superShowToast(message);
    }

    public static void callSuperLoadData(MyCollectFragment_ fragment) {
        fragment.superLoadData();
    }

    public static void callSuperReloadInBackground(MyCollectFragment_ fragment) {
        fragment.superReloadInBackground();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerViewListener adds this fragment to it,
        // then puts the previous notifier back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups outside that
        // span find nothing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the collect layout when the base class creates no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mine_my_collect_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base call, so findViewById stops returning views from a destroyed
        // hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for the registered listener, this fragment, after the base class has
        // handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyCollectFragmentBuilder builder() {
        return new MyCollectFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the fields that the base class reads; an id missing from the layout leaves its
        // field null.
        listView = ((ListView) hasViews.findViewById(R.id.list_view));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.error_layout));
        errorText = ((TextView) hasViews.findViewById(R.id.error_text));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        View view_error_btn = hasViews.findViewById(R.id.error_btn);
        if (view_error_btn!= null) {
            // Only the error button gets a click listener, and it is skipped when the layout has
            // no such button.
            view_error_btn.setOnClickListener(new MyCollectErrorClickListener(this));
        }
        // Called last so that initViews sees the bound fields.
        initViews();
    }

    public static class MyCollectFragmentBuilder
            extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        public MyCollectFragment create() {
            MyCollectFragment_ fragment = new MyCollectFragment_();
            ((MyCollectFragment) fragment).setArguments(args);
            return fragment;
        }

    }

    @Override
    public void updateList() {
        // Posts to the main thread, so updateList can be called from updateRows or loadData while
        // they run on a worker.
        handler_.post(new MyCollectRefreshUiRunnable(this));
    }

    @Override
    public void showDialog(String message) {
        handler_.post(new MyCollectDialogRunnable(this, message));
    }

    @Override
    public void adjustListHeight(int size) {
        handler_.post(new CollectFragmentPositionRunnable(this, size));
    }

    @Override
    public void showToast(String message) {
        handler_.post(new CollectFragmentStringRunnable(this, message));
    }

    private void superUpdateList() {
        super.updateList();
    }

    private void superAdjustListHeight(int size) {
        super.adjustListHeight(size);
    }

    private void superShowDialog(String message) {
        super.showDialog(message);
    }

    @Override
    public void updateRows(List<HouseBaseModel> rows) {
        // The rows travel with the task, so the base updateRows runs on a background thread.
        BackgroundExecutor.execute(new CollectFragmentListTask(this, "", 0, "", rows));
    }

    @Override
    public void loadData() {
        BackgroundExecutor.execute(new CollectFragmentBackgroundTask(this, "", 0, ""));
    }

    @Override
    public void reloadInBackground() {
        BackgroundExecutor.execute(new MyCollectBackgroundLoadTask(this, "", 0, ""));
    }

    private void superUpdateRows(List<HouseBaseModel> rows) {
        super.updateRows(rows);
    }

    @Override
    public void setupListView() {
        handler_.post(new CollectFragmentTaskRunnable(this));
    }

    @Override
    public void showErrorView(boolean isShow, String message) {
        handler_.post(new CollectFragmentFlagMessageRunnable(this, isShow, message));
    }

    private void superShowErrorView(boolean isShow, String message) {
        super.showErrorView(isShow, message);
    }

    private void superSetupListView() {
        super.setupListView();
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superLoadData() {
        super.loadData();
    }

    private void superReloadInBackground() {
        super.reloadInBackground();
    }

}
