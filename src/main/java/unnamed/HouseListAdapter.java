/*
 * Supplies house rows, drawn by CommonHouseItemView, from one of two lists: HouseBaseModel items
 * or HouseInfoDBItem items. Each setter clears the other list so only one source is active, and
 * getItem prefers the base models. getView binds each item through HouseItemBinder and tags the
 * row with its position for ItemClickForwarder. The divider flags and clickable are read only at
 * bind time, so the list must be redrawn after changing them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBItem;
import com.garvimex.lovehouse.ui.common.adapter.CommonHouseItemView;

import java.util.ArrayList;
import java.util.List;

public class HouseListAdapter extends BaseAdapter implements
        View.OnClickListener {
    private Context context;
    private List<HouseInfoDBItem> houseInfoItems;
    private List<HouseBaseModel> houseBaseModels;
    private boolean showBottomDivider = false; // 列表item底部分隔线开关
    private boolean showLastDivider = true; // 列表item最后一项分隔线开关
    private boolean clickable = true;
    private boolean selectionMode=false;
    /**
     * Reads the position tag that getView sets and passes it to itemClickListener, dropping rapid
     * repeat clicks.
     */
    private View.OnClickListener itemClickHandler=new ItemClickForwarder(this);

    /**
     * Starts as a callback that does nothing, so the forwarder always has something to call before
     * a real callback is assigned.
     */
    ItemClickCallback itemClickListener = new NoOpItemClickListener(this);
    public HouseListAdapter(Context context) {
        this.context = context;
        houseInfoItems = new ArrayList<HouseInfoDBItem>();
        houseBaseModels = new ArrayList<HouseBaseModel>();
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
    }

    /**
     * Clears the list object passed earlier to setHouseBaseModels, which also empties it for any
     * caller still holding that list. The new list is kept by reference, not copied.
     */
    public void setHouseInfoItems(List<HouseInfoDBItem> items) {
        houseBaseModels.clear();
        houseInfoItems = items;
    }

    public void setHouseBaseModels(List<HouseBaseModel> items) {
        houseInfoItems.clear();
        houseBaseModels = items;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public int getCount() {
        // Only one list is meant to be non-empty at a time, so the larger size is the size of the
        // active list.
        return Math.max(houseBaseModels.size(), houseInfoItems.size());
    }

    @Override
    public Object getItem(int position) {
        // When both lists have items, the base models win.
        if (houseBaseModels != null && houseBaseModels.size() > 0)
            return houseBaseModels.get(position);
        else if (houseInfoItems != null && houseInfoItems.size() > 0)
            return houseInfoItems.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonHouseItemView itemView;
        if (convertView == null) {
            itemView = new CommonHouseItemView(context);
        } else {
            // Recycled rows are cast to CommonHouseItemView, since this adapter only ever creates
            // that type.
            itemView = (CommonHouseItemView) convertView;
        }
        Object houseItem = getItem(position);
        if (houseItem != null && houseItem instanceof HouseInfoDBItem) {
            HouseItemBinder.bindCommonHouseItemPlaceholder(itemView,
                    (HouseInfoDBItem) houseItem);
        } else if (houseItem != null && houseItem instanceof HouseBaseModel) {
            HouseItemBinder.bindCommonHouseItem(itemView,
                    (HouseBaseModel) houseItem, isClickable());
        }

        // Example: with 5 rows, rows 0 to 3 use showBottomDivider alone. Row 4 shows a divider
        // only when showBottomDivider and showLastDivider are both true.
        if (position != getCount() - 1) {
            itemView.setHaveBottomDivider(showBottomDivider);
        } else {
            itemView.setHaveBottomDivider(showBottomDivider && showLastDivider);
        }
        itemView.setTag(position);
        return itemView;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }
    public interface  ItemClickCallback{
        void onItemClick(int pos);
    }

}
