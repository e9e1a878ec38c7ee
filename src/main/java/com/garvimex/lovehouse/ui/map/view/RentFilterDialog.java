/*
 * Bottom-sheet dialog that edits the rent filter: a price range slider working in index steps 0 to
 * 112, room-type flags, decoration check boxes and, only in MODE_WITH_SORT, a sort choice. Saved
 * values come from RentFilterPrefs in onInit and are mapped onto the widgets. Separate listener
 * classes update the selection fields through the static accessors and call persistFilterValues,
 * which writes them back and sends a filter analytics event. Dismissal notifies whichever callback
 * was last stored in the static sharedCallback.
 */
package com.garvimex.lovehouse.ui.map.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;
import com.garvimex.lovehouse.widget.roomFilter.RoomRangeBar;
import com.garvimex.lovehouse.widget.seekbar.RangeSeekBar;

import unnamed.AnalyticsTracker;
import unnamed.BusinessSelectPresenter;
import unnamed.EmptyFilterCallback;
import unnamed.RentFilterButtonListener;
import unnamed.RentFilterPrefs;
import unnamed.RentPriceSeekListener;
import unnamed.RentTypeCheckListener;
import unnamed.ScreenUtils;
import unnamed.SortRadioListener;

public class RentFilterDialog extends MyBaseDialog {

    /**
     * Prices as stored in preferences, not slider indices; a max of 0 means no upper bound.
     */
    private int maxPriceSelected = 0;
    private int minPriceSelected = 0;

    private RangeSeekBar<Integer> priceSeekBar;
    private RoomRangeBar roomRangeBar;
    private LinearLayout sortLayout;

    private Button okButton;
    private Button clearButton;
    private Button cancelButton;

    private RadioGroup sortGroup;
    private RadioButton defaultSortButton;
    private RadioButton newestSortButton;
    private RadioButton priceSortButton;

    //房源装修
    private CheckBox decorateCheckBox1;
    private CheckBox decorateCheckBox2;
    private CheckBox decorateCheckBox3;
    private CheckBox decorateCheckBox4;
    /**
     * Holds the code read from preferences: 1, 3, 4 or 5 check boxes one to four in
     * setDecorateChecked.
     */
    private int decorateType;//房源装修 类型


    private Context context;

    public static final int MODE_BASIC = 1;
    public static final int MODE_WITH_SORT = 2;
    /**
     * Left at 0 unless setMode is called, so the sort section stays hidden by default.
     */
    private int mode;

    /**
     * The slider runs from MIN_PRICE_INDEX to MAX_PRICE_INDEX, and PRICE_STEP_OFFSET shifts only
     * the max-price mapping in priceToMaxIndex.
     */
    private static final int MIN_PRICE_INDEX = 0;
    private static final int PRICE_STEP_OFFSET = 11;
    private static final int MAX_PRICE_INDEX = 112;

    /**
     * 0, 1 or 2 select the default, newest or price sort button in setSortChecked.
     */
    private int sortSelected = 0;

    public String seekNormalText = "";

    public String defaultPriceText = "1000";

    /**
     * Static, so one callback is shared by every instance; setSharedCallback overwrites it for all
     * dialogs, and onDismiss always notifies whichever was set last. The instance that set it puts
     * the empty callback back in onDetach.
     */
    private static BusinessSelectPresenter.SearchCallbacks sharedCallback = new EmptyFilterCallback();

    /**
     * Remembers what this instance put into sharedCallback, so onDetach can tell whether it is
     * still the active one.
     */
    private BusinessSelectPresenter.SearchCallbacks ownCallback;

    /**
     * Each listener gets this dialog and works on it through the static accessors below.
     */
    private RadioGroup.OnCheckedChangeListener sortCheckListener = new SortRadioListener(this);
    private View.OnClickListener clickListener = new RentFilterButtonListener(this);
    private CompoundButton.OnCheckedChangeListener decorateCheckListener = new RentTypeCheckListener(this);
    /**
     * 价格滑块监听
     */
    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> priceSeekListener = new RentPriceSeekListener(this);

    // Accessors used by the listener classes; the setters return the value they stored.
    public static int setSortSelected(RentFilterDialog dialog, int value) {
        dialog.sortSelected = value;
        return value;
    }

    public static int setMaxPriceSelected(RentFilterDialog dialog, int value) {
        dialog.maxPriceSelected = value;
        return value;
    }

    public static int setMinPriceSelected(RentFilterDialog dialog, int value) {
        dialog.minPriceSelected = value;
        return value;
    }

    public static int setDecorateType(RentFilterDialog dialog, int value) {
        dialog.decorateType = value;
        return value;
    }

    public static CheckBox getDecorateCheckBox1(RentFilterDialog dialog) {
        return dialog.decorateCheckBox1;
    }

    public static CheckBox getDecorateCheckBox2(RentFilterDialog dialog) {
        return dialog.decorateCheckBox2;
    }

    public static CheckBox getDecorateCheckBox3(RentFilterDialog dialog) {
        return dialog.decorateCheckBox3;
    }

