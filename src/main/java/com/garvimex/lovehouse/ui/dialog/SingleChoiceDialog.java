/*
 * Centered dialog that lists caller-supplied items, lets the user mark one and reports the choice
 * on confirm. Rows are drawn by the SingleChoiceCallback through ItemAdapter, so the callback
 * decides how the selected row looks, using getSelectedIndex. The title, items, callback and
 * initial index are set before the dialog is shown. Tapping a row only updates selectedIndex and
 * refreshes the list, while confirm hands the index to onConfirm and closes.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.List;

public class SingleChoiceDialog extends MyBaseDialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private String title;
    private SingleChoiceCallback listener;
    private ListView listView;
    private List<?> items;
    private ItemAdapter adapter;
    /**
     * Index reported on confirm; it defaults to the first row even if the user taps nothing.
     */
    private int selectedIndex = 0;

    @Override
    public int getTheme() {
        return themeFour;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean allowDismiss() {
        return true;
    }

    @Override
    public void onViewInit(View rootView, Bundle paramBundle) {
        rootView.findViewById(R.id.single_choice_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.single_choice_cancel).setOnClickListener(this);
        listView = (ListView) rootView.findViewById(R.id.single_choice_list);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Scrolls the list so that the preset selection is in view.
        listView.setSelection(selectedIndex);
        TextView titleText = (TextView) rootView.findViewById(R.id.single_choice_title);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Reads items on each call instead of copying them, so a list changed after setItems shows up
     * once notifyDataSetChanged is called through getAdapter.
     */
    class ItemAdapter extends BaseAdapter {
        private ItemAdapter() {
        }

        @Override
        public int getCount() {
            // A null item list shows an empty list rather than failing.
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
            return listener == null ? null : listener.getItemView(SingleChoiceDialog.this, position, convertView, parent);
        }
    }

    @Override
    public void onInit(Bundle paramBundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_single_choice_view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(SingleChoiceCallback listener) {
        this.listener = listener;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    /**
     * Null until onViewInit has run.
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.single_choice_cancel:
                dismiss();
                break;
            case R.id.single_choice_confirm:
                // Without a callback, confirm does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm(this, selectedIndex);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // Redraws every row so the callback can restyle both the previously selected row and the
        // newly selected one.
        adapter.notifyDataSetChanged();
    }

    public interface SingleChoiceCallback {
        View getItemView(SingleChoiceDialog dialog, int position, View convertView, ViewGroup parent);
        /**
         * The index is boxed as Integer; it is a list position starting at 0.
         */
        void onConfirm(SingleChoiceDialog dialog, Integer selectedIndex);
    }
}
