package com.garvimex.lovehouse.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.tencent.mm.sdk.modelpay.PayResp;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AliPay;
import unnamed.BasePay;
import unnamed.FeedbackHelper;
import unnamed.FragmentFactory;
import unnamed.HelpLinkClickListener;
import unnamed.OnlinePayCallback;
import unnamed.PayMethodAdapter;
import unnamed.PayMethodClickListener;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WxPay;

/**
 * Pays one bill: the user picks a pay method and pays. Alipay (21) and WeChat (31) pay from here;
 * a debit (52) or credit (51) card goes through the bank card screens. RESULT_OK once paid.
 */
@EActivity(R.layout.activity_online_pay)
public class OnlinePayActivity extends BaseActivity {

    public static final int PAY_MODE_ALIPAY = 21;
    public static final int PAY_MODE_WXPAY = 31;
    public static final int PAY_MODE_CREDIT_CARD = 51;
    public static final int PAY_MODE_DEBIT_CARD = 52;

    /**
     * Must equal the literal case in OnlinePayActivity_.onActivityResult.
     */
    private static final int REQUEST_BANK_CARD = 160;
    /**
     * Pay methods shown before "更多支付方式" is tapped.
     */
    private static final int FIRST_VISIBLE_METHODS = 2;

    /**
     * The bill being paid, read by the bank card screens.
     */
    public static long billId;
    public static int orderType;
    public static String payerName;
    public static String payerIdCard;

    @ViewById(R.id.online_pay_top_title)
    IWTopTitleView topTitleView;
    @ViewById(R.id.onlinePayBillTitle)
    TextView billTitleText;
    @ViewById(R.id.onlinePayAmount)
    TextView amountText;
    @ViewById(R.id.payMethodList)
    ListView payMethodList;
    @ViewById(R.id.payMethodMore)
    View payMethodMore;

    private ArrayList<HashMap<String, Object>> allPayMethods = new ArrayList<HashMap<String, Object>>();
    private ArrayList<HashMap<String, Object>> visiblePayMethods = new ArrayList<HashMap<String, Object>>();
    private PayMethodAdapter payMethodAdapter;
    /**
     * -1 until the user picks a method.
     */
    private int selectedIndex = -1;
    private int selectedPayMode;
    /**
     * The Alipay or WeChat payment under way; WeChat's answer comes back to it through
     * onEventMainThread.
     */
    private BasePay currentPay;

    PayPresenter.PayListener payListener = new OnlinePayCallback(this);

    @AfterViews
    void afterViews() {
        Bundle extras = getIntent().getExtras();
        billId = extras.getLong(BillDetailActivity.EXTRA_BILL_ID);
        orderType = extras.getInt("order_type");
        payerName = extras.getString(BillDetailActivity.EXTRA_BILL_PAYER_NAME);
        payerIdCard = extras.getString(BillDetailActivity.EXTRA_BILL_PAYER_ID_CARD);

        topTitleView.setRightText(R.string.help, new HelpLinkClickListener(this));
        billTitleText.setText(extras.getString(BillDetailActivity.EXTRA_BILL_TITLE));
        amountText.setText("￥" + FeedbackHelper.formatPrice(extras.getDouble(BillDetailActivity.EXTRA_BILL_AMOUNT)));

        addPayMethod(R.drawable.pay_method_alipay, "支付宝支付", "推荐已安装支付宝的用户使用", PAY_MODE_ALIPAY);
        addPayMethod(R.drawable.pay_method_wechat, "微信支付", "推荐已安装微信的用户使用", PAY_MODE_WXPAY);
        addPayMethod(R.drawable.pay_method_debit_card, "储蓄卡支付", "无需开通网银", PAY_MODE_DEBIT_CARD);
        addPayMethod(R.drawable.pay_method_credit_card, "信用卡支付", "支持主流银行信用卡", PAY_MODE_CREDIT_CARD);
        for (int i = 0; i < allPayMethods.size() && i < FIRST_VISIBLE_METHODS; i++) {
            visiblePayMethods.add(allPayMethods.get(i));
        }
        payMethodMore.setVisibility(allPayMethods.size() > visiblePayMethods.size() ? View.VISIBLE : View.GONE);

        payMethodAdapter = new PayMethodAdapter(this, visiblePayMethods);
        payMethodList.setAdapter(payMethodAdapter);
        payMethodList.setOnItemClickListener(new PayMethodClickListener(this));

        EventBus.getDefault().register(this);
    }

