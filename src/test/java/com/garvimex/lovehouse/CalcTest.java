package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvimex.lovehouse.bean.calculator.UserCalculatorFavor;
import com.garvimex.lovehouse.bean.city.FilterParamResponse;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;
import com.garvimex.lovehouse.ui.caculator.ui.LoanBusinesstLoanRateActivity_;
import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;
import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_;
import com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity_;
import com.garvimex.lovehouse.ui.caculator.ui.LoanPeriodActivity_;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.CalcRoutes;
import unnamed.LoanCalculator;
import unnamed.LoanRateConfig;
import unnamed.PersonalNavigator;
import unnamed.UserFavorLoader;
import unnamed.UserSession;

/**
 * The loan calculator: opened from a house's detail (with its price) and from the settings, its
 * three pickers, the saved choices of a logged-in user, the help page and the formula.
 * Shanghai (the default city) lends at most 100万 from the provident fund; without filter
 * parameters the rates are LoanRateConfig's defaults (business 4.9%, fund 3.25% over 5 years).
 */
@RunWith(RobolectricTestRunner.class)
public class CalcTest {

    private static final double BUSINESS = 0.049;
    private static final double FUND = 0.0325;

    private ActivityController<LoanCaculatorActivity_> controller;
    private LoanCaculatorActivity_ calc;

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void houseDetailPriceGivesTheCombinedLoan() {
        open(3500000);
        assertEquals("350", text(R.id.editTextTotalPrice));
        assertFalse("a house's price is locked", calc.totalPriceInput.isEnabled());
        assertEquals("105万", text(R.id.textViewFirstPay));
        assertEquals("245万", text(R.id.textViewLoanTotal));
        assertEquals("100", text(R.id.editTextPublicFundLoan));
        assertEquals("145", text(R.id.editTextBussinessFundLoan));
        assertEquals("3.25", text(R.id.textViewPublicFundLoanPercent));
        assertEquals("4.9", text(R.id.textViewBussinessLoanRate));
        assertEquals(yuan(LoanCalculator.equalPaymentMonthly(1450000, BUSINESS, 20)
                + LoanCalculator.equalPaymentMonthly(1000000, FUND, 20)), text(R.id.textViewMonthPay));
        assertEquals(wan(LoanCalculator.equalPaymentTotalInterest(1450000, BUSINESS, 20)
                + LoanCalculator.equalPaymentTotalInterest(1000000, FUND, 20)), text(R.id.textViewInterestTotal));
    }

    @Test
    public void noFundLoanGivesTheCommercialLoan() {
        open(3500000);
        calc.findViewById(R.id.relativeLayoutPublicFundLoan).performClick();
        calc.publicFundLoanInput.setText("0");
        assertEquals("245", text(R.id.editTextBussinessFundLoan));
        assertEquals(yuan(LoanCalculator.equalPaymentMonthly(2450000, BUSINESS, 20)), text(R.id.textViewMonthPay));
        assertEquals(wan(LoanCalculator.equalPaymentTotalInterest(2450000, BUSINESS, 20)), text(R.id.textViewInterestTotal));
    }

    @Test
    public void noBusinessLoanGivesTheProvidentFundLoan() {
        open(3500000);
        calc.findViewById(R.id.relativeLayoutBusinessLoan).performClick();
        calc.businessLoanInput.setText("0");
        assertEquals("245", text(R.id.editTextPublicFundLoan));
        assertEquals(yuan(LoanCalculator.equalPaymentMonthly(2450000, FUND, 20)), text(R.id.textViewMonthPay));
        assertEquals(wan(LoanCalculator.equalPaymentTotalInterest(2450000, FUND, 20)), text(R.id.textViewInterestTotal));
    }

    @Test
    public void loanAmountAboveWhatIsNeededIsCutBack() {
        open(3500000);
        calc.findViewById(R.id.relativeLayoutPublicFundLoan).performClick();
        calc.publicFundLoanInput.setText("300");
        assertEquals("贷款额不能高于总价", ShadowToast.getTextOfLatestToast());
        assertEquals("30", text(R.id.editTextPublicFundLoan));
        assertEquals("215", text(R.id.editTextBussinessFundLoan));
    }

