/*
 * Loads a bill from the server by the bill id and order type in the intent extras, and fills the
 * detail views from the response. Pull-to-refresh, network retry and returning to the screen all
 * reload it through the same path. The pay button opens OnlinePayActivity with the bill's title,
 * amount and payer data, and a RESULT_OK from it closes this screen with RESULT_OK. Payer name and
 * ID card are kept in static fields, so the values from the most recent load are visible outside
 * this instance.
 */
package com.garvimex.lovehouse.ui.order;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.BillAmount;
import com.garvimex.lovehouse.bean.order.BillDetailRequest;
import com.garvimex.lovehouse.bean.order.BillDetailResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedbackHelper;
import unnamed.FragmentFactory;
import unnamed.HelpClickListener;
import unnamed.RequestSender;

@EActivity(R.layout.fragment_bill_detail)
public class BillDetailActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Extra keys shared with the intent sent to OnlinePayActivity. afterViews reads the same keys
     * as string literals, so the keys and the literals must change together.
     */
    public static final String EXTRA_BILL_ID ="bill_id";
    public static final String EXTRA_BILL_TITLE ="bill_title";
    public static final String EXTRA_BILL_AMOUNT ="bill_amount";
    public static final String EXTRA_BILL_PAYER_NAME ="bill_payer_name";
    public static final String EXTRA_BILL_PAYER_ID_CARD ="bill_payer_id_card";

    @ViewById(R.id.billPrice)
    TextView priceText;

    @ViewById(R.id.payMethod)
    TextView payMethodText;
    @ViewById(R.id.billNo)
    TextView billNoText;
    @ViewById(R.id.billCreateTime)
    TextView billCreateTimeText;
    @ViewById(R.id.contractNo)
    TextView contractNoText;
    @ViewById(R.id.serialNoView)
    LinearLayout serialNoLayout;
    @ViewById(R.id.serialNo)
    TextView serialNoText;
    @ViewById(R.id.gotoOnlinPay)
    TextView payButton;

    private String billTitle;
    private double billAmount;
    /**
     * Static: filled from the extras and then overwritten by each loaded response, so the last
     * value set by any instance wins.
     */
    public static String payerName;
    public static String payerIdCard;

    /**
     * Matches the literal 100 handled in the subclass's onActivityResult.
     */
    private static final int REQUEST_CODE_PAY = 100;

    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    @ViewById(R.id.bill_detail_top_title)
    IWTopTitleView topTitleView;

    @ViewById(R.id.billStateTv)
    TextView billStateText;

    /**
     * Indexed by billState minus 1, so states 1 to 3 map to the three labels in order.
     */
    private String[] billStateLabels = {"等待支付", "支付成功", "已关闭"};

    @ViewById(R.id.billPayTime)
    TextView payTimeText;

    @ViewById(R.id.billPeriodTitle)
    TextView billPeriodTitleText;

    @ViewById(R.id.billPeriodTime)
    TextView billPeriodText;

    @ViewById(R.id.billAmountList)
    LinearLayout billAmountContainer;

    @ViewById(R.id.amountTotal)
    TextView amountTotalText;

    @ViewById(R.id.preferentialView)
    LinearLayout preferentialLayout;

    @ViewById(R.id.preferentialTitle)
    TextView preferentialTitleText;

    @ViewById(R.id.preferentialPrice)
    TextView preferentialPriceText;

    @ViewById(R.id.payMethodView)
    LinearLayout payMethodLayout;

    @AfterViews
    void afterViews() {
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_red_color);

        // Assumes the intent carries extras. The title and amount shown first come from the caller
        // and are replaced when the response arrives.
        billTitle = getIntent().getExtras().getString("bill_title");
        billAmount = getIntent().getExtras().getDouble("bill_amount");
        payerName = getIntent().getExtras().getString("bill_payer_name");
        payerIdCard = getIntent().getExtras().getString("bill_payer_id_card");


        topTitleView.setTitleText(billTitle);
        topTitleView.setRightText(R.string.help, new HelpClickListener(
                BillDetailActivity.this));

        loadBillDetail();
    }

    @Click(R.id.gotoOnlinPay)
    public void onPayClick() {
        // Bill id and order type are re-read from this screen's intent, while amount and payer
        // data come from the fields that the last response updated.
        long billId = getIntent().getExtras().getLong(EXTRA_BILL_ID);
        int orderType = getIntent().getExtras().getInt("order_type");

        Intent intent = new Intent(this, FragmentFactory.newInstance(OnlinePayActivity.class).getClass());
        intent.putExtra(EXTRA_BILL_ID, billId);
        intent.putExtra(EXTRA_BILL_TITLE, billTitle);
        intent.putExtra(EXTRA_BILL_AMOUNT, billAmount);
        intent.putExtra(EXTRA_BILL_PAYER_NAME, payerName);
        intent.putExtra(EXTRA_BILL_PAYER_ID_CARD, payerIdCard);
        intent.putExtra("order_type", orderType);
        startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    @OnActivityResult(REQUEST_CODE_PAY)
    public void onPayResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        onNetworkRetry();
    }

    @Override
    public void onNetworkRetry() {
        // The request is sent before the base retry handling runs.
        loadBillDetail();
        super.onNetworkRetry();
    }

    /**
     * Builds the request from the bill id and order type extras. The listener shows the loading
     * view on start, stops the swipe spinner on both outcomes, and then shows either the bill or
     * the failure text.
     */
    private void loadBillDetail() {
        long billId = getIntent().getExtras().getLong(EXTRA_BILL_ID);
        int orderType = getIntent().getExtras().getInt("order_type");
        BillDetailRequest request = new BillDetailRequest();
        request.setBillId(billId);
        request.setType(orderType);

        RequestSender.send(this, request,
                new IwjwRespListener<BillDetailResponse>() {
                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onJsonSuccess(BillDetailResponse billDetailResponse) {
                        swipeContainer.setRefreshing(false);
                        hideLoadingView();
                        showBillDetail(billDetailResponse);

                    }

                    @Override
                    public void onFailInfo(String s) {
                        swipeContainer.setRefreshing(false);
                        showEmptyMessage(s);
                    }
                });

    }

    /**
     * A null response changes nothing. Otherwise each call updates the views from the response,
     * and the amount rows are rebuilt from scratch.
     */
    void showBillDetail(BillDetailResponse response) {
        if (response != null) {

            billTitle = response.getBillTitle();
            topTitleView.setTitleText(billTitle);

            // Bill states are 1-based: waiting, paid, closed
            billStateText.setText(billStateLabels[response.getBillState() - 1]);

            // State 1 shows the deadline and any overdue days, and may show the pay button; states
            // 2 and 3 hide the button and show the completion time.
            switch (response.getBillState()) {
                case 1:
                    String deadLineStr = "";
                    // The deadline part stays empty when the server sends none, so an overdue bill
                    // then shows only the red suffix.
                    if (response.getPayDeadlineTime() != null && !response.getPayDeadlineTime().equals("")) {
                        deadLineStr = "付款日\n" + response.getPayDeadlineTime();
                    }
                    if (response.getBillOverdueDay() > 0) {
                        String overTimeStr = "(已逾期" + response.getBillOverdueDay() + "天)";
                        SpannableStringBuilder billPayTimeStr = new SpannableStringBuilder(deadLineStr + overTimeStr);
                        // Colours only the overdue suffix. For example, if deadLineStr has 14
                        // chars and the suffix has 7, the span covers indices 14 to 21.
                        billPayTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red_color)), deadLineStr.length(), deadLineStr.length() + overTimeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        payTimeText.setText(billPayTimeStr);
                    } else {
                        payTimeText.setText(deadLineStr);
                    }
                    // The button is shown only when isUnderPay is 0; otherwise its visibility is
                    // left as it was.
                    if (response.getIsUnderPay() == 0) {
                        payButton.setVisibility(View.VISIBLE);
                    }
                    break;

                case 2:
                case 3:
                    payButton.setVisibility(View.GONE);
                    payTimeText.setText(response.getPayCompleteTime());
                    break;
            }

            String from = response.getBillPeriodFrom();
            String to = response.getBillPeriodTo();
            // Unless both ends of the period are present, the title is replaced by a fixed label
            // and the period text keeps its previous content.
            if (from == null || from.equals("") || to == null || to.equals("")) {
                billPeriodTitleText.setText("账单明细");
            } else {
                billPeriodText.setText(from + "至" + to);
            }

            // Cleared first so that a refresh doesn't append a second copy of the rows.
            billAmountContainer.removeAllViews();
            // Inside the loop, billAmount names the row, not the field of the same name.
            for (BillAmount billAmount : response.getBillAmountList()) {
                LinearLayout billAmountView = (LinearLayout) LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.bill_amount_view, null);
                ((TextView) billAmountView.findViewById(R.id.title)).setText(billAmount.getTitle());
                // Negative amounts put the minus before the currency sign. For -30, whatever
                // formatPrice returns has its minus signs removed and is prefixed with "-￥",
                // instead of showing "￥" followed by a minus.
                if (billAmount.getPrice() >= 0) {
                    ((TextView) billAmountView.findViewById(R.id.price)).setText("￥" + FeedbackHelper.formatPrice(billAmount.getPrice()));
                } else {
                    ((TextView) billAmountView.findViewById(R.id.price)).setText("-￥" + FeedbackHelper.formatPrice(billAmount.getPrice()).replace("-",""));
                }
                billAmountContainer.addView(billAmountView);
            }

            // Total and payer data from the response replace the values from the extras, so a
            // later pay click forwards them.
            billAmount = response.getAmountTotal();
            payerName = response.getPayerName();
            payerIdCard = response.getPayerIdCard();

            amountTotalText.setText("￥" + FeedbackHelper.formatPrice(billAmount));

            // An empty pay-method string hides the whole row.
            if (TextUtils.isEmpty(response.getPayMethodStr())) {
                payMethodLayout.setVisibility(View.GONE);
            } else {
            payMethodText.setText(response.getPayMethodStr());
            }

            billNoText.setText(response.getBillNo());
            billCreateTimeText.setText(response.getBillCreateTime());
            contractNoText.setText(response.getContractNo());

            String serialNo = response.getSerialNo();
            if (serialNo == null || serialNo.equals("")) {
                serialNoLayout.setVisibility(View.GONE);
            } else {
                serialNoText.setText(serialNo);
            }

            // Runs last, so a total of zero or less hides the pay button even after state 1 showed
            // it.
            if(billAmount <= 0){
                payButton.setVisibility(View.GONE);
            }
        }

    }

}
