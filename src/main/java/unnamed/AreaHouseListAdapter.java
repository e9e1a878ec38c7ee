/*
 * Fills a list with one row per house, where each row shows a swipeable photo pager, price, room
 * counts, names, publish time, distance, a favourite icon and a divider. getView reuses recycled
 * rows through a view holder kept in the row's tag, then HouseItemHolder.bind writes the current
 * model into every view. Clicks on a whole row and clicks on the favourite icon both go to the
 * single ItemClickCallback. The rentOrSell value set from outside controls whether the distance
 * shows, and it is read at bind time, so it must be set before rows are drawn or the list must be
 * refreshed.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.AreaHouseDetailModel;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.house.adapter.HouseImagesPageAdapter;
import com.garvimex.lovehouse.widget.GarvimexTextView;

import java.util.ArrayList;
import java.util.List;

public class AreaHouseListAdapter extends BaseAdapter {
    Context context;
    private List<AreaHouseDetailModel> houses;
    private int sourceType;
    private int rentOrSell;
    ItemClickCallback<Object> itemClickListener;

    public AreaHouseListAdapter(Context context, List<AreaHouseDetailModel> houses) {
        this.context = context;
        this.houses = houses;
        // A null list is replaced with an empty one, so getCount and getItem never dereference
        // null.
        if (this.houses == null) {
            this.houses = new ArrayList<AreaHouseDetailModel>();
        }
    }

    public void setItemClickListener(ItemClickCallback<Object> ocl) {
        this.itemClickListener = ocl;
    }

    public void setRentOrSell(int rentOrSell) {
        this.rentOrSell = rentOrSell;
    }

    /**
     * Returns the backing list itself, so changes a caller makes to it show in the list after the
     * adapter is refreshed.
     */
    public List<AreaHouseDetailModel> getHouses() {
        return houses;
    }

    public int getSourceType() {
        return sourceType;
    }

    private void setSourceType(int id) {
        this.sourceType = id;
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int arg0) {
        return houses.get(arg0);
    }

    /**
     * The position is used as the id, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        HouseItemHolder holder = null;
        // Only a freshly inflated row gets a new holder; a recycled row keeps the holder stored in
        // its plain tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.area_detail_house_list_item, null);
            holder = new HouseItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HouseItemHolder) convertView.getTag();
        }
        AreaHouseDetailModel model = houses.get(position);

        holder.bind(model, position);

        // The model is stored under a keyed tag so the click handler reads whichever model the
        // recycled row shows now, not the one it first showed.
        convertView.setTag(R.id.area_detail_house, model);

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The row click passes the model, while the collect icon passes an Integer
                    // position, so a receiver of this callback must tell the two apart by the
                    // view.
                    AreaHouseDetailModel model = (AreaHouseDetailModel) v.getTag(R.id.area_detail_house);
                    itemClickListener.onItemClick(v, model);
                }
            }

        });
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row so findViewById runs once per inflated row.
     */
    class HouseItemHolder {
        private ImageView errorImage;
        private ViewPager viewPager;
        TextView positionText;
        private TextView priceText;
        private TextView infoText;
        public HouseTagHolder extraView;
        public TextView areaNameText;
        public TextView zoneText;
        public TextView introText;
        public TextView publishTimeText;
        public ImageView collectIcon;
        public GarvimexTextView distanceText;
        public View divider;

        public HouseItemHolder(View view) {
            errorImage = (ImageView) view.findViewById(R.id.error_image);
            viewPager = (ViewPager) view.findViewById(R.id.area_detail_house_list_item_viewpager);
            positionText = (TextView) view.findViewById(R.id.point);
            priceText = (TextView) view.findViewById(R.id.price);
            infoText = (TextView) view.findViewById(R.id.house_info);
            areaNameText = (TextView) view.findViewById(R.id.areaName);
            zoneText = (TextView) view.findViewById(R.id.zone);
            introText = (TextView) view.findViewById(R.id.houseIntro);
            publishTimeText = (TextView) view.findViewById(R.id.publishTime);
            collectIcon = (ImageView) view.findViewById(R.id.collect);
            setSourceType(collectIcon.getId());
            distanceText = (GarvimexTextView) view.findViewById(R.id.area_detail_house_list_item_distance);
            divider = view.findViewById(R.id.divider);
        }

        public void bind(final AreaHouseDetailModel model, final int position) {

            // A new listener is set on every bind, so a recycled pager reports page numbers
            // against the model it currently shows.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    String[] picUrls = model.getHouseBaseModel().getPicUrls();
                    // The page index starts at 0, so it is shown plus one; for example, page index
                    // 2 of five URLs gives the values 3 and 5.
                    String positionStr = context.getResources().getString(
                            R.string.area_detail_house_current_position, position + 1,
                            picUrls == null ? 0 : picUrls.length);
                    positionText.setText(positionStr);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }
            });
            HouseBaseModel itemModel = model.getHouseBaseModel();
            // 如果没图片 显示错误图片
            errorImage.setVisibility(hasPhotos(model) ? View.INVISIBLE : View.VISIBLE);

            loadImages(model);

            // The counter starts at page 1 for each bind, with a total of 0 when there are no
            // URLs.
            String[] picUrls = itemModel.getPicUrls();
            String positionStr = context.getResources().getString(R.string.area_detail_house_current_position, 1,
                    picUrls == null ? 0 : picUrls.length);
            positionText.setText(positionStr);
            priceText.setText(formatPrice(itemModel.getRentPrice()));
            infoText.setText(itemModel.getBedroomSum() + "室  " + itemModel.getLivingRoomSum() + "厅 "
                    + itemModel.getWcSum() + "卫");
            areaNameText.setText(itemModel.getEstateName());
            zoneText.setText(itemModel.getAreaName());
            introText.setText(itemModel.getFloorType());
            publishTimeText.setText(itemModel.getPubDate());
            distanceText.setText(PhoneNumberFormatter.format(itemModel.getDistance()));
            // The distance is shown only when rentOrSell is 4; INVISIBLE keeps its space in the
            // layout so other rows line up.
            distanceText.setVisibility(rentOrSell == 4 ? View.VISIBLE : View.INVISIBLE);
            updateCollectState(itemModel);
            collectIcon.setTag(itemModel);
            collectIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            // The divider is hidden only on the last row of a list with more than one row; for a
            // count of 3, position 2 gives GONE, while a single row at position 0 keeps it
            // VISIBLE.
            divider.setVisibility(position > 0 && position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }

        private boolean hasPhotos(AreaHouseDetailModel model) {
            String[] urls = model.getHouseBaseModel().getPicUrls();

            // Photos count as absent when the array is null, empty, or holds just one null entry;
            // {null} gives false and {null, "a"} gives true.
            return urls == null || urls.length == 0 || urls.length == 1 && urls[0] == null ? false : true;
        }

        private void loadImages(AreaHouseDetailModel model) {
            // 有图片才显示
            if (hasPhotos(model)) {
                viewPager.setAdapter(new HouseImagesPageAdapter(context, model));
            }
        }

        /**
         * A null or empty price shows "0", and each ".00" is removed, so "1200.00" becomes "1200".
         */
        private String formatPrice(String ori) {
            if (TextUtils.isEmpty(ori)) {
                return "0";
            }
            return ori.contains(".00") ? ori.replace(".00", "") : ori;
        }

        private void updateCollectState(HouseBaseModel model) {
            // A login state of 1 means the server's collection state on the model decides;
            // otherwise the session's local record for the house id decides.
            boolean logined = UserSession.getInstance().getLoginState() == 1;

            if (logined) {
                collectIcon.setSelected(model.getCollectionState() == 1 ? true : false);
            } else {
                collectIcon.setSelected(UserSession.getInstance().isCollected(model.getHouseId()));
            }
        }

    }

}
