/*
 * A vertical list of labelled check boxes, one row per string, with single selection driven from
 * code. The outer layout is inflated with an AdaptiveListView whose CheckBoxAdapter makes one row
 * per text. When the adapter inflates a new row, it records that row's CheckBox at its position.
 * checkItem and clearChecks then work on those recorded boxes. Row clicks and box clicks go to
 * listeners built from the adapter, the row holder and the position, and the item-checked listener
 * hears of each index passed to checkItem.
 */
package com.garvimex.lovehouse.ui.caculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.AdaptiveListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GroupItemCheckClickListener;
import unnamed.ItemCheckClickListener;

public class ItemCheckBox extends LinearLayout {
    private Context context;
    private int selectedIndex = -1;
    List<String> itemTexts = new ArrayList<>();
    AdaptiveListView listView;
    CheckBoxAdapter adapter;
    public OnItemCheckedListener itemCheckedListener;

    public ItemCheckBox(Context context) {
        super(context);
        initView(context);
    }

    public ItemCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        itemCheckedListener = listener;
    }

    private void initView(Context context) {
        this.context = context;
        // Attaches the inflated layout to this view, so item_list is found among its children.
        inflate(this.context, R.layout.item_checkbox_layout, this);
        // 检查项

        listView = (AdaptiveListView) findViewById(R.id.item_list);
        // The list divider is removed because each row draws its own underLine.
        listView.setDivider(null);
        adapter = new CheckBoxAdapter(context);
        listView.setAdapter(adapter);
    }

    public void setItemText(List<String> texts) {
        if (texts != null) {
            // Keeps the caller's list itself; the rows change only after the adapter is notified,
            // for example through invalidate.
            itemTexts = texts;
            adapter.setTexts(texts);
        }
    }

    public void setItemText(String[] strings) {
        if (strings != null) {
            // Arrays.asList gives a fixed-size list backed by the array, so later writes to the
            // array show up in itemTexts.
            itemTexts = Arrays.asList(strings);
            adapter.setTexts(itemTexts);
        }
    }

    /**
     * Unchecks every recorded box, then checks the one at index if a box is recorded there. The
     * index must not be negative. For example, with 3 boxes, checkItem(5) leaves all boxes
     * unchecked but still reports 5 to the listener.
     */
    public void checkItem(int index) {
        List<CheckBox> checkBoxes = adapter.getCheckBoxes();
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(false);
        }
        if (checkBoxes != null && checkBoxes.size() > index) {
            checkBoxes.get(index).setChecked(true);
        }
        if (itemCheckedListener != null) {
            itemCheckedListener.onItemChecked(index);
        }
    }

    /**
     * Unchecks the boxes without notifying itemCheckedListener.
     */
    public void clearChecks() {
        List<CheckBox> checkBoxes = adapter.getCheckBoxes();
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(false);
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position);
    }

    @Override
    public void invalidate() {
        // Rebinds rows from the adapter's current texts instead of only redrawing this layout.
        adapter.notifyDataSetChanged();
    }

    public class CheckBoxAdapter extends BaseAdapter {
        List<String> texts = new ArrayList<>();
        /**
         * Filled only in getView as rows are first inflated, so it can hold fewer boxes than there
         * are texts until every row has been shown.
         */
        public List<CheckBox> checkBoxes = new ArrayList<>();
        Context context;

        public CheckBoxAdapter(Context context) {
            this.context = context;
        }

        public void setTexts(List<String> texts) {
            this.texts = texts;
        }

        public ItemCheckBox getOwner() {
            return ItemCheckBox.this;
        }

        public List<CheckBox> getCheckBoxes() {
            return checkBoxes;
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        public String getText(int index) {
            return texts.get(index);
        }

        @Override
        public Object getItem(int position) {
            return getText(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the list view supplies the row's layout params.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_checkbox_item_layout_for_calculator, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                // Inserted at the row's position; recycled rows reuse their holder and are not
                // added again.
                checkBoxes.add(position, holder.checkBox);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the last row hides its underline. For example, with 3 texts, position 2 is GONE
            // and positions 0 and 1 stay VISIBLE.
            if (position == texts.size() - 1) {
                holder.underLine.setVisibility(GONE);
            } else {
                holder.underLine.setVisibility(VISIBLE);
            }
            holder.textView.setText(texts.get(position));
            // 设置点击事件 单项选择
            convertView.setOnClickListener(new ItemCheckClickListener(this, holder, position));
            // 设置复选框点击事件
            holder.checkBox.setOnClickListener(new GroupItemCheckClickListener(this, holder, position));
            // Click listeners are rebuilt on every bind, so a recycled row always carries its
            // current position.
            return convertView;
        }

        public class ViewHolder {
            TextView textView;
            public CheckBox checkBox;
            View underLine;

            public ViewHolder(View itemView) {
                textView = (TextView) itemView.findViewById(R.id.item_checkbox_text);
                checkBox = (CheckBox) itemView.findViewById(R.id.item_checkbox);
                underLine = itemView.findViewById(R.id.underLine);
            }
        }
    }
}
