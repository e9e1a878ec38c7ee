/*
 * Shows the user's viewing appointments as a list grouped by state. getView inflates a row only
 * when no recycled view is offered, and builds its view holder and click wiring once at that
 * point. On every call it fills the row's texts and colors from the model, then refreshes a tag
 * object on the three clickable views. onClick reads that tag back and forwards the row's data to
 * the one AgendaItemActionListener set from outside. Clicks are ignored while no listener is set
 * or while ClickGuard reports a fast repeat.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.ScheduleListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 约看列表的适配器
 */
public class AgendaListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Starts as an empty list so getCount works before setItems is called; setItems replaces it
     * with the caller's own list object.
     */
    private List<ScheduleListModel> items = new ArrayList<ScheduleListModel>();
    private Context context;
    private LayoutInflater inflater;
    private AgendaItemActionListener listener;
    /**
     * Builds the styled house summary text shown in each row.
     */
    private PriceSpanFormatter textBuilder;

    public AgendaListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        textBuilder = new PriceSpanFormatter(this.context);
    }

    /**
     * Only swaps the reference and triggers no redraw here; null would make getCount throw.
     */
    public void setItems(List<ScheduleListModel> itemList) {
        this.items = itemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    // 获取每个item的视图
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AgendaItemViewHolder holder;
        // Listeners are attached only to freshly inflated rows; recycled rows keep theirs and only
        // get new data and tags below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.agenda_list_item_layout,
                    null);
            holder = createViewHolder(convertView);
            bindClickListeners(holder);
            convertView.setTag(holder);
        } else {
            holder = (AgendaItemViewHolder) convertView.getTag();
        }

        ScheduleListModel appointment = (ScheduleListModel) getItem(position);

        bindItem(holder, appointment, position);

        // Must run on every bind, including recycled rows, or clicks would report the data of the
        // item the view showed before.
        bindItemTags(holder, appointment);

        return convertView;
    }

    private void bindItem(AgendaItemViewHolder holder, ScheduleListModel
            appointment, int position) {
        holder.timeText.setText(appointment.getDate());
        holder.addressText.setText("地点:" + appointment.getCityName() + "-" + appointment.getMemo());
        holder.agentNameText.setText("顾问:" + appointment.getAgentName());
        // A rentOrSale value of 0 counts as rent; any other value is treated as sale.
        boolean isRent = appointment.getRentOrSale() == 0;
        int state = appointment.getState();

        // State 1 shows the phone icon, colored by rent or sale; state 2 shows the appraise
        // button; any other state shows neither, and both get the neutral color.
        if (state == 1) {
            holder.telImage.setVisibility(View.VISIBLE);
            holder.appraiseText.setVisibility(View.INVISIBLE);
            if (isRent) {
                holder.typeView
                        .setBackgroundResource(R.color.agenda_list_rent);
                holder.telImage.setImageResource(R.drawable.agent_rent);
            } else {
                holder.typeView
                        .setBackgroundResource(R.color.agenda_list_sale);
                holder.telImage.setImageResource(R.drawable.agent_sale);
            }
        } else if (state == 2) {
            holder.telImage.setVisibility(View.GONE);
            holder.appraiseText.setVisibility(View.VISIBLE);
            holder.typeView.setBackgroundResource(R.color.agenda_list_normal);
        } else {
            holder.telImage.setVisibility(View.GONE);
            holder.appraiseText.setVisibility(View.INVISIBLE);
            holder.typeView.setBackgroundResource(R.color.agenda_list_normal);
        }
        // A section title appears on the first row and wherever the state differs from the
        // previous row, so the list must already be sorted by state. For example, states [1,1,2,3]
        // give titles on rows 0, 2 and 3.
        boolean isShowTitle = false;
        if (position == 0) {
            isShowTitle = true;
        } else {
            // Safe for position 0 only because that case is handled above.
            ScheduleListModel previousAppointItem = ((ScheduleListModel) getItem(position - 1));
            if (previousAppointItem.getState() != state) {
                isShowTitle = true;
            }
        }
        if (isShowTitle) {
            holder.handleStateText.setVisibility(View.VISIBLE);
            holder.handleStateText.setText(getHandleStateText(state));
        } else {
            holder.handleStateText.setVisibility(View.GONE);
        }

        holder.numberText.setText(buildHouseInfo(appointment));
    }

    /**
     * For houseNum 3, rentOrSale 0 and state 1 this yields "已预约 ", "3", " 套租房", with the number
     * styled in the rent style. Every state other than 1 gets the "已约看 " prefix.
     */
    private SpannableStringBuilder buildHouseInfo(ScheduleListModel items) {
        String scheduleNum = items.getHouseNum() + "";
        String housetype = items.getRentOrSale() == 0 ? " 套租房" : " 套二手房";
        int housetypeStyle = items.getRentOrSale() == 0 ? R.style.text_14_rent : R.style.text_14_sale;

        String prev = items.getState() == 1 ? "已预约 " : "已约看 ";

        return textBuilder.build(prev,
                scheduleNum, housetype, R.style.text_14_54000000,
                housetypeStyle, R.style.text_14_54000000);
    }

    /**
     * States 1 to 3 have titles; any other state yields an empty string, so its title row stays
     * visible but blank.
     */
    private String getHandleStateText(int state) {
        String stateName = "";
        switch (state) {
            case 1:
                stateName = "待看房";
                break;
            case 2:
                stateName = "待评价";
                break;
            case 3:
                stateName = "已结束";
                break;
        }
        return stateName;
    }

    /**
     * Copies the model's fields into a new tag object on each bind, so one holder never shares a
     * tag between rows; the user id is taken from the current session rather than the model.
     */
    private void bindItemTags(AgendaItemViewHolder holder,
                              ScheduleListModel appointment) {
        AgendaItemTag itemTag = new AgendaItemTag();
        itemTag.rentOrSale = appointment.getRentOrSale();
        itemTag.houseNum = appointment.getHouseNum();
        itemTag.state = appointment.getState();
        itemTag.userId = UserSession.getInstance().getUserId();
        itemTag.appointmentId = appointment.getAppointmentId();
        itemTag.agentTel = appointment.getAgentTel();
        itemTag.cityName = appointment.getCityName();
        itemTag.date = appointment.getDate();
        itemTag.memo = appointment.getMemo();
        itemTag.agentName = appointment.getAgentName();
        itemTag.agentPhotoUrl = appointment.getAgentPhotoUrl();
        itemTag.agentId = appointment.getAgentId();
        // All three clickable views get the same tag, because onClick reads the tag from whichever
        // view was tapped.
        holder.itemLayout.setTag(itemTag);
        holder.telImage.setTag(itemTag);
        holder.appraiseText.setTag(itemTag);
    }

    /**
     * The adapter itself is the click handler for all three views and tells them apart by view id
     * in onClick.
     */
    private void bindClickListeners(AgendaItemViewHolder holder) {
        holder.itemLayout.setOnClickListener(this);
        holder.telImage.setOnClickListener(this);
        holder.appraiseText.setOnClickListener(this);
    }

    private AgendaItemViewHolder createViewHolder(View convertView) {
        AgendaItemViewHolder holder = new AgendaItemViewHolder();
        holder.timeText = (TextView) convertView
                .findViewById(R.id.agenda_appoint_time);
        holder.addressText = (TextView) convertView
                .findViewById(R.id.agenda_appoint_address);
        holder.agentNameText = (TextView) convertView
                .findViewById(R.id.agenda_agent_name);
        holder.typeView = convertView.findViewById(R.id.agenda_appoint_type);
        holder.itemLayout = (LinearLayout) convertView
                .findViewById(R.id.agenda_item_layout);
        holder.telImage = (ImageView) convertView
                .findViewById(R.id.agenda_tel_img);
        holder.appraiseText = (TextView) convertView
                .findViewById(R.id.agenda_list_appraise_btn);
        holder.handleStateText = (TextView) convertView
                .findViewById(R.id.agenda_handle_state);
        holder.numberText = (TextView) convertView
                .findViewById(R.id.agenda_appoint_number);
        return holder;
    }

    @Override
    public void onClick(View view) {
        // 防止多次点击
        if (ClickGuard.isFastClick()) {
            return;
        }
        // With no listener set, taps are swallowed after the fast-click check.
        if (listener == null) {
            return;
        }
        // Every view routed here had an AgendaItemTag set in bindItemTags, so the cast holds for
        // the three wired views.
        AgendaItemTag itemTag = (AgendaItemTag) view.getTag();
        switch (view.getId()) {
            case R.id.agenda_item_layout:
                listener.onItemLayoutClick(itemTag.rentOrSale,
                        itemTag.appointmentId, itemTag.houseNum,
                        itemTag.cityName, itemTag.state, itemTag.agentId);
                break;
            case R.id.agenda_tel_img:
                listener.onTelClick(itemTag.agentTel);
                break;
            case R.id.agenda_list_appraise_btn:
                listener.onAppraiseClick(itemTag.appointmentId,
                        itemTag.rentOrSale, itemTag.date, itemTag.memo,
                        itemTag.agentName, itemTag.cityName,
                        itemTag.agentPhotoUrl);
                break;
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row, not on every bind.
     */
    class AgendaItemViewHolder {
        TextView timeText;
        TextView addressText;
        TextView agentNameText;
        View typeView;
        LinearLayout itemLayout;
        ImageView telImage;
        TextView appraiseText;
        TextView handleStateText;
        TextView numberText;
    }

    /**
     * Snapshot of one appointment's fields attached to clickable views so click handling doesn't
     * need the list position.
     */
    class AgendaItemTag {
        int rentOrSale;
        int houseNum;
        int state;
        long userId;
        long appointmentId;
        String agentTel;
        String cityName;
        String date;
        String memo;
        String agentName;
        String agentPhotoUrl;
        long agentId;
    }

    /**
     * Receives the three row actions; each method gets only the fields that action needs from the
     * tag.
     */
    public interface AgendaItemActionListener {
        public void onTelClick(String agentTel);

        public void onItemLayoutClick(int rentOrSale, long appointmentId,
                                      int houseNum, String cityName, int state, long agentId);

        public void onAppraiseClick(long appointmentId, int rentOrSale,
                                    String date, String memo, String agentName, String cityName,
                                    String agentPhotoUrl);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemActionListener(AgendaItemActionListener listener) {
        this.listener = listener;
    }
}
