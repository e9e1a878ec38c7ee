/*
 * Lets the user pick a loan term of 1 to 30 years from a checkbox list. The choice is stored in
 * UserCalculatorFavorBiz as either the public-fund or the business loan years, depending on
 * selectPublicFundLoan. That flag comes from the saved state or the launching Intent. A list
 * position maps to years as position plus 1.
 */
package com.garvimex.lovehouse.ui.caculator.ui;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.LoanPeriodLayoutListener;
import unnamed.LoanPeriodSelectListener;

/**
 * 选择贷款期限
 */
@EActivity(R.layout.activity_loan_period)
public class LoanPeriodActivity extends BaseActivity {

  @ViewById(R.id.itemCheckBoxPeriodItemCheckbox)
  public ItemCheckBox periodCheckBox;

  /**
   * Position i stands for i+1 years, matching getPeriodIndex and setPeriodYears across all 30
   * items.
   */
  private static String[] periodLabels = new String[]{"1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年", "10年",
      "11年", "12年", "13年", "14年", "15年", "16年", "17年", "18年", "19年", "20年",
      "21年", "22年", "23年", "24年", "25年", "26年", "27年", "28年", "29年", "30年"};

  //是否选择公积金贷款
  public boolean selectPublicFundLoan;

  public static int getPeriodIndex(LoanPeriodActivity activity) {
    return activity.getPeriodIndex();
  }

  public static void setPeriodYears(LoanPeriodActivity activity, int period) {
    activity.setPeriodYears(period);
  }

  public static void bindListeners(LoanPeriodActivity activity) {
    activity.bindListeners();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    useDefaultStatusBar = false;
    restoreState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("isSelectPublicFundLoan", selectPublicFundLoan);
  }

  @AfterViews
  protected void afterViews() {
    periodCheckBox.setItemText(Arrays.asList(periodLabels));
    periodCheckBox.invalidate();
    // bindListeners is not called here; only a LoanPeriodLayoutListener is attached. The public
    // static wrappers above are the route other classes have to the private period methods.
    periodCheckBox.getViewTreeObserver().addOnGlobalLayoutListener(new LoanPeriodLayoutListener(this));
  }

  private void bindListeners() {
    periodCheckBox.setOnItemCheckedListener(new LoanPeriodSelectListener(this));
  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // A missing key falls back to true, so the public-fund years are chosen by default.
      selectPublicFundLoan = savedInstanceState.getBoolean("isSelectPublicFundLoan", true);
    } else {
      selectPublicFundLoan = getIntent().getBooleanExtra("isSelectPublicFundLoan", true);
    }
  }

  private int getPeriodYears() {
    return !selectPublicFundLoan ? UserCalculatorFavorBiz.getBusinessLoanYears() : UserCalculatorFavorBiz.getPublicFundLoanYears();
  }

  private int getPeriodIndex() {
    // Converts stored years to a list position, so 20 years gives index 19. A stored value of 0
    // would give -1.
    return getPeriodYears() - 1;
  }

  private void setPeriodYears(int period) {
    // Inverse of getPeriodIndex: position 19 stores 20 years into whichever loan type
    // selectPublicFundLoan picks.
    int years = period + 1;
    if (!selectPublicFundLoan) {
      UserCalculatorFavorBiz.setBusinessLoanYears(years);
    } else {
      UserCalculatorFavorBiz.setPublicFundLoanYears(years);
    }
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_lollipop_close_enter, R.anim.activity_lollipop_close_exit);
  }
}
