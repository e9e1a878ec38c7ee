package com.garvimex.lovehouse.ui.complain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.complain.ComplaintReasonListResponse.Reason;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckBoxItemClickListener;
import unnamed.CheckBoxItemSelectListener;

/**
 * Single-choice list of complaint reasons, one row per reason with its check box. The selection is
 * kept as the reason id, so it can be set before or after the reasons arrive.
 */
public class ItemCheckBox extends LinearLayout {

    public interface ItemCheckedListener {
        void onReasonSelected(int reasonId);
    }

    /**
     * Id of the checked reason; -1 while none is.
     */
    public int selectedId = -1;

    public ItemCheckedListener listener;

    private CheckBoxGroup group;

    public ItemCheckBox(Context context) {
        super(context);
        init();
    }

    public ItemCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        group = new CheckBoxGroup(this);
    }

    public void setOnItemCheckedListener(ItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with the given reasons. A null list leaves the rows as they are.
     */
    public void setItemText(List<Reason> reasons) {
        if (reasons != null) {
            group.setItems(reasons);
        }
    }

    /**
     * Checks the row whose reason has this id and clears the others; the listener is not told.
     */
    public void setCheckedId(int reasonId) {
        selectedId = reasonId;
        group.refreshChecks();
    }

    public static class CheckBoxGroup {

        public final ItemCheckBox owner;

        /**
         * Index-aligned with items: box i belongs to reason i.
         */
        public List<CheckBox> checkBoxes = new ArrayList<CheckBox>();

        public List<Reason> items = new ArrayList<Reason>();

        CheckBoxGroup(ItemCheckBox owner) {
            this.owner = owner;
        }

        void setItems(List<Reason> reasons) {
            owner.removeAllViews();
            checkBoxes.clear();
            items = new ArrayList<Reason>(reasons);
            LayoutInflater inflater = LayoutInflater.from(owner.getContext());
            for (int i = 0; i < items.size(); i++) {
                View row = inflater.inflate(R.layout.complain_reason_item_layout, owner, false);
                CheckBoxItem item = new CheckBoxItem(row);
                item.textView.setText(items.get(i).getReason());
                // The last row draws no line under itself.
                item.underLine.setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
                checkBoxes.add(item.checkBox);
                row.setOnClickListener(new CheckBoxItemClickListener(this, item, i));
                item.checkBox.setOnClickListener(new CheckBoxItemSelectListener(this, item, i));
                owner.addView(row);
            }
            refreshChecks();
        }

        void refreshChecks() {
            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(items.get(i).getId() == owner.selectedId);
            }
        }

        public static class CheckBoxItem {

            public CheckBox checkBox;

            TextView textView;

            View underLine;

            CheckBoxItem(View row) {
                textView = (TextView) row.findViewById(R.id.item_checkbox_text);
                checkBox = (CheckBox) row.findViewById(R.id.item_checkbox);
                underLine = row.findViewById(R.id.underLine);
            }
        }
    }
}