    private void addPayMethod(int icon, String title, String description, int payMode) {
        HashMap<String, Object> item = new HashMap<String, Object>();
        item.put("payMethodIcon", icon);
        item.put("payMethodTitle", title);
        item.put("payMethodDescription", description);
        item.put("payMethodChecked", false);
        item.put("payMode", payMode);
        allPayMethods.add(item);
    }

    @Click(R.id.payMethodMore)
    public void onPayMethodMoreClicked() {
        visiblePayMethods.clear();
        visiblePayMethods.addAll(allPayMethods);
        payMethodAdapter.notifyDataSetChanged();
        payMethodMore.setVisibility(View.GONE);
    }

    @Click(R.id.payNow)
    public void onPayNowClicked() {
        if (selectedIndex < 0) {
            ToastUtils.showToast(this, "请选择支付方式");
            return;
        }
        switch (selectedPayMode) {
            case PAY_MODE_ALIPAY:
                currentPay = new AliPay(this, newPayBillRequest(PAY_MODE_ALIPAY), payListener);
                currentPay.pay();
                break;
            case PAY_MODE_WXPAY:
                currentPay = new WxPay(this, newPayBillRequest(PAY_MODE_WXPAY), payListener);
                currentPay.pay();
                break;
            case PAY_MODE_CREDIT_CARD:
            case PAY_MODE_DEBIT_CARD:
                startBankCardPay();
                break;
            default:
                break;
        }
    }

    private PayBillRequest newPayBillRequest(int payMode) {
        PayBillRequest request = new PayBillRequest();
        request.setType(orderType);
        request.setUserId(UserSession.getInstance().getUserId());
        request.setBillId(billId);
        request.setPayMode(payMode);
        return request;
    }

    /**
     * With the payer's name and ID known the card number alone is asked for; otherwise the card
     * screens ask for the card holder too. The card kind (not the method picked) decides 51 or 52.
     */
    private void startBankCardPay() {
        BasePay.reportWalletStart();
        Class<?> target;
        if (!TextUtils.isEmpty(payerName) && !TextUtils.isEmpty(payerIdCard)) {
            target = FragmentFactory.resolveActivity(DirectAddBankCardActivity.class);
        } else {
            target = FragmentFactory.resolveActivity(AddBankCardActivity.class);
        }
        startActivityForResult(new Intent(this, target), REQUEST_BANK_CARD);
    }

    @OnActivityResult(REQUEST_BANK_CARD)
    void onBankCardPayResult(int resultCode) {
        // The card screens close with RESULT_OK only after the server confirmed the payment.
        if (resultCode == RESULT_OK) {
            payListener.onPaySuccess();
        } else {
            payListener.onPayCancel();
        }
    }

    /**
     * WeChat's "paid" answer, posted by wxapi.WXPayEntryActivity; the pay flow confirms it with
     * the server.
     */
    public void onEventMainThread(PayResp resp) {
        if (currentPay instanceof WxPay && resp.errCode == 0) {
            currentPay.onSuccess(resp);
        }
    }

    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static ArrayList<HashMap<String, Object>> getVisiblePayMethods(OnlinePayActivity activity) {
        return activity.visiblePayMethods;
    }

    public static PayMethodAdapter getPayMethodAdapter(OnlinePayActivity activity) {
        return activity.payMethodAdapter;
    }

    public static int getSelectedPayMode(OnlinePayActivity activity) {
        return activity.selectedPayMode;
    }

    public static void setSelectedPayMode(OnlinePayActivity activity, Integer payMode) {
        activity.selectedPayMode = payMode;
    }

    public static void setSelectedIndex(OnlinePayActivity activity, int index) {
        activity.selectedIndex = index;
    }
}
