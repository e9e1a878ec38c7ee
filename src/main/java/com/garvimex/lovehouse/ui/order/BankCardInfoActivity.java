/*
 * Cardholder details screen reached from AddBankCardActivity; it collects the name and ID number
 * for the chosen card and submits a bill payment. afterViews reads the card number, bank name and
 * card type from the launch intent, labels the card as credit or debit, and pre-fills the name
 * from stored preferences. The activity watches the name and ID fields and enables the next button
 * only while both pass length checks; an ID scan result can fill them in. On next it builds a
 * PayBillRequest from these values and from order data held statically by OnlinePayActivity. It
 * then hands the request to BkAuthPay or BkQuickPay together with payCallback.
 */
package com.garvimex.lovehouse.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoza.framework.app.IDCardScanActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.BankCardInfoPayListener;
import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.BkAuthPay;
import unnamed.BkQuickPay;
import unnamed.AnalyticsTracker;
import unnamed.MainPreferenceStore;
import unnamed.SystemUtils;
import unnamed.ToastUtils;

/**
 *
 * 持卡人界面
 */
@EActivity(R.layout.activity_bank_card_info)
public class BankCardInfoActivity extends BaseActivity implements TextWatcher {
    @ViewById
    EditText nameEt;

    @ViewById
    EditText idCardEt;

    @ViewById
    EditText expiryDateEt;

    @ViewById
    EditText securityCodeEt;

    @ViewById
    EditText phoneEt;

    @ViewById
    LinearLayout hideArea;
    @ViewById(R.id.next)
    Button nextButton;

    private String bankCardNumber;
    /**
     * idCardNumber and cardName hold only the values last returned by a scan; the payment request
     * reads the text fields instead.
     */
    private String idCardNumber;
    private String cardName;
    private String bankName;
    private int cardType;

    /**
     * Request codes for the ID scan screens, matched by the switch in onActivityResult.
     */
    private final int requestCodeIdScan = 10; // 身份证扫描
    private final int requestCodeIdRescan = 11; // 身份证重复拍摄
    /**
     * Reported with the payment analytics event; it starts at 1 and is set to 1 again after each
     * successful scan result.
     */
    private int scanType = 1; // 扫描形式
    /**
     * Set true only inside onPayClick and reset before that method returns.
     */
    private boolean payClicked = false;
    @ViewById
    TextView bankCardTv;

    @AfterViews
    void afterViews() {

        Bundle bundle = getIntent().getExtras();
        // Keys match those written by AddBankCardActivity; missing strings default to empty, and a
        // missing cardType reads as 0.
        bankCardNumber = bundle.getString("bankCardNumber", "");
        bankName = bundle.getString("bankName", "");
        cardType = bundle.getInt("cardType");

        nameEt.addTextChangedListener(this);
        idCardEt.addTextChangedListener(this);

        // Type 3 is labelled credit; any other value, including 0, is labelled debit.
        if (cardType == 3) {
            bankCardTv.setText(bankName + "(信用卡)");
        } else {
            bankCardTv.setText(bankName + "(储蓄卡)");
        }
        //取之前的姓名
        String userName = MainPreferenceStore.getInstance().getString("userinfo_key_user_name", "");
        // Pre-filling the name fires the text watcher, so the button state is evaluated against
        // this stored name right away.
        nameEt.setText(userName);
        // Moves the cursor past the pre-filled name.
        nameEt.setSelection(userName.length());
        AnalyticsTracker.getInstance().beginEvent();
        AnalyticsTracker.getInstance().setEntry("identity_card_entry");
        AnalyticsTracker.getInstance().commitEvent();
    }

