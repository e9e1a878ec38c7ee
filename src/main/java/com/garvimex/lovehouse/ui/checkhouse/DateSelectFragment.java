/*
 * Shows a frameless dialog with two wheel pickers, one for a run of days starting today and one
 * for a part of the day. onCreate reads the tag, builds both item lists, restores any date and
 * time passed in the arguments, then rebuilds the period list for the chosen day. onCreateView
 * binds those same lists to the wheel adapters and routes flings and clicks for the wheels, arrow
 * layouts and buttons to shared listener objects. Those listeners and the handler reach the
 * indices, lists and wheels through the static accessors, and both adapters highlight whichever
 * row matches the current index.
 */
package com.garvimex.lovehouse.ui.checkhouse;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.WheelView.TosGallery;
import com.garvimex.lovehouse.widget.WheelView.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateSelectClickListener;
import unnamed.DateSelectHandler;
import unnamed.DateSelectWheelListener;

public class DateSelectFragment extends DialogFragment {

    /**
     * Argument key for the caller's tag string, which onCreate copies into tag and getSelectTag
     * hands back.
     */
    private static final String INTENT_TAG = "TAG";

    /**
     * 日期 小时列表
     */
    private WheelView dayWheel, timeWheel;

    /**
     * 日期  小时按钮
     */
    private RelativeLayout dayUpLayout, dayDownLayout, timeUpLayout, timeDownLayout;

    /**
     * 选择按钮 取消按钮
     */
    private Button positiveButton, cancelButton;

    /**
     * Period names in a fixed order: all day, morning, afternoon, evening. buildTimeItems picks
     * entries 2 and 3 by position for today, so the order matters.
     */
    private final String[] periodNames = {"全天", "上午", "下午", "晚上"};

    /**
     * Both lists are handed by reference to the adapters in onCreateView, so they must be refilled
     * in place rather than replaced for the wheels to see changes.
     */
    private ArrayList<DateItem> dayItems = new ArrayList<DateItem>();
    private ArrayList<DateItem> timeItems = new ArrayList<DateItem>();

    /**
     * Positions into dayItems and timeItems; the adapters compare each row position to these to
     * choose the highlighted style.
     */
    private int dayIndex = 0;
    private int timeIndex = 0;
    /**
     * Read only by initItems during onCreate, so a count set through setDayCount applies only if
     * it is set before the fragment is created.
     */
    private int dayCount = 7;
    /**
     * Set from the clock in initItems: 3 before noon, 2 from noon until 18:00, 1 from 18:00 on.
     * buildTimeItems uses it only when today is selected.
     */
    private int ampmMode = 3;

    private String tag = "";

    private Handler handler = new DateSelectHandler(this);

    /**
     * One listener object bound to this fragment receives, through this method reference, the
     * end-of-fling callbacks of both wheels.
     */
    private TosGallery.OnEndFlingListener flingListener = new DateSelectWheelListener(this)::onSelectionSettled;

    /**
     * One click listener serves the root view, both buttons and all four arrow layouts.
     */
    private View.OnClickListener clickListener = new DateSelectClickListener(this);

    public static interface OnDateSelectedListener {
        public void onSelected(String date, String time, String tag);
    }

    // Accessors used by the handler and listener classes.
    public static int setDayIndex(DateSelectFragment fragment, int dayIndex) {
        // Returns the value it stores, so a caller can assign and use the index in one expression.
        fragment.dayIndex = dayIndex;
        return dayIndex;
    }

    public static WheelView getDayWheel(DateSelectFragment fragment) {
        return fragment.dayWheel;
    }

    public static int setTimeIndex(DateSelectFragment fragment, int timeIndex) {
        fragment.timeIndex = timeIndex;
        return timeIndex;
    }

    /**
     * Rebuilds timeItems in place for the current dayIndex; run it after changing dayIndex so the
     * period list matches the day, shorter for today and full for later days.
     */
    public static void refreshTimeItems(DateSelectFragment fragment) {
        fragment.buildTimeItems();
    }

