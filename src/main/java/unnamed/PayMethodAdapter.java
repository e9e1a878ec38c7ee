/*
 * List adapter that shows one row per map in items, reading an icon resource id, a title, a
 * description and a checked flag from fixed keys. getView inflates item_pay_method only when there
 * is no view to recycle, and caches the row's child views in a ViewHolder kept as the view's tag,
 * which later calls reuse. The last row hides its divider line.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付方式的适配器,显示支付方式列表
 */
public class PayMethodAdapter extends BaseAdapter {

  /**
   * Each map needs payMethodIcon as an Integer, payMethodTitle and payMethodDescription as
   * Strings, and payMethodChecked as a Boolean. A missing icon or checked value, or a value of
   * another type, makes getView throw.
   */
  private ArrayList<HashMap<String, Object>> items;
  private Context context;

  class ViewHolder {
    ImageView icon;
    TextView title;
    TextView description;
    RadioButton checkBox;
    View dividerLine;
  }

  public PayMethodAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
    this.items = items;
    this.context = context;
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
  public long getItemId(int position) {
    // The position is used as the id, so an item's id changes when items shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    HashMap<String, Object> map;

    map = items.get(position);

    ViewHolder holder;

    if (convertView == null) {

      convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_method, null);

      holder = new ViewHolder();
      holder.icon = (ImageView)convertView.findViewById(R.id.payMethodIcon);
      holder.title = (TextView)convertView.findViewById(R.id.payMethodTitle);
      holder.description = (TextView)convertView.findViewById(R.id.payMethodDescription);
      holder.checkBox = (RadioButton)convertView.findViewById(R.id.payMethodChecked);
      holder.dividerLine = convertView.findViewById(R.id.dividerLine);

      convertView.setTag(holder);

    } else {
      holder = (ViewHolder)convertView.getTag();
    }

    holder.icon.setImageResource((Integer)map.get("payMethodIcon"));
    holder.title.setText((String)map.get("payMethodTitle"));
    holder.description.setText((String)map.get("payMethodDescription"));
    holder.checkBox.setChecked((Boolean)map.get("payMethodChecked"));

    // Only the last position hides the divider: with 3 items, position 2 gives 3 == 3. VISIBLE is
    // set in the other branch because a recycled view may still carry GONE from an earlier last
    // row.
    if (items.size() == (position + 1)) {
      holder.dividerLine.setVisibility(View.GONE);
    } else {
      holder.dividerLine.setVisibility(View.VISIBLE);
    }

    return convertView;
  }
}
