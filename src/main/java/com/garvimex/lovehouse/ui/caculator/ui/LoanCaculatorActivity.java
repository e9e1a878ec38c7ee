/*
 * Drives a mortgage calculator screen: the user enters a house price in units of ten thousand
 * yuan, picks equal-installment or decreasing repayment, and splits the loan between a public fund
 * part and a business part, while result fields show monthly payment, loan total, down payment and
 * total interest. All figures come from the static UserCalculatorFavorBiz, which holds the user's
 * choices; this activity parses the inputs into yuan, writes custom amounts back into that store
 * and re-renders through updateResultViews and refreshLoanInputs. A price passed in through launch
 * fixes the price field. On leaving, the public fund amount is stored, the business amount is
 * reset to -1 and, for user type 1, the settings are uploaded.
 */
package com.garvimex.lovehouse.ui.caculator.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.calculator.CalculatorUserFavorUploadRequest;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.LoanCalcFirstFocusListener;
import unnamed.LoanCalcSecondFocusListener;
import unnamed.LoanCalculatorClickListener;
import unnamed.FragmentFactory;
import unnamed.LoanRateConfig;
import unnamed.Logger;
import unnamed.BundleHelper;
import unnamed.CollectionFactory;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.RequestSender;
import unnamed.TotalPriceWatcher;
import unnamed.UserSession;