    public static CheckBox getDecorateCheckBox4(RentFilterDialog dialog) {
        return dialog.decorateCheckBox4;
    }

    /**
     * Let the listener classes re-read preferences into the widgets or save the current selection
     * without reaching the private methods.
     */
    public static void reloadFilterValues(RentFilterDialog dialog) {
        dialog.loadFilterValues();
    }

    public static void persistFilterValues(RentFilterDialog dialog) {
        dialog.saveFilterValues();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal; because onDetach puts an empty callback back, a dismiss
        // with no registered callback still has a target.
        sharedCallback.onBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every later resource lookup in onViewInit, onInit and setArrowState-style calls goes
        // through this context, so it must be attached before those run.
        context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reference comparison: if another dialog has replaced the shared callback since, that
        // callback is left in place.
        if (sharedCallback == ownCallback) {
            sharedCallback = new EmptyFilterCallback();
        }
        ownCallback = null;
    }

    @Override
    public void onViewInit(View rootView, Bundle savedInstance) {

        // Full screen height less the status bar and 48 dp; for example, 1920 px minus a 60 px bar
        // minus 144 px (48 dp at density 3) gives 1716 px.
        final int maxHeight = ScreenUtils.getScreenSize()[1] - ScreenUtils.getStatusBarHeight()
                - ScreenUtils.dip2px(context, 48.0F);

        setDialogSize(rootView, ScreenUtils.getScreenSize()[0], maxHeight);

        decorateCheckBox1 = (CheckBox) rootView.findViewById(R.id.dialog_filter_decorate_pro1);
        decorateCheckBox2 = (CheckBox) rootView.findViewById(R.id.dialog_filter_decorate_pro2);
        decorateCheckBox3 = (CheckBox) rootView.findViewById(R.id.dialog_filter_decorate_pro3);
        decorateCheckBox4 = (CheckBox) rootView.findViewById(R.id.dialog_filter_decorate_pro4);
        // Attached before loadFilterValues checks a box, so restoring a saved decoration also
        // fires this listener.
        decorateCheckBox1.setOnCheckedChangeListener(decorateCheckListener);
        decorateCheckBox2.setOnCheckedChangeListener(decorateCheckListener);
        decorateCheckBox3.setOnCheckedChangeListener(decorateCheckListener);
        decorateCheckBox4.setOnCheckedChangeListener(decorateCheckListener);

        cancelButton = (Button) rootView
                .findViewById(R.id.filter_rent_for_house_dialog_cancel);
        okButton = (Button) rootView.findViewById(R.id.dialog_filter_ok);

        cancelButton.setOnClickListener(clickListener);

        clearButton = (Button) rootView.findViewById(R.id.filter_rent_for_house_dialog_clear);

        clearButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);

        priceSeekBar = (RangeSeekBar) rootView
                .findViewById(R.id.filter_dialog_price_seekbar);
        // Index range 0 to 112 matches MIN_PRICE_INDEX and MAX_PRICE_INDEX, the values the
        // price-to-index methods return.
        priceSeekBar.setRangeValues(0, 112);
        priceSeekBar.setOnRangeSeekBarChangeListener(priceSeekListener);

        roomRangeBar = (RoomRangeBar) rootView.findViewById(R.id.room_range_bar);
        roomRangeBar.setmIsRentFilter(true);

        sortLayout = (LinearLayout) rootView.findViewById(R.id.filter_dialog_sort_layout);
        sortGroup = (RadioGroup) rootView.findViewById(R.id.filter_dialog_sort_group);
        defaultSortButton = (RadioButton) rootView.findViewById(R.id.dialog_filter_sort_default);
        newestSortButton = (RadioButton) rootView.findViewById(R.id.dialog_filter_sort_newest);
        priceSortButton = (RadioButton) rootView.findViewById(R.id.dialog_filter_sort_price);