    public static ArrayList getTimeItems(DateSelectFragment fragment) {
        return fragment.timeItems;
    }

    public static WheelView getTimeWheel(DateSelectFragment fragment) {
        return fragment.timeWheel;
    }

    public static ArrayList getDayItems(DateSelectFragment fragment) {
        return fragment.dayItems;
    }

    public static int getDayIndex(DateSelectFragment fragment) {
        return fragment.dayIndex;
    }

    public static Handler getHandler(DateSelectFragment fragment) {
        return fragment.handler;
    }

    public static int getTimeIndex(DateSelectFragment fragment) {
        return fragment.timeIndex;
    }

    public static String getSelectTag(DateSelectFragment fragment) {
        return fragment.tag;
    }

    public static int getDayCount(DateSelectFragment fragment) {
        return fragment.dayCount;
    }

    /**
     * Post-increment returns the old value, e.g. 2 is returned while dayIndex becomes 3. No bound
     * is applied here, so callers keep it below dayCount.
     */
    public static int incrementDayIndex(DateSelectFragment fragment) {
        return fragment.dayIndex++;
    }

    /**
     * Post-decrement returns the old value, e.g. 1 is returned while dayIndex becomes 0. Callers
     * keep it at 0 or above.
     */
    public static int decrementDayIndex(DateSelectFragment fragment) {
        return fragment.dayIndex--;
    }

    public static int getAmPmMode(DateSelectFragment fragment) {
        return fragment.ampmMode;
    }

    /**
     * Same post-increment as the day version; the bound here is timeItems.size(), which is 1, 2 or
     * 4 depending on the day and ampmMode.
     */
    public static int incrementTimeIndex(DateSelectFragment fragment) {
        return fragment.timeIndex++;
    }

    /**
     * Returns the old value; the index can go below zero unless the caller checks first.
     */
    public static int decrementTimeIndex(DateSelectFragment fragment) {
        return fragment.timeIndex--;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the dialog window hosts the returned view.
        View view = inflater.inflate(R.layout.date_select_fragment_layout, null);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rel_root);
        positiveButton = (Button) view.findViewById(R.id.positive);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        dayUpLayout = (RelativeLayout) view.findViewById(R.id.day_up);
        dayDownLayout = (RelativeLayout) view.findViewById(R.id.day_down);
        timeUpLayout = (RelativeLayout) view.findViewById(R.id.time_up);
        timeDownLayout = (RelativeLayout) view.findViewById(R.id.time_down);

        dayWheel = (WheelView) view.findViewById(R.id.day_selector);
        timeWheel = (WheelView) view.findViewById(R.id.time_selector);
        dayWheel.setSoundEffectsEnabled(true);
        timeWheel.setSoundEffectsEnabled(true);
        // Each adapter converts its 50 dp row height to pixels when it is constructed.
        dayWheel.setAdapter(new DayAdapter(getActivity()));
        timeWheel.setAdapter(new TimeAdapter(getActivity()));
        dayWheel.setOnEndFlingListener(flingListener);
        timeWheel.setOnEndFlingListener(flingListener);
        // Clicks on the whole dialog view also go to the shared listener, alongside the buttons
        // and arrows.
        view.setOnClickListener(clickListener);
        positiveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        dayUpLayout.setOnClickListener(clickListener);
        dayDownLayout.setOnClickListener(clickListener);
        timeUpLayout.setOnClickListener(clickListener);
        timeDownLayout.setOnClickListener(clickListener);

        // The scale-in animation runs on the inner root layout, not on the whole view.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_fragment_scale_in);
        rootLayout.startAnimation(anim);

        ((DayAdapter) dayWheel.getAdapter()).setItems(dayItems);
        ((TimeAdapter) timeWheel.getAdapter()).setItems(timeItems);
        // Selections are applied after the lists are bound, so the indices restored in onCreate
        // point at rows that exist.
        timeWheel.setSelection(timeIndex);
        dayWheel.setSelection(dayIndex);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tag stays the empty string and restoreSelection does nothing.
        if (getArguments() != null) {
            tag = getArguments().getString(INTENT_TAG);
        }

