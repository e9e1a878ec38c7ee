/*
 * Feeds a list view with one row per bill, reusing each row's child views through a holder kept in
 * the row's tag. The caller fills the list with updateBills and registers a BillActionListener.
 * getView then binds the date, title, amount and a state line, and sets pay-button visibility and
 * colours from the bill's state, its isUnderPay flag and its paid amount. Each bind stores a
 * BillInfo snapshot on the row's content area and pay button. onClick turns taps on those two
 * views into listener calls that carry that snapshot.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.Bill;

import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends BaseAdapter implements View.OnClickListener {

	Context context;
	BillActionListener listener;
	List<Bill> bills = new ArrayList<Bill>();

	public BillListAdapter(Context context) {
		this.context = context;
	}

	public void setListener(BillActionListener l) {
		this.listener = l;
	}

	/**
	 * Appends the given bills, first emptying the list when clear is true; a null list adds
	 * nothing. No change notification is sent here, so the list redraws only after the caller
	 * notifies it.
	 */
	public void updateBills(List<Bill> billList, boolean clear) {
		if (clear == true) {
			bills.clear();
		}

		if (billList != null) {
			bills.addAll(billList);
		}
	}

	@Override
	public int getCount() {
		return bills.size();
	}

	@Override
	public Object getItem(int position) {
		return bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder holder;

		// Rows are recycled: a new row gets a holder stored in its tag, and a reused row gets its
		// holder back from that tag. Every view below must therefore be set on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BillViewHolder) convertView.getTag();
		}

		Bill bill = (Bill) getItem(position);
		bindBill(holder, bill);

		// State 1 rows get the dark text colour and show the pay button unless isUnderPay is
		// non-zero. Every other state greys the title and amount and hides the button.
		if (bill.getBillState() == 1) {
			if (bill.getIsUnderPay() == 0) {
				holder.payButton.setVisibility(View.VISIBLE);
			} else {
				holder.payButton.setVisibility(View.GONE);
			}
			holder.titleView.setTextColor(0xff4a4a4a);
			holder.amountView.setTextColor(0xff4a4a4a);
		} else {
			holder.payButton.setVisibility(View.GONE);
			holder.titleView.setTextColor(0xff999999);
			holder.amountView.setTextColor(0xff999999);

		}

		// Checked after the state branch so it wins: a paid amount of zero or less hides the pay
		// button even for a state 1 bill.
		if (bill.getBillPaidAmt() <= 0) {
			holder.payButton.setVisibility(View.GONE);
		}

		// A fresh snapshot is tagged on each bind, so a tap on a recycled row reports the bill it
		// now shows.
		BillInfo billInfo = buildBillInfo(bill);
		holder.contentView.setTag(billInfo);
		holder.contentView.setOnClickListener(this);
		holder.payButton.setTag(billInfo);
		holder.payButton.setOnClickListener(this);

		// Only the last row gets 10dp of bottom padding; other rows reset it to zero because a
		// recycled row may still carry it.
		if (position == getCount() - 1) {
			convertView.setPadding(0, 0, 0, ViewHelper.dp(context, 10));
		} else {
			convertView.setPadding(0, 0, 0, 0);
		}

		return convertView;
	}

	private void bindBill(BillViewHolder holder, Bill bill) {
		StringBuffer sb = new StringBuffer();
		holder.dateView.setText(bill.getBillCreateTime());
		holder.titleView.setText(bill.getBillTitle());
		boolean hasSaving = bill.getPreferentialInfo() != null && bill.getPreferentialInfo().size() > 0;

		// hide original amount text view by default
		holder.saveView.setVisibility(View.GONE);
		holder.originalAmountView.setVisibility(View.GONE);

		// The amount text is always the formatted paid amount, one space, then 元; buildAmountSpan
		// relies on that single space.
		sb.append(FeedbackHelper.formatMoney(bill.getBillPaidAmt()));

		// only present original price and saving when bill is requiring payment & not in payment process
		if (bill.getBillState() == 1 && bill.getIsUnderPay() == 0 && hasSaving) {
			holder.saveView.setVisibility(View.VISIBLE);
			holder.originalAmountView.setVisibility(View.VISIBLE);
			holder.originalAmountView.setText(buildOriginalPriceSpan(FeedbackHelper.formatMoney(bill.getBillAmount())));
		}

		sb.append(" 元");
		holder.amountView.setText(buildAmountSpan(sb.toString()));
		sb.setLength(0);

		// The number sits between two spaces ('请在 5 天内付款', '已逾期 3 天') so buildStateSpan can colour
		// it. A positive deadline count wins over an overdue count, and states other than 1 to 3
		// leave the text empty.
		switch (bill.getBillState()) {
		case 1:
			if (bill.getPayDeadlineDay() > 0) {
				sb.append("请在 ");
				sb.append(bill.getPayDeadlineDay());
				sb.append(" 天内付款");
			} else if (bill.getBillOverdueDay() > 0) {
				sb.append("已逾期 ");
				sb.append(bill.getBillOverdueDay());
				sb.append(" 天");
			} else {
				sb.append("等待支付");
			}
			break;
		case 2:
			sb.append("已支付");
			break;
		case 3:
			sb.append("已关闭");
			break;
		default:
			break;
		}

		holder.limitView.setText(buildStateSpan(sb.toString()));

	}

	/**
	 * Strikes from index 3 up to, but not including, the last character, so only the number is
	 * crossed out. For '120.00' the text '原价:120.00元' has length 10, and the strike covers 3 to 9.
	 */
	private Spannable buildOriginalPriceSpan(String originalPrice) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("原价:").append(originalPrice).append("元");
		Spannable spannable = new SpannableString(buffer.toString());
		spannable.setSpan(new StrikethroughSpan(), 3, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Only an exactly two-part split gets sizes: the number plus its space at 20sp and the unit at
	 * 12sp. For '100.00 元' the spans are 0 to 7 and 7 to 8; any other split leaves the text
	 * unstyled.
	 */
	private Spannable buildAmountSpan(String amount) {
		Spannable spannable = new SpannableString(amount);
		String[] parts = TextUtils.split(amount, " ");

		if (parts.length == 2) {
			int first = parts[0].length() + 1; //with space character
			spannable.setSpan(new AbsoluteSizeSpan(ViewHelper.sp(context, 20)), 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new AbsoluteSizeSpan(ViewHelper.sp(context, 12)), first, first + parts[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannable;
	}

	/**
	 * Colours a three-part text grey, red, grey. For '已逾期 3 天', first = 4 and second = 5, so 0 to
	 * 4 is grey, the number (4 to 5) is red, and 5 to 7 (space plus '天') is grey. Text without
	 * exactly two spaces, such as '已支付', gets no spans.
	 */
	private Spannable buildStateSpan(String state) {
		Spannable spannable = new SpannableString(state);
		String[] parts = TextUtils.split(state, " ");

		if (parts.length == 3) {
			int first =  parts[0].length() + 1;
			spannable.setSpan(new ForegroundColorSpan(0xff999999), 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			int second = first+ parts[1].length();
			spannable.setSpan(new ForegroundColorSpan(0xfffd2c26), first, second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(0xff999999), second, second+parts[2].length()+1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannable;
	}

	private BillViewHolder createViewHolder(View convertView) {
		BillViewHolder holder = new BillViewHolder();
		holder.dateView = (TextView) convertView.findViewById(R.id.order_detail_date);
		holder.titleView = (TextView) convertView.findViewById(R.id.order_detail_bill_name);
		holder.limitView = (TextView) convertView.findViewById(R.id.order_detail_bill_limit);
		holder.amountView = (TextView) convertView.findViewById(R.id.order_detail_amount);
		holder.originalAmountView = (TextView) convertView.findViewById(R.id.order_detail_amount_original);
		holder.payButton = convertView.findViewById(R.id.order_detail_pay);
		holder.saveView = convertView.findViewById(R.id.order_detail_save);
		holder.contentView = convertView.findViewById(R.id.order_detail_content);
		return holder;
	}

	/**
	 * The listener later receives the paid amount copied here, not the bill amount.
	 */
	private BillInfo buildBillInfo(Bill bill) {
		BillInfo ref = new BillInfo();
		ref.billId = bill.getBillId();
		ref.title = bill.getBillTitle();
		ref.paidAmount = bill.getBillPaidAmt();
		ref.payerName = bill.getPayerName();
		ref.payerIdCard = bill.getPayerIdCard();
		return ref;
	}

	public interface BillActionListener {
		public void onBillPay(long billId, String title, double amount, String payerName, String payerIdCard);

		public void onBillContentClick(long billId, String title, String payerName, String payerIdCard);
	}

	@Override
	public void onClick(View v) {
		// Taps are dropped when ClickGuard reports a fast repeat or when no listener is set.
		if (ClickGuard.isFastClick() || listener == null) {
			return;
		}

		BillInfo ref = (BillInfo) v.getTag();
		
		// The view id picks the callback; both handled views had this tag set in getView.
		switch (v.getId()) {
		
		case R.id.order_detail_content:
			listener.onBillContentClick(ref.billId, ref.title, ref.payerName, ref.payerIdCard);
			break;
		case R.id.order_detail_pay:
			listener.onBillPay(ref.billId, ref.title, ref.paidAmount, ref.payerName, ref.payerIdCard);
			break;
		}

	}

	static class BillViewHolder {
		TextView dateView;
		TextView titleView;
		TextView limitView;
		TextView amountView;
		TextView originalAmountView;
		View payButton;
		View saveView;
		View contentView;
	}

	/**
	 * Per-bind snapshot attached as a view tag and read back in onClick.
	 */
	static class BillInfo {
		long billId;
		String title;
		double paidAmount;
		String payerName;
		String payerIdCard;
	}

}