@EActivity(R.layout.activity_loan_caculator)
public class LoanCaculatorActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewById(R.id.topTitleView)
    public IWTopTitleView topTitleView;
    @ViewById(R.id.radioGroupForCaculator)
    public RadioGroup payModeGroup;

    @ViewById(R.id.textViewMonthPayTitle)
    public TextView monthPayTitle;
    @ViewById(R.id.linearLayoutDeceaseMonth)
    public LinearLayout deceaseMonthLayout;
    @ViewById(R.id.textViewMonthPay)
    public TextView monthPayText;
    @ViewById(R.id.textViewDeceaseEveryMonth)
    public TextView deceaseEveryMonthText;
    @ViewById(R.id.textViewLoanTotal)
    public TextView loanTotalText;
    @ViewById(R.id.textViewFirstPay)
    public TextView firstPayText;
    @ViewById(R.id.textViewInterestTotal)
    public TextView interestTotalText;

    @ViewById(R.id.editTextTotalPrice)
    public EditText totalPriceInput;

    @ViewById(R.id.textViewFirstPayPercent)
    public TextView firstPayPercentText;

    @ViewById(R.id.editTextPublicFundLoan)
    public EditText publicFundLoanInput;
    @ViewById(R.id.textViewPublicFundLoanPercent)
    public TextView publicFundLoanPercentText;
    @ViewById(R.id.textViewPublicFundLoanPeriod)
    public TextView publicFundLoanPeriodText;

    @ViewById(R.id.editTextBussinessFundLoan)
    public EditText businessLoanInput;
    @ViewById(R.id.textViewBussinessLoanRate)
    public TextView businessLoanRateText;
    @ViewById(R.id.textViewBusinessLoanPeriod)
    public TextView businessLoanPeriodText;

    /**
     * Both watchers are created in bindListeners, but this class never adds them to an input; the
     * static getters hand them out.
     */
    private BusinessLoanWatcher businessWatcher;
    private PublicFundLoanWatcher publicFundWatcher;
    /**
     * Price in yuan, not ten-thousand units; greater than zero means the price came from the
     * caller and the price field is locked.
     */
    public double houseTotalMoney;

    // Accessors used by the listeners declared outside this class
    public static void openHelpFor(LoanCaculatorActivity activity) {
        activity.openHelpWebView();
    }

    /**
     * totalPrice is in yuan, as returned by readTotalPriceOf.
     */
    public static void updateResultViewsFor(LoanCaculatorActivity activity, double totalPrice) {
        activity.updateResultViews(totalPrice);
    }

    public static double readTotalPriceOf(LoanCaculatorActivity activity) {
        return activity.readTotalPrice();
    }

    public static void refreshLoanInputsFor(LoanCaculatorActivity activity) {
        activity.refreshLoanInputs();
    }

    /**
     * Returns null until bindListeners has run from afterViews.
     */
    public static BusinessLoanWatcher getBusinessWatcher(LoanCaculatorActivity activity) {
        return activity.businessWatcher;
    }

    public static PublicFundLoanWatcher getPublicFundWatcher(LoanCaculatorActivity activity) {
        return activity.publicFundWatcher;
    }

    /**
     * afterViews reads houseTotalMoney to fill and lock the price field, so it is restored here
     * during creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarEnabled(false);
        restoreState(savedInstanceState);
    }

    /**
     * Recomputes on every resume, including the return from the selection screens started by the
     * row clicks, so the display follows whatever UserCalculatorFavorBiz holds at that point.
     */
    @Override
    public void onResume() {
        super.onResume();
        double totalPrice = readTotalPrice();
        updateResultViews(totalPrice);
        refreshLoanInputs();
        SystemUtils.hideKeyboard(LoanCaculatorActivity.this);
    }

    /**
     * Uses the same key as restoreState and launch; a different key here would lose a fixed price
     * on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("houseTotalMony", houseTotalMoney);
    }

    /**
     * Saved state wins over the launch intent; if neither has the key, the current field value (0
     * by default) is kept.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            houseTotalMoney = savedInstanceState.getDouble("houseTotalMony", houseTotalMoney);
        } else {
            Intent intent = this.getIntent();
            houseTotalMoney = intent.getDoubleExtra("houseTotalMony", houseTotalMoney);
        }
    }

    /**
     * Runs once the views are injected; the order of the steps below matters for which listeners
     * fire.
     */
    @AfterViews
    protected void afterViews() {

        topTitleView.setRightText(R.string.help, new LoanCalculatorClickListener(this));

        // The radio button is checked before bindListeners, so onCheckedChanged does not fire and
        // the stored pay mode is not written back; updatePayMode is called by hand instead.
        if (UserCalculatorFavorBiz.isAveragePayEveryMonth()) {
            payModeGroup.check(R.id.radioAverage);
            updatePayMode(0);
        } else {
            payModeGroup.check(R.id.radioDecease);
            updatePayMode(1);
        }

        // Listeners are bound before the price is filled in, so setting the price text below
        // already reaches the TotalPriceWatcher.
        bindListeners();
        
        // Converts yuan to whole ten-thousands with truncation, e.g. 3,050,000 becomes "305".
        if(houseTotalMoney != 0) {
            totalPriceInput.setText((int) (houseTotalMoney / 10000) + "");
        }

        // A price from the caller cannot be edited; any value of zero or below leaves the field
        // editable.
        if(hasHouseTotal()) {
            totalPriceInput.setEnabled(false);
            totalPriceInput.setFocusable(false);
        } else {
            totalPriceInput.setEnabled(true);
            totalPriceInput.setFocusable(true);
        }
    }

    /**
     * Strictly positive; the fill step above uses a non-zero test instead, so a negative value
     * would be shown but not locked.
     */
    private boolean hasHouseTotal() {
        return houseTotalMoney > 0;
    }

    /**
     * 公积金贷款额改变回调
     */
    public class PublicFundLoanWatcher implements TextWatcher {

        PublicFundLoanWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Rejects an amount above the total loan need, otherwise rebalances the business amount,
         * stores the public fund amount and refreshes the results.
         */
        @Override
        public void afterTextChanged(Editable s) {
            boolean valid = isPublicFundAmountValid();

            // The value can only exceed the need when it is positive, so the text is non-empty and
            // dropping its last character is possible; setText re-triggers this callback on the
            // shortened text.
            if (!valid) {
                ToastUtils.showBottomToast(LoanCaculatorActivity.this, "贷款额不能高于总价");
                String text = s.toString();
                publicFundLoanInput.setText(text.substring(0, text.length() - 1));
                return;
            }

            // syncBusinessInput reads the field directly, so it does not depend on the stored
            // public fund amount that setPublicFundAmount writes next.
            syncBusinessInput();
            setPublicFundAmount(s.toString());
            updateResultViews(readTotalPrice());
        }
    }

    /**
     * 商业贷款额输入回调
     */
    public class BusinessLoanWatcher implements TextWatcher {

        BusinessLoanWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Mirror of the public fund watcher: rejects an amount above the need, sets the public
         * fund amount to the remainder, stores the business amount and refreshes.
         */
        @Override
        public void afterTextChanged(Editable s) {
            boolean valid = isBusinessAmountValid();

            // As in the public fund watcher, an invalid value implies non-empty text, and the
            // setText that trims it fires the callback again.
            if (!valid) {
                ToastUtils.showBottomToast(LoanCaculatorActivity.this, "贷款额不能高于总价");
                String text = s.toString();
                businessLoanInput.setText(text.substring(0, text.length() - 1));
                return;
            }

            // Fills the public fund field with need minus business before the business amount
            // itself is stored.
            syncPublicFundInput();
            setBusinessAmount(s.toString());
            updateResultViews(readTotalPrice());
        }
    }

    /**
     * The pay mode listener is set here, after afterViews has already checked the starting radio
     * button.
     */
    protected void bindListeners() {
        payModeGroup.setOnCheckedChangeListener(this);
        totalPriceInput.addTextChangedListener(new TotalPriceWatcher(this));
        // Only created here; focus listeners below and the static getters are how other code
        // reaches them.
        publicFundWatcher = new PublicFundLoanWatcher();
        businessWatcher = new BusinessLoanWatcher();
        publicFundLoanInput.setOnFocusChangeListener(new LoanCalcFirstFocusListener(this));
        businessLoanInput.setOnFocusChangeListener(new LoanCalcSecondFocusListener(this));
    }

    /**
     * Opens the help page in WebViewActivity with the configured URL and the help title;
     * needRefresh is passed as "0".
     */
    private void openHelpWebView() {
        Map<String, String> params = CollectionFactory.createParams();
        params.put("title", getString(R.string.help));
        params.put("url", LoanRateConfig.getLoanHelpUrl());
        params.put("needRefresh", String.valueOf(0));
        BundleHelper.navigate(this, WebViewActivity.class, params);
    }

    /**
     * 0 selects equal monthly payments and 1 decreasing payments; any other index changes nothing.
     */
    private void updatePayMode(int index) {
        if (index == 0) {
            showAveragePayMode();
        } else if (index == 1) {
            showDeceasePayMode();
        }
    }

    private void showAveragePayMode() {
        showAveragePayLayout();
    }

    /**
     * In equal-payment mode the per-month decrease row is hidden but still takes space (INVISIBLE,
     * not GONE).
     */
    private void showAveragePayLayout() {
        monthPayTitle.setText("每月月供");
        deceaseMonthLayout.setVisibility(View.INVISIBLE);
        updateResultViews(readTotalPrice());
        refreshLoanInputs();
    }

    private void showDeceasePayMode() {
        showDeceasePayLayout();
    }

    private void showDeceasePayLayout() {
        monthPayTitle.setText("首月月供");
        deceaseMonthLayout.setVisibility(View.VISIBLE);
        updateResultViews(readTotalPrice());
        refreshLoanInputs();
    }

    /**
     * totalPrice is in yuan; every result field is recomputed from UserCalculatorFavorBiz, so this
     * must run after any change to the stored choices.
     */
    private void updateResultViews(double totalPrice) {
        monthPayText.setText(formatMonthPay(totalPrice));
        deceaseEveryMonthText.setText(formatDeceaseMonthPay(totalPrice));
        loanTotalText.setText(formatLoanTotal(totalPrice));
        firstPayText.setText(formatFirstPay(totalPrice));
        interestTotalText.setText(formatInterestTotal(totalPrice));
        // The down payment text reads the price field itself rather than using totalPrice.
        firstPayPercentText.setText(formatFirstPayPercent());
        publicFundLoanPercentText.setText(formatPublicFundRate());
        publicFundLoanPeriodText.setText(formatPublicFundYears());
        businessLoanRateText.setText(formatBusinessRate());
        businessLoanPeriodText.setText(formatBusinessYears());
    }

    /**
     * Refills both amount fields from the stored split; each setText is skipped when the text
     * already matches, so no text watcher fires and the cursor is not reset without need.
     */
    private void refreshLoanInputs() {
        Logger.debug("getPublicFundLoanMoneyShowText", formatPublicFundAmount(readTotalPrice()) + "=====================>");
        String publicFundText = formatPublicFundAmount(readTotalPrice());
        // readTotalPrice is parsed again for each amount; both reads see the same field text.
        if (!isTextEqual(publicFundLoanInput,publicFundText)) {
            publicFundLoanInput.setText(publicFundText);
        }

        String businessText = formatBusinessAmount(readTotalPrice());
        if (!isTextEqual(businessLoanInput,businessText)) {
            businessLoanInput.setText(businessText);
        }
    }

    private boolean isTextEqual(EditText editText,String text) {
        return editText.getText().toString().equals(text);
    }

    /**
     * Monthly payment is the business part plus the public fund part, e.g. 8,000.4 + 2,500 prints
     * "10,500元".
     */
    private String formatMonthPay(double totalPrice) {
        double monthPay = UserCalculatorFavorBiz.getBusinessCalculatedMonthPay(totalPrice) +
                UserCalculatorFavorBiz.getPublicFundCalculatedMonthPay(totalPrice);
        return formatWithThousands(monthPay)+"元";
    }

    /**
     * The "#,###" pattern drops decimals and groups by thousands, e.g. 12345.6 gives "12,346".
     */
    public String formatWithThousands(double d) {
        DecimalFormat df =new java.text.DecimalFormat("#,###");
        return df.format(d);
    }

    /**
     * Only decreasing-payment mode has a monthly decrease; in equal-payment mode the text is
     * empty, and the amount is truncated to whole yuan.
     */
    private String formatDeceaseMonthPay(double totalPrice) {
        if (!UserCalculatorFavorBiz.isAveragePayEveryMonth()) {
            int deceaseMonthPay =
                    (int) UserCalculatorFavorBiz.getAverageCapitalDeceaseMoneyEveryMonth(totalPrice);
            return deceaseMonthPay +"元";
        }
        return "";
    }

    /**
     * Truncates to whole ten-thousands, e.g. 2,159,000 yuan shows "215万".
     */
    private String formatLoanTotal(double totalPrice) {
        double loanTotal = UserCalculatorFavorBiz.getNeedLoanTotalMoney(totalPrice);
        return (int) (loanTotal / 10000) +"万";
    }

    private String formatFirstPay(double totalPrice) {
        double firstPay = UserCalculatorFavorBiz.getFirstPayTotal(totalPrice);
        return (int) (firstPay / 10000) +"万";
    }

    private String formatInterestTotal(double totalPrice) {
        double interestTotal = UserCalculatorFavorBiz.getAllInterest(totalPrice);
        return (int) (interestTotal / 10000) +"万";
    }

    /**
     * A value above 1 is printed as a whole number with 万; otherwise it is a fraction shown in
     * tenths (成) to one decimal place.
     */
    private String formatFirstPayPercent() {
        double realFirstPayPercent = UserCalculatorFavorBiz.getRealFirstPayPercent(readTotalPrice());

        String firstPayPercent = "";
        if (realFirstPayPercent > 1) {
            firstPayPercent += (int)(realFirstPayPercent)+"万";
        } else {
            // Example: 0.35 becomes 3.5 and prints "3.5成"; 0.3 becomes 3.0, the trailing ".0" is
            // cut and "3成" remains.
            double percentTen = realFirstPayPercent * 10;
            firstPayPercent += new BigDecimal(percentTen).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"";
            firstPayPercent = firstPayPercent.endsWith(".0") ? firstPayPercent.substring(0, firstPayPercent.length() - 2) : firstPayPercent;
            firstPayPercent += "成";
        }

        return firstPayPercent;
    }

    /**
     * The amount field is in ten-thousands; zero gives an empty string so the field is left blank
     * rather than showing "0".
     */
    private String formatPublicFundAmount(double totalPrice) {
        double value = UserCalculatorFavorBiz.getPublicFundLoanTotalMoney(totalPrice) / 10000;

        // The zero test runs before truncation, so 5,000 yuan gives 0.5 and prints "0", not an
        // empty field.
        return value == 0 ? "" : (int) value + "";
    }

    /**
     * Rate times 100 is printed with no rounding, unlike formatBusinessRate.
     */
    private String formatPublicFundRate() {
        return LoanRateConfig.getPublicFundLoanRate() * 100 + "";
    }

    private String formatPublicFundYears() {
        return UserCalculatorFavorBiz.getPublicFundLoanYears() + "年";
    }

    private String formatBusinessAmount(double totalPrice) {
        double value = UserCalculatorFavorBiz.getBusinessLoanTotalMoney(totalPrice) / 10000;

        return value == 0 ? "" :(int) value + "";
    }

    /**
     * Rounds the percentage to two places and prints it as a double, so 4.9 prints "4.9" rather
     * than "4.90".
     */
    private String formatBusinessRate() {
        double value = UserCalculatorFavorBiz.getRealBusinessLoanRate() * 100;
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"";
    }

    private String formatBusinessYears() {
        return UserCalculatorFavorBiz.getBusinessLoanYears() + "年";
    }

    /**
     * Valid while the entered amount in yuan does not exceed the total loan need; equality is
     * allowed.
     */
    private boolean isPublicFundAmountValid() {
        boolean valid;
        double v = readPublicFundInput();
        double totalPrice = UserCalculatorFavorBiz.getNeedLoanTotalMoney(readTotalPrice());

        valid = !(totalPrice < v);
        return valid;
    }

    /**
     * Only plain digit strings count; "12.5", "-3" or an empty field give 0, and "50" gives
     * 500,000 yuan.
     */
    private double readPublicFundInput() {
        String publicFundStr = publicFundLoanInput.getText().toString();
        boolean isPublicFundStrEmpty = TextUtils.isEmpty(publicFundStr);
        boolean isPublicFundStrPureNumber = TextUtils.isDigitsOnly(publicFundStr);

        return !isPublicFundStrEmpty && isPublicFundStrPureNumber ? (Double.parseDouble(publicFundStr) * 10000) : 0;
    }

    /**
     * Sets the business amount to what the public fund part leaves of the total need, e.g. need
     * 2,100,000 and fund input "50" store 1,600,000 and show "160".
     */
    private void syncBusinessInput() {
        double v = readPublicFundInput();
        double totalPrice = UserCalculatorFavorBiz.getNeedLoanTotalMoney(readTotalPrice());
        double businessTotal = totalPrice - v;
        // A remainder of zero or less stores -1 for the business amount, the value this class uses
        // when no positive business figure is set.
        if (businessTotal > 0) {
            UserCalculatorFavorBiz.setDiyBusinessLoanTotalMoney(businessTotal);
        } else {
            UserCalculatorFavorBiz.setDiyBusinessLoanTotalMoney(-1);
        }
        // The field shows the stored value truncated to ten-thousands; with -1 stored the division
        // gives -0.0001, which truncates to "0".
        businessLoanInput.setText((int) (UserCalculatorFavorBiz.getDiyBusinessLoanTotalMoney() / 10000) + "");
    }

    /**
     * Same rule as isPublicFundAmountValid, applied to the business field.
     */
    private boolean isBusinessAmountValid() {
        boolean valid;
        double v = readBusinessInput();
        double totalPrice = UserCalculatorFavorBiz.getNeedLoanTotalMoney(readTotalPrice());

        valid = !(totalPrice < v);
        return valid;
    }

    private double readBusinessInput() {
        String businessStr = businessLoanInput.getText().toString();
        boolean isBusinessStrEmpty = TextUtils.isEmpty(businessStr);
        boolean isBusinessStrPureNumber = TextUtils.isDigitsOnly(businessStr);
        return !isBusinessStrEmpty && isBusinessStrPureNumber ? (Double.parseDouble(businessStr) * 10000) : 0;
    }

    /**
     * Sets the public fund amount to the need minus the business input; unlike the business side,
     * a non-positive remainder stores 0 rather than -1.
     */
    private void syncPublicFundInput() {
        double v = readBusinessInput();
        double totalPrice = UserCalculatorFavorBiz.getNeedLoanTotalMoney(readTotalPrice());
        double publicFundTotal = totalPrice - v;
        // Strictly positive only, so a business amount equal to the whole need leaves the public
        // fund part at 0.
        if (publicFundTotal > 0) {
            UserCalculatorFavorBiz.setDiyPublicFundLoanTotalMoney(publicFundTotal);
        } else {
            UserCalculatorFavorBiz.setDiyPublicFundLoanTotalMoney(0);
        }
        publicFundLoanInput.setText((int) (UserCalculatorFavorBiz.getDiyPublicFundLoanTotalMoney() / 10000) + "");
    }

    /**
     * Stores the text as yuan (ten-thousands times 10,000); empty or non-digit text stores 0.
     */
    private void setPublicFundAmount(String text) {
        boolean isTextEmpty = TextUtils.isEmpty(text);
        boolean isTextPureNumber = TextUtils.isDigitsOnly(text);

        if (!isTextEmpty && isTextPureNumber) {
            UserCalculatorFavorBiz.setDiyPublicFundLoanTotalMoney(Double.parseDouble(text) * 10000);
        } else {
            UserCalculatorFavorBiz.setDiyPublicFundLoanTotalMoney(0);
        }
    }

    /**
     * Stores the text as yuan; empty or non-digit text stores -1, matching syncBusinessInput's
     * fallback.
     */
    private void setBusinessAmount(String text) {
        boolean isTextEmpty = TextUtils.isEmpty(text);
        boolean isTextPureNumber = TextUtils.isDigitsOnly(text);

        if (!isTextEmpty && isTextPureNumber) {
            UserCalculatorFavorBiz.setDiyBusinessLoanTotalMoney(Double.parseDouble(text) * 10000);
        } else {
            UserCalculatorFavorBiz.setDiyBusinessLoanTotalMoney(-1);
        }
    }

    /**
     * Price in yuan from the ten-thousands field; empty or non-digit text gives 0, e.g. "300"
     * gives 3,000,000.
     */
    private double readTotalPrice() {
        String totalPriceStr = totalPriceInput.getText().toString();
        boolean isTotalPriceEmpty = TextUtils.isEmpty(totalPriceStr);
        boolean isTotalPricePureNumber = TextUtils.isDigitsOnly(totalPriceStr);

        return !isTotalPriceEmpty && isTotalPricePureNumber ? (Double.parseDouble(totalPriceStr) * 10000) : 0;
    }

    @Click(R.id.linearLayoutFirstPay)
    public void onFirstPayClick() {
        openFirstPaySelect();
    }

    @Click(R.id.linearLayoutBusinessRate)
    public void onBusinessRateClick() {
        openBusinessRateSelect();
    }

    @Click(R.id.linearLayoutPublincFundPeriod)
    public void onPublicFundPeriodClick() {
        openPublicFundPeriodSelect();
    }

    @Click(R.id.linearLayoutBusinessPeriod)
    public void onBusinessPeriodClick() {
        openBusinessPeriodSelect();
    }

    /**
     * Passes the price in yuan that is currently in the field, not the value given at launch.
     */
    private void openFirstPaySelect() {
        Intent intent = new Intent(this, FragmentFactory.resolveActivity(LoanFirstPaySelectAmountActivity.class));
        intent.putExtra("houseTotalMoney", readTotalPrice());
        startActivity(intent);
    }

    private void openBusinessRateSelect() {
        Intent intent = new Intent(this, FragmentFactory.resolveActivity(LoanBusinesstLoanRateActivity.class));
        startActivity(intent);
    }

    /**
     * LoanPeriodActivity serves both loan types; the boolean extra selects the public fund period
     * here and the business period below.
     */
    private void openPublicFundPeriodSelect() {
        Intent intent = new Intent(this, FragmentFactory.resolveActivity(LoanPeriodActivity.class));
        intent.putExtra("isSelectPublicFundLoan", true);
        startActivity(intent);
    }

    private void openBusinessPeriodSelect() {
        Intent intent = new Intent(this, FragmentFactory.resolveActivity(LoanPeriodActivity.class));
        intent.putExtra("isSelectPublicFundLoan", false);
        startActivity(intent);
    }

    /**
     * Stores the choice before updatePayMode, because the recomputed results and the decrease row
     * read the mode back from UserCalculatorFavorBiz.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioAverage:
                SystemUtils.hideKeyboard(LoanCaculatorActivity.this);
                UserCalculatorFavorBiz.setAveragePayEveryMonth(true);
                updatePayMode(0);
                break;
            case R.id.radioDecease:
                SystemUtils.hideKeyboard(LoanCaculatorActivity.this);
                UserCalculatorFavorBiz.setAveragePayEveryMonth(false);
                updatePayMode(1);
                break;
        }
    }

    /**
     * The left title button follows the same exit steps as onBackPressed.
     */
    @Click(R.id.imageButtonLeft)
    public void onConfirmClick() {
        if (UserSession.getInstance().getUserType() == 1) {
            uploadUserFavor();
        }
        // The public fund amount is taken from the field, while the business amount is reset to
        // -1.
        UserCalculatorFavorBiz.setDiyPublicFundLoanTotalMoney(readPublicFundInput());
        UserCalculatorFavorBiz.setDiyBusinessLoanTotalMoney(-1);
        finish();
    }

    /**
     * finish is called directly instead of super.onBackPressed, so the steps above always run
     * before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (UserSession.getInstance().getUserType() == 1) {
            uploadUserFavor();
        }
        UserCalculatorFavorBiz.setDiyPublicFundLoanTotalMoney(readPublicFundInput());
        UserCalculatorFavorBiz.setDiyBusinessLoanTotalMoney(-1);
        finish();
    }
    /**
     * Builds the request from the stored settings; the city id sent is the province id of the
     * current city.
     */
    private void uploadUserFavor() {
        CalculatorUserFavorUploadRequest request = new CalculatorUserFavorUploadRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setCityId(CityManager.getInstance(this).getCurrentCity().getProvinceId());

        // A custom down payment above zero is sent as an amount with percent 0; otherwise the
        // percent is sent with amount 0.
        double diyFirstPay = UserCalculatorFavorBiz.getDiyFirstPay();
        if (diyFirstPay >0) {
            request.setDownPayment((long) diyFirstPay);
            request.setNormalProcent(0L);
        } else {
            double userFirstPayPercent = UserCalculatorFavorBiz.getUserFirstPayPercent();
            // The fraction becomes a whole percent by truncation, e.g. 0.5 is sent as 50.
            request.setNormalProcent((long) (userFirstPayPercent * 100));
            request.setDownPayment(0L);
        }
        request.setCommerLoanInter(UserCalculatorFavorBiz.getRealBusinessLoanRate()*100);
        request.setCommerLoanYear(UserCalculatorFavorBiz.getBusinessLoanYears());

        request.setProvFundMoney((long) (UserCalculatorFavorBiz.getDiyPublicFundLoanTotalMoney()));
        request.setProvFundYear(UserCalculatorFavorBiz.getPublicFundLoanYears());

        // Repayment code 1 means equal monthly payments and 2 decreasing payments.
        if (UserCalculatorFavorBiz.isAveragePayEveryMonth()) {
            request.setRepayment(1);
        } else {
            request.setRepayment(2);
        }
        
        // Fire-and-forget: success is ignored and failures go to the listener's default handling;
        // finish follows without waiting.
        RequestSender.send(this, request, new IwjwRespListener<Response>() {
            @Override
            public void onJsonSuccess(Response response) {}

            @Override
            public void onFailInfo(String info) {
                super.onFailInfo(info);
            }
        });
    }
    
    /**
     * Tapping the row focuses the price field and opens the keyboard; the field cannot take focus
     * while the price is locked.
     */
    @Click(R.id.linearLayoutTotalPrice)
    public void onTotalPriceClick() {
        totalPriceInput.requestFocus();
        SystemUtils.showKeyboard(totalPriceInput);
    }
    
    @Click(R.id.linearLayoutPublicFundLoan)
    public void onPublicFundAmountClick() {
        publicFundLoanInput.requestFocus();
        SystemUtils.showKeyboard(publicFundLoanInput);
    }
    
    @Click(R.id.linearLayoutBussinessFundLoan)
    public void onBusinessAmountClick() {
        businessLoanInput.requestFocus();
        SystemUtils.showKeyboard(businessLoanInput);
    }

    /**
     * houseTotalMoney is in yuan; a positive value fills the field in ten-thousands and locks it,
     * e.g. 3,000,000 shows "300".
     */
    public static void launch(Context context, double houseTotalMoney) {
        Intent intent = new Intent(context, FragmentFactory.resolveActivity(LoanCaculatorActivity.class));
        intent.putExtra("houseTotalMony", houseTotalMoney);
        context.startActivity(intent);
    }
}