        // The three calls below must stay in this order: restoreSelection searches the lists that
        // initItems fills, and buildTimeItems depends on the dayIndex that restoreSelection sets.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeHolo);

        //初始化日期和时间段
        initItems();

        //回复已经选中的日期和时间段.
        restoreSelection();

        //根据选中的日期生成可以选择的时间段.
        buildTimeItems();
    }

    /**
     * Both strings are matched case-insensitively against item text, including the trailing space
     * that initItems adds to day text. The time text is matched against the four-entry list from
     * initItems, before buildTimeItems replaces it.
     */
    private void restoreSelection() {

        if (getArguments() != null) {
            String dateStr = getArguments().getString("DATE");
            String timeStr = getArguments().getString("TIME");
            // The first matching day wins; with no match or an empty DATE, dayIndex keeps the 0
            // set by initItems.
            for (int i = 0; i < dayItems.size(); i++) {
                if (!TextUtils.isEmpty(dateStr) && dateStr.equalsIgnoreCase(dayItems.get(i).text)) {
                    dayIndex = i;
                    break;
                }
            }

            // Same search for TIME against the four period names; no match leaves timeIndex
            // unchanged.
            for (int i = 0; i < timeItems.size(); i++) {
                if (!TextUtils.isEmpty(timeStr) && timeStr.equalsIgnoreCase(timeItems.get(i).text)) {
                    timeIndex = i;
                    break;
                }
            }

            // Today's list is rebuilt to one or two rows, so a restored period index could point
            // at the wrong row or past the end. For example, TIME matching 上午 gives 1; with today
            // chosen it is reset to 0, which becomes 下午 or 晚上 after buildTimeItems.
            if (dayIndex == 0) {
                timeIndex = 0;
            }
        }
    }

    private void initItems() {
        dayIndex = 0;
        Calendar calendar = Calendar.getInstance();

        // AM_PM is 0 for times before noon.
        int pm = calendar.get(Calendar.AM_PM);
        //上午
        if (pm == 0) {
            ampmMode = 3;
        } else {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // For example, 15:00 gives 2 and 19:00 gives 1; buildTimeItems treats 2 and 3 the
            // same.
            ampmMode = hour >= 18 ? 1 : 2;
        }

        // Starts from the current moment and moves one day per pass, so with dayCount 7 the list
        // covers today and the next six days, and item 0 is always today.
        for (int i = 0; i < dayCount; i++) {
            // Month, day, then the short weekday name in the default locale, with a trailing space
            // that restoreSelection's text match must include.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 E ");
            // Every 周 in the formatted text becomes 星期.
            String dayStr = sdf.format(new Date(calendar.getTimeInMillis())).replace("周", "星期");
            // Each item's index equals its position, and only today starts selected.
            dayItems.add(new DateItem(i, dayStr, i == 0));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // All four periods here. buildTimeItems rebuilds this list in onCreate.
        for (int i = 0; i < periodNames.length; i++) {
            timeItems.add(new DateItem(i, periodNames[i], i == 0));
        }
    }


    /**
     * For today: modes 2 and 3 give 下午 and 晚上, and mode 1 gives only 晚上. For any later day it
     * gives all four periods. The today items all carry index 0 and selected true.
     */
    private void buildTimeItems() {
        // Cleared in place because the TimeAdapter holds this same list object.
        timeItems.clear();
        int amCount = 4;
        // Position 0 is today, as built by initItems.
        if (dayIndex == 0) {
            amCount = ampmMode == 1 ? 1 : 2;
        } else {
            amCount = 4;
        }

        if (amCount == 1) {
            timeItems.add(new DateItem(0, periodNames[3], true));
        } else if (amCount == 2) {
            timeItems.add(new DateItem(0, periodNames[2], true));
            timeItems.add(new DateItem(0, periodNames[3], true));
        } else {
            // For later days the indices run 0 to 3 and only the first entry is marked selected.
            for (int i = 0; i < amCount; i++) {
                timeItems.add(new DateItem(i, periodNames[i], i == 0));
            }
        }
    }

    /**
     * 日期信息
     */
    public class DateItem {
        public int index;
        public String text;
        public boolean selected = false;
        /**
         * Color used for the highlighted row; it stays black unless the fragment is attached when
         * the item is built.
         */
        public int color = Color.BLACK;

        public DateItem(int index, String text, boolean selected) {
            this.index = index;
            this.text = text;
            this.selected = selected;
            // Items built in onCreate are made while attached, so they get the red resource color;
            // an item built with no activity keeps black.
            if (getActivity() != null) {
                color = getActivity().getResources().getColor(R.color.main_red_color);
            }
        }
    }

    /**
     * Adapter for the period wheel. It reads rows straight from the shared list and styles the row
     * at the fragment's timeIndex, ignoring DateItem.selected.
     */
    public class TimeAdapter extends BaseAdapter {
        ArrayList<DateItem> items = null;
        // Layout
        int itemWidth = -1;
        /**
         * In dp until the constructor converts it; e.g. density 3.0 turns 50 into 150 px.
         */
        int itemHeight = 50;
        // Data
        Context context = null;

        public TimeAdapter(Context context) {
            this.context = context;
            this.itemHeight = (int) toPixels(context, itemHeight);
        }

        public void setItems(ArrayList<DateItem> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        /**
         * The width is stored as given, while the height is converted from dp to pixels.
         */
        public void setItemSize(int widthDip, int heightDip) {
            this.itemWidth = widthDip;
            this.itemHeight = (int) toPixels(context, heightDip);
        }

        @Override
        public int getCount() {
            // With no list set, the wheel has no rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are not exposed through getItem or getItemId; getView reads the list directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            TextView textView = null;
            // A new TextView is made only when no view is recycled; a recycled row is cast back
            // below.
            if (view == null) {
                textView = new TextView(this.context);
                view = textView;
                view.setLayoutParams(new TosGallery.LayoutParams(this.itemWidth, this.itemHeight));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(Color.BLACK);
            }

            if (textView == null) {
                textView = (TextView) view;
            }
            DateItem item = items.get(position);
            textView.setText(item.text);
            // Both branches set color and size on every call because a recycled row may still
            // carry the other style.
            if (position == getTimeIndex(DateSelectFragment.this)) {
                textView.setTextColor(item.color);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }
            return view;
        }
    }

    /**
     * Same row handling as TimeAdapter, except that the highlight follows dayIndex and new rows
     * start grey.
     */
    public class DayAdapter extends BaseAdapter {
        ArrayList<DateItem> items = null;
        // Layout
        int itemWidth = -1;
        int itemHeight = 50;
        // Data
        Context context = null;

        public DayAdapter(Context context) {
            this.context = context;
            this.itemHeight = (int) toPixels(context, itemHeight);
        }

        public void setItems(ArrayList<DateItem> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        public void setItemSize(int widthDip, int heightDip) {
            this.itemWidth = widthDip;
            this.itemHeight = (int) toPixels(context, heightDip);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            TextView textView = null;
            if (view == null) {
                textView = new TextView(this.context);
                view = textView;
                view.setLayoutParams(new TosGallery.LayoutParams(this.itemWidth, this.itemHeight));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
            }
            if (textView == null) {
                textView = (TextView) view;
            }
            DateItem item = items.get(position);
            textView.setText(item.text);
            // The highlighted day uses its item color at 16 dp; the rest are grey at 13 dp.
            if (position == getDayIndex(DateSelectFragment.this)) {
                textView.setTextColor(item.color);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }
            return view;
        }
    }

    private float toPixels(Context context, float dip) {
        // Multiplies by the screen density, e.g. 50 dp at density 2.0 is 100 px.
        return context.getResources().getDisplayMetrics().density * dip;
    }

    public int getDayCount() {
        return dayCount;
    }

    /**
     * Has effect only before onCreate, where initItems reads it.
     */
    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

}
