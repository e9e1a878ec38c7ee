package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.widget.WheelView.TosGallery;
import com.garvimex.lovehouse.widget.WheelView.WheelView;

import java.util.List;

/**
 * Bottom dialog with one wheel per column of options, each followed by its unit label, under a
 * bar with cancel, the title and confirm. Confirm reports the picked index of every column, in
 * column order, and the dialog keeps them as the start positions for its next showing.
 */
public class PickerViewDialog extends DialogFragment implements View.OnClickListener {

    private String title;
    private List[] columns = new List[0];
    private String[] unitLabels = new String[0];
    private Integer[] selectedPositions = new Integer[0];
    private OnPickListener onPickListener;

    private TextView cancelView;
    private TextView confirmView;
    private WheelView[] wheels = new WheelView[0];

    public void setTitle(String title) {
        this.title = title;
    }

    /** One list of options per wheel; each option shows its toString(). */
    public void setColumns(List[] columns) {
        this.columns = columns;
    }

    /** Label shown right of each wheel, e.g. 室 / 厅 / 卫; missing entries show nothing. */
    public void setUnitLabels(String[] unitLabels) {
        this.unitLabels = unitLabels;
    }

    /** Index each wheel starts at; missing entries start at 0. */
    public void setSelectedPositions(Integer[] positions) {
        this.selectedPositions = positions;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        int barHeight = (int) (44 * density);
        cancelView = createBarText(context, "取消", Color.parseColor("#999999"));
        cancelView.setOnClickListener(this);
        bar.addView(cancelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        TextView titleView = createBarText(context, title, Color.parseColor("#333333"));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1));
        confirmView = createBarText(context, "确定", Color.parseColor("#FD2C26"));
        confirmView.setOnClickListener(this);
        bar.addView(confirmView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * density);
        wheelRow.setPadding(pad, pad, pad, pad);
        wheels = new WheelView[columns.length];
        for (int i = 0; i < columns.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(new ColumnAdapter(context, columns[i]));
            wheel.setSelection(i < selectedPositions.length && selectedPositions[i] != null ? selectedPositions[i] : 0);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            TextView unit = new TextView(context);
            unit.setText(i < unitLabels.length ? unitLabels[i] : null);
            unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            unit.setTextColor(Color.parseColor("#333333"));
            unit.setPadding(pad / 2, 0, pad, 0);
            wheelRow.addView(unit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView createBarText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            Integer[] values = new Integer[wheels.length];
            for (int i = 0; i < wheels.length; i++) {
                values[i] = wheels[i].getSelectedItemPosition();
            }
            selectedPositions = values;
            dismissAllowingStateLoss();
            if (onPickListener != null) {
                onPickListener.onPick(this, values);
            }
        } else if (v == cancelView) {
            dismissAllowingStateLoss();
        }
    }

    public interface OnPickListener {
        /** values holds the picked index of each column, in column order. */
        void onPick(PickerViewDialog dialog, Integer... values);
    }

    /** Rows of one wheel: the options' text, centred. */
    private static class ColumnAdapter extends BaseAdapter {
        private final Context context;
        private final List items;
        private final int rowHeight;

        ColumnAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
            this.rowHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(context);
                view.setLayoutParams(new TosGallery.LayoutParams(TosGallery.LayoutParams.MATCH_PARENT, rowHeight));
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                view.setTextColor(Color.parseColor("#333333"));
            }
            view.setText(String.valueOf(items.get(position)));
            return view;
        }
    }
}
