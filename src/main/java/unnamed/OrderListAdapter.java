/*
 * Feeds a list view with one row per rental order, or a single placeholder row when there are
 * none. updateOrders fills the list and records the first order whose contract state is 3. getView
 * shows an extra marker view on that row, greys state 3 rows and shows a status view for state 1.
 * Each row's contract area carries an OrderRef tag, and onClick passes its id and type to the
 * registered OrderActionListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.Order;
import com.garvimex.lovehouse.widget.IWInfoBar;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {

	Context context;
	LayoutInflater inflater;
	OrderActionListener listener;

	/**
	 * Position of the first order with contract state 3, or -1 when none.
	 */
	int selectedIndex = -1;
	List<Order> orders = new ArrayList<Order>();

	public OrderListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setListener(OrderActionListener l) {
		this.listener = l;
	}

	/**
	 * Appends orders, first emptying the list when clear is true, then recomputes selectedIndex if
	 * any orders remain. No change notification is sent here.
	 */
	public void updateOrders(List<Order> orderList, boolean clear) {
		if (clear == true) {
			orders.clear();
		}

		if (orderList != null) {
			orders.addAll(orderList);
		}

		if (orders.size() > 0) {
			findContractIndex();
		}

	}

	/**
	 * Resets to -1 first, so a list with no state 3 order marks no row, then keeps only the first
	 * match. getCount equals the list size here because the caller runs this only on a non-empty
	 * list.
	 */
	private void findContractIndex() {
		
		selectedIndex = -1;
		
		int count = getCount();

		for (int i = 0; i < count; i++) {
			if (orders.get(i).getContractState() == 3) {
				selectedIndex = i;
				break;
			}
		}
	}

	@Override
	public int getCount() {
		// An empty list still reports one item so the placeholder row appears.
		return orders.size() == 0 ? 1 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types keep the placeholder and order layouts in separate recycle pools.
	 * getItemViewType gives 0 while the list is empty and 1 otherwise, so a recycled view always
	 * has the matching layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return orders.size() == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The placeholder row binds no data, so getItem is never called on the empty list.
		if (orders.size() == 0) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_order_list_empty, parent, false);
			}

		} else {
			OrderViewHolder holder;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_order, parent, false);
				holder = createViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}

			Order order = (Order) getItem(position);

			bindOrder(holder, order);

			// Only the row at selectedIndex shows invalidView, so at most one row has it.
			if (position == selectedIndex) {
				holder.invalidView.setVisibility(View.VISIBLE);
			} else {
				holder.invalidView.setVisibility(View.GONE);
			}

			if (order.getContractState() == 3) {
				holder.markView.setImageResource(R.drawable.order_unavailable);
				holder.addressView.setTextColor(0xd8999999);

			} else {
				holder.markView.setImageResource(R.drawable.order_available);
				holder.addressView.setTextColor(0xd8404dd0);
			}

			if (order.getContractState() == 1) {
				holder.statusView.setVisibility(View.VISIBLE);
			} else {
				holder.statusView.setVisibility(View.GONE);
			}
			 
			// The pay period line and its divider are hidden when the period is empty or exactly
			// '_'.
			if (TextUtils.isEmpty(order.getPayPeriod()) || "_".equals(order.getPayPeriod())) {
				holder.periodLayout.setVisibility(View.GONE);
				holder.splitView.setVisibility(View.GONE);
			} else {
				holder.periodLayout.setVisibility(View.VISIBLE);
				holder.splitView.setVisibility(View.VISIBLE);
			}
			 
			
			// A new OrderRef is tagged on each bind, so a recycled row reports the order it now
			// shows.
			holder.contractLayout.setTag(new OrderRef(order.getOrderId(), order.getType()));
			holder.contractLayout.setOnClickListener(this);
			
			// Last row gets 10dp bottom padding; others reset it because a recycled row may still
			// carry it.
			if(position == getCount() - 1)
			{
				convertView.setPadding(0, 0, 0, ViewHelper.dp(context, 10));
			}
			else
			{
				convertView.setPadding(0, 0, 0, 0);
			}
		}

		return convertView;
	}

	/**
	 * Joins zone, building and room with no separator for the address, then sets the contract
	 * period, rent and detail label. One buffer is reused and cleared between texts.
	 */
	private void bindOrder(OrderViewHolder holder, Order order) {
		StringBuffer sb = new StringBuffer();
		sb.append(order.getZoneName());
		sb.append(order.getBuilding());
		sb.append(order.getRoom());
		holder.addressView.setText(sb.toString());
		sb.setLength(0);

		sb.append("合约周期: ");
		sb.append(order.getContractPeriodFrom());
		sb.append(" 至 ");
		sb.append(order.getContractPeriodTo());
		holder.contractPeriodView.setText(sb.toString());
		sb.setLength(0);
		
		sb.append(FeedbackHelper.formatMoney(order.getMonthlyRent()));
		sb.append("元");
		holder.rentView.setText(sb.toString());
		
		if (order.getContractState() == 3) {
			holder.rentView.setTextColor(0xff999999);
			holder.payPeriodView.setTextColor(0xff999999);
		} else {
			holder.rentView.setTextColor(0xff333333);
			holder.payPeriodView.setTextColor(0xff333333);
		}

		holder.payPeriodView.setText(order.getPayPeriod());

		
		// With no bills the label reads '查看详情'; otherwise it shows the count and total, as in '有 2
		// 笔账单共 <total> 元'. State 3 orders get the 999999 style in both cases.
		if(order.getBillCnt() <= 0)
		{
			holder.detailBar.setLabelText("查看详情");
			
			if(order.getContractState() == 3)
			{
				holder.detailBar.setLabelStyle(R.style.text_16_999999);
			}else{
				holder.detailBar.setLabelStyle(R.style.text_16_333333);
			}
		}
		else
		{
			sb.setLength(0);
			sb.append("有 ").append(order.getBillCnt())
			  .append(" 笔账单共 ")
			  .append(FeedbackHelper.formatMoney(order.getBillAmount()))
			  .append(" 元");
			
			holder.detailBar.setLabelText(sb.toString());
			
			if(order.getContractState() == 3)
			{
				holder.detailBar.setLabelStyle(R.style.text_16_999999);
			}else{
				holder.detailBar.setLabelStyle(R.style.text_16_FD2C26);
			}
		}
	}

	private Drawable createRoundedBackground(int color) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(color);
		bg.setCornerRadius(ViewHelper.dp(context, 2));
		return bg;

	}

	private OrderViewHolder createViewHolder(View convertView) {
		OrderViewHolder holder = new OrderViewHolder();
		holder.invalidView = convertView.findViewById(R.id.order_invalid);
		holder.markView = (ImageView) convertView.findViewById(R.id.order_mark);
		holder.statusView = convertView.findViewById(R.id.order_status);
		holder.splitView = convertView.findViewById(R.id.order_split);
		holder.periodLayout =  convertView.findViewById(R.id.order_peroid_layout);
		holder.addressView = (TextView) convertView.findViewById(R.id.order_house_address);
		holder.contractPeriodView = (TextView) convertView.findViewById(R.id.order_contract_period);
		holder.rentView = (TextView) convertView.findViewById(R.id.order_rent_amount);
		holder.payPeriodView = (TextView) convertView.findViewById(R.id.order_pay_peroid);
		holder.detailBar = (IWInfoBar)convertView.findViewById(R.id.order_detail);
		holder.contractLayout = convertView.findViewById(R.id.order_contract_layout);
		return holder;
	}

	public interface OrderActionListener {
		public void onContractClick(long orderId, int type);
	}

	@Override
	public void onClick(View v) {
		
		// Taps are dropped on a fast repeat or when no listener is set.
		if (ClickGuard.isFastClick() || listener == null) {
			return;
		}
 
		switch (v.getId()) {
		case R.id.order_contract_layout:
			// The tag was set in getView, so it holds the order this row currently shows.
			OrderRef orderRef = (OrderRef) v.getTag();
			listener.onContractClick(orderRef.orderId, orderRef.type);
			break;
		}
	}

	
	static class OrderViewHolder {
		View invalidView;
		ImageView markView;
		View statusView;
		View splitView;
		View periodLayout;
		TextView addressView;
		TextView contractPeriodView;
		TextView rentView;
		TextView payPeriodView;
		IWInfoBar detailBar;
		View contractLayout;
	}

	static class OrderRef {
		long orderId;
		int type;
		
		public OrderRef(long orderId, int type)
		{
			this.orderId = orderId;
			this.type = type;
		}
		
	}
}
