/*
 * Feeds an expandable list of saved houses grouped by city and by rent or sale. Each group row has
 * a select-all box, a title and a delete control. Each child row shows one house's picture, price,
 * layout, tags and an appointment link. fillData keeps groups with a non-negative city id and
 * links each group and its houses as mutual observers. Clicks toggle model state and call
 * notifyDataSetChanged, so redraws read state straight from the models.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroup;
import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment;
import com.garvimex.lovehouse.widget.ListPicWithPlayView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeekHouseExpandableAdapter extends BaseExpandableListAdapter {

    // --------------------------常量---------------------------------
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_GROUP = 1;

    /**
     * Groups kept by fillData; the group at index i owns the house list at index i of childLists.
     */
    private List<SeekHouseGroup> groups = new ArrayList<SeekHouseGroup>();

    /**
     * For each kept group, the list returned by its getRows, stored at the same index as the
     * group.
     */
    private List<List<HouseBaseModel>> childLists = new ArrayList<List<HouseBaseModel>>();

    private Context context;

    private LayoutInflater inflater;

    /**
     * Builds styled spans for prices and house text; it is created once in the constructor from
     * the context.
     */
    private PriceSpanFormatter priceFormatter;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    /**
     * Receives submitAppointment from HouseItemClickListener after selectedPosition is set.
     */
    CartListFragment fragment = null;
    CartListViewHelper callback = null;


    /**
     * Returns the live list, not a copy; callers that change it must call notifyDataSetChanged
     * themselves.
     */
    public List<SeekHouseGroup> getGroups() {
        return groups;
    }

    public List<List<HouseBaseModel>> getChildLists() {
        return childLists;
    }

    /**
     * The inflater and formatter are set before fillData. A null response leaves both lists empty.
     */
    public SeekHouseExpandableAdapter(Context context, CartListFragment fragment, CartListViewHelper callback, SeekHouseGroupListResponse response) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.fragment = fragment;
        this.callback = callback;
        this.priceFormatter = new PriceSpanFormatter(this.context);

        fillData(response);

    }

    /**
     * Stays -1 until an appointment link is clicked. After that it holds the group position of
     * that row, because HouseItemClickListener is built with groupPosition.
     */
    int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Caches a child row's views after the first inflation. imageUrl holds the URL last requested
     * for this row, so a reused view can skip loading the same picture again.
     */
    class ChildViewHolder {

        CheckBox selectBox;
        ListPicWithPlayView picView;
        TextView priceText;
        TextView addressText;
        TextView roomText;
        View roomDivider;
        TextView spaceText;
        View roomDivider1;
        TextView floorText;
        TextView unitPriceText;
        TextView pubDateText;
        TextView property1Text;
        TextView property2Text;
        TextView property3Text;
        TextView property4Text;
        LinearLayout lastItemLayout;
        TextView appointTimeText;
        String imageUrl;

        private ChildViewHolder() {}
    }

    /**
     * Caches a group row's views so a recycled header skips the findViewById lookups.
     */
    class GroupViewHolder {

        View headerDivider;
        CheckBox selectAllBox;
        TextView numberText;
        TextView deleteText;

        private GroupViewHolder() {}
    }

    /**
     * Starts true and is cleared once the last child of the last group is drawn.
     */
    private boolean hasLastItemMark = true;
    /**
     * When true, getChildView requests every row's image again, even one already loaded into the
     * same view.
     */
    private boolean loadAllImages = false;

    public boolean isLoadAllImages() {
        return loadAllImages;
    }

    public void setLoadAllImages(boolean loadAllImages) {
        this.loadAllImages = loadAllImages;
    }

    /**
     * Clears both lists first, because fillData only appends. The notify call then redraws the
     * list from the new response.
     */
    public void updateData(SeekHouseGroupListResponse response) {
        groups.clear();
        childLists.clear();
        fillData(response);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces. A non-null response must have non-null rows, and so must each
     * kept group, or the loops throw. Groups with a negative city id are dropped with their
     * houses, so positions count kept groups only. For example, city ids 5, -1, 7 give groups 0
     * and 1 for ids 5 and 7.
     */
    private void fillData(SeekHouseGroupListResponse response) {

        if (response != null) {

            List<SeekHouseGroup> groupinfos = response.getRows();

            for (int i = 0; i < groupinfos.size(); i++) {

                SeekHouseGroup groupinfo = groupinfos.get(i);

                if (groupinfo.getCityId() >= 0) {
                    groups.add(groupinfo);
                    List<HouseBaseModel> houseInfos = groupinfo.getRows();

                    for (HouseBaseModel childModel : houseInfos) {
                        // Each house and its group observe each other, so a change on one side can
                        // be passed on; how each reacts is up to the models.
                        groupinfo.addObserver(childModel);
                        childModel.addObserver(groupinfo);
                    }

                    childLists.add(houseInfos);
                }
            }

        }

    }

    /**
     * Positions must be in range; List.get throws IndexOutOfBoundsException otherwise.
     */
    public HouseBaseModel getChildItem(int groupPosition, int childPosition) {
        if (childLists == null) {
            return null;
        } else {
            return childLists.get(groupPosition).get(childPosition);
        }
    }

    /**
     * Ids are just the child index, so they repeat across groups and shift when items move;
     * hasStableIds reports false to match.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        if (childLists == null) {
            return 0;
        } else {
            return childLists.get(groupPosition).size();
        }
    }

    /**
     * Inflates and caches a holder on first use. It then rebinds every field from the model, since
     * a recycled view still shows the previous house.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.sale_house_item, null);

            holder = new ChildViewHolder();
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.fragment_order_list_sale_house_select);
            holder.picView = (ListPicWithPlayView) convertView.findViewById(R.id.house_image_view);
            holder.priceText = (TextView) convertView.findViewById(R.id.house_price_txt);
            holder.addressText = (TextView) convertView.findViewById(R.id.house_address_title);
            holder.roomText = (TextView) convertView.findViewById(R.id.house_info_room);
            holder.roomDivider = convertView.findViewById(R.id.house_info_room_divider);
            holder.spaceText = (TextView) convertView.findViewById(R.id.house_info_num);
            holder.roomDivider1 = convertView.findViewById(R.id.house_info_room_divider_1);
            holder.floorText = (TextView) convertView.findViewById(R.id.floor_info_num);
            holder.unitPriceText = (TextView) convertView.findViewById(R.id.house_info_unit_price);
            holder.pubDateText = (TextView) convertView.findViewById(R.id.house_pubdate_info);
            holder.property1Text = (TextView) convertView.findViewById(R.id.house_property_1);
            holder.property2Text = (TextView) convertView.findViewById(R.id.house_property_2);
            holder.property3Text = (TextView) convertView.findViewById(R.id.house_property_3);
            holder.property4Text = (TextView) convertView.findViewById(R.id.house_property_4);
            holder.lastItemLayout = (LinearLayout) convertView.findViewById(R.id.layout_child_last_item);
            holder.appointTimeText = (TextView) convertView.findViewById(R.id.text_appoint_time);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (childLists != null) {
            HouseBaseModel tempInfo = getChildItem(groupPosition, childPosition);
            holder.selectBox.setChecked(tempInfo.isChecked());
            holder.picView.setVideoThum(tempInfo.getVideoNum() == 1 ? true : false);
            bindHouseInfo(holder, tempInfo, false);
            // Builds a 4-bit mask: five-year weighs 8, only-one 4, school 2, subway 1. For
            // example, flags 1, 0, 1, 1 give 8 + 0 + 2 + 1 = 11. The double sum is cast to int,
            // and setTagVisibility clamps the result to 0..15.
            int tagCode = (int) (tempInfo.getAboveFiveYear() * (Math.pow(2, 3)) + tempInfo.getOnlyOne() *
                    (Math.pow(2, 2)) + tempInfo.getSchool() * (Math.pow(2, 1)) + tempInfo.getSubway() *
                    (Math.pow(2, 0)));
            // For rentals (rentOrSale not above 0) the mask is 0, which hides all four tags while
            // the picture markers still update.
            if (tempInfo.getRentOrSale() > 0) {
                setTagVisibility(holder, tagCode, tempInfo);
            } else {
                setTagVisibility(holder, 0, tempInfo);
            }

            // Uses the video cover when the house has videos and a cover, otherwise the first
            // picture. It stays empty when neither exists.
            String url = "";
            if (tempInfo.getVideoNum() > 0) {
                if (!TextUtils.isEmpty(tempInfo.getVideoPic())) {
                    url = tempInfo.getVideoPic();
                } else if (tempInfo.getPicUrls() != null &&
                        tempInfo.getPicUrls().length > 0) {
                    url = tempInfo.getPicUrls()[0];
                }
            } else if (tempInfo.getPicUrls() != null &&
                    tempInfo.getPicUrls().length > 0) {
                url = tempInfo.getPicUrls()[0];
            }
            // Already loaded images are skipped unless loadAllImages is set or the reused view
            // shows another picture.
            if (isLoadAllImages() || !tempInfo.isImageLoaded() || !url.equals(holder.imageUrl)) {
                // Stored before the request, so the next bind of this view compares against it.
                holder.imageUrl = url;
                ImageLoader.getInstance().displayImage(
                        url, holder.picView.getBgView(), ImageDisplayOptions.defaultOptions,
                        new ChildImageLoadListener(this, tempInfo),
                        ImageDisplayOptions.progressListener);
            }

            // Sale prices carry the unit 万 (ten thousand); rents carry 元/月, per month.
            if (tempInfo.getRentOrSale() > 0) {
                setPriceText(holder, tempInfo.getSellPrice(), "万", false);
            } else {
                setPriceText(holder, tempInfo.getRentPrice(), "元/月", false);
            }

            // The extra layout shows only under a group's last child. It is set to GONE otherwise,
            // so a recycled view does not keep it.
            if (isLastChild) {
                holder.lastItemLayout.setVisibility(View.VISIBLE);
            } else {
                holder.lastItemLayout.setVisibility(View.GONE);
            }

            // Fresh listeners are bound on every draw, so a recycled row acts on the house it now
            // shows.
            holder.selectBox.setOnClickListener(new HouseCheckClickListener(this, tempInfo));

            // Given the group position, not the child position, so selectedPosition records the
            // group.
            holder.appointTimeText.setOnClickListener(new HouseItemClickListener(this, groupPosition));

        }

        // Only the last child of the last group clears the mark.
        if (groupPosition == groups.size() - 1 && isLastChild) {
            hasLastItemMark = false;
        }

        return convertView;
    }

    /**
     * grayColor selects the muted "worthless" styles. Both branches style the number and the unit
     * separately before setting the text.
     */
    public void setPriceText(ChildViewHolder holder, String price, String unit, boolean grayColor) {
        SpannableStringBuilder spannableStringBuilder = null;

        if (grayColor) {
            spannableStringBuilder = priceFormatter.format(
                    price, unit, R.style.text_18_e84a01_b_worthless,
                    R.style.text_12_price_unit_worthless);
        } else {
            spannableStringBuilder = priceFormatter.format(
                    price, unit, R.style.text_18_e84a01_b,
                    R.style.text_12_price_unit);
        }
        holder.priceText.setText(spannableStringBuilder);
    }

    /**
     * loseColor switches every text to the light style. The room line appends the bedroom, living
     * room and bath counts in that order, each with its unit character. Sale houses show the unit
     * price in place of the decoration field. Rentals show decoration only when it is present,
     * plus the subway line.
     */
    public void bindHouseInfo(ChildViewHolder holder, HouseBaseModel houseInfo, boolean loseColor) {
        int rooms = houseInfo.getBedroomSum();
        int halls = houseInfo.getLivingRoomSum();
        int bath = houseInfo.getWcSum();
        String space = houseInfo.getHouseSpace();
        houseInfo.getPubDate();
        houseInfo.getFloor();
        houseInfo.getLayers();
        String decorateType = houseInfo.getDecorateType();
        String buildingName = houseInfo.getEstateName();

        int color = R.style.text_14_dark;
        if (loseColor) {
            color = R.style.text_14_light;
        }
        SpannableStringBuilder spannableStringBuilder = priceFormatter.format(buildingName, color);
        // An empty estate name clears the text instead of showing the formatted span.
        holder.addressText.setText(TextUtils.isEmpty(buildingName) ? "" : spannableStringBuilder);

        SpannableStringBuilder spannableStringBuilderRoom = priceFormatter.format("" +
                rooms, "室", color, color);

        SpannableStringBuilder spannableStringBuilderHall = priceFormatter.format("" +
                halls, "厅", color, color);

        SpannableStringBuilder spannableStringBuilderBath = priceFormatter.format("" +
                bath, "卫", color, color);

        spannableStringBuilderRoom.append(spannableStringBuilderHall)
                .append(spannableStringBuilderBath);

        holder.roomText.setText(spannableStringBuilderRoom);

        SpannableStringBuilder spannableStringBuilderSpace = priceFormatter.format(space, color);

        // The divider before the area hides along with it, so an empty area leaves no stray
        // separator.
        if (TextUtils.isEmpty(space)) {
            holder.roomDivider.setVisibility(View.GONE);
            holder.spaceText.setText("");

        } else {
            holder.roomDivider.setVisibility(View.VISIBLE);
            holder.spaceText.setText(spannableStringBuilderSpace);
        }

        SpannableStringBuilder spannableStringBuilderFloor = priceFormatter.format(decorateType, color);

        // For a sale, the decoration text and its divider are hidden and the unit price takes
        // their place.
        if (houseInfo.getRentOrSale() > 0) { // 二手房
            holder.floorText.setVisibility(View.GONE);
            holder.roomDivider1.setVisibility(View.GONE);
            holder.unitPriceText.setVisibility(View.VISIBLE);
            holder.unitPriceText.setText(houseInfo.getUnitPrice());
        } else {
            holder.unitPriceText.setVisibility(View.GONE);
            // For a rental with no decoration type, the field and its divider are hidden together.
            if (TextUtils.isEmpty(decorateType)) {
                holder.floorText.setVisibility(View.GONE);
                holder.roomDivider1.setVisibility(View.GONE);

            } else {
                holder.floorText.setVisibility(View.VISIBLE);
                holder.roomDivider1.setVisibility(View.VISIBLE);
                holder.floorText.setText(spannableStringBuilderFloor);
            }
        }

        // The date line shows the subway line for rentals and hides when that line is empty; sales
        // always hide it.
        if (houseInfo.getRentOrSale() > 0) {
            holder.pubDateText.setVisibility(View.GONE);
        } else {
            holder.pubDateText.setText(houseInfo.getSubwayLine());
            holder.pubDateText.setVisibility(TextUtils.isEmpty(houseInfo.getSubwayLine()) ?
                    View.GONE : View.VISIBLE);
        }
    }

    /**
     * 从左至右，5年，唯一，学区，地铁分别取2的3，2，1，0次方，互相叠加得到数字为tag值
     */
    public void setTagVisibility(ChildViewHolder holder, int tags, HouseBaseModel baseModel) {
        // The list order matches the mask bits from high to low: property1 tests 8 and property4
        // tests 1.
        List<TextView> tagsViews = new ArrayList<TextView>();
        tagsViews.add(holder.property1Text);
        tagsViews.add(holder.property2Text);
        tagsViews.add(holder.property3Text);
        tagsViews.add(holder.property4Text);

        // 大于15设为15，小于0设为0
        tags = tags <= 15 ? tags : 15;
        tags = tags >= 0 ? tags : 0;

        int i = 0;
        for (TextView tempTagsText : tagsViews) {
            // i runs from 0 to 3, so the views test 8, 4, 2 and 1 in turn. With tags 11 (binary
            // 1011) the first, third and fourth show and the second hides.
            tempTagsText.setVisibility(((int) Math.pow(2, 3 - i++) & tags) > 0 ?
                    View.VISIBLE : View.GONE);
        }

        //marker需要加上贴图标志位
        if (null != holder.picView) {
            // This runs for rentals too, so the picture markers follow sign and publishByUser
            // whatever the mask is.
            holder.picView.setTagImage(baseModel.getSign() == 1,
                    baseModel.getPublishByUser() == 1);
        }
    }

    /**
     * groups is set at construction, so an out-of-range position throws from List.get rather than
     * returning null.
     */
    public SeekHouseGroup getGroupItem(int groupPosition) {
        if (groups == null) {
            return null;
        } else {
            return groups.get(groupPosition);
        }

    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public int getGroupCount() {

        return groups == null ? 0 : groups.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupviewholder;

        // Fetched before the view reuse check, since both branches bind from this group.
        final SeekHouseGroup group = getGroupItem(groupPosition);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_order_list_type1_item, null);
            groupviewholder = new GroupViewHolder();
            groupviewholder.headerDivider = convertView.findViewById(R.id.view_group_first_item);
            groupviewholder.selectAllBox = (CheckBox) convertView.findViewById(R.id.fragment_order_list_item1_select_all);
            groupviewholder.numberText = (TextView) convertView.findViewById(R.id.fragment_order_list_item1_number);
            groupviewholder.deleteText = (TextView) convertView.findViewById(R.id.fragment_order_list_item1_delete);
            convertView.setTag(groupviewholder);

        } else {
            groupviewholder = (GroupViewHolder) convertView.getTag();
        }

        // The top divider is hidden only for the first group, so the list does not open with a
        // separator.
        if (groupPosition == 0) {
            groupviewholder.headerDivider.setVisibility(View.GONE);
        } else {
            groupviewholder.headerDivider.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every draw, so a recycled header toggles the group it now
        // shows.
        groupviewholder.selectAllBox.setChecked(group.isChecked());
        groupviewholder.selectAllBox.setOnClickListener(new GroupSelectAllClickListener(this, group));

        // Delete is enabled only while at least one house in this group is checked. An empty group
        // leaves it disabled.
        boolean hasCheckedChild = false;
        for (HouseBaseModel tempBaseModel : childLists.get(groupPosition)) {
            if (tempBaseModel.isChecked()) {
                hasCheckedChild = true;
            }
        }
        groupviewholder.deleteText.setEnabled(hasCheckedChild);
        // The delete listener gets the group position, so it works on the group shown at draw
        // time.
        groupviewholder.deleteText.setOnClickListener(new ItemPositionClickListener(this, groupPosition));

        // rentOrSale 0 titles the group as rentals (租房) and 1 as second-hand sales (二手房). Other
        // values leave numberText as it was.
        if (group.getRentOrSale() == 0) {
            groupviewholder.numberText.setText(group.getCityName() + "租房");

        } else if (group.getRentOrSale() == 1) {
            groupviewholder.numberText.setText(group.getCityName() + "二手房");
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Every child row is selectable, so the list can deliver child click events.
        return true;
    }

}
