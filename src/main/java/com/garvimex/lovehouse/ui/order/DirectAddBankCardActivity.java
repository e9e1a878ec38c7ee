/*
 * Lets a payer enter or scan a bank card and starts paying the current bill with it. The name and
 * ID number come from static fields on OnlinePayActivity and are shown masked. The typed card
 * number goes to a card lookup, and a successful reply hands its card type to submitPayBill, which
 * picks one of two payment flows. A scan passes through a result screen, and an OK from that
 * screen closes this one with OK. DirectAddBankCardActivity_ looks up the views, attaches click
 * listeners and routes activity results to the handlers here.
 */
package com.garvimex.lovehouse.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quanoza.framework.app.BankCardScanActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.bean.order.QueryBankCardBinRequest;
import com.garvimex.lovehouse.bean.order.QueryBankCardBinResponse;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsTracker;
import unnamed.BasePay;
import unnamed.BkAuthPay;
import unnamed.BkQuickPay;
import unnamed.ClickGuard;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissListener;
import unnamed.DirectBankCardNumberWatcher;
import unnamed.DirectBankCardPayListener;
import unnamed.FragmentFactory;
import unnamed.RequestSender;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EActivity(R.layout.activity_direct_add_bank_card)
public class DirectAddBankCardActivity extends BaseActivity {

    /**
     * The subclass's onActivityResult switches on these same literal values, 0, 155 and 156, so
     * both places must change together.
     */
    private static final int REQUEST_SCAN_BANK_CARD = 0;
    private static final int REQUEST_BANK_CARD_RESULT = 155;
    private static final int REQUEST_BANK_CARD_NUMBER = 156;
    @ViewById
    public EditText bankCardEditText;
    @ViewById
    EditText nameEditText;
    @ViewById
    EditText idCardEditText;
    @ViewById
    public Button nextButton;
    /**
     * Space-free card number that queryBankCardBin stores when it sends the lookup; submitPayBill
     * reads it, so a lookup must come before any payment is built.
     */
    private String cardNumber;
    PayPresenter.PayCallback payCallback = new DirectBankCardPayListener(this);

    @AfterViews
    void afterViews() {
        addCardNumberWatcher();
        if (OnlinePayActivity.payerName != null && !"".equals(OnlinePayActivity.payerName)) {
            // replaceFirst treats "." as a regex for any one character, so only the first
            // character is starred: "Abcd" shows as "*bcd".
            nameEditText.setText(OnlinePayActivity.payerName.replaceFirst(".", "*"));
        }
        // show the ID number masked, keeping only its first and last digits
        if (OnlinePayActivity.payerIdCard != null && !"".equals(OnlinePayActivity.payerIdCard)) {
            // Both patterns keep the first three and last three characters and star the rest, so
            // 123456789012345 shows as 123*********345. Any other length leaves the field blank. A
            // value of the right length that fails the pattern, such as one with a letter
            // mid-string, is shown unchanged.
            if (OnlinePayActivity.payerIdCard.length() == 15) {
                idCardEditText.setText(OnlinePayActivity.payerIdCard.replaceAll(
                        "(\\d{3})(\\d{9})(\\d{2})(\\d|[xX])", "$1*********$3$4"));
            } else if (OnlinePayActivity.payerIdCard.length() == 18) {
                idCardEditText.setText(OnlinePayActivity.payerIdCard.replaceAll(
                        "(\\d{3})(\\d{12})(\\d{2})(\\d|[xX])", "$1************$3$4"));
            }

        }

        AnalyticsTracker.getInstance().clearPage();
        AnalyticsTracker.getInstance().setPageName("bank_card_entry");
        AnalyticsTracker.getInstance().commitPage();
    }

    @Click
    (R.id.nameHelp)
    public void onNameHelpClick() {
        showHelpDialog(R.layout.dialog_name_help_layout);
    }

    @Click
    public void onNextClick() {

        // A lookup is sent only when isFastDoubleClick(1000L) returns false, so repeat taps the
        // guard catches send nothing.
        if (!ClickGuard.isFastDoubleClick(1000L)) {
            queryBankCardBin();
        }
    }