    @Test
    public void settingsOpenItWithoutAPriceAndATypedPriceIsComputed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout main = new FrameLayout(host);
        main.setId(R.id.main_container);
        host.setContentView(main);
        new PersonalNavigator().openSettings(host);
        TestEnv.advance(600);
        host.findViewById(R.id.mine_calculation).performClick();
        controller = Robolectric.buildActivity(LoanCaculatorActivity_.class,
                shadowOf(host).getNextStartedActivity()).setup();
        calc = controller.get();
        assertEquals("", text(R.id.editTextTotalPrice));
        assertTrue("no price: the field is typed in", calc.totalPriceInput.isEnabled());
        assertEquals("0元", text(R.id.textViewMonthPay));
        assertEquals("0万", text(R.id.textViewInterestTotal));
        assertEquals("", text(R.id.editTextPublicFundLoan));

        calc.totalPriceInput.setText("200");
        assertEquals("60万", text(R.id.textViewFirstPay));
        assertEquals("100", text(R.id.editTextPublicFundLoan));
        assertEquals("40", text(R.id.editTextBussinessFundLoan));
        assertEquals(yuan(LoanCalculator.equalPaymentMonthly(400000, BUSINESS, 20)
                + LoanCalculator.equalPaymentMonthly(1000000, FUND, 20)), text(R.id.textViewMonthPay));
    }

    @Test
    public void equalPrincipalShowsTheFirstMonthAndTheMonthlyDecrease() {
        open(3500000);
        calc.findViewById(R.id.radioDecease).performClick();
        assertFalse(UserCalculatorFavorBiz.isAveragePayEveryMonth());
        assertEquals("首月月供", text(R.id.textViewMonthPayTitle));
        assertEquals(View.VISIBLE, calc.deceaseMonthLayout.getVisibility());
        assertEquals(yuan(LoanCalculator.equalPrincipalFirstMonth(1450000, BUSINESS, 20)
                + LoanCalculator.equalPrincipalFirstMonth(1000000, FUND, 20)), text(R.id.textViewMonthPay));
        assertEquals((int) (LoanCalculator.equalPrincipalMonthlyDecrease(1450000, BUSINESS, 20)
                + LoanCalculator.equalPrincipalMonthlyDecrease(1000000, FUND, 20)) + "元", text(R.id.textViewDeceaseEveryMonth));
        assertEquals(wan(LoanCalculator.equalPrincipalTotalInterest(1450000, BUSINESS, 20)
                + LoanCalculator.equalPrincipalTotalInterest(1000000, FUND, 20)), text(R.id.textViewInterestTotal));

        calc.findViewById(R.id.radioAverage).performClick();
        assertEquals("每月月供", text(R.id.textViewMonthPayTitle));
        assertEquals(View.INVISIBLE, calc.deceaseMonthLayout.getVisibility());
    }

    @Test
    public void firstPayPickerReturnsTheChosenRatio() {
        open(3500000);
        LoanFirstPaySelectAmountActivity_ picker = pick(R.id.relativeLayoutLoanAmount, LoanFirstPaySelectAmountActivity_.class);
        assertTrue("the current 3成 is checked", box(picker.amountCheckBox, 3).isChecked());
        row(picker.amountCheckBox, 4).performClick();
        back(picker);
        assertEquals("4成", text(R.id.textViewFirstPayPercent));
        assertEquals("140万", text(R.id.textViewFirstPay));
        assertEquals("110", text(R.id.editTextBussinessFundLoan));
    }

    @Test
    public void firstPayOfOnesOwnMustLieWithinThePrice() {
        open(3500000);
        LoanFirstPaySelectAmountActivity_ picker = pick(R.id.relativeLayoutLoanAmount, LoanFirstPaySelectAmountActivity_.class);
        picker.firstPayMoney.setText("400");
        picker.onBackPressed();
        assertEquals("首付金额高于总价", ShadowToast.getTextOfLatestToast());
        picker.firstPayMoney.setText("0");
        picker.onBackPressed();
        assertEquals("首付金额不能为0", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        picker.firstPayMoney.setText("100");
        TestEnv.advance(600);
        picker.findViewById(R.id.top_title_back_view).performClick();
        back(picker);
        assertEquals("100万", text(R.id.textViewFirstPayPercent));
        assertEquals("250万", text(R.id.textViewLoanTotal));
    }

    @Test
    public void ratePickerReturnsTheChosenDiscount() {
        open(3500000);
        LoanBusinesstLoanRateActivity_ picker = pick(R.id.relativeLayoutLoanBusinessRate, LoanBusinesstLoanRateActivity_.class);
        assertEquals("4.9", picker.rateEdit.getText().toString());
        assertTrue("the current 基准利率 is checked", box(picker.amountCheckbox, 7).isChecked());
        row(picker.amountCheckbox, 5).performClick();
        back(picker);
        assertEquals("4.41", text(R.id.textViewBussinessLoanRate));
        assertEquals(yuan(LoanCalculator.equalPaymentMonthly(1450000, BUSINESS * 0.9, 20)
                + LoanCalculator.equalPaymentMonthly(1000000, FUND, 20)), text(R.id.textViewMonthPay));
    }

    @Test
    public void rateOfOnesOwnMustLieWithinTwentyPercent() {
        open(3500000);
        LoanBusinesstLoanRateActivity_ picker = pick(R.id.relativeLayoutLoanBusinessRate, LoanBusinesstLoanRateActivity_.class);
        picker.rateEdit.setText("25");
        picker.onBackPressed();
        assertEquals("贷款利率不能超过20%", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        picker.rateEdit.setText("5.5");
        picker.onBackPressed();
        back(picker);
        assertEquals("5.5", text(R.id.textViewBussinessLoanRate));
    }

    @Test
    public void periodPickerReturnsTheChosenYearsAndTheirRate() {
        open(3500000);
        LoanPeriodActivity_ picker = pick(R.id.relativeLayoutPublicFundPeriod, LoanPeriodActivity_.class);
        assertTrue("the current 20年 is checked", box(picker.periodCheckBox, 19).isChecked());
        row(picker.periodCheckBox, 4).performClick();
        back(picker);
        assertEquals("5年", text(R.id.textViewPublicFundLoanPeriod));
        assertEquals("2.75", text(R.id.textViewPublicFundLoanPercent));
        assertEquals("20年", text(R.id.textViewBusinessLoanPeriod));
        assertEquals(yuan(LoanCalculator.equalPaymentMonthly(1450000, BUSINESS, 20)
                + LoanCalculator.equalPaymentMonthly(1000000, 0.0275, 5)), text(R.id.textViewMonthPay));
    }

    @Test
    public void loggedInUsersChoicesComeBackOnTheNextOpen() {
        TestEnv.login("13800138000");
        open(3500000);
        LoanPeriodActivity_ picker = pick(R.id.relativeLayoutBusinessPeriod, LoanPeriodActivity_.class);
        row(picker.periodCheckBox, 9).performClick();
        back(picker);
        calc.findViewById(R.id.radioDecease).performClick();
        TestEnv.advance(600);
        calc.findViewById(R.id.top_title_back_view).performClick();
        assertTrue(calc.isFinishing());
        Map<String, JSONObject> saved = CalcRoutes.favors(TestEnv.server(), UserSession.getInstance().getUserId());
        TestEnv.waitFor(() -> saved.containsKey("2"));
        assertEquals(10, saved.get("2").getIntValue("commerLoanYear"));
        assertEquals(2, saved.get("2").getIntValue("repayment"));

        // Another phone: nothing chosen there, until the tab host loads the user's choices on login.
        UserCalculatorFavorBiz.sync(new UserCalculatorFavor());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserFavorLoader.load(host);
        TestEnv.waitFor(() -> UserCalculatorFavorBiz.getBusinessLoanYears() == 10);
        open(3500000);
        assertEquals("10年", text(R.id.textViewBusinessLoanPeriod));
        assertEquals("首月月供", text(R.id.textViewMonthPayTitle));
        assertTrue(((CompoundButton) calc.findViewById(R.id.radioDecease)).isChecked());
    }

    @Test
    public void helpOpensTheLoanHelpPage() {
        // The tab host stores the address that comes with the city list.
        LoanRateConfig.setLoanHelpUrl(TestEnv.server().url("/pages/loan_help.html"));
        open(3500000);
        TestEnv.advance(600);
        calc.findViewById(R.id.top_title_right_view).performClick();
        WebViewActivity help = TestEnv.startNext(calc, WebViewActivity.class);
        WebView web = (WebView) help.findViewById(R.id.webview);
        assertEquals(TestEnv.server().url("/pages/loan_help.html"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void ratesOfTheFilterParametersReplaceTheDefaults() {
        FilterParamResponse params = JSON.parseObject("{loanRateOne:4.1,loanRateFive:4.5,loanRate:5.2,"
                + "gongjijinRateFive:2.5,gongjijinRate:3.0,maxGongjijin:1000000}", FilterParamResponse.class);
        LoanRateConfig.applyFilterParams(params);
        assertEquals(0.052, UserCalculatorFavorBiz.getRealBusinessLoanRate(), 1e-9);
        assertEquals(0.030, LoanRateConfig.getPublicFundLoanRate(), 1e-9);
        UserCalculatorFavorBiz.setBusinessLoanYears(1);
        assertEquals(0.041, UserCalculatorFavorBiz.getRealBusinessLoanRate(), 1e-9);
        UserCalculatorFavorBiz.setBusinessLoanYears(5);
        UserCalculatorFavorBiz.setBusinessLoanDiscount(0.8);
        assertEquals(0.036, UserCalculatorFavorBiz.getRealBusinessLoanRate(), 1e-9);
        UserCalculatorFavorBiz.setDiyBusinessLoanRate(0.06);
        assertEquals("a rate of one's own wins", 0.06, UserCalculatorFavorBiz.getRealBusinessLoanRate(), 1e-9);
        UserCalculatorFavorBiz.setPublicFundLoanYears(5);
        assertEquals(0.025, LoanRateConfig.getPublicFundLoanRate(), 1e-9);
    }

    @Test
    public void formulaOfBothRepaymentModes() {
        // Equal instalments: 100000 at 6% over 10 years.
        assertEquals(1110.21, LoanCalculator.equalPaymentMonthly(100000, 0.06, 10), 1e-9);
        assertEquals(33225.20, LoanCalculator.equalPaymentTotalInterest(100000, 0.06, 10), 1e-6);
        assertEquals("a zero rate gives no figure", 0, LoanCalculator.equalPaymentMonthly(100000, 0, 10), 0);
        // Equal principal: 1200000 at 4.9% over 20 years (monthly rate 0.004083).
        assertEquals(9899.60, LoanCalculator.equalPrincipalFirstMonth(1200000, 0.049, 20), 1e-9);
        assertEquals(20.415, LoanCalculator.equalPrincipalMonthlyDecrease(1200000, 0.049, 20), 1e-9);
        List<Double> schedule = LoanCalculator.equalPrincipalSchedule(1200000, 0.049, 20);
        assertEquals(240, schedule.size());
        assertEquals("the last month: principal and the interest on it", 5020.415, schedule.get(239), 0.01);
        assertEquals(590401.80, LoanCalculator.equalPrincipalTotalInterest(1200000, 0.049, 20), 0.5);
    }

    // ---- helpers

    private void open(double price) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoanCaculatorActivity.launch(host, price);
        controller = Robolectric.buildActivity(LoanCaculatorActivity_.class,
                shadowOf(host).getNextStartedActivity()).setup();
        calc = controller.get();
    }

    /** Taps a row of the calculator and opens the picker it starts, the calculator paused behind it. */
    private <T extends Activity> T pick(int rowId, Class<T> picker) {
        calc.findViewById(rowId).performClick();
        controller.pause();
        T opened = TestEnv.startNext(calc, picker);
        TestEnv.advance(600);
        return opened;
    }

    /** The picker has closed: the calculator comes back to the front. */
    private void back(Activity picker) {
        assertTrue("the picker closes", picker.isFinishing());
        controller.resume();
    }

    private static View row(ItemCheckBox box, int index) {
        return ((ListView) box.findViewById(R.id.item_list)).getChildAt(index);
    }

    private static CheckBox box(ItemCheckBox box, int index) {
        return (CheckBox) row(box, index).findViewById(R.id.item_checkbox);
    }

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    private static String yuan(double value) {
        return new DecimalFormat("#,###").format(value) + "元";
    }

    private static String wan(double value) {
        return (int) (value / 10000) + "万";
    }
}
