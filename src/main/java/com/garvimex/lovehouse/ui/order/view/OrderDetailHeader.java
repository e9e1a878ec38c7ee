/*
 * Inflates an order detail header layout into this LinearLayout and fills its views from an
 * OrderDetailResponse: house address and details, lessor and lessee, contract period, rent,
 * commission, deposit, and the agent's name, role and avatar. Callers must call setHeaderData
 * before refresh, because refresh does nothing while no data is stored; bindBillNotPay reads the
 * stored data with no null check, so it also needs data set first. Most rows are hidden when their
 * source fields are empty or their amount is not positive. Tapping the agent mobile view builds a
 * CallPhoneInfo with a role-specific title and passes it to the registered listener.
 */
package com.garvimex.lovehouse.ui.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.OrderDetailResponse;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.FeedbackHelper;
import unnamed.ImageOptions;

/**
 * 订单详情Header
 *
 */
public class OrderDetailHeader extends LinearLayout implements View.OnClickListener {


    /**
     * Receives call requests from onClick; while it is null, taps on the agent mobile view do
     * nothing.
     */
    CallPhoneListener eventListener;

    /**
     * This view only builds the CallPhoneInfo; the implementer decides how to handle it.
     */
    public interface CallPhoneListener {
        public void onCallPhone(ConfirmCallPhoneDialog.CallPhoneInfo info);
    }

    public void setOrderDetailHeaderEvent(CallPhoneListener _eventListener) {
        eventListener = _eventListener;
    }

    public OrderDetailHeader(Context context) {
        super(context);
        inflateLayout(context);
    }

