/*
 * A LinearLayout that inflates a record-item layout into itself and shows a time, an address and
 * remarks. It also toggles the remarks block by business type.
 */
package com.garvimex.lovehouse.ui.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

public class AgendaDetailRecordItemView extends LinearLayout {

    public AgendaDetailRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AgendaDetailRecordItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.agenda_detail_record_item_layout, this);
    }

    /**
     * The three private setters each write one TextView; setAllData is their only caller here.
     */
    private void setRecordTime(String recordTime) {
        ((TextView) findViewById(R.id.agenda_detail_record_time)).setText(recordTime);
    }

    private void setRecordAddress(String recordAddress) {
        ((TextView) findViewById(R.id.agenda_detail_record_address)).setText(recordAddress);
    }

    private void setRecordRemarks(String recordRemarks) {
        ((TextView) findViewById(R.id.agenda_detail_record_remarks)).setText(recordRemarks);
    }

    public void setBizType(int bizType) {
        // remarks are shown only for biz type 0
        findViewById(R.id.agenda_detail_record_remark_layout).setVisibility(bizType == 0 ? VISIBLE : GONE);
    }

    // expects time, address and remarks in this order
    public void setAllData(String... recordData) {
        setRecordTime(recordData[0]);
        setRecordAddress(recordData[1]);
        setRecordRemarks(recordData[2]);
    }
}
