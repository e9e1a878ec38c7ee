/*
 * Adapter for estate trade records. The caller supplies the list with setTrades, and each getView
 * binds one record's room layout, area, floor, price, trade date and unit price into a recycled
 * row. Subviews are looked up once per inflated view and kept in a holder stored as the view's
 * tag. A rent-or-sale value of 0 marks a rental, which gets one price suffix and hides the unit
 * price; any other value gets another suffix and shows it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.EstateTradeInfo;

import java.util.List;

public class EstateTradingHistoryAdapter extends BaseAdapter
{

    /**
     * Held by reference exactly as passed to setTrades; getCount reads it directly, so setTrades
     * must run before the list first asks for rows.
     */
    private List<EstateTradeInfo> trades;
    private Context context;

    public EstateTradingHistoryAdapter(Context context1)
    {
        context = context1;
    }

    public int getCount()
    {
        return trades.size();
    }

    public Object getItem(int i)
    {
        return (EstateTradeInfo)trades.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        EstateTradeViewHolder estatetradeviewholder;
        if (view == null)
        {
            estatetradeviewholder = new EstateTradeViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.estate_trading_history_item, null);
            estatetradeviewholder.houseType = (TextView)view.findViewById(R.id.house_type);
            estatetradeviewholder.houseArea = (TextView)view.findViewById(R.id.house_area);
            estatetradeviewholder.houseFloor = (TextView)view.findViewById(R.id.house_floor);
            estatetradeviewholder.housePrice = (TextView)view.findViewById(R.id.house_price);
            estatetradeviewholder.agentTime = (TextView)view.findViewById(R.id.agent_time);
            estatetradeviewholder.averagePrice = (TextView)view.findViewById(R.id.house_average_price);
            view.setTag(estatetradeviewholder);
        } else
        {
            estatetradeviewholder = (EstateTradeViewHolder)view.getTag();
        }
        EstateTradeInfo estatetradeinfo = (EstateTradeInfo)getItem(i);
        // 1 when rent-or-sale is 0 and 0 otherwise; both branches below read it as a yes/no rental
        // flag.
        int isRent;
        if (estatetradeinfo.getRentOrSale() == 0)
            isRent = 1;
        else
            isRent = 0;
        estatetradeviewholder.houseType.setText(estatetradeinfo.getHouseRoom());
        estatetradeviewholder.houseArea.setText(estatetradeinfo.getHouseSpace());
        estatetradeviewholder.houseFloor.setText(estatetradeinfo.getFloorType());
        TextView textview = estatetradeviewholder.housePrice;
        StringBuilder stringbuilder = new StringBuilder();
        String s;
        // Example: price 3000 on a rental gets the first suffix, while a sale gets the second.
        if (isRent != 0)
            s = "\u5143/\u6708";
        else
            s = "\u4E07";
        textview.setText(stringbuilder.append(estatetradeinfo.getPrice()).append(s).toString());
        estatetradeviewholder.agentTime.setText(estatetradeinfo.getTradeDate());
        // Visibility is set both ways because a row reused from a sale record may still show the
        // unit price; 8 is View.GONE and 0 is View.VISIBLE.
        if (isRent != 0)
        {
            estatetradeviewholder.averagePrice.setVisibility(8);
        } else
        {
            estatetradeviewholder.averagePrice.setVisibility(0);
            estatetradeviewholder.averagePrice.setText(estatetradeinfo.getUnitPrice());
        }
        return view;
    }

    public void setTrades(List<EstateTradeInfo> list)
    {
        trades = list;
    }

    /**
     * Per-row cache of the six text views, filled once when the row is inflated.
     */
    class EstateTradeViewHolder
    {

        TextView agentTime;
        TextView averagePrice;
        TextView houseArea;
        TextView houseFloor;
        TextView housePrice;
        TextView houseType;
    }
}
