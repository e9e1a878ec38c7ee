/*
 * Swipe-to-reveal adapter for the list of followed estates. generateView inflates each row and
 * attaches the shared swipe and double-click listeners. fillValues binds the name, sale or rent
 * icon, build year, area, styled average price and image, and tags every clickable part with the
 * row position. Clicks are not handled here: each becomes a Handler message whose what is
 * TYPE_ONE, TYPE_TWO or TYPE_THREE and whose arg1 is the position, and
 * EstateAttentionHandlerCallback maps these to edit, cancel and open-detail. A long press opens
 * the row's swipe menu.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.CollectionEstateModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class EstateAttentionAdapter extends BaseSwipeAdapter
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The constructor overwrites this with the caller's list and keeps that list rather than a
     * copy. It must not be null, because getCount calls size on it.
     */
    private List<CollectionEstateModel> estates = CollectionFactory.newList();

    private Context context;
    private LayoutInflater inflater;

    /**
     * Target of every click message; messages are only queued here, so the work runs when the
     * handler's looper processes them.
     */
    private Handler handler;

    private SwipeLayout.SwipeListener swipeListener;
    private SwipeLayout.DoubleClickListener doubleClickListener;

    /**
     * Message codes: ONE is the menu button, TWO the cancel-attention area, THREE a tap on a
     * closed row. HouseAttentionAdapter uses the same numbers for different actions.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public EstateAttentionAdapter(Context context,
                                  List<CollectionEstateModel> estateModels,
                                  Handler handler,
                                  SwipeLayout.SwipeListener swipeListener,
                                  SwipeLayout.DoubleClickListener doubleClickListener) {
        this.context = context;
        this.estates = estateModels;
        this.handler = handler;
        this.inflater = LayoutInflater.from(this.context);
        this.swipeListener = swipeListener;
        this.doubleClickListener = doubleClickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        //加载条目布局
        View v = inflater.inflate(R.layout.attention_estate_list_item_layout, null);
        // The same swipe layout id is used for every position, so each row layout must contain
        // that view.
        SwipeLayout sl = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(i));

        sl.addSwipeListener(swipeListener);

        sl.setOnDoubleClickListener(this.doubleClickListener);

        return v;
    }

    /**
     * Sets the placeholder when loading starts and the failure image on error, and leaves
     * completion and cancel to the loader's own display. The casts assume the target is an
     * ImageView, which fillValues supplies.
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String s, View view) {
            ((ImageView) view).setImageResource(R.drawable.img_no);
        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
            ((ImageView) view).setImageResource(R.drawable.img_failed);
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        }

        @Override
        public void onLoadingCancelled(String s, View view) {
        }
    };

    /**
     * Shared by every row: images are cached in memory and on disk, scaled exactly to the view,
     * and decoded as RGB_565, which uses two bytes per pixel and has no alpha.
     */
    public static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_no)
            .showImageForEmptyUri(R.drawable.img_failed)
            .showImageOnFail(R.drawable.img_failed)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    @Override
    public void fillValues(int i, View v) {
        //默认关闭所有的item
        closeAllItems();
        //取消关注
        LinearLayout ca = (LinearLayout) ViewHelper.find(v, R.id.cancel_attention_estate_layout);
        ca.setOnClickListener(this);
        // One listener serves all rows, so the position tag is how onClick knows which row was
        // hit.
        ca.setTag(i);
        //点击item
        LinearLayout itemView = (LinearLayout) ViewHelper.find(v, R.id.estate_list_item_view);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setTag(i);

        RelativeLayout invalidtitle = (RelativeLayout) ViewHelper.find(v, R.id.invalid_title);
        // This list always hides the invalid-estate header.
        invalidtitle.setVisibility(View.GONE);
        //menu
        ImageView menuOptions = ViewHelper.find(v, R.id.menu_action_btn);
        menuOptions.setOnClickListener(this);
        menuOptions.setTag(i);
        //数据
        CollectionEstateModel estateModel = (CollectionEstateModel) getItem(i);
        //小区名字
        TextView estateName = ViewHelper.find(v, R.id.estate_name);
        estateName.setText(estateModel.getEstateName());
        //出租、在售
        ImageView bizType = ViewHelper.find(v, R.id.biz_type_icon);
        int type = estateModel.getBizType();
        // Only a bizType of 1 counts as for sale; every other value, 0 included, shows the rent
        // icon and hides the price below.
        if (type == 1) {
            bizType.setImageResource(R.drawable.attention_community_sale);
        } else {
            bizType.setImageResource(R.drawable.attention_community_rent);
        }

        //建筑年限
        TextView estateTimes = ViewHelper.find(v, R.id.estate_times);

        if (!"".equals(estateModel.getBuildYear()) && !"-".equals(estateModel.getBuildYear())) {
            estateTimes.setText(context.getResources().getString(R.string.attention_estate_list_buildyear_text, estateModel.getBuildYear()));
        } else {
            estateTimes.setText(context.getResources().getString(R.string.attention_estate_list_buildyear_text_unit, "-"));
        }

        //地址
        TextView estateAddressName = ViewHelper.find(v, R.id.estate_address_name);
        estateAddressName.setText(estateModel.getArea());

        //价格
        TextView priceView = ViewHelper.find(v, R.id.price_text);
        if (type == 1) { //在售
            priceView.setVisibility(View.VISIBLE);

            String priceStr = estateModel.getAvgPrice();
            if (!"".equals(priceStr) && !"-".equals(priceStr)) //有均价
            {
                // The last three characters are treated as the unit suffix. For "3.5万/平" (length
                // 6), unitStart and numberEnd are both 3, so "3.5" gets the large price style and
                // the suffix gets the unit style. For three characters or fewer, both spans cover
                // the whole text.
                int unitStart = priceStr.length() - "万/平".length();
                int numberEnd = unitStart <= 0 ? priceStr.length() : unitStart;

                SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
                ssb.setSpan(new TextAppearanceSpan(context, R.style.text_18_e84a01_b),
                        0, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new TextAppearanceSpan(context, R.style.text_12_price_unit),
                        Math.max(unitStart, 0), priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                priceView.setText(ssb);
            } else //没有均价
            {
                String nodata = "暂无均价";
                SpannableStringBuilder ssb = new SpannableStringBuilder(nodata);
                ssb.setSpan(new TextAppearanceSpan(context, R.style.house_no_price),
                        0, nodata.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceView.setText(ssb);
            }
        } else { //在租
            priceView.setVisibility(View.GONE);
        }

        String url = estateModel.getEstateImg();
        ImageView houseImageView = (ImageView) ViewHelper.find(v, R.id.house_image_view);
        // Uses the shared options, so an empty url shows the failure drawable through
        // showImageForEmptyUri.
        ImageLoader.getInstance().displayImage(url, houseImageView, EstateAttentionAdapter.DISPLAY_OPTIONS, this.imageLoadingListener);
    }

    @Override
    public int getCount() {
        return estates.size();
    }

    @Override
    public Object getItem(int i) {
        return estates.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift when rows are removed.
        return i;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_attention_estate_layout: {
                int pos = (Integer) v.getTag();
                // Closes the revealed menu before asking the fragment to cancel the attention.
                closeItem(pos);
                handler.sendMessage(handler.obtainMessage(TYPE_TWO, pos, 0));
            }
            break;
            case R.id.estate_list_item_view: {
                int pos = (Integer) v.getTag();
                // A tap on a swiped-open row only closes that row. A tap on a closed row first
                // collapses any other open row, then asks for the detail page.
                if (isOpen(pos)) {
                    closeItem(pos);
                } else {
                    closeAllItems();
                    handler.sendMessage(handler.obtainMessage(TYPE_THREE, pos, 0));
                }
            }
            break;
            case R.id.menu_action_btn: {
                int pos = (Integer) v.getTag();
                handler.sendMessage(handler.obtainMessage(TYPE_ONE, pos, 0));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.estate_list_item_view:
                int pos = (Integer) v.getTag();
                if (!isOpen(pos)) {
                    openItem(pos);
                }
                break;
            default:
                break;
        }
        // Returning true consumes the long press, so no click is delivered for it as well.
        return true;
    }
}
