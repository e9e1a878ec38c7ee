/*
 * Shows house listings (HouseDynamicModel) as swipeable rows. BaseSwipeAdapter inflates each row
 * through generateView and binds it in fillValues, which fills a SourceHouseItemView with the
 * date, address, picture or video thumbnail, status, price and room details. The constructor's
 * mode changes the binding only when it is 7, which adds price-change tags and the original price.
 * The swipe-revealed delete button closes its row and hands the position to OnSwipeDeleteListener,
 * and a tap on the item goes to HouseDynamicClickListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.HouseDynamicModel;
import com.garvimex.lovehouse.ui.message.view.SourceHouseItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class SourceHouseAdapter extends BaseSwipeAdapter {

    public interface OnSwipeDeleteListener {
        void onSwipeDelete(int position);
    }

    /**
     * Null until setHouses is called; getCount dereferences it, so the list must be set before the
     * adapter is attached to a list view.
     */
    public List<HouseDynamicModel> houses;
    OnSwipeDeleteListener listener;
    Activity activity;

    /**
     * Shows img_no while loading and img_failed for empty URIs and failures; unlike
     * NoticeAdapter's options, these cache in memory as well as on disk.
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_no)
            .showImageForEmptyUri(R.drawable.img_failed).showImageOnFail(R.drawable.img_failed).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();

    /**
     * Takes a raw List, so element types are not checked here; entries are read as
     * HouseDynamicModel only when a row is bound.
     */
    public void setHouses(List houses) {
        this.notifyDataSetInvalidated();
        this.houses = houses;
    }

    /**
     * Only the value 7 changes what fillValues binds.
     */
    int mode = 0;

    public SourceHouseAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setListener(OnSwipeDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every position uses the same swipe layout id inside message_source_item_layout.
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        return LayoutInflater.from(activity).inflate(R.layout.message_source_item_layout, null);
    }

    @Override
    public void fillValues(int i, final View view) {
        // Closes all open swipe items before each bind, so a recycled row does not start with its
        // delete button revealed.
        closeAllItems();
        final HouseDynamicModel model = houses.get(i);

        final TextView time = (TextView) view.findViewById(R.id.source_date);
        final TextView timeNew = (TextView) view.findViewById(R.id.message_time_new);
        SourceHouseItemView itemView = (SourceHouseItemView) view.findViewById(R.id.message_source_houseitemview);

        if (Build.VERSION.SDK_INT <= 19) {
            itemView.setBackgroundResource(R.drawable.bg_black_a10_selector);
        }

        time.setText(model.getPubDate());
        itemView.setAddressInfo(model.getEstateName());
        // A read status of 0 puts the date in timeNew and any other value puts it in time, so only
        // one of the two is visible.
        if (model.getReadStatus() == 0) {
            timeNew.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
            timeNew.setText(model.getPubDate());
        } else {
            timeNew.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
            time.setText(model.getPubDate());
        }

        // Listings with videos show the video picture, plus the video marker only while still
        // enabled; other listings show the main picture without the marker.
        if (model.getVideoNum() > 0) {
            if (model.getEnable()) {
                itemView.setVideoThum(true);
            } else {
                itemView.setVideoThum(false);
            }
            ImageLoader.getInstance().displayImage(model.getVideoPic(), itemView.getImageView(), imageOptions);
        } else {
            itemView.setVideoThum(false);
            ImageLoader.getInstance().displayImage(model.getPicUrl(), itemView.getImageView(), imageOptions);
        }

        // 下架标记
        if (!model.getEnable()) {
            // A disabled listing gets a rented or sold overlay chosen by rentOrSale (0 for rent),
            // no picture marks and no price tag.
            itemView.setPicState(false, false);
            if (model.getRentOrSale() == 0) {
                itemView.setAlaphbgviewShow("已租出");
            } else {
                itemView.setAlaphbgviewShow("已售出");
            }
            itemView.hideDynamicTag();
        } else {
            // 升降价标记
            if (mode == 7) {
                // Price state 1 shows the tag with true, and 2 shows it with false; 0 hides it.
                if (model.getPriceState() == 1) {
                    itemView.setdynamictag(true);
                } else if (model.getPriceState() == 2) {
                    itemView.setdynamictag(false);
                }else if (model.getPriceState() == 0) {
                    itemView.hideDynamicTag();
                }
            }

            // Enabled rows clear the overlay text and set the picture marks from sign and
            // publishByUser each being 1.
            itemView.setAlaphbgviewShow("");
            itemView.setPicState(model.getSign() == 1, model.getPublishByUser() == 1);
        }

        // 租房
        if (model.getRentOrSale() == 0) {
            itemView.setRoomInfo(model.getBedroomSum(), model.getLivingRoomSum(), model.getWcSum(),
                    model.getHouseSpace());
            itemView.setTotalPrice(model.getEnable(), model.getRentPrice(), "元/月");
            itemView.setMetroLines(model.getSubwayLine());
        } // 二手房
        else {
            itemView.setRoomInfo(model.getBedroomSum(), model.getLivingRoomSum(), model.getWcSum(),
                    model.getHouseSpace());
            itemView.setTotalPrice(model.getEnable(), model.getSellPrice(), " 万");
            // Packs four flags into one int, with aboveFiveYear worth 8, onlyOne 4, school 2 and
            // subway 1; flags 1, 0, 1, 1 give 8 + 0 + 2 + 1 = 11, and the double from Math.pow is
            // cast back to int.
            itemView.setPropertyInfo((int)(model.getAboveFiveYear() * Math.pow(2, 3) + model.getOnlyOne()
                    * Math.pow(2, 2) + model.getSchool() * Math.pow(2, 1) + model.getSubway() * Math.pow(2, 0)));
        }

        // In mode 7, an enabled listing shows its original price in the same unit as its current
        // price; disabled listings, and all listings in other modes, show the decoration type for
        // rentals and the unit price for sales.
        if (mode == 7) {
            if (model.getEnable()) {
                if (model.getRentOrSale() == 0) {
                    itemView.setPriceInfo(null, null, model.getOriginalPrice(), "元/月");
                } else {
                    itemView.setPriceInfo(null, null, model.getOriginalPrice(), " 万");
                }

            } else {
                if (model.getRentOrSale() == 0) {
                    itemView.setPriceInfo(null, model.getDecorateType(), null, null);
                } else {
                    itemView.setPriceInfo(model.getUnitPrice(), null, null, null);
                }
            }
        } else {
            if (model.getRentOrSale() == 0) {
                itemView.setPriceInfo(null, model.getDecorateType(), null, null);
            } else {
                itemView.setPriceInfo(model.getUnitPrice(), null, null, null);
            }
        }

        // 删除
        Button del = (Button) view.findViewById(R.id.source_del_back);
        // Both listeners are recreated on each bind, and the delete listener captures position i.
        del.setOnClickListener(new SourceHouseDeleteClickListener(this, i));
        itemView.setOnClickListener(new HouseDynamicClickListener(this, model));
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int i) {
        return houses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change when rows are removed.
        return i;
    }

}
