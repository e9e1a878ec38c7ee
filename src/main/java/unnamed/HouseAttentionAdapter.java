/*
 * Swipe-to-reveal adapter for followed houses, backed by its own list that replaceHouses refills.
 * Rows are inflated with the shared swipe and double-click listeners, bound through
 * HouseItemBinder and tagged with their position. Clicks become Handler messages for
 * HouseAttentionHandlerCallback: TYPE_ONE cancels the attention and TYPE_TWO opens the detail,
 * with arg1 as the position. Houses whose enable flag is 0 get a rented or sold overlay, and the
 * first of them also shows the invalid header, so a single header marks where the disabled houses
 * begin.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.AppHouseModel;
import com.garvimex.lovehouse.ui.attention.adapter.AttentionHouseListItemView;

import java.util.List;

public class HouseAttentionAdapter extends BaseSwipeAdapter implements View.OnClickListener, View.OnLongClickListener {

    private Context context;

    private Handler handler;

    private LayoutInflater inflater;

    private List<AppHouseModel> houses = CollectionFactory.newList();

    private SwipeLayout.SwipeListener layoutSwipeListener;
    private SwipeLayout.DoubleClickListener doubleClickListener;

    /**
     * Message codes: ONE cancels attention and TWO opens the detail. The numbers match
     * EstateAttentionAdapter's codes, but the meanings differ.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;


    /**
     * Position of the first house with enable 0, or -1 if there is none; replaceHouses recomputes
     * it before notifying.
     */
    int firstDisabledIndex = -1;
    SimpleSwipeListener itemSwipeListener = new HouseAttentionSwipeListener(this);

    public HouseAttentionAdapter(Context context,
                                 Handler handler,
                                 SwipeLayout.SwipeListener swipeListener,
                                 SwipeLayout.DoubleClickListener doubleClickListener) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(this.context);

        this.layoutSwipeListener = swipeListener;
        this.doubleClickListener = doubleClickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to newHouses do not reach
     * the adapter; null leaves the list empty.
     */
    public void replaceHouses(List<AppHouseModel> newHouses) {
        houses.clear();
        if (newHouses != null) {
            houses.addAll(newHouses);
        }
        updateFirstDisabledIndex();
        notifyDataSetChanged();
    }

    /**
     * Enable flags 1, 1, 0, 0 give 2, so only row 2 shows the invalid header.
     */
    private void updateFirstDisabledIndex() {
        firstDisabledIndex = -1;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            AppHouseModel appHouseModel = houses.get(i);
            if (appHouseModel.getEnable() == 0) {
                firstDisabledIndex = i;
                break;
            }
        }
    }


    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.attention_house_list_item_layout, null);
        SwipeLayout sl = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(i));

        sl.addSwipeListener(layoutSwipeListener);

        sl.setOnDoubleClickListener(this.doubleClickListener);

        return v;
    }

    @Override
    public void fillValues(int i, View v) {
        //默认关闭所有的item
        closeAllItems();
        //取消关注
        LinearLayout ca = (LinearLayout) ViewHelper.find(v, R.id.cancel_attention_layout);
        ca.setOnClickListener(this);
        ca.setTag(i);
        //点击item
        LinearLayout itemView = (LinearLayout) ViewHelper.find(v, R.id.house_list_item_view);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setTag(i);

        RelativeLayout invalidtitle = (RelativeLayout) ViewHelper.find(v, R.id.invalid_title);
        AttentionHouseListItemView houseListItemView = (AttentionHouseListItemView) ViewHelper.find(v, R.id.houselist_item_view);

        AppHouseModel houseModel = (AppHouseModel) getItem(i);

        HouseItemBinder.bindAttentionHouseItem(houseListItemView, houseModel);

        if (i == firstDisabledIndex) { //处理投放结束的房源
            invalidtitle.setVisibility(View.VISIBLE);
        } else {
            invalidtitle.setVisibility(View.GONE);
        }
        // A disabled house gets an overlay label chosen by rentOrSale (0 and 1 each have their own
        // label) and loses picture play and video. An enabled house clears the label with an empty
        // string, because row views are reused.
        if (houseModel.getEnable() == 0) {
            if (houseModel.getRentOrSale() == 0) {
                houseListItemView.setAlaphbgviewShow("已租出");
                houseListItemView.setPicPlayState(false, false);
                houseListItemView.setHaveVideo(false);
            } else if (houseModel.getRentOrSale() == 1) {
                houseListItemView.setAlaphbgviewShow("已售出");
                houseListItemView.setPicPlayState(false, false);
                houseListItemView.setHaveVideo(false);
            }
        } else {
            houseListItemView.setAlaphbgviewShow("");
        }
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
        return i;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_attention_layout: {
                int pos = (Integer) v.getTag();
                closeItem(pos);
                // Closes the revealed menu before sending the cancel request.
                handler.sendMessage(handler.obtainMessage(TYPE_ONE, pos, 0));
            }
            break;
            case R.id.house_list_item_view: {
                int pos = (Integer) v.getTag();
                // Same rule as the estate list: an open row only closes, and a closed row
                // collapses the others and requests the detail page.
                if (isOpen(pos)) {
                    closeItem(pos);
                } else {
                    closeAllItems();
                    handler.sendMessage(handler.obtainMessage(TYPE_TWO, pos, 0));
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.house_list_item_view:
                int pos = (Integer) v.getTag();
                if (!isOpen(pos)) {
                    openItem(pos);
                }
                break;
            default:
                break;
        }
        // Consumes the long press, so no click follows it.
        return true;
    }
}