        sortGroup.setOnCheckedChangeListener(sortCheckListener);
    }

    /**
     * LinearLayout params are used, so the dialog_root view must sit inside a LinearLayout in the
     * layout file.
     */
    private void setDialogSize(View rootView, int width, int maxHeight) {

        RelativeLayout parent = (RelativeLayout) rootView.findViewById(R.id.dialog_root);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, maxHeight);
        parent.setLayoutParams(lp);
    }

    /**
     * Needs every widget found in onViewInit, so it can only run after that method.
     */
    private void loadFilterValues() {

        this.maxPriceSelected = RentFilterPrefs.getMaxPrice();
        this.minPriceSelected = RentFilterPrefs.getMinPrice();
        // Turns the stored prices into slider positions; for example, a min of 1500 becomes index
        // 15 and a max of 0 becomes the top index 112.
        priceSeekBar.setSelectedMinValue(priceToMinIndex(minPriceSelected));
        priceSeekBar.setSelectedMaxValue(priceToMaxIndex(maxPriceSelected));

        // Five room flags are filled from preferences in place.
        boolean[] rooms = new boolean[5];
        RentFilterPrefs.loadRoomFlags(rooms);
        roomRangeBar.setSelectedRooms(rooms);

        setSortChecked();
        setDecorateChecked();
    }


    /**
     * 房源装修 类型 选择
     */
    private void setDecorateChecked() {
        this.decorateType = RentFilterPrefs.getDecorateType();
        // Any other code, such as 0 or 2, checks no box and leaves the boxes as they were.
        switch (this.decorateType) {
            case 1:
                this.decorateCheckBox1.setChecked(true);
                break;
            case 3:
                this.decorateCheckBox2.setChecked(true);
                break;
            case 4:
                this.decorateCheckBox3.setChecked(true);
                break;
            case 5:
                this.decorateCheckBox4.setChecked(true);
                break;
        }
    }

    /**
     * 排序 默认选 默认排序
     */
    private void setSortChecked() {
        // The sort section is shown only in MODE_WITH_SORT, but the stored sort value is still
        // loaded into the buttons either way.
        if (this.mode == MODE_WITH_SORT)
            sortLayout.setVisibility(View.VISIBLE);
        else
            sortLayout.setVisibility(View.GONE);

        this.sortSelected = RentFilterPrefs.getSortSequence();
        // A value outside 0 to 2 checks no sort button.
        switch (this.sortSelected) {
            case 0:
                defaultSortButton.setChecked(true);
                break;

            case 1:
                newestSortButton.setChecked(true);
                break;

            case 2:
                priceSortButton.setChecked(true);
                break;

        }

    }

    @Override
    public void onInit(Bundle dataSaved) {

        seekNormalText = context.getResources().getString(R.string.filter_seek_normal);
        // Runs after the normal-state seek text is read, so the stored filter is applied each time
        // the dialog is initialised.
        loadFilterValues();
    }

    @Override
    public int getLayoutId() {
        return R.layout.filter_rent_for_house_dialog;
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
    public boolean allowDismiss() {
        return true;
    }

    public void close() {
        dismiss();
        onDestroy();
    }

    /**
     * 点击过滤信息确定
     */
    private void saveFilterValues() {


        // The fields are written as the listeners left them, so a max of 0 is saved as no upper
        // bound.
        RentFilterPrefs.setMinPrice(minPriceSelected);
        RentFilterPrefs.setMaxPrice(maxPriceSelected);
        RentFilterPrefs.saveRoomFlags(roomRangeBar.getSelectedRoom());
        RentFilterPrefs.setSortSequence(sortSelected);
        RentFilterPrefs.setDecorateType(decorateType);

        AnalyticsTracker.getInstance().resetFilter();
        AnalyticsTracker.getInstance().setFilterType(String.valueOf(0));
        // The range is sent as "min-max", with 0 for max shown as "全部"; for example, min 1000 and
        // max 0 give "1000-全部".
        AnalyticsTracker.getInstance().setPriceRange(minPriceSelected + "-" +  (maxPriceSelected == 0 ? "全部": maxPriceSelected));
        boolean[] selectRoom = roomRangeBar.getSelectedRoom();
        String allRoom = "";
        // Builds a comma list of the selected room indices; flags false,true,true,false,false give
        // "1,2," before the trailing comma is removed.
        for(int i=0;i<selectRoom.length;i++){
            allRoom += selectRoom[i] ? (i + ",") : "";
        }
        // Drops only the last comma, so no selection yields an empty string.
        allRoom = allRoom.endsWith(",")?allRoom.substring(0,allRoom.length() - 1):allRoom;

        AnalyticsTracker.getInstance().setRoomTypes(allRoom);
        AnalyticsTracker.getInstance().sendFilterEvent();

    }

    /**
     * price value min ---> price index
     */
    private int priceToMinIndex(int minPrice) {
        // 10000 is handled on its own and maps to 101 instead of the 100 that dividing by 100
        // would give.
        if (minPrice == 10000) {
            return 101;
        } else if (minPrice > 0) {
            // Hundreds become the index, for example 2500 gives 25; zero or a negative price falls
            // back to MIN_PRICE_INDEX.
            return minPrice / 100;
        } else
            return MIN_PRICE_INDEX;
    }

    /**
     * price value max ---> price index
     */
    private int priceToMaxIndex(int maxPrice) {
        // 0 means no upper bound and pins the slider to its top index.
        if (maxPrice == 0) {
            return MAX_PRICE_INDEX;
        } else if (maxPrice > 0) {
            // For example, 1500 gives 15 minus 1 plus 11, which is 25; a negative price also falls
            // to the top index.
            return (maxPrice / 100 - 1) + PRICE_STEP_OFFSET;
        } else {
            return MAX_PRICE_INDEX;
        }
    }

    /**
     * Returns whatever was set last by any instance, or the empty default.
     */
    public static BusinessSelectPresenter.SearchCallbacks getSharedCallback() {
        return sharedCallback;
    }

    public void setSharedCallback(BusinessSelectPresenter.SearchCallbacks sharedCallback) {
        // Writes the static field through the instance, so it replaces the callback for every
        // dialog, and records it as this instance's own for onDetach.
        this.sharedCallback = sharedCallback;
        ownCallback = sharedCallback;
    }

    /**
     * Must be called before onInit runs setSortChecked for the sort section to be shown.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
