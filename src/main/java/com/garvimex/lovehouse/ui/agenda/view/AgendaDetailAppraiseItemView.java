/*
 * A LinearLayout that inflates the appraisal layout into itself and fills it from a
 * ScheduleDetailResponse. It shows the comment text with a label, a shortened confirm time and
 * three star ratings.
 */
package com.garvimex.lovehouse.ui.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.ScheduleDetailResponse;
import com.garvimex.lovehouse.widget.CustomerRatingBar;

public class AgendaDetailAppraiseItemView extends LinearLayout {

    public AgendaDetailAppraiseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AgendaDetailAppraiseItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.agenda_detail_appraise_layout, this);
    }

    /**
     * A null scheduleDetail or confirm time throws NullPointerException. A null comment word is
     * shown as the text "null" after the label.
     */
    public void setData(ScheduleDetailResponse scheduleDetail) {
        String commentTime = scheduleDetail.getConfirmTime();
        // The time is cut at its last colon: "12:30:45" becomes "12:30". A time with no colon
        // gives -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
        int lastIndex = commentTime.lastIndexOf(":");

        String commentContect = scheduleDetail.getCommentWord();
        ((TextView) findViewById(R.id.agenda_detail_appraise_score_str)).setText("补充评价: "+commentContect);
        ((TextView) findViewById(R.id.agenda_detail_appraise_time)).setText(commentTime.substring(0, lastIndex));

        ((CustomerRatingBar) findViewById(R.id.agenda_detail_appraise_score1)).setRating(scheduleDetail.getAbility());
        ((CustomerRatingBar) findViewById(R.id.agenda_detail_appraise_score2)).setRating(scheduleDetail.getAppearance());
        ((CustomerRatingBar) findViewById(R.id.agenda_detail_appraise_score3)).setRating(scheduleDetail.getAttitude());
    }

}
