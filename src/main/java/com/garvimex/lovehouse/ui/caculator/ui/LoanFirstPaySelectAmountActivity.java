/*
 * Lets the user choose a down payment for a house price passed in as houseTotalMoney. The user
 * either checks one of ten percentage items or types an amount in units of 10000. A checked
 * percentage is stored in UserCalculatorFavorBiz through setFirstPayPercent. A typed amount is
 * checked and stored through setDiyFirstPay when the user leaves by the back view or the back key.
 * afterViews prefills the input from the stored first pay.
 */
package com.garvimex.lovehouse.ui.caculator.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.FirstPayTextWatcher;
import unnamed.LoanFirstPayLayoutListener;
import unnamed.LoanFirstPaySelectListener;
import unnamed.Logger;
import unnamed.SystemUtils;
import unnamed.ToastUtils;

@EActivity(R.layout.activity_loan_firstpay_amount)
public class LoanFirstPaySelectAmountActivity extends BaseActivity implements View.OnClickListener{

  /**
   * Labels for amountCheckBox. Position i matches case i in setFirstPayPercent and the index
   * returned by getPercentIndex; for example, position 2 stands for 0.25.
   */
  private static String[] percentLabels = new String[]{"1成", "2成", "2.5成", "3成", "4成", "5成", "6成", "7成", "8成", "9成"};

  @ViewById(R.id.topTitle)
  public IWTopTitleView topTitle;

  @ViewById(R.id.editTextFirstPayMoney)
  public EditText firstPayMoney;
  @ViewById(R.id.itemCheckBoxAmountItemCheckbox)
  public ItemCheckBox amountCheckBox;
  @ViewById(R.id.top_title_back_view)
  public View backView;

  /**
   * House price in plain currency units, not in 10000s. It stays 0 when neither the saved state
   * nor the Intent carries it.
   */
  public double houseTotalMoney = 0.0;

  /**
   * These public static forwarders let other classes, which cannot reach the private methods, run
   * them on a given activity.
   */
  public static int getPercentIndex(LoanFirstPaySelectAmountActivity activity) {
    return activity.getPercentIndex();
  }

  public static void setFirstPayPercent(LoanFirstPaySelectAmountActivity activity, int index) {
    activity.setFirstPayPercent(index);
  }

  public static void bindListeners(LoanFirstPaySelectAmountActivity activity) {
    activity.bindListeners();
  }

  public static void clearFirstPayMoney(LoanFirstPaySelectAmountActivity activity) {
    activity.clearFirstPayMoney();
  }

  public static void resetDiyValues(LoanFirstPaySelectAmountActivity activity) {
    activity.resetDiyValues();
  }

  public static void clearCheckBoxSelection(LoanFirstPaySelectAmountActivity activity) {
    activity.clearCheckBoxSelection();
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
    outState.putDouble("houseTotalMoney", houseTotalMoney);
  }

  private void restoreState(Bundle bundle) {
    // Saved state wins over the launching Intent, so a recreated activity keeps the value written
    // in onSaveInstanceState.
    if (bundle != null) {
      houseTotalMoney = bundle.getDouble("houseTotalMoney", 0);
    } else {
      houseTotalMoney = getIntent().getDoubleExtra("houseTotalMoney", 0);
    }
  }

  @AfterViews
  protected void afterViews() {
    amountCheckBox.setItemText(Arrays.asList(percentLabels));
    amountCheckBox.invalidate();
    // If getRealFirstPayPercent returns more than 1, the input is prefilled with getFirstPayTotal
    // in 10000s cut to an int (1,250,000 gives "125") and the listeners are bound at once.
    // Otherwise nothing is prefilled, and a LoanFirstPayLayoutListener is attached to the
    // checkbox's layout pass instead of calling bindListeners here.
    if(UserCalculatorFavorBiz.getRealFirstPayPercent(houseTotalMoney) > 1) {
      firstPayMoney.setText(((int)(UserCalculatorFavorBiz.getFirstPayTotal(houseTotalMoney) / 10000)) + "");
      bindListeners();
    } else {
      amountCheckBox.getViewTreeObserver().addOnGlobalLayoutListener(new LoanFirstPayLayoutListener(this));
    }
  }

