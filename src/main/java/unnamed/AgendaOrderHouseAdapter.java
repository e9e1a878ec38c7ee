/*
 * Feeds an ExpandableListView of appointment houses, grouped by city and listing type. Each group
 * row shows the city with a rent or second-hand suffix, an agent avatar, a select-all box and a
 * delete button; each child row shows one house with its price, rooms, tags and picture. bindData
 * flattens the response into two parallel lists, groups and modelsByGroup, which must stay
 * index-aligned because every lookup uses the same groupPosition in both. The check boxes change
 * model state through GroupCheckListener and HouseCheckListener and then redraw. Delete and avatar
 * taps come back through onClick, which reads the HouseTag set during binding and forwards it to
 * ActionListener.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.HouseOrderDetailGroupResponse;
import com.garvimex.lovehouse.bean.agenda.ScheduleHouseGroup;
import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.garvimex.lovehouse.widget.ListPicWithPlayView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AgendaOrderHouseAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Receives delete and agent clicks; it may stay null, in which case onClick ignores those
     * taps.
     */
    protected ActionListener listener;
    /**
     * Groups kept from the response, in response order; entry i pairs with entry i of
     * modelsByGroup.
     */
    private List<ScheduleHouseGroup> groups = new ArrayList<>();
    /**
     * The house list that each kept group's getHouseInfo returned at bind time.
     */
    private List<List<ScheduleHouseModel>> modelsByGroup = new ArrayList<>();
    private Context context;
    private PriceSpanFormatter spanFormatter;
    /**
     * Set from outside by the scroll listener; while it is true, every group and child bind asks
     * the image loader again.
     */
    private boolean scrolling = false;

    /**
     * Binds the response before the span formatter exists, which works because bindData only fills
     * the lists and never formats text.
     */
    public AgendaOrderHouseAdapter(Context context, HouseOrderDetailGroupResponse data) {
        this.context = context;
        bindData(data);
        spanFormatter = new PriceSpanFormatter(context);
    }

    @Override
    public int getGroupCount() {
        return null == groups ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on modelsByGroup being aligned with groups, so any position valid for
        // getGroupCount is also valid here.
        return null == modelsByGroup ? 0 : modelsByGroup.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public ScheduleHouseGroup getGroupItem(int groupPosition) {
        return null == groups ? null : groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public ScheduleHouseModel getChildItem(int groupPosition, int childPosition) {
        // There is no guard, so positions outside the bound lists throw IndexOutOfBoundsException.
        return modelsByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; because hasStableIds is false, the list does not rely on
        // them to track rows.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        final ScheduleHouseGroup model = getGroupItem(groupPosition);
        // Inflates and caches a holder only for a fresh row; a recycled row reuses the holder
        // stored in its tag, so every field below must be rebound on each call.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.agenda_order_house_header, parent, false);
            holder = createGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.selectAllBox.setChecked(model.isChecked());
        // A new listener on each bind keeps the click tied to the group shown now, not to the one
        // a recycled row showed before.
        holder.selectAllBox.setOnClickListener(new GroupCheckListener(this,model));

        // Scans the children so delete is enabled once any child is checked. For example, checked
        // flags false, true, false leave hasCheckedItem true, and an empty group leaves it false.
        boolean hasCheckedItem = false;
        List<ScheduleHouseModel> items = modelsByGroup.get(groupPosition);
        for (ScheduleHouseModel item : items) {
            hasCheckedItem = item.isChecked() ? true : hasCheckedItem;
        }
        //如果选中项为0，禁止点击
        holder.deleteText.setEnabled(hasCheckedItem);
        // Both click targets share the adapter's onClick and are told apart by view id;
        // setHouseTag refreshes their tags just below.
        holder.deleteText.setOnClickListener(this);
        holder.agentImage.setOnClickListener(this);

        int arg = model.getRentOrSale();
        setHouseTag(holder, groupPosition, arg, model.getAgentId());

        String cityName = model.getCityName();
        holder.cityText.setText(formatCity(cityName, arg));

        // Requests the avatar only while scrolling or while the group's isImageLoaded is false,
        // and passes the group model to GroupImageLoadingListener.
        if (isScrolling() || !model.isImageLoaded()) {
            ImageLoader.getInstance().displayImage(model.getAgentPic(), holder.agentImage, ImageOptions.AGENT_AVATAR, new GroupImageLoadingListener(this,model), ImageOptions.PROGRESS_LISTENER);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.agenda_order_house_item, parent, false);
            holder = createChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        //单条房源的model
        ScheduleHouseModel model = getChildItem(groupPosition, childPosition);
        // Binds text, tags and picture first, then the check box with a fresh listener bound to
        // this model.
        bindChildItem(convertView, model, holder);
        holder.selectBox.setChecked(model.isChecked());
        holder.selectBox.setOnClickListener(new HouseCheckListener(this,model));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public List<List<ScheduleHouseModel>> getModelsByGroup() {
        return modelsByGroup;
    }

    /**
     * Rebuilds both lists from scratch and redraws; passing null leaves the adapter empty.
     */
    public void setData(HouseOrderDetailGroupResponse data) {
        groups.clear();
        modelsByGroup.clear();
        bindData(data);
        notifyDataSetChanged();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Adds to groups and modelsByGroup together inside one branch, which keeps them index-aligned.
     * Groups with a negative city id are left out of both, so city ids 5, -1, 7 give two groups at
     * positions 0 and 1. The response's group list and each kept group's house list must be
     * non-null, since both are iterated directly; a null response adds nothing.
     */
    private void bindData(HouseOrderDetailGroupResponse data) {
        if (null != data) {
            List<ScheduleHouseGroup> groupModels = data.getScheduleHouseGroup();
            for (int i = 0; i < groupModels.size(); i++) {
                ScheduleHouseGroup group = groupModels.get(i);
                //城市id不小于0表示合法
                if (group.getCityId() >= 0) {
                    groups.add(group);

                    List<ScheduleHouseModel> items = group.getHouseInfo();
                    //model全选或者取消全选后自动更新组的状态
                    for(ScheduleHouseModel item : items){
                        // Registers the group and each of its houses as observers of one another,
                        // in both directions.
                        group.addObserver(item);
                        item.addObserver(group);
                    }

                    modelsByGroup.add(items);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickGuard reports as coming too soon after the previous one.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (null == listener) {
            return;
        }

        Object obj = v.getTag();
        // Both views routed here carry a HouseTag from setHouseTag, so the cast holds for them.
        HouseTag tag = (HouseTag) obj;

        // Delete reports the group position and listing type, and the avatar reports the agent id
        // and listing type; other ids do nothing.
        switch (v.getId()) {
            case R.id.agenda_order_house_delete:
                listener.onDelete(tag.groupPosition, tag.rentOrSale);
                break;

            case R.id.agenda_order_house_agent:
                listener.onAgentClick(tag.agentId, tag.rentOrSale);
                break;
        }
    }

    //组view holder
    class GroupViewHolder {
        TextView cityText;
        TextView deleteText;
        CircleImageView agentImage;
        CheckBox selectAllBox;
    }

    //子view holder
    class ChildViewHolder {
        TextView addressText;
        TextView priceText;
        TextView roomText;
        TextView houseNumText;
        TextView floorText;
        TextView unitPriceText;
        CheckBox selectBox;
        View roomDivider;
        View roomDivider1;
        /**
         * The URL last requested for this recycled row, which bindChildItem compares against to
         * decide whether to load again.
         */
        String picUrl;
    }

    /**
     * Click payload stored as a view tag; setHouseTag fills only groupPosition, rentOrSale and
     * agentId.
     */
    class HouseTag {
        long houseId;
        int rentOrSale;
        long agentId;
        int flag;
        int groupPosition;
        int childPosition;
    }

    //创建组view
    private GroupViewHolder createGroupHolder(View groupView) {
        GroupViewHolder holder = new GroupViewHolder();
        holder.cityText = (TextView) groupView.findViewById(R.id.agenda_order_house_city);
        holder.deleteText = (TextView) groupView.findViewById(R.id.agenda_order_house_delete);
        holder.selectAllBox = (CheckBox) groupView.findViewById(R.id.agenda_order_house_select_all_img);
        holder.agentImage = (CircleImageView) groupView.findViewById(R.id.agenda_order_house_agent);
        return holder;
    }

    //创建子view
    private ChildViewHolder createChildHolder(View childView) {
        ChildViewHolder holder = new ChildViewHolder();
        holder.addressText = (TextView) childView.findViewById(R.id.house_address_title);
        holder.priceText = (TextView) childView.findViewById(R.id.house_price_txt);
        holder.roomText = (TextView) childView.findViewById(R.id.house_info_room);
        holder.houseNumText = (TextView) childView.findViewById(R.id.house_info_num);
        holder.floorText = (TextView) childView.findViewById(R.id.floor_info_num);
        holder.unitPriceText = (TextView) childView.findViewById(R.id.house_info_unit_price);
        holder.roomDivider1 = (childView.findViewById(R.id.house_info_room_divider_1));
        holder.roomDivider = (childView.findViewById(R.id.house_info_room_divider));
        holder.selectBox = (CheckBox) (childView.findViewById(R.id.agenda_order_house_select_img));
        return holder;
    }

    //为组元素添加参数
    private void setHouseTag(GroupViewHolder holder, int groupPosition, int rentOrSale, long agentId) {
        // A new tag on each bind, because the same recycled views may show another group next
        // time.
        HouseTag houseTag = new HouseTag();
        houseTag.groupPosition = groupPosition;
        houseTag.rentOrSale = rentOrSale;
        houseTag.agentId = agentId;
        holder.deleteText.setTag(houseTag);
        holder.agentImage.setTag(houseTag);
    }

    //格式化组信息
    private String formatCity(String cityName, int rentOrSale) {
        // Appends the listing suffix: 0 selects the rent wording and any other value the
        // second-hand wording, so city A with 1 gives A二手房. By Java string concatenation, a null
        // name gives the text null before the suffix.
        String city = cityName;
        city += (rentOrSale == 0 ? "租房" : "二手房");
        return city;
    }

    //绑定子元素
    private void bindChildItem(View childView, ScheduleHouseModel model, ChildViewHolder holder) {
        // Looked up on every bind rather than held in the holder.
        ListPicWithPlayView imageView = (ListPicWithPlayView) childView.findViewById(R.id.agenda_order_house_pic);
        // A positive value shows the sale price in 万; zero or below shows the monthly rent.
        if (model.getRentOrSale() > 0) { //二手房
            setPriceText(holder, model.getSellPrice(), "万");
        } else {  //出租
            setPriceText(holder, model.getRentPrice(), "元/月");
        }

        // Any nonzero video count puts the video overlay on the picture.
        imageView.setVideoThum(model.getVideoNum()!=0);
        bindHouseInfo(childView, model, holder);
        bindProperties(childView, imageView, model);

        // When there are videos, the video cover is preferred, and the house picture is the
        // fallback when the cover is empty.
        String picUrl = "";
        if (model.getVideoNum() > 0) {
            picUrl = TextUtils.isEmpty(model.getVideoPic()) ? model.getPicUrl() : model.getVideoPic();
        } else {
            picUrl = model.getPicUrl();
        }

        // A reused view that shows another picture loads this one even when it was loaded before.
        if (isScrolling() || !model.isImageLoaded() || !TextUtils.equals(picUrl, holder.picUrl)) {
            // Recorded before the request so the next bind of this row can compare against it.
            holder.picUrl = picUrl;
            ImageLoader.getInstance().displayImage(picUrl, imageView.getBgView(), ImageOptions.HOUSE_PICTURE, new HouseImageLoadingListener(this,model), ImageOptions.PROGRESS_LISTENER);
        }
    }

    /**
     * Each of the four flags hides its tag view at 0 and shows it for any other value. The signed
     * and user-published marks are set only for exactly 1, so a value of 2 shows neither.
     */
    private void bindProperties(View childView, ListPicWithPlayView imageView, ScheduleHouseModel model) {
        int aboveFiveYear = model.getAboveFiveYear();
        int onlyOne = model.getOnlyOne();
        int school = model.getSchool();
        int subway = model.getSubway();

        View firstProp = childView.findViewById(R.id.house_property_1);
        firstProp.setVisibility(0 == aboveFiveYear ? View.GONE : View.VISIBLE);

        View sencondProp = childView.findViewById(R.id.house_property_2);
        sencondProp.setVisibility(0 == onlyOne ? View.GONE : View.VISIBLE);

        View thirdProp = childView.findViewById(R.id.house_property_3);
        thirdProp.setVisibility(0 == school ? View.GONE : View.VISIBLE);

        View fourthProp = childView.findViewById(R.id.house_property_4);
        fourthProp.setVisibility(0 == subway ? View.GONE : View.VISIBLE);

        // 签约 和 用户发布 标签
        int isSign = model.getSign();
        int isPublish = model.getPublishByUser();
        // imageView comes from a cast of findViewById and is null if the layout lacks that view.
        if (null != imageView) {
            imageView.setTagImage(1 == isSign, 1 == isPublish);
        }
    }

    /**
     * Fills the address, room counts and area, plus a second line that depends on the listing
     * type. Sale rows show the unit price and hide decoration and subway; rent rows hide the unit
     * price and show decoration and subway line only when they are present.
     */
    private void bindHouseInfo(View contentLayout, ScheduleHouseModel model, ChildViewHolder holder) {
        int bedRoom = model.getBedroomSum();
        int livingRoom = model.getLivingRoomSum();
        int washRoom = model.getWcSum();
        String houseNum = model.getHouseSpace();
        model.getPubDate();
        model.getFloor();
        model.getLayers();
        String decorate = model.getDecorateType();
        String addressText = model.getEstateName();
        String nearSubway = model.getSubwayLine();

        TextView dateText = (TextView) contentLayout.findViewById(R.id.house_pubdate_info);

        CharSequence addr = spanFormatter.formatText(addressText, R.style.text_14_dark);
        // An empty address shows empty text; otherwise the formatted span is shown.
        holder.addressText.setText(TextUtils.isEmpty(addressText) ? "" : addr);

        // Each count goes to formatWithSuffix with its unit character. append returns the same
        // builder, so sb is ssb extended with ssb1 and then ssb2, in bedroom, living room,
        // bathroom order.
        SpannableStringBuilder ssb = spanFormatter.formatWithSuffix(bedRoom + "", "室", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder ssb1 = spanFormatter.formatWithSuffix(livingRoom + "", "厅", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder ssb2 = spanFormatter.formatWithSuffix(washRoom + "", "卫", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder sb = ssb.append(ssb1).append(ssb2);
        holder.roomText.setText(sb);

        SpannableStringBuilder sbNum = spanFormatter.formatText(houseNum, R.style.text_14_dark);
        // The area and its divider hide together when the area is empty.
        if (TextUtils.isEmpty(houseNum)) {
            holder.roomDivider.setVisibility(View.GONE);
            holder.houseNumText.setVisibility(View.GONE);
        } else {
            holder.roomDivider.setVisibility(View.VISIBLE);
            holder.houseNumText.setVisibility(View.VISIBLE);
            holder.houseNumText.setText(sbNum);
        }

        SpannableStringBuilder decorateStyleBuilder = spanFormatter.formatText(decorate, R.style.text_14_dark);

        // For rent rows, the floor text view carries the decoration type.
        if (model.getRentOrSale() > 0) {
            holder.floorText.setVisibility(View.GONE);
            holder.roomDivider1.setVisibility(View.GONE);
            holder.unitPriceText.setVisibility(View.VISIBLE);
            holder.unitPriceText.setText(model.getUnitPrice());
        } else {
            holder.unitPriceText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(decorate)) {
                holder.floorText.setVisibility(View.GONE);
                holder.roomDivider1.setVisibility(View.GONE);
            } else {
                holder.roomDivider1.setVisibility(View.VISIBLE);
                holder.floorText.setVisibility(View.VISIBLE);
                holder.floorText.setText(decorateStyleBuilder);
            }
        }

        // The date view is reused to show the nearby subway line for rent rows, and it hides when
        // that line is empty.
        if (model.getRentOrSale() > 0) {
            dateText.setVisibility(View.GONE);
        } else {
            dateText.setText(nearSubway);
            int subwayline = TextUtils.isEmpty(nearSubway) ? View.GONE : View.VISIBLE;
            dateText.setVisibility(subwayline);
        }

    }

    /**
     * Shows the price in the large accent style followed by the unit in the smaller unit style.
     */
    public void setPriceText(ChildViewHolder pViewMap, String price, String suff) {
        SpannableStringBuilder sb = spanFormatter.formatWithSuffix(price, suff, R.style.text_18_e84a01_b, R.style.text_12_price_unit);
        pViewMap.priceText.setText(sb);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the adapter's owner and set through setListener.
     */
    public interface ActionListener {
        void onDelete(int groupPosition, int rentOrSale);

        void onAgentClick(long agentId, int rentOrSale);
    }
}