    public OrderDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * The layout is inflated with this view as its root, so its views become children here. Both
     * constructors call this, which lets the bind methods find views by id.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_order_detail_header, this);
    }

    /**
     * 订单数据
     */
    OrderDetailResponse orderDetail;

    /**
     * 设置订单数据
     *
     */
    public void setHeaderData(OrderDetailResponse _orderDetail) {
        // Only stores the data; nothing is shown until refresh is called.
        this.orderDetail = _orderDetail;
    }

    /**
     * The null check makes a call before setHeaderData harmless. Details are bound first, then the
     * agent block.
     */
    public void refresh() {
        if (orderDetail != null) {
            bindDetail();
            bindAgent();
        }
    }

    /**
     * The label is passed in and cast to TextView, so it must be a TextView. For example, a count
     * of 3 gives "当前有 3 笔账单待支付"; a count of 0 or less hides the label.
     */
    public void bindBillNotPay(final View billNotPayLabel) {
        if (orderDetail.getBillNotPayCnt() > 0) {
            billNotPayLabel.setVisibility(View.VISIBLE);
            StringBuffer tips = new StringBuffer();
            tips.append("当前有 ")
                    .append(orderDetail.getBillNotPayCnt())
                    .append(" 笔账单待支付");
            ((TextView) billNotPayLabel).setText(tips.toString());
        } else {
            billNotPayLabel.setVisibility(View.GONE);
        }
    }

    private void bindDetail() {
        // One buffer is reused for every field and cleared with setLength(0) before each new text
        // is built.
        StringBuffer content = new StringBuffer();

        //房屋地址
        content.append(orderDetail.getZoneName());
        // The zone name, building and room are joined with no separators.
        content.append(orderDetail.getBuilding());
        content.append(orderDetail.getRoom());

        ((TextView) findViewById(R.id.order_detail_address)).setText(content.toString());

        ((TextView) findViewById(R.id.order_detail_contract_no)).setText(orderDetail.getContractNo());

        // Without this reset, the address text would be carried into the room and space text.
        content.setLength(0);

        //卧室厅室
        content.append(orderDetail.getHouseRoom());
        content.append(" | ");
        content.append(orderDetail.getHouseSpace());
        ((TextView) findViewById(R.id.order_detail_style_room)).setText(content.toString());

        content.setLength(0);

        //房屋信息
        content.append(orderDetail.getCity());
        content.append(orderDetail.getArea());
        content.append(orderDetail.getZoneAddress());
        ((TextView) findViewById(R.id.order_detail_house_detail)).setText(content.toString());

        //出赁方信息
        if (TextUtils.isEmpty(orderDetail.getLessorName()) && TextUtils.isEmpty(orderDetail.getLessorIdCard())) {
            findViewById(R.id.order_detail_layout_lessor).setVisibility(View.GONE);
        } else {
            findViewById(R.id.order_detail_layout_lessor).setVisibility(View.VISIBLE);
            // The name is shown with the ID card in parentheses when one is present, e.g. name "A"
            // and ID "X" give "A( X )".
            content.setLength(0);
            content.append(orderDetail.getLessorName());
            if (!TextUtils.isEmpty(orderDetail.getLessorIdCard())) {
                content.append("( ").append(orderDetail.getLessorIdCard()).append(" )");
            }
            ((TextView) findViewById(R.id.order_detail_house_lessor)).setText(content.toString());
        }

        //承租方信息
        if (TextUtils.isEmpty(orderDetail.getLesseeName()) && TextUtils.isEmpty(orderDetail.getLesseeIdCard())) {
            findViewById(R.id.order_detail_layout_lessee).setVisibility(View.GONE);
        } else {
            findViewById(R.id.order_detail_layout_lessee).setVisibility(View.VISIBLE);
            content.setLength(0);
            content.append(orderDetail.getLesseeName());
            if (!TextUtils.isEmpty(orderDetail.getLesseeIdCard())) {
                content.append("( ").append(orderDetail.getLesseeIdCard()).append(" )");
            }
            ((TextView) findViewById(R.id.order_detail_house_lessee)).setText(content.toString());
        }

        //合同期
        content.setLength(0);
        // The period is shown as "from 至 to".
        content.append(orderDetail.getContractPeriodFrom());
        content.append(" 至 ");
        content.append(orderDetail.getContractPeriodTo());
        ((TextView) findViewById(R.id.order_detail_contract_peroid)).setText(content.toString());

        //租金
        content.setLength(0);
        // The rent is formatted by FeedbackHelper.formatMoney and followed by a per-month unit;
        // commission and deposit below use the same pattern with a plain unit.
        content.append(FeedbackHelper.formatMoney(orderDetail.getMonthlyRent()));
        content.append(" 元/月");
        ((TextView) findViewById(R.id.order_detail_rent_amount)).setText(content.toString());

        //佣金
        content.setLength(0);
        content.append(FeedbackHelper.formatMoney(orderDetail.getCommission()));
        content.append(" 元");
        ((TextView) findViewById(R.id.order_detail_expense_amount)).setText(content.toString());

        //押金
        content.setLength(0);
        content.append(FeedbackHelper.formatMoney(orderDetail.getDeposit()));
        content.append(" 元");
        ((TextView) findViewById(R.id.order_detail_deposit_amount)).setText(content.toString());

        // Row visibility is set after the text. Each row is hidden only when all of the fields
        // that feed it are empty.
        if (TextUtils.isEmpty(orderDetail.getContractNo())) {
            findViewById(R.id.order_detail_layout_1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.order_detail_layout_1).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderDetail.getHouseRoom()) && TextUtils.isEmpty(orderDetail.getHouseSpace())) {
            findViewById(R.id.order_detail_layout_2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.order_detail_layout_2).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderDetail.getCity()) && TextUtils.isEmpty(orderDetail.getArea()) && TextUtils.isEmpty(orderDetail.getZoneAddress())) {
            findViewById(R.id.order_detail_layout_3).setVisibility(View.GONE);
        } else {
            findViewById(R.id.order_detail_layout_3).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderDetail.getContractPeriodFrom()) && TextUtils.isEmpty(orderDetail.getContractPeriodTo())) {
            findViewById(R.id.order_detail_layout_4).setVisibility(View.GONE);
        } else {
            findViewById(R.id.order_detail_layout_4).setVisibility(View.VISIBLE);
        }
        // The money rows appear only for strictly positive amounts, so a rent of 0 hides its row
        // even though its text was set.
        if (orderDetail.getMonthlyRent() > 0) {
            findViewById(R.id.order_detail_layout_5).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.order_detail_layout_5).setVisibility(View.GONE);
        }
        if (orderDetail.getCommission() > 0) {
            findViewById(R.id.order_detail_layout_6).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.order_detail_layout_6).setVisibility(View.GONE);
        }
        if (orderDetail.getDeposit() > 0) {
            findViewById(R.id.order_detail_layout_7).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.order_detail_layout_7).setVisibility(View.GONE);
        }
    }

    private void bindAgent() {
        StringBuffer content = new StringBuffer();
        // The agent line has the form "name  (mobile)".
        content.append(orderDetail.getAgentName());
        content.append("  (");
        content.append(orderDetail.getAgentMobile());
        content.append(")");
        ((TextView) findViewById(R.id.agent_name)).setText(content.toString());
        // Only postState 1 and 2 set a role label; any other value leaves the previous text in
        // place.
        switch (orderDetail.getPostState()) {
            case 1:
                ((TextView) findViewById(R.id.agent_identity)).setText("看房顾问");
                break;
            case 2:
                ((TextView) findViewById(R.id.agent_identity))
                        .setText("房管经纪人");
                break;
        }
        // This view handles the click itself in onClick.
        findViewById(R.id.agent_mobile).setOnClickListener(this);
        ImageView avatarImageView = (ImageView) findViewById(R.id.agent_avatar);
        ImageLoader.getInstance().displayImage(orderDetail.getAgentPhoto(), avatarImageView, ImageOptions.avatarOptions);
        // The whole agent block is hidden when there is no mobile number, although its views were
        // still bound above.
        if (TextUtils.isEmpty(orderDetail.getAgentMobile())) {
            findViewById(R.id.order_detail_agent_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.order_detail_agent_layout).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //经纪人手机
            case R.id.agent_mobile:
                if (eventListener != null) {
                    ConfirmCallPhoneDialog.CallPhoneInfo phoneInfo = new ConfirmCallPhoneDialog.CallPhoneInfo();
                    // The title follows the same postState mapping as bindAgent; other values
                    // leave the title unset.
                    switch (orderDetail.getPostState()) {
                        case 1:
                            phoneInfo.setTitle("是否拨打看房顾问电话：");
                            break;
                        case 2:
                            phoneInfo.setTitle("是否拨打房管经纪人电话：");
                            break;
                    }
                    phoneInfo.setPhone(orderDetail.getAgentMobile());
                    eventListener.onCallPhone(phoneInfo);
                }
                break;
        }
    }
}
