/*
 * Screen where the user enters or scans a bank card number and then moves on to the cardholder
 * step. The next button strips spaces from the input and sends a card-BIN query. On errorCode 0 it
 * opens BankCardInfoActivity with the number, bank name and card type; otherwise it toasts the
 * server message. The scan button opens BankCardScanActivity, whose extras are forwarded to
 * BankCardResultActivity. When either follow-up screen returns RESULT_OK this activity sets
 * RESULT_OK and finishes, so its caller sees success only after a later step succeeds.
 */
package com.garvimex.lovehouse.ui.order;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.quanoza.framework.app.BankCardScanActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.QueryBankCardBinRequest;
import com.garvimex.lovehouse.bean.order.QueryBankCardBinResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.BankCardNumberWatcher;
import unnamed.ClickGuard;
import unnamed.FragmentFactory;
import unnamed.AnalyticsTracker;
import unnamed.SystemUtils;
import unnamed.RequestSender;
import unnamed.ToastUtils;

/**
 * 填充银行卡号的界面
 */
@EActivity(R.layout.activity_add_bank_card)
public class AddBankCardActivity extends BaseActivity {

    /**
     * Request codes 0, 155 and 156 also appear as literals in the subclass's onActivityResult
     * switch, so a change here must be matched there.
     */
    private static final int REQUEST_SCAN = 0; // 扫描银行卡
    private static final int REQUEST_BANK_CARD_INFO = 155; // 提交持卡人信息
    private static final int REQUEST_BANK_CARD_RESULT = 156; // 提交持卡人信息结果

    @ViewById
    public Button nextButton;

    @ViewById
    public EditText bankCardEt; // 录入输入框

    /**
     * Space-free card number from the last query; kept in a field so the asynchronous success
     * callback passes on the same value that was queried.
     */
    String bankCardNumber;

    @AfterViews
    void afterViews() {
        addInputWatcher();
        // Records an analytics event tagged with this screen's entry name each time the views are
        // bound.
        AnalyticsTracker.getInstance().beginEvent();
        AnalyticsTracker.getInstance().setEntry("bank_card_entry");
        AnalyticsTracker.getInstance().commitEvent();
    }

    @Click
    public void onNextClick() {
        // Taps within 1000 ms of a previous guarded click are ignored, so a quick double tap sends
        // only one BIN query.
        if (!ClickGuard.isFastClick(1000L)) {
            queryBankCard();
        }
    }

    @Click
    public void onScanClick() {
        if (!ClickGuard.isFastClick(1000L)) {
            startActivityForResult(new Intent(AddBankCardActivity.this, BankCardScanActivity.class),
                REQUEST_SCAN);
        }
    }

    @Override
    public void onPause() {
        SystemUtils.hideKeyboard(AddBankCardActivity.this);
        super.onPause();
    }

    //绑定监听事件
    private void addInputWatcher() {
        bankCardEt.addTextChangedListener(new BankCardNumberWatcher(this));
    }

    // 查询银行卡信息
    private void queryBankCard() {
        showLoadingView();
        // Removes the display spaces added while typing, e.g. "1234 5678 9012" becomes
        // "123456789012".
        bankCardNumber = bankCardEt.getText().toString().replace(" ", "");
        QueryBankCardBinRequest request = new QueryBankCardBinRequest();
        request.setCardNo(bankCardNumber);
        request.setPayType(null);
        request.setFlagAmtLimit(null);

        RequestSender.send(AddBankCardActivity.this, request, new IwjwRespListener<QueryBankCardBinResponse>() {

            @Override
            public void onJsonSuccess(QueryBankCardBinResponse result) {
                // The loading view is cleared on both the success and failure paths before any
                // navigation or toast.
                clearStateView();
                if (result.getErrorCode() == 0) {
                    // 跳转到持卡人信息输入页面
                    Intent intent = new Intent(AddBankCardActivity.this,
                            FragmentFactory.newInstance(BankCardInfoActivity.class).getClass());
                    // These three extra keys are read back in BankCardInfoActivity.afterViews,
                    // where cardType selects the credit or debit label and the payment route.
                    intent.putExtra("bankCardNumber", bankCardNumber);
                    intent.putExtra("bankName", result.getBankName());
                    intent.putExtra("cardType", result.getCardType());
                    startActivityForResult(intent, REQUEST_BANK_CARD_INFO);
                } else {
                    ToastUtils.showToast(AddBankCardActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailInfo(String errorMsg) {
                ToastUtils.showToast(AddBankCardActivity.this, errorMsg);
                clearStateView();
            }
        });
    }

    //银行卡扫描的回调
    @OnActivityResult(REQUEST_SCAN)
    void onBankCardScanResult(int resultCode, Intent data) {
        //银行卡识别成功
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(AddBankCardActivity.this,
                    FragmentFactory.newInstance(BankCardResultActivity.class).getClass());
            // Scan extras are copied only when a result Intent came back; otherwise the result
            // screen starts with no extras.
            if(data!=null){
                intent.putExtras(data.getExtras());
            }
            startActivityForResult(intent, REQUEST_BANK_CARD_RESULT);
        }
    }

    //银行卡识别结果的回调
    @OnActivityResult(REQUEST_BANK_CARD_RESULT)
    void onBankCardResult(int resultCode) {
        //提交结果成功
        if (resultCode == RESULT_OK) {
            // Passes success up the chain and closes this screen; any other result code leaves the
            // user here to retry.
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    @OnActivityResult(REQUEST_BANK_CARD_INFO)
    void onBankCardInfoResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }
}