    @Click
    public void onScanClick() {
        if (!ClickGuard.isFastDoubleClick(1000L)) {
            startActivityForResult(new Intent(this, BankCardScanActivity.class), REQUEST_SCAN_BANK_CARD);
        }
    }

    @Override
    public void onPause() {
        SystemUtils.hideKeyboard(this);
        super.onPause();
    }

    /**
     * The dialog's positive_btn gets a DialogCancelListener. Touches outside do not close the
     * dialog, while the back key cancels it and fires DialogDismissListener.
     */
    private void showHelpDialog(int layoutId) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogLayout = View.inflate(this, layoutId, null);
        dialogLayout.findViewById(R.id.positive_btn).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.setView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogDismissListener(this));
        dialog.show();
    }

    private void addCardNumberWatcher() {
        bankCardEditText.addTextChangedListener(new DirectBankCardNumberWatcher(this));
    }

    /**
     * Shows the loading view, and both callbacks clear it again. Only a reply with errorCode 0
     * goes on to submitPayBill with its card type; any other reply, or a failure, just shows a
     * toast with the message.
     */
    private void queryBankCardBin() {
        showLoadingView();
        // Spaces are removed, so "6222 0000 1111 2222" is sent and stored as "6222000011112222".
        cardNumber = bankCardEditText.getText().toString().replace(" ", "");
        QueryBankCardBinRequest queryBankCardBinRequest = new QueryBankCardBinRequest();
        queryBankCardBinRequest.setCardNo(cardNumber);
        queryBankCardBinRequest.setPayType(null);
        queryBankCardBinRequest.setFlagAmtLimit(null);

        RequestSender.send(this, queryBankCardBinRequest, new IwjwRespListener<QueryBankCardBinResponse>() {
            @Override
            public void onJsonSuccess(QueryBankCardBinResponse response) {
                clearStateView();
                if (response.getErrorCode() == 0) {
                    submitPayBill(response.getCardType());
                } else {
                    ToastUtils.showToast(DirectAddBankCardActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailInfo(String msg) {
                ToastUtils.showToast(DirectAddBankCardActivity.this, msg);
                clearStateView();
            }
        });
    }


    /**
     * Bill, order type and payer details come from OnlinePayActivity's static fields, and the card
     * number comes from the last lookup. Card type 2 uses pay mode 52 with BkAuthPay, and type 3
     * uses mode 51 with BkQuickPay. For any other type the flow start is still reported, but no
     * payment begins.
     */
    final void submitPayBill(int cardType) {
        BasePay.reportFlowStart();

        PayBillRequest request = new PayBillRequest();
        request.setType(OnlinePayActivity.orderType);
        request.setUserId(UserSession.getInstance().getUserId());
        request.setBillId(OnlinePayActivity.billId);
        request.setIdNo(OnlinePayActivity.payerIdCard);
        request.setAcctName(OnlinePayActivity.payerName);
        request.setCardNo(cardNumber);

        if (cardType == 2) {
            request.setPayMode(52);
            new BkAuthPay(this, request, payCallback).pay();
        }
        if (cardType == 3) {
            request.setPayMode(51);
            new BkQuickPay(this, request, payCallback).pay();
        }

    }

    /**
     * After an OK scan, opens the result screen with the scanner's extras copied over, under
     * REQUEST_BANK_CARD_RESULT so that its answer reaches onBankCardResult.
     */
    @OnActivityResult(REQUEST_SCAN_BANK_CARD)
    void onScanResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Intent i = new Intent(this, FragmentFactory.newInstance(BankCardResultActivity.class).getClass());
            if (data != null) {
                i.putExtras(data.getExtras());
            }
            startActivityForResult(i, REQUEST_BANK_CARD_RESULT);
        }
    }

    @OnActivityResult(REQUEST_BANK_CARD_NUMBER)
    void onBankCardNumberResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            bankCardEditText.setText(data.getStringExtra("bankCardNumber"));
        }
    }

    @OnActivityResult(REQUEST_BANK_CARD_RESULT)
    void onBankCardResult(int resultCode) {
        // An OK from the result screen becomes this screen's own result, and this screen closes,
        // so the caller gets RESULT_OK directly.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
