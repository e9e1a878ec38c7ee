/*
 * A chooser between three businesses, each with its own activity: SecdHouseTabMainActivity (type
 * 0), RentalTabMainActivity (type 1) and EntrustHomeActivity (type 2). The static openFromBundle,
 * openDefault and openWithAction build an intent and hand it to dispatchTab, which picks the
 * launcher for the type or starts ChoiceActivity for -1. The launchers do nothing when already in
 * the target activity and record the chosen type in MyApplication; the rental and SecdHouse
 * launchers first check that the current city offers that business. showChoicePopup shows the view
 * in a popup tracked by the static sPopup. A button click animates the menu and posts delayed
 * tasks that launch at 200 ms and close the chooser at 300 or 500 ms.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.dialog.ActivityThemeDialog;
import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;

import de.greenrobot.event.EventBus;

public class ChoiceTabView extends FrameLayout implements View.OnClickListener {
    static final int DELAY_SHORT = 200;
    /**
     * DELAY_MEDIUM is the interval that onClick passes to ClickGuard.isFastClick.
     */
    static final int DELAY_MEDIUM = 300;
    static final int DELAY_LONG = 500;
    BaseActivity activity;
    ChoiceAnimator animator;
    private View bgView;
    /**
     * When set by showChoicePopup this is a PopupListener, so finish2 and closeChooser both
     * dismiss the popup.
     */
    ChoiceListener listener;
    View oneButton;
    View threeButton;
    View twoButton;
    /**
     * The popup currently showing a chooser. showChoicePopup sets it once the popup is shown,
     * PopupDismissClearer clears it, and dismissPopup reads it.
     */
    static PopupWindow sPopup = null;

    public ChoiceTabView(BaseActivity activity, ChoiceListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // Views are inflated and wired here, so the fields above are set before any click can
        // reach onClick.
        initViews();
    }

    /**
     * Merges the current activity's action and extras with the bundle. It then picks a business
     * type from remindType, cityId and bizType, and falls back to the type stored in
     * MyApplication.
     */
    public static void openFromBundle(Activity activity, Bundle bundle) {
        Intent intent = buildIntent(activity);
        int businessType = MyApplication.getInstance().getBusinessType();
        String cityId = bundle.getString("cityId");
        String bizType = bundle.getString("biztype");
        String remindType = bundle.getString("remindType");
        // getBoolean gives false when fromSms is absent; putExtras then adds every entry of the
        // bundle as well.
        intent.putExtra("fromSms", bundle.getBoolean("fromSms"));
        intent.putExtras(bundle);
        // Without remindType, or with remindType but no cityId, the stored type is kept and the
        // current city is left unchanged.
        if (TextUtils.isEmpty(remindType)) {
            businessType = MyApplication.getInstance().getBusinessType();
        } else if (TextUtils.isEmpty(cityId)) {
            if (remindType.contains("order")) {
                businessType = MyApplication.getInstance().getBusinessType();
            } else {
                businessType = MyApplication.getInstance().getBusinessType();
            }
        } else {
            // With a cityId, an agenda reminder with bizType "0" picks 1 and one with bizType "1"
            // picks 0; any other bizType keeps the stored type. Otherwise, a remindType containing
            // "entrust" picks 2. E.g. remindType "agenda" with bizType "0" gives type 1, which
            // opens RentalTabMainActivity.
            if (TextUtils.isEmpty(bizType) || !remindType.contains("agenda")) {
                if (remindType.contains("entrust")) {
                    businessType = 2;
                }
            } else if (bizType.equals("0")) {
                businessType = 1;
            } else if (bizType.equals("1")) {
                businessType = 0;
            }

            // cityId must be numeric, or Integer.valueOf throws NumberFormatException. If the city
            // is set, its name is posted on EventBus in a MessageHolder. If it is not, any type
            // picked above is replaced by the stored one.
            if (CityManager.getInstance(activity).setCurrentCity(Integer.valueOf(cityId))) {
                MessageHolder messageHolder = new MessageHolder();
                messageHolder.message = CityManager.getInstance(activity).getCurrentCity().getCityName();
                EventBus.getDefault().post(messageHolder);
            } else {
                businessType = MyApplication.getInstance().getBusinessType();
            }
        }
        // setFlags replaces the intent's existing flags rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dispatchTab(activity, intent, businessType);
    }

    /**
     * Carries over the current activity's action and extras, then routes by the stored type.
     */
    public static void openDefault(Activity activity) {
        Intent intent = buildIntent(activity);
        dispatchTab(activity, intent, MyApplication.getInstance().getBusinessType());
    }

    /**
     * Starts from an empty intent instead of buildIntent. A null bundle adds no extras, and the
     * given action and type decide the target.
     */
    public static void openWithAction(Activity activity, Bundle bundle, String action, int businessType) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setAction(action);
        dispatchTab(activity, intent, businessType);
    }

    /**
     * Types 0 and 1 pass keepOpen false, so the current activity finishes after a launch. Type 2
     * opens entrust, which also finishes it. Type -1 starts ChoiceActivity, and any other value
     * does nothing.
     */
    private static void dispatchTab(Activity activity, Intent intent, int businessType) {
        switch (businessType) {
            case 0:
                openSecondHandTab(activity, intent, false);
                break;
            case 1:
                openRentalTab(activity, intent, false);
                break;
            case 2:
                openEntrustChecked(activity, intent);
                break;
            case -1:
                ChoiceActivity.start(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Like openEntrustHome, but it first posts ClearTabEvent and then finishes the current
     * activity; no city check is made.
     */
    private static void openEntrustChecked(Activity activity, Intent intent) {
        if (!(activity instanceof EntrustHomeActivity)) {
            EventBus.getDefault().post(new ClearTabEvent());
            intent.setClass(activity, FragmentFactory.create(EntrustHomeActivity.class).getClass());
            activity.startActivity(intent);
            activity.finish();
            MyApplication.getInstance().setBusinessType(2);
        }
    }

    /**
     * Leaves the current activity open; on the delayed path, ChoiceExitTask finishes it 300 ms
     * later.
     */
    static void openEntrustHome(Activity activity, Intent intent) {
        if (!(activity instanceof EntrustHomeActivity)) {
            intent.setClass(activity, FragmentFactory.create(EntrustHomeActivity.class).getClass());
            activity.startActivity(intent);
            MyApplication.getInstance().setBusinessType(2);
        }
    }

    /**
     * Starts the rental launch at 200 ms with keepOpen true. At 500 ms, DismissAndFinishTask calls
     * finish2 and finishes the activity, so the old activity stays until after the new one is
     * started.
     */
    private void openDelayed(Activity activity, Intent intent) {
        postDelayed(new RentalLaunchTask(this, activity, intent), 200L);
        postDelayed(new DismissAndFinishTask(this, activity), 500L);
    }

    /**
     * keepOpen true leaves finishing to a later task, while false finishes at once. The type is
     * stored before startActivity. If the current city has no rental, NoBusinessEvent is posted,
     * the dialog shows and the stored type stays unchanged.
     */
    static void openRentalTab(Activity activity, Intent intent, boolean keepOpen) {
        if (!(activity instanceof RentalTabMainActivity)) {
            if (hasRentCity()) {
                EventBus.getDefault().post(new ClearTabEvent());
                MyApplication.getInstance().setBusinessType(1);
                intent.setClass(activity, FragmentFactory.create(RentalTabMainActivity.class).getClass());
                activity.startActivity(intent);
                if (!keepOpen) {
                    activity.finish();
                }
            } else {
                EventBus.getDefault().post(new NoBusinessEvent());
                showNoBusinessDialog(activity, "租房");
            }
        }
    }

    /**
     * Same flow as openRentalTab, but with type 0, hasSaleCity and SecdHouseTabMainActivity.
     */
    static void openSecondHandTab(Activity activity, Intent intent, boolean keepOpen) {
        if (!(activity instanceof SecdHouseTabMainActivity)) {
            if (hasSaleCity()) {
                EventBus.getDefault().post(new ClearTabEvent());
                MyApplication.getInstance().setBusinessType(0);

                intent.setClass(activity, FragmentFactory.create(SecdHouseTabMainActivity.class).getClass());
                activity.startActivity(intent);
                if (!keepOpen) {
                    activity.finish();
                }
            } else {
                EventBus.getDefault().post(new NoBusinessEvent());
                showNoBusinessDialog(activity, "二手房");
            }
        }
    }

    private static void showNoBusinessDialog(Activity activity, String title) {
        // The not_have_bussiness format takes the current city name first and the business title
        // second.
        String message = String.format(activity.getResources().getString(R.string.not_have_bussiness), new Object[]{getCurrentCityName(), title});
        ActivityThemeDialog.show(activity, message);
    }

    /**
     * Both city checks look up the current city by its name in CityManager.
     */
    public static boolean hasRentCity() {
        return CityManager.getInstance(MyApplication.getInstance()).hasRent(getCurrentCityName());
    }

    public static boolean hasSaleCity() {
        return CityManager.getInstance(MyApplication.getInstance()).hasSale(getCurrentCityName());
    }

    public static String getCurrentCityName() {
        return CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName();
    }

    /**
     * Returns a fresh intent with no target class. It carries over the current activity's action
     * and extras when they are present and skips any that are null.
     */
    private static Intent buildIntent(Activity activity) {
        Intent intent = new Intent();
        Intent rawIntent = activity.getIntent();
        if (rawIntent != null) {
            if (rawIntent.getAction() != null) {
                intent.setAction(rawIntent.getAction());
            }
            if (activity.getIntent().getExtras() != null) {
                intent.putExtras(activity.getIntent().getExtras());
            }
        }
        return intent;
    }

    /**
     * A null activity shows nothing. The popup fills the window (-1 is MATCH_PARENT for both width
     * and height) and is anchored at offset 0,0 on the decor view's root. sPopup is set only after
     * showAtLocation is reached.
     */
    public static void showChoicePopup(BaseActivity activity) {
        if (activity != null) {
            AnalyticsHelper.getInstance().onEvent("tab_choice_business");
            PopupWindow popupWindow = new ChoicePopupWindow();
            popupWindow.setOnDismissListener(new PopupDismissClearer());
            ChoiceListener listener = new PopupListener(popupWindow);
            popupWindow.setContentView(new ChoiceTabView(activity, listener));
            popupWindow.setHeight(-1);
            popupWindow.setWidth(-1);
            popupWindow.setFocusable(false);
            popupWindow.setAnimationStyle(R.style.AnimationChoicePop);
            if (activity != null) {
                View parent = activity.getWindow().getDecorView().getRootView();
                if (parent != null) {
                    popupWindow.showAtLocation(parent, 0, 0, 0);
                    sPopup = popupWindow;
                }
            }
        }
    }

    /**
     * Closes by clicking button_close, so the close-button path (animation, then ChoiceHideTask)
     * runs instead of an instant dismiss. Returns true whenever a popup is tracked; sPopup stays
     * set until the dismiss listener clears it.
     */
    public static boolean dismissPopup() {
        boolean result = false;
        if (sPopup != null) {
            sPopup.getContentView().findViewById(R.id.button_close).performClick();
            result = true;
        }
        return result;
    }
    void initViews() {
        inflate(getContext(), R.layout.activity_main_choice, this);
        this.animator = new ChoiceAnimator();
        View oneText = findViewById(R.id.txt_one_view);
        oneText.setOnClickListener(this);
        View twoText = findViewById(R.id.txt_two_view);
        twoText.setOnClickListener(this);
        View threeText = findViewById(R.id.txt_three_view);
        threeText.setOnClickListener(this);
        this.bgView = findViewById(R.id.bg_view);
        this.oneButton = findViewById(R.id.button_one);
        this.oneButton.setTag(1);
        this.oneButton.setOnClickListener(this);
        this.twoButton = findViewById(R.id.button_two);
        this.twoButton.setTag(2);
        this.twoButton.setOnClickListener(this);
        this.threeButton = findViewById(R.id.button_three);
        this.threeButton.setTag(3);
        this.threeButton.setOnClickListener(this);
        findViewById(R.id.button_close).setOnClickListener(this);
        this.animator.initViews(this.oneButton, this.twoButton, this.threeButton, this.bgView, oneText, twoText, threeText);


        // A negative stored type shows the background, labels and buttons at once with no
        // animation; any other type runs startEntranceAnimation.
        if (MyApplication.getInstance().getBusinessType() < 0) {
            bgView.setVisibility(VISIBLE);
            oneText.setVisibility(VISIBLE);
            twoText.setVisibility(VISIBLE);
            threeText.setVisibility(VISIBLE);

            oneButton.setVisibility(VISIBLE);
            twoButton.setVisibility(VISIBLE);
            threeButton.setVisibility(VISIBLE);
        } else {
            this.animator.startEntranceAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive within the DELAY_MEDIUM guard are dropped. The intent is built up
        // front from the current activity, ready for whichever branch launches.
        if (!ClickGuard.isFastClick(DELAY_MEDIUM)) {
            Intent intent = buildIntent(activity);
            switch (view.getId()) {
                case R.id.txt_one_view:
                    oneButton.performClick();
                    break;
                case R.id.txt_two_view:
                    twoButton.performClick();
                    break;
                case R.id.txt_three_view:
                    threeButton.performClick();
                    break;
                case R.id.button_one:
                    AnalyticsHelper.getInstance().onEvent("bus_secd_house");
                    // Picking the business already shown only selects its tab after 300 ms.
                    // Otherwise the switch needs the city to offer the business; if it does not,
                    // the dialog shows and the menu does not toggle.
                    if (this.activity instanceof SecdHouseTabMainActivity) {
                        this.animator.toggleMenu(view);
                        onTabTapped(this.activity, view);
                    } else {
                        if (hasSaleCity()) {
                            this.animator.toggleMenu(view);
                            this.openSecondHandDelayed(intent);
                        } else {
                            showNoBusinessDialog(activity, "二手房");
                        }
                    }
                    break;
                case R.id.button_two:
                    AnalyticsHelper.getInstance().onEvent("bus_rental_house");
                    if (this.activity instanceof RentalTabMainActivity) {
                        this.animator.toggleMenu(view);
                        onTabTapped(this.activity, view);
                    } else {
                        if (hasRentCity()) {
                            this.animator.toggleMenu(view);
                            this.openDelayed(activity, intent);
                        } else {
                            showNoBusinessDialog(activity, "租房");
                        }
                    }
                    break;
                case R.id.button_three:
                    AnalyticsHelper.getInstance().onEvent("bus_housingtrust");
                    // Entrust has no city check, so the menu toggles on every accepted click.
                    this.animator.toggleMenu(view);
                    if (this.activity instanceof EntrustHomeActivity) {
                        onTabTapped(activity, view);
                    } else {
                        this.openEntrustDelayed(intent);
                    }
                    break;
                case R.id.button_close:
                    // Close replays startEntranceAnimation and hides the close button. After 300
                    // ms, ChoiceHideTask closes the chooser without finishing the activity.
                    this.animator.startEntranceAnimation();
                    view.setVisibility(View.GONE);
                    postDelayed(new ChoiceHideTask(this), 300L);
                    break;
            }
        }
    }

    /**
     * Starts the entrust launch at 200 ms; at 500 ms, ChoiceExitTask calls finish2 and finishes
     * the old activity.
     */
    private void openEntrustDelayed(Intent intent) {
        postDelayed(new EntrustLaunchTask(this, intent), 200L);
        postDelayed(new ChoiceExitTask(this), 500L);
    }

    /**
     * Same 200/500 ms split for SecdHouseTabMainActivity, closed by ChoiceFinishTask.
     */
    private void openSecondHandDelayed(Intent intent) {
        postDelayed(new SecondHandLaunchTask(this, intent), 200L);
        postDelayed(new ChoiceFinishTask(this), 500L);
    }

    void onTabTapped(Activity activity, View view) {
        postDelayed(new TabSelectTask(this,activity), 300L);
    }

    /**
     * Callbacks from the delayed tasks: finish2 follows a launch or a tab pick, and closeChooser
     * follows finish2 when the close button is used.
     */
    public interface ChoiceListener {
        void closeChooser();

        void finish2();
    }

}
