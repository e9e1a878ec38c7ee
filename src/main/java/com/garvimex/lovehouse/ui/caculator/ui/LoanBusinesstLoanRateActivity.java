/*
 * Lets the user set a business-loan rate either by picking a multiple of the base rate from an
 * eleven-row checklist or by typing a percentage, and stores both through UserCalculatorFavorBiz.
 * Once the rows are laid out, the typed field is prefilled from the stored real rate, the stored
 * discount's row is checked unless a typed rate is saved, and only then are the listeners
 * attached. Listener classes elsewhere reach the private actions through the static helpers.
 * Leaving by the confirm view or the back key saves a typed rate only if it is above zero and at
 * most 20%.
 */
package com.garvimex.lovehouse.ui.caculator.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.math.BigDecimal;
import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.LoanRateSelectListener;
import unnamed.LoanRateTextWatcher;
import unnamed.SystemUtils;
import unnamed.ToastUtils;

@EActivity(R.layout.activity_loan_business_rate_select)
public class LoanBusinesstLoanRateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row labels in display order; each position is the index that getDiscountIndex and
     * applyDiscountIndex map to and from a multiplier, e.g. row 7 is the base rate (1.0) and row
     * 10 is 1.2.
     */
    private static String[] cityArray = new String[]{"7折", "8折", "8.3折", "8.5折", "8.8折", "9折", "9.5折", "基准利率", "1.05倍", "1.1倍",
            "1.2倍"};


    @ViewById(R.id.top_title_back_view)
    public View confirm;

    @ViewById(R.id.editTextBusinessLoanRate)
    public EditText rateEdit;

    @AfterViews
    protected void initViews() {
        useDefaultStatusBar = false;
        amountCheckbox.setItemText(Arrays.asList(cityArray));
        amountCheckbox.invalidate();
        // Filled before bindListeners runs, so the text watcher attached there does not see this
        // prefill.
        rateEdit.setText(formatRealRate());
        // As in the other loan pickers, the saved discount is checked once the rows are laid out,
        // and only then are the listeners bound. A rate of one's own leaves every row unchecked.
        amountCheckbox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the check and the binding happen on the first layout pass
                // only; otherwise each later pass would add another text watcher.
                amountCheckbox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!(UserCalculatorFavorBiz.getDiyBusinessLoanRate() > 0)) {
                    amountCheckbox.checkItem(getDiscountIndex());
                }
                bindListeners();
            }
        });
    }

    private String formatRealRate() {
        double realRate = UserCalculatorFavorBiz.getRealBusinessLoanRate();
        // The stored rate is a fraction shown as a percent rounded to two places, e.g. 0.049
        // becomes 4.9 and then the text "4.9"; a stored 0 gives an empty field rather than "0.0".
        return realRate != 0 ? new BigDecimal(realRate * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "" : "";
    }

    @ViewById(R.id.topTitle)
    public IWTopTitleView titleView;

    @ViewById(R.id.itemCheckBoxAmountItemCheckbox)
    public ItemCheckBox amountCheckbox;

    private void bindListeners() {
        amountCheckbox.setOnItemCheckedListener(new LoanRateSelectListener(this));
        confirm.setOnClickListener(this);
        rateEdit.addTextChangedListener(new LoanRateTextWatcher(this));
    }


    private void uncheckItem() {
        amountCheckbox.clearChecks();
    }

    private int getDiscountIndex() {
        // A stored value that matches none of the listed multipliers falls back to row 7, the base
        // rate.
        int result = 7;
        double discount = getDiscount();
        if (discount == 0.7) {
            result = 0;
        } else if (discount == 0.8) {
            result = 1;
        } else if (discount == 0.83) {
            result = 2;
        } else if (discount == 0.85) {
            result = 3;
        } else if (discount == 0.88) {
            result = 4;
        } else if (discount == 0.9) {
            result = 5;
        } else if (discount == 0.95) {
            result = 6;
        } else if (discount == 1) {
            result = 7;
        } else if (discount == 1.05) {
            result = 8;
        } else if (discount == 1.1) {
            result = 9;
        } else if (discount == 1.2) {
            result = 10;
        }
        return result;
    }

    private double getDiscount() {
        return UserCalculatorFavorBiz.getBusinessLoanDiscount();
    }

    private void applyDiscountIndex(int itemIndex) {
        // An index outside 0 to 10 leaves the discount at 0.0, and that is what gets stored.
        double discount = 0.0;
        if (itemIndex == 0) {
            discount = 0.7;
        } else if (itemIndex == 1) {
            discount = 0.8;
        } else if (itemIndex == 2) {
            discount = 0.83;
        } else if (itemIndex == 3) {
            discount = 0.85;
        } else if (itemIndex == 4) {
            discount = 0.88;
        } else if (itemIndex == 5) {
            discount = 0.9;
        } else if (itemIndex == 6) {
            discount = 0.95;
        } else if (itemIndex == 7) {
            discount = 1;
        } else if (itemIndex == 8) {
            discount = 1.05;
        } else if (itemIndex == 9) {
            discount = 1.1;
        } else if (itemIndex == 10) {
            // 1.2倍
            discount = 1.2;
        }

        UserCalculatorFavorBiz.setBusinessLoanDiscount(discount);
    }


    /**
     * These public static entry points let listener classes in another package drive the private
     * row, check and rate-reset methods of a given activity.
     */
    public static void selectDiscount(LoanBusinesstLoanRateActivity activity, int tag) {
        activity.applyDiscountIndex(tag);
    }

    public static void clearChecked(LoanBusinesstLoanRateActivity activity) {
        activity.uncheckItem();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_view:
                // An empty field leaves the stored typed rate unchanged and hands the click to the
                // title view. Otherwise isRateTooHigh is checked first and short-circuits, so at
                // most one toast appears, and on invalid input nothing is saved and the screen
                // stays open.
                if (isRateEmpty()) {
                    titleView.onClick(v);
                } else if (!isRateTooHigh() && !isRateZero()) {
                    UserCalculatorFavorBiz.setDiyBusinessLoanRate(getDiyRate());
                    titleView.onClick(v);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rules as the confirm click, but leaving goes through the default back handling; an
        // invalid rate keeps the screen open.
        if (isRateEmpty()) {
            super.onBackPressed();
        } else if (!isRateTooHigh() && !isRateZero()) {
            UserCalculatorFavorBiz.setDiyBusinessLoanRate(getDiyRate());
            super.onBackPressed();
        }
    }

    private double getDiyRate() {
        String rate = rateEdit.getText().toString();
        if (!TextUtils.isEmpty(rate)) {
            try {
                // Typed text is a percentage, so "5.15" becomes 0.0515; text that does not parse
                // yields 0.0, which passes isRateTooHigh and is then rejected by isRateZero.
                return Double.parseDouble(rate) / 100;
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }
        return 0.0;
    }

    private boolean isRateTooHigh() {
        // The limit applies to the fraction, so a typed 20 passes and 20.01 is refused.
        if (getDiyRate() > 0.2) {
            ToastUtils.showBottomToast(this, "贷款利率不能超过20%");
            return true;
        } else {
            return false;
        }
    }

    private boolean isRateZero() {
        if (getDiyRate() == 0) {
            ToastUtils.showBottomToast(this, "贷款利率不能为0");
            return true;
        } else {
            return false;
        }
    }

    private boolean isRateEmpty() {
        return TextUtils.isEmpty(rateEdit.getText().toString());
    }

    public static void resetDiyRate(LoanBusinesstLoanRateActivity select) {
        select.clearDiyRate();
    }

    private void clearDiyRate() {
        // Clears both the stored typed rate and the field; with zero stored, the next opening
        // checks the stored discount's row again.
        UserCalculatorFavorBiz.setDiyBusinessLoanRate(0);
        rateEdit.setText("");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this closing animation pair replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_lollipop_close_enter, R.anim.activity_lollipop_close_exit);
    }

    @Click(R.id.relativeLayoutDiy)
    public void onRateEditClick() {
        rateEdit.requestFocus();
        SystemUtils.showKeyboard(rateEdit);
    }
}
