/*
 * Base class for a top fragment that puts a fading loading panel over a main frame and leaves data
 * loading to subclasses. onCreate registers with EventBus and onDestroy unregisters.
 * onActivityCreated runs initData then initViews, and a MessageHolder event repeats initData
 * followed by onDataRefresh. attachCallback stores a ResultCallback and either fades the panel in
 * or leaves display to the subclass's showPanel.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;

import de.greenrobot.event.EventBus;

import unnamed.MessageHolder;
import unnamed.TopFragmentClickListener;
import unnamed.TopHideAnimationListener;
import unnamed.TopShowAnimationListener;
import unnamed.ViewHelper;

public abstract class BaseMapListTopFragment extends BaseFragment {

    ViewGroup mainFrame;
    public LinearLayout loadingPanel;
    protected ResultCallback callback;
    private View.OnClickListener clickListener = new TopFragmentClickListener(this);
    private Animation.AnimationListener fadeOutListener = new TopHideAnimationListener(this);
    private Animation.AnimationListener fadeInListener = new TopShowAnimationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the main frame and loading panel are looked up once and
        // reused by the animation methods.
        View transView = inflater.inflate(R.layout.new_rent_total_layout, null);
        mainFrame = (ViewGroup) ViewHelper.findView(transView, R.id.main_frame);
        loadingPanel = (LinearLayout) transView.findViewById(R.id.loading_pancel);
        return transView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initViews();
    }

    public abstract void refreshUi();

    public void reloadData() {
        loadData();
    }

    abstract public void initData();

    abstract public void loadData();

    public abstract void initViews();

    public abstract void applyChecked(boolean checked);

    /**
     * Null or non-CheckBox views are ignored; otherwise the box's current checked state is passed
     * to applyChecked.
     */
    private void onCheckBoxClicked(View v) {
        if (v == null || !(v instanceof CheckBox)) {
            return;
        }
        CheckBox box = (CheckBox) v;
        applyChecked(box.isChecked());
    }

    public void onKeywordChanged(String keyword) {
    }

    public void onDataRefresh() {
    }

    public void onEventMainThread(MessageHolder holder) {
        initData();
        onDataRefresh();
    }

    public void hideLoadingPanel() {
        // Fades from opaque to transparent over 300 ms, and fillAfter keeps it transparent.
        // Visibility is not changed here; fadeOutListener receives the animation events.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(fadeOutListener);
        loadingPanel.startAnimation(animation);
    }

    public abstract void showPanel();

    public void showLoadingPanel() {
        // Made VISIBLE before fading in from fully transparent, so the animation is drawn.
        loadingPanel.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(fadeInListener);
        loadingPanel.startAnimation(animation);
    }

    public void setResultListener(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The panel fades in only while this fragment is visible; otherwise the subclass decides
     * through showPanel.
     */
    public void attachCallback(ResultCallback callback) {
        setResultListener(callback);
        if (isVisible()) {
            showLoadingPanel();
        } else {
            showPanel();
        }
    }

    public interface ResultCallback {
        void onComplete();
    }

}
