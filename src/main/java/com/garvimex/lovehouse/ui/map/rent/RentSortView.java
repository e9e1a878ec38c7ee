/*
 * Builds a drop-down sort selector for rent listings with four choices: newest, rent low to high,
 * rent high to low, and nearest. Tapping the header or a choice toggles the list with a vertical
 * scale animation. Picking a choice writes its index 0 to 3 into the shared IndexHolder, notifies
 * the listener and re-highlights the choices. Two animation listener objects, given access through
 * static accessors, handle what happens when each animation ends.
 */
package com.garvimex.lovehouse.ui.map.rent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.ClickGuard;
import unnamed.IndexHolder;
import unnamed.SortViewCollapseListener;
import unnamed.SortViewExpandListener;

public class RentSortView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the shared holder after its index has been changed by a tap.
     */
    public static interface SortChangeListener {
        void onSortChanged(IndexHolder sortModel);
    }

    private TextView titleView; // 标题

    private ImageView arrowView; // 箭头

    private View clickLayout; // 点击区域

    private LinearLayout selectList; // 下拉框

    private RentSortView.SortChangeListener callBack = null; // 回调

    private RelativeLayout sortNewOldItem; // 从新到旧

    private RelativeLayout sortPriceLowHighItem; // 租金 从低到高

    private RelativeLayout sortPriceHighLowItem; // 租金 从高到低

    private RelativeLayout sortDistanceItem; // 离我最近

    /**
     * onClick writes into this holder without a null check, so setSortModel must be given a
     * non-null holder before any choice is tapped.
     */
    private IndexHolder sortModel; // 排序模型

    /**
     * Each view keeps one collapse and one expand listener, and both toggleSelectList and collapse
     * reuse them. Each listener holds this view.
     */
    private Animation.AnimationListener collapseListener = new SortViewCollapseListener(this);

    private Animation.AnimationListener expandListener = new SortViewExpandListener(this);

    private Context context;

    // 供动画监听器访问下拉框和箭头
    public static LinearLayout getSelectList(RentSortView view) {
        return view.selectList;
    }

    public static ImageView getArrowView(RentSortView view) {
        return view.arrowView;
    }

    public RentSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RentSortView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout directly as this view's children.
        View rootView = View.inflate(getContext(), R.layout.rent_house_list_header_sort_view, this);
        titleView = (TextView) rootView.findViewById(R.id.selectTextView);
        arrowView = (ImageView) rootView.findViewById(R.id.rent_down);
        clickLayout = rootView.findViewById(R.id.click_layout);
        selectList = (LinearLayout) rootView.findViewById(R.id.selectList);

        sortNewOldItem = (RelativeLayout) rootView.findViewById(R.id.sort_new_old);
        sortPriceLowHighItem = (RelativeLayout) rootView.findViewById(R.id.sort_price_low_high);
        sortPriceHighLowItem = (RelativeLayout) rootView.findViewById(R.id.sort_price_high_low);
        sortDistanceItem = (RelativeLayout) rootView.findViewById(R.id.sort_distance);

        // The header and all four choices share this listener, and onClick tells them apart by
        // view id.
        clickLayout.setOnClickListener(this);
        sortNewOldItem.setOnClickListener(this);
        sortPriceLowHighItem.setOnClickListener(this);
        sortPriceHighLowItem.setOnClickListener(this);
        sortDistanceItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the last one is dropped entirely, so the list does not
        // toggle either.
        if(ClickGuard.isFastClick()) return;
        // View ids map to indexes: newest 0, low to high 1, high to low 2, nearest 3.
        switch (v.getId()) {
            case R.id.sort_new_old:
                sortModel.setIndex(0);
                if (null != callBack) {
                    callBack.onSortChanged(sortModel);
                }
                break;

            case R.id.sort_price_low_high:
                sortModel.setIndex(1);
                if (null != callBack) {
                    callBack.onSortChanged(sortModel);
                }
                break;

            case R.id.sort_price_high_low:
                sortModel.setIndex(2);
                if (null != callBack) {
                    callBack.onSortChanged(sortModel);
                }
                break;

            case R.id.sort_distance:
                sortModel.setIndex(3);
                if (null != callBack) {
                    callBack.onSortChanged(sortModel);
                }
                break;

            default:
                break;
        }
        // Runs for the header tap too, where it only re-applies the current highlight. Picking a
        // choice also toggles the open list, which closes it.
        setSortModel(sortModel);
        toggleSelectList();
    }

    /**
     * Visibility is not changed here; the animation listeners deal with the end state. Both
     * directions scale only Y, pivoting at the top edge and horizontal center. setFillAfter keeps
     * the last frame in place.
     */
    private void toggleSelectList() {
        if (selectList.getVisibility() == View.VISIBLE) {
            // Collapse shrinks Y from 1 to 0 over 200 ms.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            animation.setInterpolator(getContext(), R.anim.my_overshoot_interpolator);
            animation.setAnimationListener(collapseListener);
            animation.setFillAfter(true);
            selectList.startAnimation(animation);
        } else {
            // Expand grows Y from 0 to 1 over 200 ms.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            animation.setAnimationListener(expandListener);
            animation.setInterpolator(getContext(), R.anim.my_overshoot_interpolator);
            animation.setFillAfter(true);
            selectList.startAnimation(animation);
        }
    }

    /**
     * Closes the list only if it is showing; otherwise it does nothing, so it is safe to call
     * repeatedly.
     */
    public void collapse() {
        if (selectList.getVisibility() == View.VISIBLE) {
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            animation.setInterpolator(getContext(), R.anim.my_overshoot_interpolator);
            animation.setAnimationListener(collapseListener);
            animation.setFillAfter(true);
            selectList.startAnimation(animation);
        }
    }

    /**
     * A null argument is ignored and the previous holder stays in place. For index 2, only the
     * high-to-low choice is marked selected. An index outside 0 to 3 leaves every choice
     * unselected.
     */
    public void setSortModel(IndexHolder sortModel) {
        if (null != sortModel) {
            this.sortModel = sortModel;

            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 0:
                        sortNewOldItem.setSelected(i == sortModel.getIndex());
                        break;
                    case 1:
                        sortPriceLowHighItem.setSelected(i == sortModel.getIndex());
                        break;
                    case 2:
                        sortPriceHighLowItem.setSelected(i == sortModel.getIndex());
                        break;
                    case 3:
                        sortDistanceItem.setSelected(i == sortModel.getIndex());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The listener may be null; taps still update the holder and the highlight.
     */
    public void setCallBack(RentSortView.SortChangeListener changeCallBack) {
        this.callBack = changeCallBack;
    }
}
