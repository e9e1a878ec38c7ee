/*
 * Bottom-aligned sheet that describes four house features. Each row has a memo text from
 * MemoConfig and a check icon driven by a flag on the HouseDetailResponse. setDetail must be
 * called before the view is built, because bindFeatures reads detail directly. The scroll area
 * spans the full screen width and wraps its content. The close icon is the only clickable view and
 * reports through FeaturesListener.onClose.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.HouseDetailResponse;

import unnamed.HouseFeaturesDescListener;
import unnamed.MemoConfig;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class HouseFeaturesDescDialog extends MyBaseDialog implements
        View.OnClickListener {

    /**
     * Each instance has its own. setListener replaces it for this instance, and it starts
     * as a HouseFeaturesDescListener.
     */
    private FeaturesListener listener = new HouseFeaturesDescListener();

    private Context context;

    /**
     * Must be set via setDetail before onViewInit runs, since bindFeatures dereferences it without
     * a check.
     */
    private HouseDetailResponse detail;

    public interface FeaturesListener {

        void onClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_house_features_layout;
    }

    @Override
    public boolean allowDismiss() {
        return true;
    }

    @Override
    public int getTheme() {
        return themeTwo;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        // Uses the full screen width, not the inset width of the centered dialogs, and the height
        // follows the content.
        setScrollSize(view, ScreenUtils.getScreenSize()[0], FrameLayout.LayoutParams.WRAP_CONTENT);

        TextView closeIcon = ViewHelper.findView(view, R.id.close_icon);
        closeIcon.setOnClickListener(this);
        bindFeatures(view);
    }

    private void setScrollSize(View view, int width, int height) {
        ScrollView scroller = (ScrollView) view
                .findViewById(R.id.content_scroll);
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
                width, height);
        scroller.setLayoutParams(lp);
    }

    private void setFeaturesRootSize(View view, int width, int height) {
        LinearLayout root = (LinearLayout) view
                .findViewById(R.id.features_dialog_root);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        root.setLayoutParams(lp);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    /**
     * Memo texts are read from the MemoConfig singleton at bind time, so the view shows them as
     * they were when it was built.
     */
    public void bindFeatures(View view) {
        TextView m2Desc = ViewHelper.findView(view, R.id.m2_desc);
        m2Desc.setText(MemoConfig.getInstance().getAboveTwoMemo());
        TextView m5Desc = ViewHelper.findView(view, R.id.m5_desc);
        m5Desc.setText(MemoConfig.getInstance().getAboveFiveMemo());
        TextView xqDesc = ViewHelper.findView(view, R.id.xq_desc);
        xqDesc.setText(MemoConfig.getInstance().getSchoolMemo());
        TextView dtDesc = ViewHelper.findView(view, R.id.dt_desc);
        dtDesc.setText(MemoConfig.getInstance().getSubwayMemo());

        // Each check_icon is looked up inside its own row layout because all four rows reuse the
        // same id, and a lookup from the root would return only the first one.
        View check1 = ViewHelper.findView(ViewHelper.findView(view, R.id.m2_layout),
                R.id.check_icon);
        // A flag of 0 hides the icon with INVISIBLE, which keeps its space in the layout; any
        // other value shows it. Here the m2 row reads getAboveFiveYear, the m5 row reads
        // getOnlyOne, and the last two rows read getSchool and getSubway.
        check1.setVisibility(detail.getAboveFiveYear() == 0 ? View.INVISIBLE
                : View.VISIBLE);

        View check2 = ViewHelper.findView(ViewHelper.findView(view, R.id.m5_layout),
                R.id.check_icon);
        check2.setVisibility(detail.getOnlyOne() == 0 ? View.INVISIBLE
                : View.VISIBLE);

        View check3 = ViewHelper.findView(ViewHelper.findView(view, R.id.xq_layout),
                R.id.check_icon);
        check3.setVisibility(detail.getSchool() == 0 ? View.INVISIBLE
                : View.VISIBLE);

        View check4 = ViewHelper.findView(ViewHelper.findView(view, R.id.dt_layout),
                R.id.check_icon);
        check4.setVisibility(detail.getSubway() == 0 ? View.INVISIBLE
                : View.VISIBLE);
    }

    public void setDetail(HouseDetailResponse detail) {
        this.detail = detail;
    }

    public void setListener(FeaturesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing here dismisses the dialog, so whether it closes depends on what the listener
            // does in onClose.
            case R.id.close_icon:
                listener.onClose();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
