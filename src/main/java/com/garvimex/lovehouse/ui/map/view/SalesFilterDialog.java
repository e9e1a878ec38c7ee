/*
 * Shows a bottom-anchored dialog that filters sale listings by price range, area range, rooms,
 * three on/off labels, house age and sort order. Its fields hold the working choice. reloadFilters
 * copies the stored values from SalesFilterManager into those fields and into the widgets. The
 * separate listener classes write user changes back through the static setters, and commitFilters
 * pushes the fields into SalesFilterManager and sends an analytics filter event. reloadFilters
 * touches the views bound in onViewInit, and setFilterType has to be called before onInit for the
 * sort section to show.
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
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;
import com.garvimex.lovehouse.widget.roomFilter.RoomRangeBar;
import com.garvimex.lovehouse.widget.seekbar.RangeSeekBar;
import com.garvimex.lovehouse.widget.seekbar.SeekBarContanierLayout;

import unnamed.AnalyticsTracker;
import unnamed.BusinessSelectPresenter;
import unnamed.HouseAgeCheckListener;
import unnamed.NoOpActionListener;
import unnamed.SalesAreaSeekListener;
import unnamed.SalesFilterButtonListener;
import unnamed.SalesFilterManager;
import unnamed.SalesPriceSeekListener;
import unnamed.ScreenUtils;
import unnamed.SalesSortRadioListener;
import unnamed.ViewToggleListener;

public class SalesFilterDialog extends MyBaseDialog {

    /**
     * Index bounds for the price seek bar, which onViewInit gives the range 0 to 112;
     * MAX_PRICE_INDEX is the index chosen when the stored maximum price is 0.
     */
    private static final int MAX_PRICE_INDEX = 112;
    private static final int MIN_PRICE_INDEX = 0;
    /**
     * Added in priceToMaxIndex, so a stored maximum p lands on index p / 10 + 10; for example 250
     * gives 25 - 1 + 11 = 35.
     */
    private static final int PRICE_OFFSET = 10 + 1;

    /**
     * Index bounds matching the 0 to 23 range given to the area seek bar; 23 is chosen when the
     * stored maximum area is 0.
     */
    private static final int MAX_AREA_INDEX = 23;
    private static final int MIN_AREA_INDEX = 0;
    /**
     * Added in areaToMaxIndex, so a stored maximum a lands on index a / 10 + 1; for example 90
     * gives 9 - 1 + 2 = 10.
     */
    private static final int AREA_OFFSET = 2;

    /**
     * Values for filterType; only MODE_MULTI shows the sort section, and any other value hides it.
     */
    public static final int MODE_SINGLE = 1;

    public static final int MODE_MULTI = 2;

    /**
     * Static, so it is shared by every instance. The instance that set it puts the no-op back in
     * onDetach. It starts as a no-op listener so onDismiss has something to call before
     * setCallback runs.
     */
    private static BusinessSelectPresenter.SearchCallbacks callback = new NoOpActionListener();

    /**
     * The callback this instance installed, compared in onDetach so the shared callback is cleared
     * only when no later instance has replaced it.
     */
    private BusinessSelectPresenter.SearchCallbacks ownCallback;

    private Context context;

    private Button okButton;
    private Button clearButton;
    private Button cancelButton;
    private RoomRangeBar roomRangeBar;// 居室栏
    private SeekBarContanierLayout priceContainer;
    private SeekBarContanierLayout areaContainer;

    private RangeSeekBar<Integer> priceSeekBar;// 总价滑动条
    private RangeSeekBar<Integer> areaSeekBar;// 面积滑动条
    private TextView fiveYearsView;
    private TextView onlyOneView;
    private TextView schoolView;
    private CheckBox ageBelowTwoBox;
    private CheckBox ageTwoToFiveBox;
    private CheckBox ageFiveToTenBox;
    private CheckBox ageAboveTenBox;
    private LinearLayout sortLayout;
    private RadioGroup sortGroup;
    private RadioButton defaultSortButton;
    private RadioButton newestSortButton;
    private RadioButton priceSortButton;

    /**
     * Working filter values: reloadFilters loads them, the seek bar listeners change them through
     * the static setters, and commitFilters saves them; a maximum of 0 maps to the top of its bar.
     */
    private int maxPrice = 0;
    private int minPrice = 0;

    private int maxArea = 0;
    private int minArea = 0;

    /**
     * ageIndex 1 to 4 selects one of the four age boxes; sortIndex 0 to 2 selects default, newest
     * or price sort.
     */
    private int ageIndex = 0;
    private int sortIndex = 0;
    public  String normalText = "";
    public String defaultPrice = "1000";

    private int filterType;

    /**
     * Each listener is given this dialog and reaches its private state only through the static
     * accessors below.
     */
    private View.OnClickListener clickListener = new SalesFilterButtonListener(this);
    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> priceChangeListener = new SalesPriceSeekListener(this);
    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> areaChangeListener = new SalesAreaSeekListener( this );
    private View.OnClickListener labelClickListener = new ViewToggleListener(this);
    private CompoundButton.OnCheckedChangeListener ageCheckListener = new HouseAgeCheckListener(this);
    private RadioGroup.OnCheckedChangeListener sortCheckListener = new SalesSortRadioListener( this );

    // Accessors used by the listener classes.
    public static int setMaxPrice(SalesFilterDialog dialog, int value) {
        dialog.maxPrice = value;
        return value;
    }

    public static void reloadFiltersOf(SalesFilterDialog dialog) {
        dialog.reloadFilters();
    }

    public static int setMinPrice(SalesFilterDialog dialog, int value) {
        dialog.minPrice = value;
        return value;
    }

    public static void commitFiltersOf(SalesFilterDialog dialog) {
        dialog.commitFilters();
    }

    public static int setMaxArea(SalesFilterDialog dialog, int value) {
        dialog.maxArea = value;
        return value;
    }

    public static CheckBox getAgeTwoToFiveBox(SalesFilterDialog dialog) {
        return dialog.ageTwoToFiveBox;
    }

    public static int setMinArea(SalesFilterDialog dialog, int value) {
        dialog.minArea = value;
        return value;
    }

    public static CheckBox getAgeFiveToTenBox(SalesFilterDialog dialog) {
        return dialog.ageFiveToTenBox;
    }

    public static int setAgeIndex(SalesFilterDialog dialog, int value) {
        dialog.ageIndex = value;
        return value;
    }

    public static CheckBox getAgeAboveTenBox(SalesFilterDialog dialog) {
        return dialog.ageAboveTenBox;
    }

    public static int setSortIndex(SalesFilterDialog dialog, int value) {
        dialog.sortIndex = value;
        return value;
    }

    public static CheckBox getAgeBelowTwoBox(SalesFilterDialog dialog) {
        return dialog.ageBelowTwoBox;
    }

    /**
     * Returns the shared static callback, which is the no-op listener unless setCallback installed
     * another.
     */
    public static BusinessSelectPresenter.SearchCallbacks getCallback() {
        return callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether or not commitFilters ran first.
        callback.onBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets only while the shared callback is still this instance's, so a dialog created
        // later keeps the callback it set.
        if (callback == ownCallback) {
            callback = new NoOpActionListener();
        }
        ownCallback = null;
    }

    @Override
    public void onViewInit(View rootView, Bundle savedInstanceState) {

        // Height is the screen height minus the status bar and 48 dp; the width is the full screen
        // width.
        int screenHeight = ScreenUtils.getScreenSize()[1] - ScreenUtils.getStatusBarHeight()- ScreenUtils.dpToPx(context, 48.0F);
        setRootLayoutParams(rootView, ScreenUtils.getScreenSize()[0], screenHeight);
        fiveYearsView = (TextView) rootView.findViewById(R.id.dialog_filter_five_years);
        onlyOneView = (TextView) rootView.findViewById(R.id.dialog_filter_only_one);
        schoolView = (TextView) rootView.findViewById(R.id.dialog_filter_school);
        cancelButton = (Button) rootView.findViewById(R.id.filter_sale_for_house_dialog_cancel);
        okButton = (Button) rootView.findViewById(R.id.dialog_filter_ok);
        cancelButton.setOnClickListener(clickListener);

        clearButton = (Button) rootView.findViewById(R.id.filter_sale_for_house_dialog_clear);
        clearButton.setOnClickListener(clickListener);
        fiveYearsView.setOnClickListener(labelClickListener);
        schoolView.setOnClickListener(labelClickListener);
        onlyOneView.setOnClickListener(labelClickListener);
        okButton.setOnClickListener(clickListener);
        priceContainer = (SeekBarContanierLayout) rootView.findViewById(R.id.seekbar_container_price);
        areaContainer = (SeekBarContanierLayout) rootView.findViewById(R.id.seekbar_container_area);
        roomRangeBar = (RoomRangeBar) rootView.findViewById(R.id.room_range_bar);
        roomRangeBar.setmIsRentFilter(false);
        // Both seek bars use the same view id, so each one is looked up inside its own container
        // instead of from the root.
        priceSeekBar = (RangeSeekBar<Integer>) priceContainer.findViewById(R.id.filter_dialog_price_seekbar);
        // priceToMinIndex and priceToMaxIndex map stored prices into this index range.
        priceSeekBar.setRangeValues(0, 112);

        priceSeekBar.setOnRangeSeekBarChangeListener(priceChangeListener);
        areaSeekBar = (RangeSeekBar<Integer>) areaContainer.findViewById(R.id.filter_dialog_price_seekbar);
        areaSeekBar.setRangeValues(0, 23);

        areaSeekBar.setOnRangeSeekBarChangeListener(areaChangeListener);
        ageBelowTwoBox = (CheckBox) rootView.findViewById(R.id.house_age_below_two);
        ageTwoToFiveBox = (CheckBox) rootView.findViewById(R.id.house_age_two_to_five);
        ageFiveToTenBox = (CheckBox) rootView.findViewById(R.id.house_age_five_to_ten);
        ageAboveTenBox = (CheckBox) rootView.findViewById(R.id.house_age_above_ten);
        ageBelowTwoBox.setOnCheckedChangeListener(ageCheckListener);
        ageTwoToFiveBox.setOnCheckedChangeListener(ageCheckListener);
        ageFiveToTenBox.setOnCheckedChangeListener(ageCheckListener);
        ageAboveTenBox.setOnCheckedChangeListener(ageCheckListener);

        sortLayout = (LinearLayout) rootView.findViewById(R.id.filter_dialog_sort_layout);

        sortGroup = (RadioGroup) rootView.findViewById(R.id.filter_dialog_sort_group);
        defaultSortButton = (RadioButton) rootView.findViewById(R.id.dialog_filter_sort_default);
        newestSortButton = (RadioButton) rootView.findViewById(R.id.dialog_filter_sort_newest);
        priceSortButton = (RadioButton) rootView.findViewById(R.id.dialog_filter_sort_price);
        sortGroup.setOnCheckedChangeListener(sortCheckListener);
    }

    private void setRootLayoutParams( View rootView ,int width , int height ) {
        RelativeLayout dialogLayout = (RelativeLayout) rootView.findViewById(R.id.dialog_root);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        dialogLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onInit(Bundle state) {
        // Needs the context saved in onAttach; reloadFilters then fills the views bound in
        // onViewInit.
        normalText = context.getResources().getString(R.string.filter_seek_normal);
        reloadFilters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.filter_sale_for_house_dialog;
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
     * Copies the stored filter state into the fields and into every widget, including rooms, age
     * and sort.
     */
    private void reloadFilters() {
        fiveYearsView.setSelected(SalesFilterManager.isOtherFlagSet(0));
        onlyOneView.setSelected(SalesFilterManager.isOtherFlagSet(1));
        schoolView.setSelected(SalesFilterManager.isOtherFlagSet(2));
        maxPrice = SalesFilterManager.getMaxPrice();
        minPrice = SalesFilterManager.getMinPrice();
        maxArea = SalesFilterManager.getMaxArea();
        minArea = SalesFilterManager.getMinArea();
        // Stored values become seek bar indexes; for example, a stored area range of 90 to 0
        // selects indexes 9 and 23.
        areaSeekBar.setSelectedMinValue(areaToMinIndex(minArea));
        areaSeekBar.setSelectedMaxValue(areaToMaxIndex(maxArea));
        priceSeekBar.setSelectedMinValue(priceToMinIndex(minPrice));
        priceSeekBar.setSelectedMaxValue(priceToMaxIndex(maxPrice));
        // The six-entry array starts all false, is handed to loadRoomFlags and is then given to
        // the room bar.
        boolean[] selected = new boolean[] {false,false,false,false,false,false};
        SalesFilterManager.loadRoomFlags(selected);
        roomRangeBar.setSelectedRooms(selected);
        updateAgeView();
        updateSortView();
    }

    private void updateSortView() {
        if(filterType == MODE_MULTI){
            sortLayout.setVisibility(View.VISIBLE);
        }else{
            sortLayout.setVisibility(View.GONE);
        }
        // A value other than 0, 1 or 2 leaves the radio group as it was.
        sortIndex = SalesFilterManager.getSortSequence();
        switch (sortIndex) {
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

    private void updateAgeView() {
        // A value of 0, or any value outside 1 to 4, checks no box, and no case unchecks a box, so
        // a box that is already checked stays checked.
        ageIndex = SalesFilterManager.getHouseAge();
        switch (ageIndex) {
            case 1:
                ageBelowTwoBox.setChecked(true);
                break;
            case 2:
                ageTwoToFiveBox.setChecked(true);
                break;
            case 3:
                ageFiveToTenBox.setChecked(true);
                break;
            case 4:
                ageAboveTenBox.setChecked(true);
                break;
        }
    }

    private void commitFilters() {
        // Filter values are stored first; the analytics event built below reads the same fields
        // and widgets.
        SalesFilterManager.setMinPrice(minPrice);
        SalesFilterManager.setMaxPrice(maxPrice);
        SalesFilterManager.setMinArea(minArea);
        SalesFilterManager.setMaxArea(maxArea);
        SalesFilterManager.setOtherFlag(0, fiveYearsView.isSelected());
        SalesFilterManager.setOtherFlag(1, onlyOneView.isSelected());
        SalesFilterManager.setOtherFlag(2, schoolView.isSelected());
        SalesFilterManager.saveRoomFlags(roomRangeBar.getSelectedRoom());
        SalesFilterManager.setHouseAge(ageIndex);
        SalesFilterManager.setSortSequence(sortIndex);

        AnalyticsTracker.getInstance().startFilterEvent();

        // This dialog always sends the string 1 as the house type.
        AnalyticsTracker.getInstance().setHouseType(String.valueOf(1));
        // For example, minPrice 200 and maxPrice 500 send 200-500; when maxPrice is 0, a fixed
        // label follows 200- in place of the 0.
        AnalyticsTracker.getInstance().setPriceRange(minPrice + "-" + (maxPrice==0?"全部":maxPrice));
        boolean[] rooms = roomRangeBar.getSelectedRoom();
        String bs = "";
        // Collects the indexes of the selected rooms, each followed by a comma that is cut off
        // below; [false, true, false, true, false, false] gives 1,3, and no selection gives an
        // empty string.
        for (int i = 0; i < rooms.length; i++) {
            bs += rooms[i] ? (i + ",") : "";
        }
        String result = "";
        if (bs.endsWith(",")) {
            result = bs.substring(0, bs.length() - 1);
        } else {
            result = bs;
        }
        AnalyticsTracker.getInstance().setRoomTypes(result);
        AnalyticsTracker.getInstance().sendFilterEvent();
    }

    private int priceToMinIndex(int p) {
        // 1000 maps to index 101, any other positive price maps to p / 10 (250 gives 25), and 0 or
        // a negative price maps to 0.
        return p == 1000 ? 101 : p > 0 ? p / 10 : MIN_PRICE_INDEX;
    }

    private int priceToMaxIndex(int p) {
        return p != 0 && p > 0 ? p / 10 - 1 + PRICE_OFFSET : MAX_PRICE_INDEX;
    }

    private int areaToMinIndex(int a) {
        // A positive area maps to a / 10, so 95 gives 9; 0 or a negative area gives 0.
        return a != 0 && a > 0 ? a / 10 : MIN_AREA_INDEX;
    }

    private int areaToMaxIndex(int a) {
        return a != 0 && a > 0 ? a / 10 - 1 + AREA_OFFSET : MAX_AREA_INDEX;
    }

    public void setCallback(BusinessSelectPresenter.SearchCallbacks callback) {
        // Writes the static field shared by all instances and remembers the value for the check in
        // onDetach.
        SalesFilterDialog.callback = callback;
        ownCallback = callback;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
