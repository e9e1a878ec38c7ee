/*
 * Shows a captured bank card image with its number split into editable groups, checks the length
 * of the edited number, and looks up the card's BIN on the server. After the lookup it either pays
 * at once or first opens the holder screen to collect the card holder. Payer name, ID card, order
 * type and bill id are read from static fields on OnlinePayActivity, so that screen must fill them
 * before this one pays. The holder screen is started with REQUEST_CODE, and its OK result ends
 * this screen with RESULT_OK for the caller.
 */
package com.garvimex.lovehouse.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.bean.order.QueryBankCardBinRequest;
import com.garvimex.lovehouse.bean.order.QueryBankCardBinResponse;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsTracker;
import unnamed.BankCardResultPayListener;
import unnamed.BkAuthPay;
import unnamed.BkQuickPay;
import unnamed.ClickGuard;
import unnamed.EllipsizeOnFocusListener;
import unnamed.FragmentFactory;
import unnamed.RequestSender;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewHelper;

@EActivity(R.layout.activity_bank_card_result)
public class BankCardResultActivity extends BaseActivity {
    @ViewById(R.id.idShotsIv)
    ImageView cardImage;
    /**
     * Decoded from the extras in afterViews and recycled in onDestroy; it is null before decoding
     * and after release.
     */
    private Bitmap cardIdBitmap;
    @ViewById(R.id.bank_card_container)
    LinearLayout cardContainer;
    /**
     * Holds the edit fields in display order; getCardNumber joins their texts in this same order.
     */
    private List<EditText> cardEditTexts = new ArrayList<EditText>();
    @ViewById(R.id.next)
    Button nextButton;
    /**
     * Starts as the space-separated number from the extras. queryCardBin overwrites it with the
     * joined digits, which startPay and the holder screen then use.
     */
    private String bankCardNumber;

    /**
     * Never changed here; it is sent only as the analytics event value in onNextClick.
     */
    private int payType = 1;
    static final int REQUEST_CODE = 155;

    /**
     * Created with this activity when the field is initialised, and handed to both BkAuthPay and
     * BkQuickPay in startPay.
     */
    PayPresenter.PayCallback payCallback = new BankCardResultPayListener(this);