  private int getPercentIndex() {
    // Returns 2 when the stored percent matches none of the ten values. Matching uses exact ==, so
    // 0.3 gives 3 but 0.35 keeps the default 2.
    int percentIndex = 2;
    double percent = UserCalculatorFavorBiz.getRealFirstPayPercent(houseTotalMoney);
    Logger.d("recordPercent", percent + "");
    if(percent == 0.1) {
      percentIndex = 0;
    } else if(percent == 0.2) {
      percentIndex = 1;
    } else if(percent == 0.25) {
      percentIndex = 2;
    } else if(percent == 0.3) {
      percentIndex = 3;
    } else if(percent == 0.4) {
      percentIndex = 4;
    } else if(percent == 0.5) {
      percentIndex = 5;
    } else if(percent == 0.6) {
      percentIndex = 6;
    } else if(percent == 0.7) {
      percentIndex = 7;
    } else if(percent == 0.8) {
      percentIndex = 8;
    } else if(percent == 0.9) {
      percentIndex = 9;
    }
    return percentIndex;
  }

  private void bindListeners() {
    amountCheckBox.setOnItemCheckedListener(new LoanFirstPaySelectListener(this));
    firstPayMoney.addTextChangedListener(new FirstPayTextWatcher(this));
    backView.setOnClickListener(this);
  }

  private void clearFirstPayMoney() {
    firstPayMoney.setText("");
  }

  private void clearCheckBoxSelection() {
    amountCheckBox.clearChecks();
  }

  private void setFirstPayPercent(int index) {
    double percent = 0;
    // An index outside 0..9 leaves percent at 0, and that 0 is still written to
    // UserCalculatorFavorBiz.
    switch(index) {
      case 0:
        percent = 0.1;
        break;
      case 1:
        percent = 0.2;
        break;
      case 2:
        percent = 0.25;
        break;
      case 3:
        percent = 0.3;
        break;
      case 4:
        percent = 0.4;
        break;
      case 5:
        percent = 0.5;
        break;
      case 6:
        percent = 0.6;
        break;
      case 7:
        percent = 0.7;
        break;
      case 8:
        percent = 0.8;
        break;
      case 9:
        percent = 0.9;
        break;
    }

    UserCalculatorFavorBiz.setUserFirstPayPercent(percent);
  }

  private boolean hasFirstPayExceedsTotal() {
    boolean exceeds = getFirstPayAmount() > houseTotalMoney;
    if(exceeds) {
      ToastUtils.showToast(LoanFirstPaySelectAmountActivity.this, "首付金额高于总价");
    }
    return exceeds;
  }

  private boolean isFirstPayZero() {
    boolean zero = getFirstPayAmount() == 0;
    if(zero) {
      ToastUtils.showToast(LoanFirstPaySelectAmountActivity.this, "首付金额不能为0");
    }
    return zero;
  }

  private double getFirstPayAmount() {
    String firstPayStr = firstPayMoney.getText().toString();
    // Input is read in units of 10000, so "125" gives 1,250,000. Empty text, or text with any
    // non-digit such as "12.5", yields 0, so isFirstPayZero also rejects such input.
    return !TextUtils.isEmpty(firstPayStr) && TextUtils.isDigitsOnly(firstPayStr) ? Double.parseDouble(firstPayStr) * 10000 : 0;
  }

  private boolean isFirstPayEmpty() {
    String firstPayStr = firstPayMoney.getText().toString();
    return TextUtils.isEmpty(firstPayStr);
  }

  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      case R.id.top_title_back_view:
        // Empty input closes through topTitle without saving anything. Non-empty input is saved
        // and closes only if it is neither above houseTotalMoney nor zero. The || stops at the
        // first failed check, so at most one toast appears, and on failure the screen stays open.
        if(!isFirstPayEmpty()) {
          //使用用户自己输入的首付金额
          if(!(hasFirstPayExceedsTotal() || isFirstPayZero())) {
            UserCalculatorFavorBiz.setDiyFirstPay(getFirstPayAmount());
            topTitle.onClick(v);
          }
        } else {
          topTitle.onClick(v);
        }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // Uses the same checks as the back view in onClick. An invalid typed amount keeps the activity
    // open, because super.onBackPressed is then not called.
    if(!isFirstPayEmpty()) {
      //使用用户自己输入的首付金额
      if(!(hasFirstPayExceedsTotal() || isFirstPayZero())) {
        UserCalculatorFavorBiz.setDiyFirstPay(getFirstPayAmount());
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  private void resetDiyValues() {
    UserCalculatorFavorBiz.setDiyFirstPay(-1);
    UserCalculatorFavorBiz.setDiyBusinessLoanTotalMoney(-1);
  }

  @Click(R.id.relativeLayoutDiy)
  public void focusFirstPayInput() {
    firstPayMoney.requestFocus();
    SystemUtils.showKeyboard(firstPayMoney);
  }

  @Override
  public void finish() {
    super.finish();
    // Set after super.finish so that this closing transition replaces the default one.
    overridePendingTransition(R.anim.activity_lollipop_close_enter, R.anim.activity_lollipop_close_exit);
  }
}