    @Click(R.id.idCardScan)
    public void onIdCardScanClick() {
        if (!ClickGuard.isFastClick(1000L)) {
            startActivityForResult(new Intent(BankCardInfoActivity.this, IDCardScanActivity.class),
                    requestCodeIdScan);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled scan leaves the fields untouched;
        // super still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //身份证扫描
                case requestCodeIdScan:
                    scanType = 1;
                    if (data != null) {
                        cardName = data.getStringExtra("cardName");
                        idCardNumber = data.getStringExtra("idCardNumber");
                        // Setting the text fires the watcher, so the next button is re-enabled or
                        // disabled from the scanned values.
                        nameEt.setText(cardName);
                        nameEt.setSelection(cardName.length()); // 滚动到末尾
                        idCardEt.setText(idCardNumber);
                        idCardEt.setSelection(idCardNumber.length()); // 滚动到末尾
                    }
                    break;
                //身份证重复拍摄
                case requestCodeIdRescan:

                    idCardNumber = data.getStringExtra("idCardNumber");
                    idCardEt.setText(idCardNumber);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click(R.id.next)
    public void onPayClick() {
        PayBillRequest payBillRequest = new PayBillRequest();
        // Order type and bill id come from static fields of OnlinePayActivity, so that screen must
        // have set them before payment starts here.
        payBillRequest.setType(OnlinePayActivity.orderType); // 账单支付类型
        payBillRequest.setUserId(UserSession.getInstance().getUserId()); // 获取用户id
        payBillRequest.setBillId(OnlinePayActivity.billId); // 获取用户billId
        payBillRequest.setIdNo(idCardEt.getText().toString()); // 持卡人身份证号码
        payBillRequest.setAcctName(nameEt.getText().toString()); // 设置持卡人姓名
        payBillRequest.setCardNo(bankCardNumber); // 设置银行卡号
        // Card type picks the route: 2 sends payMode 52 through BkAuthPay, 3 sends payMode 51
        // through BkQuickPay; any other type sends no payment but still logs the event below.
        if (cardType == 2) {
            payBillRequest.setPayMode(52); // 设置支付方式 储蓄卡 : 52
            BkAuthPay auth = new BkAuthPay(this,payBillRequest,payCallback);
            auth.pay();
        }
        if (cardType == 3) {
            payBillRequest.setPayMode(51); // 设置支付方式 信用卡 : 51
            BkQuickPay quickPay = new BkQuickPay(this,payBillRequest,payCallback);
            quickPay.pay();
        }
        payClicked = true;
        if (payClicked) {
            AnalyticsTracker.getInstance().beginEvent();
            // The event carries bill type 191 and the current scanType, both as strings.
            AnalyticsTracker.getInstance().setBillType(String.valueOf(191));
            AnalyticsTracker.getInstance().setScanType(String.valueOf(scanType)); // 0:手动扫入,1:自动扫入
            AnalyticsTracker.getInstance().commitEvent();
        }
        payClicked = false;
    }

    /**
     * Initialised when the activity is constructed, so it is ready before any click reaches
     * onPayClick.
     */
    PayPresenter.PayCallback payCallback = new BankCardInfoPayListener(this);

    /**
     * Returns true only when the ID text has at least 12 characters and the name at least 2; with
     * setErrorView true it toasts only the first failing field, ID first. Example: a 12-character
     * ID with a 1-character name returns false and shows the name prompt.
     */
    private boolean applyCloseAnimation(boolean setErrorView) {
        boolean flag = false;
        if (!"".equals(idCardEt.getText().toString())
                && idCardEt.getText().toString().length() >= 12) {
            if (!"".equals(nameEt.getText().toString())
                    && nameEt.getText().toString().length() >= 2) {
                flag = true;
            } else if (setErrorView) {
                ToastUtils.showToast(BankCardInfoActivity.this, "请输入持卡人姓名");
            }
        } else if (setErrorView) {
            ToastUtils.showToast(BankCardInfoActivity.this, "请输入持卡人身份证号");
        }
        return flag;
    }

    @Override
    public void onPause() {
        SystemUtils.hideKeyboard(BankCardInfoActivity.this);
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-checked on every edit of the name or ID field, since this watcher is attached only to
        // those two; passing false keeps it from showing toasts while the user types.
        nextButton.setEnabled(applyCloseAnimation(false));
        if(payClicked){
            scanType = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