    @AfterViews
    void afterViews() {
        // With no extras, no fields are built, so getCardNumber returns an empty string and the
        // length check rejects it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            byte[] bitmapByte = bundle.getByteArray("cardIdshots");
            cardIdBitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
            cardImage.setImageBitmap(cardIdBitmap);
            bankCardNumber = (String) bundle.get("bankCardNumber");
            buildCardFields(bankCardNumber);
        }
    }

    // One editable field per space-separated group, with a label drawn over it until it gets focus
    private void buildCardFields(String bankCardNumber) {
        // Example: "6222 0210 0112 3456 789" gives five groups, and their weights of 4, 4, 4, 4
        // and 3 split the row width in proportion to the digits in each group.
        final String[] fields = bankCardNumber.split(" ");
        for (int i = 0; i < fields.length; i++) {
            // A divider goes before every group but the first. It is 0.5 dp wide and matches the
            // row's height.
            if (i > 0) {
                View spaceView = new View(this);
                LinearLayout.LayoutParams paramsV = new LinearLayout.LayoutParams(ViewHelper.dpToPx(this,0.5f), -1);
                spaceView.setBackgroundColor(Color.parseColor("#cccccc"));
                spaceView.setLayoutParams(paramsV);
                cardContainer.addView(spaceView);
            }
            // A zero width with a weight makes each group's share of the row proportional to its
            // digit count.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
            params.weight = fields[i].length();
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout frameLayout = new FrameLayout(this);
            final EditText editText = new EditText(this);
            editText.setTextAppearance(this, R.style.text_14_333333);
            editText.getPaint().setFakeBoldText(true);
            editText.setSingleLine(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Removing the background lets the field sit flush between the dividers, and
            // select-all on focus lets typing replace the whole group.
            editText.setBackgroundDrawable(null);
            editText.setSelectAllOnFocus(true);
            editText.setGravity(Gravity.CENTER);
            editText.setText(fields[i]);
            frameLayout.addView(editText, flp);
            // Added to the frame after the field, so it draws on top; its white background hides
            // the field's text underneath.
            final TextView tv = new TextView(this); 
            tv.setTextAppearance(this, R.style.text_14_333333);
            tv.getPaint().setFakeBoldText(true);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER);
            tv.setText(fields[i]);
            tv.setBackgroundColor(Color.WHITE);
            frameLayout.addView(tv, flp);
            // Copies the field's padding so the label's text lines up with the field's text.
            tv.setPadding(editText.getPaddingLeft(),
                editText.getPaddingTop(), editText.getPaddingRight(),
                editText.getPaddingBottom());
            editText.setOnFocusChangeListener(new EllipsizeOnFocusListener(this, tv, editText));
            cardContainer.addView(frameLayout, params);
            cardEditTexts.add(editText);
        }
    }

    /**
     * Joins the groups with no separator. For example, the five groups above give a 19-digit
     * string.
     */
    private String getCardNumber() {
        String cardNumber = "";
        for (EditText editText : cardEditTexts) {
            String card = editText.getText().toString();
            cardNumber = cardNumber + card;
        }
        return cardNumber;
    }

    @Click(R.id.next)
    public void onNextClick() {
        // A tap that ClickGuard reports as a fast double click is dropped, so repeated taps don't
        // send repeated lookups.
        if (ClickGuard.isFastDoubleClick(1000L)) {
            return;
        }
        String cardNumber = getCardNumber();
        // Bank card numbers have 13 to 19 digits
        if (cardNumber.length() >= 13 && cardNumber.length() <= 19) {
                    // Analytics event 190 is recorded, with payType as its value, after the query
                    // is sent. A length of 12 or 20 shows a toast instead and sends nothing.
                    queryCardBin(cardNumber);
            AnalyticsTracker.getInstance().startEvent();
            AnalyticsTracker.getInstance().setEventId(String.valueOf(190));
            AnalyticsTracker.getInstance().setEventValue(String.valueOf(payType));
            AnalyticsTracker.getInstance().commitEvent();
        } else {
            ToastUtils.showToast("请输入正确的银行卡号!");
        }
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard that the card fields may have opened before the activity pauses.
        SystemUtils.hideKeyboard(this);
        super.onPause();
    }

    /**
     * Shows the loading dialog, stores the edited number and sends a BIN query with only the card
     * number set; the pay type and the amount-limit flag are sent as null.
     */
    private void queryCardBin(String cardNumber) {
        showLoadingDialog();
        bankCardNumber = cardNumber;
        QueryBankCardBinRequest request = new QueryBankCardBinRequest();
        request.setCardNo(bankCardNumber);
        request.setPayType(null);
        request.setFlagAmtLimit(null);

        RequestSender.send(BankCardResultActivity.this, request, new IwjwRespListener<QueryBankCardBinResponse>() {

            @Override
            public void onJsonSuccess(QueryBankCardBinResponse result) {
                // The loading view is hidden first on both success and failure.
                hideLoadingView();
                // Error code 0 means the lookup worked. Any other code shows the server's message
                // and leaves the screen as it is.
                if (result.getErrorCode() == 0) {
                    // Both payer name and ID card in OnlinePayActivity's static fields must be
                    // non-empty to skip the holder screen.
                    if (!TextUtils.isEmpty(OnlinePayActivity.payerName) && !TextUtils.isEmpty(OnlinePayActivity.payerIdCard)) {
                        startPay(result.getCardType());
                    } else {
                        // The holder is unknown: the holder screen asks for it, and its result comes back
                        // through onPayResult.
                        Intent intent = new Intent(BankCardResultActivity.this,
                                FragmentFactory.newInstance(BankCardInfoActivity.class).getClass());
                        intent.putExtra("bankCardNumber", bankCardNumber);
                        intent.putExtra("bankName", result.getBankName());
                        intent.putExtra("cardType", result.getCardType());
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                } else {
                    ToastUtils.showToast(BankCardResultActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailInfo(String error) {
                hideLoadingView();
                ToastUtils.showToast(BankCardResultActivity.this, error);
            }
        });
    }

    /**
     * Builds the bill payment from OnlinePayActivity's static order type, bill id and payer data,
     * plus the current user's id and the looked-up number. Card type 2 maps to pay mode 52 through
     * BkAuthPay, and type 3 maps to pay mode 51 through BkQuickPay; both report to payCallback.
     */
    private void startPay(int cardType) {
        PayBillRequest payBillRequest = new PayBillRequest();
        payBillRequest.setType(OnlinePayActivity.orderType);
        payBillRequest.setUserId(UserSession.getInstance().getUserId());
        payBillRequest.setBillId(OnlinePayActivity.billId);

        payBillRequest.setIdNo(OnlinePayActivity.payerIdCard);
        payBillRequest.setAcctName(OnlinePayActivity.payerName);
        payBillRequest.setCardNo(bankCardNumber);
        if (cardType == 2) {
            payBillRequest.setPayMode(52);
            new BkAuthPay(this, payBillRequest, payCallback).pay();
        }
        if (cardType == 3) {
            payBillRequest.setPayMode(51);
            new BkQuickPay(this, payBillRequest, payCallback).pay();
        }
    }

    @OnActivityResult(REQUEST_CODE)
    void onPayResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles the screenshot after the base teardown, and clears the field so a second call
        // skips it.
        super.onDestroy();
        if (cardIdBitmap != null) {
            cardIdBitmap.recycle();
            cardIdBitmap = null;
        }
    }
}
