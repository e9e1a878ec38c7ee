/*
 * Shows a room-count filter as a label between minus and plus buttons. Taps step a single index
 * through one of two label tables, recolour the label and, in rent mode, log an analytics event.
 * setSelectedRooms loads the index from a boolean array, and getSelectedRoom turns it back into a
 * six-slot array, so the index is the only state kept. isRentFilter picks the label table and the
 * upper bound.
 */
package com.garvimex.lovehouse.widget.roomFilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.AnalyticsHelper;

public class RoomRangeBar extends RelativeLayout implements View.OnClickListener {

    private ImageButton minusButton;
    private TextView titleText;
    private ImageButton plusButton;
    private View rootView;

    /**
     * Index 0 means no limit. Index n (n ≥ 1) maps to array slot n-1 in setSelectedRooms and
     * getSelectedRoom. The last entry is the top step: index 5 for rent, 6 otherwise.
     */
    private String[] rentLabels = new String[]{"全部", "1", "2", "3", "4", "4+"};
    private String[] nonRentLabels = new String[]{"全部", "1", "2", "3", "4", "5", "5+"};

    private int selectedIndex = 0;

    private boolean isRentFilter = true;//是出租 还是其他过滤条件

    public RoomRangeBar(Context context) {
        super(context);
        initView(context, null);
    }

    public RoomRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Only stores the mode. The shown label keeps its old table until the next setSelectedRooms
     * call or button tap.
     */
    public void setmIsRentFilter(boolean isRentFilter) {
        this.isRentFilter = isRentFilter;
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children here, which the lookups
        // below then search.
        rootView = View.inflate(context, R.layout.layout_rooms_filter, this);

        minusButton = (ImageButton) rootView.findViewById(R.id.btn_room_minus);
        titleText = (TextView) rootView.findViewById(R.id.text_filter_title);
        plusButton = (ImageButton) rootView.findViewById(R.id.btn_room_plus);

        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
    }


    /**
     * The last true slot wins, so {false, true, false, true} sets index 4, shown as "4". An
     * all-false or empty array falls back to index 0.
     */
    public void setSelectedRooms(boolean[] selectedRoom) {
        boolean empty = true;
        for (int i = 0; i < selectedRoom.length; i++) {
            if (selectedRoom[i] == true) {
                selectedIndex = i + 1;
                empty = false;
            }
        }

        if (empty) {
            selectedIndex = 0;
        }

        updateTextColor();

        if (isRentFilter) {
            titleText.setText(rentLabels[selectedIndex]);
        } else {
            titleText.setText(nonRentLabels[selectedIndex]);
        }
    }

    /**
     * 最小房间数型如1,2,3,4,5
     * 需要定义一个六位的boolean类型的数组
     * {false,false,false,false,false,false}
     */
    public boolean[] getSelectedRoom() {
        // Index 3 yields {false, false, true, false, false, false}, and index 0 leaves all six
        // false.
        boolean[] selectedRoom = {false, false, false, false, false, false};

        if (selectedIndex > 0) {
            selectedRoom[selectedIndex - 1] = true;
        }

        return selectedRoom;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_room_minus:
                minusRoom();
                break;
            case R.id.btn_room_plus:
                plusRoom();
                break;
        }
    }

    private void minusRoom() {
        // At index 0 a tap changes nothing and logs no event.
        if (selectedIndex > 0) {
            selectedIndex--;
            updateTextColor();

            if (isRentFilter) {
                titleText.setText(rentLabels[selectedIndex]);
            } else {
                titleText.setText(nonRentLabels[selectedIndex]);
            }

            if (isRentFilter) {
                AnalyticsHelper.getInstance().onEvent("CLICK_RENT_FILTER_MINUS");
            }
        }

    }

    private void plusRoom() {
        // The bound is the last index of the active label table, so plus stops at "4+" for rent or
        // "5+" otherwise.
        int rooms = isRentFilter ? 5 : 6;

        if (selectedIndex < rooms) {
            selectedIndex++;
            updateTextColor();

            if (isRentFilter) {
                titleText.setText(rentLabels[selectedIndex]);
            } else {
                titleText.setText(nonRentLabels[selectedIndex]);
            }

            if (isRentFilter) {
                AnalyticsHelper.getInstance().onEvent("CLICK_RENT_FILTER_PLUS");
            }

        }

    }

    /**
     * Index 0 (no limit) uses the dialog's normal text colour, and any chosen count is
     * highlighted.
     */
    private void updateTextColor() {
        if (selectedIndex == 0) {
            titleText.setTextColor(
                    getResources().getColor(
                            R.color.filter_dialog_text_color));
        } else {
            titleText.setTextColor(
                    getResources().getColor(
                            R.color.color_e84a01));
        }
    }

}
