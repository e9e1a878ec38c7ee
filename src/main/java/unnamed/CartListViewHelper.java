/*
 * Holds the cart list's view-side state and actions for CartListFragment: an in-memory house list,
 * row binding for house items, navigation to house-detail and check-house screens, and the delete,
 * no-house and multiple-type dialogs. Dialogs are shown under tag constants that the click
 * listeners later use to remove them, so the tags used to show and to remove a dialog must match.
 * loadHouseList sends the request whose HouseGroupListListener receives this helper. onCreate must
 * run before any binding call because it creates the price formatter that every text span comes
 * from.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checkhouse.SeekHouseAllRequest;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment;
import com.garvimex.lovehouse.ui.cartlist.presenter.HouseGroupListListener;
import com.garvimex.lovehouse.ui.checkhouse.CheckHouseDetailFragment;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;
import com.garvimex.lovehouse.widget.DialogExchangeModel;
import com.garvimex.lovehouse.widget.ListPicWithPlayView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartListViewHelper {
    /**
     * Drawable ids for the checked and unchecked checkbox images, exposed as constants for other
     * classes.
     */
    public static final int checkboxCheckedRes = R.drawable.checkbox_checked;
    public static final int checkboxUncheckRes = R.drawable.checkbox_uncheck;
    /**
     * Tag the delete dialog is shown under. CartDeleteClickListener and
     * CartDeleteDialogClickListener remove the dialog by this same value.
     */
    public static final String deleteHouseDialogTag = "delete_house_dialog_tag";
    /**
     * Tag for the no-house dialog. NoHouseDialogClickListener removes it through fragmentManager
     * by this value.
     */
    public static final String appointmentNoHouseDialogTag = "appointment_no_house_dialog_tag";
    /**
     * Tag for the multiple-type dialog that showMultipleTypeDialog shows on fragmentManager.
     */
    public static final String multipleTypeDialogTag = "multiple_type_dialog_tag";

    /**
     * Optional receiver of count changes. notifyTabChanged skips it while it is null.
     */
    public CartListFragment.CartListActionListener listener;
    /**
     * Set only when the fragment passed to the constructor implements CartListCallback; otherwise
     * it stays null.
     */
    private CartListCallback callback;
    /**
     * Created with no arguments, so runnables given to post run on the looper of the thread that
     * built this helper.
     */
    private Handler handler = new Handler();
    /**
     * getHouses returns this live list rather than a copy, so changes a caller makes to it edit
     * the helper's own list.
     */
    private List<HouseBaseModel> houseList = new ArrayList<HouseBaseModel>();
    /**
     * Null until onCreate runs. setPriceText and bindHouseInfo dereference it.
     */
    private PriceSpanFormatter spanHelper;
    private Context context;
    CartListFragment fragment;
    private LayoutInflater inflater;
    /**
     * Read from the context in the constructor. The multiple-type and no-house dialogs are shown
     * on it, and NoHouseDialogClickListener removes its dialog through it.
     */
    final FragmentManager fragmentManager;
    /**
     * Records the refresh flag of the latest loadHouseList call.
     */
    private boolean refreshing;

    /**
     * Fragment-side hooks for a tab selection and for a loaded house-group response delivered
     * together with its refresh flag.
     */
    public static interface CartListCallback {
        void onTabSelected(String tag);

        void onHouseGroupLoaded(SeekHouseGroupListResponse response, boolean refresh);
    }

    /**
     * Static accessor exposing the private callback to other classes. It returns null when the
     * fragment does not implement CartListCallback.
     */
    public static CartListCallback getCallback(CartListViewHelper helper) {
        return helper.callback;
    }

    /**
     * The context must be a FragmentActivity, because its support fragment manager is read here
     * and the cast throws otherwise.
     */
    public CartListViewHelper(Context context, CartListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        if (fragment instanceof CartListCallback) {
            this.callback = fragment;
        }
        this.fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        inflater = LayoutInflater.from(context);
    }

    public CartListFragment.CartListActionListener getListener() {
        return listener;
    }

    public void setListener(CartListFragment.CartListActionListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes the count to whichever tab activity hosts the list, as the rental activity's tab
     * index or the second-hand activity's badge, and then to the listener. A context that is
     * neither activity only updates the listener.
     */
    public void notifyTabChanged(int count) {
        if (context instanceof RentalTabMainActivity) {
            ((RentalTabMainActivity) context).setTabIndex(count);
        }
        if (context instanceof SecdHouseTabMainActivity) {
            ((SecdHouseTabMainActivity) context).setTabBadgeVisible(count);
        }
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }

    public int getHouseCount() {
        return houseList.size();
    }

    public void addHouse(HouseBaseModel model) {
        houseList.add(model);
    }

    public void clearHouses() {
        houseList.clear();
    }

    public List<HouseBaseModel> getHouses() {
        return houseList;
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getHouseCount() - 1.
     */
    public HouseBaseModel getHouse(int index) {
        return houseList.get(index);
    }

    /**
     * Only queues the runnable on the handler; it runs later, not inside this call.
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Both bundles are ignored. The only work is building the price formatter, which setPriceText
     * and bindHouseInfo need.
     */
    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        spanHelper = new PriceSpanFormatter(context);
    }

    public PriceSpanFormatter getSpanHelper() {
        return spanHelper;
    }

    /**
     * Chooses a tab tag from the application's business type: 0 uses "tab_sale_tag", 1
     * "tab_rent_tag" and 2 "entrust". With refresh set, the tag is posted as a BundleHolder event.
     * Without it, the matching host activity switches tab directly, and type 2 does nothing.
     */
    public void postTabRefresh(boolean refresh) {
        int businessType = MyApplication.getInstance().getBusinessType();
        switch (businessType) {
            case 0:
                if (refresh) {
                    BundleHolder holder = new BundleHolder("tab_sale_tag");
                    EventBus.getDefault().post(holder);
                } else {
                    if (context instanceof SecdHouseTabMainActivity) {
                        ((SecdHouseTabMainActivity) context).selectTab("tab_sale_tag");
                    }
                }
                break;
            case 1:
                if (refresh) {
                    BundleHolder holder = new BundleHolder("tab_rent_tag");
                    EventBus.getDefault().post(holder);
                } else {
                    if (context instanceof RentalTabMainActivity) {
                        ((RentalTabMainActivity) context).switchTab("tab_rent_tag");
                    }
                }
                break;
            case 2:
                if (refresh) {
                    BundleHolder holder = new BundleHolder("entrust");
                    EventBus.getDefault().post(holder);
                }
                break;
        }

        // Posted after the switch for every business type, including values with no case, so
        // subscribers always get a true flag.
        BoolBox boxFristPage = new BoolBox();
        boxFristPage.setFlag(true);
        EventBus.getDefault().post(boxFristPage);
    }

    /**
     * Builds detail arguments from the house id, estate id and rent/sale flag. It then creates
     * HouseDetailFragment through FragmentFactory and pushes it into the main container using the
     * activity's fragment manager. The context must be a BaseActivity for the cast to succeed.
     */
    public void openHouseDetail(HouseBaseModel house) {
        Bundle bundle = new Bundle();
        bundle.putLong("houseid", house.getHouseId());
        bundle.putInt("esateId", house.getEstateId());
        bundle.putInt("rent_or_sell", house.getRentOrSale());

        String tagName;
        if (house.getRentOrSale() == 0) {
            tagName = HouseDetailFragment.class.getName() + "Rent";
        } else {
            tagName = HouseDetailFragment.class.getName() + "Sale";
        }
        HouseDetailFragment fragment = FragmentFactory.create(HouseDetailFragment.class);
        fragment.setArguments(bundle);
        fragment.setDefaultAnimation();
        fragment.setFragmentTag(HouseDetailFragment.class.getName());
        fragment.setFragmentManager(((BaseActivity) context).getSupportFragmentManager());
        fragment.attachToMainContainer();
        fragment.performTransaction(new int[]{3});
    }

    /**
     * A canceled row gets the worthless styles for both the price and the unit; otherwise the
     * normal styles apply. The view must contain house_price_txt.
     */
    public void setPriceText(View view, String price, String unit, boolean canceled) {
        SpannableStringBuilder span = null;
        if (canceled) {
            span = spanHelper.format(price, unit, R.style.text_18_e84a01_b_worthless, R.style.text_12_price_unit_worthless);
        } else {
            span = spanHelper.format(price, unit,
                    R.style.text_18_e84a01_b, R.style.text_12_price_unit);
        }
        TextView priceView = (TextView) view.findViewById(R.id.house_price_txt);
        priceView.setText(span);
    }

    /**
     * Synchronized, so concurrent calls cannot interleave setting refreshing and sending the
     * request. The request carries only the session's user id. The reply goes to a
     * HouseGroupListListener built with this helper and the same refresh flag.
     */
    public synchronized void loadHouseList(final boolean refresh) {
        this.refreshing = refresh;

        SeekHouseAllRequest request = new SeekHouseAllRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        RequestSender.send(fragment, request,
                new HouseGroupListListener(this, refresh));
    }

    /**
     * Binds one house row: price and unit, house info, bottom tag, property tags and cover image.
     * A getRentOrSale() above 0 is treated as sale; 0 or less is treated as rent, for both the
     * price source and the unit.
     */
    public void bindHouseItem(View view, HouseBaseModel house, boolean canceled) {
        final ListPicWithPlayView bgView = (ListPicWithPlayView) view.findViewById(R.id.house_image_view);
        if (house.getRentOrSale() > 0) {
            setPriceText(view, house.getSellPrice(), "万", canceled);
        } else {
            setPriceText(view, house.getRentPrice(), "元/月", canceled);
        }
        bgView.setVideoThum(false);

        bindHouseInfo(view, house, canceled);

        bgView.setTagImage(false, false);

        if (house.getRentOrSale() > 0) {
            bgView.setBottomTag("已售出");
        } else {
            bgView.setBottomTag("已租出");
        }

        // Packs four flags into a 4-bit mask with aboveFiveYear as the highest bit. For example,
        // aboveFiveYear 1, onlyOne 0, school 1 and subway 1 give 8 + 0 + 2 + 1 = 11. Rent rows
        // pass 0 instead, which hides all four property labels.
        int tag = (int) (house.getAboveFiveYear() * Math.pow(2, 3) + house.getOnlyOne() * Math.pow(2, 2)
                + house.getSchool() * Math.pow(2, 1) + house.getSubway() * Math.pow(2, 0));
        if (house.getRentOrSale() > 0) {
            setPropertyTags(view, tag);
        } else {
            setPropertyTags(view, 0);
        }

        // For a house with videos the video picture comes first, then the first photo. For a house
        // without videos the first photo is used. An empty string remains when neither exists.
        String picUrl = "";
        if (house.getVideoNum() > 0) {// 有视频
            if (!TextUtils.isEmpty(house.getVideoPic())) {
                picUrl = house.getVideoPic();// 优先取出视频的视频贴片
            } else if (house.getPicUrls() != null && house.getPicUrls().length > 0) {
                picUrl = house.getPicUrls()[0];
            }
        } else {
            if (house.getPicUrls() != null && house.getPicUrls().length > 0) {
                picUrl = house.getPicUrls()[0];
            }
        }
        // Universal Image Loader loads the picture asynchronously into the background view, using
        // the shared options and the shared loading and progress listeners.
        ImageLoader.getInstance().displayImage(picUrl, bgView.getBgView(), ImageOptions.options,
                HouseItemBinder.imageLoadingListener, ImageOptions.progressListener);
    }

    /**
     * Shows each of the four property labels whose bit is set in tag, checking bit value 8 for the
     * first view down to 1 for the fourth. Out-of-range tags are clamped to 0 to 15 first, so any
     * negative value hides all four labels.
     */
    public void setPropertyTags(View view, int tag) {
        List<TextView> propertyViews = new ArrayList<TextView>();
        propertyViews.add((TextView) view.findViewById(R.id.house_property_1));
        propertyViews.add((TextView) view.findViewById(R.id.house_property_2));
        propertyViews.add((TextView) view.findViewById(R.id.house_property_3));
        propertyViews.add((TextView) view.findViewById(R.id.house_property_4));

        tag = tag > 15 ? 15 : tag;
        tag = tag < 0 ? 0 : tag;

        for (int i = 0; i < propertyViews.size(); i++) {
            // For i = 0 the mask is 2^3 = 8. With tag 11 (binary 1011) the four views come out
            // visible, gone, visible, visible.
            boolean flag = ((int) Math.pow(2, propertyViews.size() - 1 - i) & tag) > 0;
            propertyViews.get(i).setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the title, room counts and area. It then shows either the unit price for sale rows, or
     * the decoration and subway line for rent rows. Each field is hidden together with its divider
     * when its text is empty.
     */
    public void bindHouseInfo(View view, HouseBaseModel house, boolean canceled) {
        int bedroom = house.getBedroomSum();
        int room = house.getLivingRoomSum();
        int toilet = house.getWcSum();

        String area = house.getHouseSpace();
        house.getPubDate();
        house.getFloor();
        house.getLayers();

        String decoration = house.getDecorateType();
        String title = house.getEstateName();
        String unitPrice = house.getUnitPrice();

        /* 找到各控件 */
        final TextView titleTxt = (TextView) view.findViewById(R.id.house_address_title);
        final TextView room_info_num = (TextView) view.findViewById(R.id.house_info_room);// 室厅卫
        final TextView floor_info_num = (TextView) view.findViewById(R.id.floor_info_num);// 装修
        final TextView house_info_unit_price = (TextView) view.findViewById(R.id.house_info_unit_price); // 单价
        final TextView house_pubdate_info = (TextView) view.findViewById(R.id.house_pubdate_info);
        final View division = view.findViewById(R.id.house_info_room_divider);
        final View division2 = view.findViewById(R.id.house_info_room_divider_1);
        final TextView house_info_num_txt = (TextView) view.findViewById(R.id.house_info_num);// 面积

        CharSequence titleSpan = spanHelper.format(title, R.style.text_14_dark);
        // An empty title shows an empty string instead of the formatted span.
        titleTxt.setText(TextUtils.isEmpty(title) ? "" : titleSpan);

        // Each count is shown as its digits followed by its suffix. The three spans are joined in
        // bedroom, living room, bathroom order.
        SpannableStringBuilder bedroomSpan = spanHelper.format(bedroom + "", "室",
                R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder roomSpan = spanHelper.format(room + "", "厅",
                R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder toiletSpan = spanHelper.format(toilet + "", "卫",
                R.style.text_14_dark, R.style.text_14_dark);

        // append edits bedroomSpan in place and returns it, so the chained result holds all three
        // parts.
        room_info_num.setText(bedroomSpan.append(roomSpan).append(toiletSpan));

        SpannableStringBuilder house_info_num_txtSpan = spanHelper.format(area, R.style.text_14_dark);
        // The area and its divider are hidden or shown together, so no stray divider is left in
        // the row.
        if (TextUtils.isEmpty(area)) {
            house_info_num_txt.setVisibility(View.GONE);
            division.setVisibility(View.GONE);
        } else {
            house_info_num_txt.setVisibility(View.VISIBLE);
            division.setVisibility(View.VISIBLE);
            house_info_num_txt.setText(house_info_num_txtSpan);
        }

        SpannableStringBuilder floor_info_numSpan = spanHelper.format(decoration, R.style.text_14_dark);
        // Sale rows always hide the decoration and the second divider and show the unit price.
        // Rent rows hide the unit price and show decoration only when it is non-empty.
        if (house.getRentOrSale() > 0) {
            floor_info_num.setVisibility(View.GONE);
            division2.setVisibility(View.GONE);
            house_info_unit_price.setVisibility(View.VISIBLE);
            house_info_unit_price.setText(unitPrice);
        } else {
            house_info_unit_price.setVisibility(View.GONE);
            if (TextUtils.isEmpty(decoration)) {
                floor_info_num.setVisibility(View.GONE);
                division2.setVisibility(View.GONE);
            } else {
                floor_info_num.setVisibility(View.VISIBLE);
                division2.setVisibility(View.VISIBLE);
                floor_info_num.setText(floor_info_numSpan);
            }
        }

        // The subway line is shown only on rent rows, and only when its text is non-empty.
        if (house.getRentOrSale() > 0) {
            house_pubdate_info.setVisibility(View.GONE);
        } else {
            house_pubdate_info.setText(house.getSubwayLine());
            house_pubdate_info.setVisibility(TextUtils.isEmpty(house.getSubwayLine()) ? View.GONE : View.VISIBLE);
        }
    }

    public void onGestureEvent(View view, long distanceY, long velocityY, float downX, float upX) {
    }

    /**
     * Packs the house id and type strings, the user's name and gender, the id count, the
     * left-button flag and the business type into arguments. It then pushes
     * CheckHouseDetailFragment into the main container. userInfo must be non-null and the context
     * must be a BaseActivity.
     */
    public void openCheckHouseDetail(boolean showLeft, int businessType, UserInfoResponse userInfo,
                                     String houseIdValues, String houseTypeValues, int size) {
        Bundle args = new Bundle();
        args.putString("submit_house_id_array", houseIdValues);
        args.putString("submit_house_type_array", houseTypeValues);
        args.putString("submit_house_user_name", userInfo.getRealName());
        args.putInt("submit_house_user_gender", userInfo.getGender());
        args.putInt("submit_house_id_size", size);
        args.putBoolean("CARTLIST_SHOW_LEFT_BTN", showLeft);

        args.putInt("BUSINESS_TYPE", businessType);

        CheckHouseDetailFragment fragment = FragmentFactory.create(CheckHouseDetailFragment.class);
        fragment.setArguments(args);
        fragment.setFragmentManager(((BaseActivity) context).getSupportFragmentManager());
        fragment.attachToMainContainer();
        fragment.setFragmentTag(CheckHouseDetailFragment.class.getSimpleName());
        fragment.setDefaultAnimation();
        fragment.performTransaction(new int[]{3});
    }

    /**
     * Uses a literal equal to deleteHouseDialogTag, shown on the activity's fragment manager, so
     * the delete listeners can remove the dialog by the constant.
     */
    public void showDeleteDialog(Fragment fragment) {
        DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(
                DialogType.CUSTOMER, "delete_house_dialog_tag");
        builder.setBackable(true).setSpaceable(true);
        DialogLauncher.showDialog(((FragmentActivity) context).getSupportFragmentManager(), builder.creat(), fragment);
    }

    public View createNoHouseDialogView(Fragment fragment) {
        // Inflated with a null parent, so the layout params are set explicitly to centre the view
        // at full width.
        View view = inflater.inflate(R.layout.order_list_no_house_dialog, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setLayoutParams(params);

        TextView dialogOk = (TextView) view.findViewById(R.id.order_list_no_house_dialog_ok);
        // The OK button removes this dialog through NoHouseDialogClickListener, which uses
        // appointmentNoHouseDialogTag.
        dialogOk.setOnClickListener(new NoHouseDialogClickListener(this));
        return view;
    }

    /**
     * Uses the same centred full-width layout as the no-house view, with msg placed in the text
     * view; no button listener is attached.
     */
    public View createMultipleTypeDialogView(String msg) {
        View view = inflater.inflate(R.layout.order_list_multiple_type_dialog, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setLayoutParams(params);

        TextView dialogText = (TextView) view.findViewById(R.id.order_list_multiple_type_text);
        dialogText.setText(msg);

        return view;
    }

    /**
     * Shown on fragmentManager under multipleTypeDialogTag, so the dialog can be removed by that
     * same tag.
     */
    public void showMultipleTypeDialog(Fragment fragment) {
        DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(
                DialogType.CUSTOMER, multipleTypeDialogTag);
        builder.setBackable(true).setSpaceable(true);
        DialogLauncher.showDialog(fragmentManager, builder.creat(), fragment);
    }

    /**
     * Shown under appointmentNoHouseDialogTag on the same fragmentManager that
     * NoHouseDialogClickListener removes it from.
     */
    public void showNoHouseDialog(Fragment fragment) {
        DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(
                DialogType.CUSTOMER, appointmentNoHouseDialogTag);
        builder.setBackable(true).setSpaceable(true);
        DialogLauncher.showDialog(fragmentManager, builder.creat(), fragment);
    }
}
