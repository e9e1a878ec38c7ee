/*
 * Main rental screen. It hosts one RentalTabMainFragment, which owns the tabs, and routes launch
 * intents, login and logout results, the back key, city dialogs and dialog callbacks to it.
 * onCreate resets shared location, filter and cache state and registers on EventBus. onResume
 * starts the MQTT service, replays the current intent through handleLaunchIntent and registers a
 * connectivity receiver the first time. onDestroy undoes the bus registration and the receiver.
 * The activity's intent serves as a slot for a pending action: it is replaced by an empty Intent
 * once handled, and kept while an order link waits for login.
 */
package com.garvimex.lovehouse.ui.rental;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.constants.IWBuildConfig;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.mine.SetCityFragment;
import com.garvimex.lovehouse.ui.order.OrderDetailActivity;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.DialogExchangeModel;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EActivity;

import unnamed.ChoiceTabView;
import unnamed.DataManager;
import unnamed.DownloadNotification;
import unnamed.FragmentFactory;
import unnamed.HouseFilterPrefs;
import unnamed.MapLocationListener;
import unnamed.LocationState;
import unnamed.MessageCallback;
import unnamed.MqttServiceLauncher;
import unnamed.NetworkChangeReceiver;
import unnamed.Operation;
import unnamed.ProgressDialogManager;
import unnamed.RentFilterPrefs;
import unnamed.RentalTabDataRefresher;
import unnamed.ToggleState;
import unnamed.UpdateCallback;
import unnamed.UserFavorLoader;
import unnamed.BusinessModelCache;
import unnamed.DialogFragmentHelper;
import unnamed.SystemUtils;
import unnamed.ToastUtils;

@EActivity(R.layout.activity_rental_tab_main)
public class RentalTabMainActivity extends BaseActivity implements UpdateCallback, MessageCallback {
    public static final String TAB_SWITCH_EXTRA = "TAB_SWITCH";


    public static final String TAG_CLASS_NAME = RentalTabMainActivity.class.getSimpleName();
    private final String updateAppDialogTag = "tag_update_app_dialog";
    private final String cityChangeDialogTag = "tag_city_change_dialog";
    private final String cityNoServiceDialogTag = "tag_city_no_service_dialog";


    /**
     * onBackPressed multiplies this by 250, giving a 2500 ms double-press window.
     */
    private final int maxBackInterval = 10;

    RentalTabMainFragment rentalFragment;
    /**
     * Set only when showCityChangeDialog actually opens a dialog. onCitySelected, onSuccess and
     * onFailure read it, and it stays set afterwards.
     */
    private MapLocationListener.LocationCallback cityChangeListener = null;

    private long lastBackPressTime = 0;
    /**
     * onMessage reselects this tab when the update-dialog tag arrives as a message.
     */
    private String currentTabTag = "tab_sale_tag";

    public void setCurrentTabTag(String tabTag) { currentTabTag = tabTag; }


    @Override
    public void onMessage(String info) {
        // The comparison ignores case. rentalFragment must already exist, which holds once
        // onCreate has run.
        if (updateAppDialogTag.equalsIgnoreCase(info)) {
            rentalFragment.selectTab(currentTabTag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        useDefaultStatusBar = false;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The refresher thread is started only in non-production builds.
        if (!IWBuildConfig.isProduction()) {
            new Thread(new RentalTabDataRefresher(this)).start();
        }

        // The fragment is created before the shared state is reset. EventBus registration comes
        // last, after which onEventMainThread can receive ToggleState events.
        initRentalFragment();

        LocationState.getInstance().reset();
        DataManager.getInstance().refresh();
        HouseFilterPrefs.resetFilters();
        RentFilterPrefs.resetFilters();
        BusinessModelCache.clear();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initContext(this);
        // The current intent is re-read on every resume. handleLaunchIntent normally replaces it
        // with an empty Intent, so a later resume finds nothing to do unless an order link is
        // still waiting for login.
        handleLaunchIntent(getIntent());

        // A null filter means the receiver is not registered yet. onDestroy nulls both fields
        // after unregistering.
        if (connectivityFilter == null) {
            connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, connectivityFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (RentalTabMainActivity.this != null) {
            ProgressDialogManager.getInstance(RentalTabMainActivity.this).clearInstance();
            DownloadNotification.getInstance(RentalTabMainActivity.this).cancel();
            // The receiver is nulled after unregistering, so a second pass cannot unregister it
            // again.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
                connectivityFilter = null;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        // Stored so that the next onResume sees it through getIntent in handleLaunchIntent.
        setIntent(newIntent);
    }

    @Override
    public void onBackPressed() {
        // An open ChoiceTabView popup is closed first and consumes the back press.
        if(ChoiceTabView.dismissPopup()){
            return;
        }

        // Priority is: a pending back operation, then closing a fragment bubble, then the
        // double-press exit.
        Operation op = getBackOperation();

        if (op != null) {
            op.doOperation(RentalTabMainActivity.this);
        } else if (rentalFragment.dismissBubble()) {
            // do nothing
        } else if (System.currentTimeMillis() - lastBackPressTime > maxBackInterval * 250) {
            // lastBackPressTime starts at 0, so the first press always shows the toast. Presses at
            // t=0 and t=1800 ms exit the app. Presses at t=0 and t=3000 ms show the toast again.
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showBottomToast(this, "再按一次返回退出安家通");
        } else {
            SystemUtils.exitApp(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only login results are handled here, and cancelled results or null data only clear the
        // kept launch intent.
        // onActivityResult runs before onResume, so on success a launch intent kept by
        // handleLaunchIntent is replayed on resume. On failure it is cleared first.
        if (requestCode == LoginManager.REQUEST_CODE_LOGIN) {
            if (null == data || resultCode != RESULT_OK) {
                setIntent(new Intent());
                return;
            }
            // The flag defaults to false, so a result without the success extra also clears the
            // kept intent.
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                // Tells the fragment about the login, restarts the MQTT service and reloads the
                // user's favourites.
                rentalFragment.postLoginEvent(data, true);
                refreshContext(this);
                UserFavorLoader.load(this);
            } else {
                setIntent(new Intent());
            }
        }
    }


    private IntentFilter connectivityFilter;

    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    public void postLogoutState() {
        // An empty Intent with false is sent to the fragment as the logged-out event.
        // LoginManager.logout reaches this method.
        rentalFragment.postLoginEvent(new Intent(), false);
        refreshContext(this);
    }


    private void initRentalFragment() {
        // The fragment manager is set before attachToMainContainer, and the back operation is
        // cleared before the transaction runs.
        rentalFragment = FragmentFactory.create(RentalTabMainFragment.class);
        rentalFragment.fragmentTag = RentalTabMainFragment.class.getName();
        rentalFragment.setFragmentManager(getSupportFragmentManager());
        rentalFragment.attachToMainContainer();
        rentalFragment.setBackOperation(null);
        rentalFragment.performTransaction(new int[]{1});
    }


    public View getCurrentFragmentView() {
        return rentalFragment.getView();
    }

    public void switchTab(String tabTag) {
        rentalFragment.selectTab(tabTag);
    }

    public void onTabSwitched(int tab) {
    }

    public void setTabIndex(int index) {
        rentalFragment.reduceCartCount(index);
    }

    public void setSubTabIndex(int index) {
        rentalFragment.reduceAgendaCount(index);
    }

    public void setSubTabFlag(int index) {
        rentalFragment.setAgendaCount(index);
    }

    private void initContext(Context ctx) {
        // Runs on every resume.
        MqttServiceLauncher.startService(ctx);

    }

    /**
     * @param intent Intent to parse
     */
    private void handleLaunchIntent(final Intent intent) {
        if (intent == null) {
            return;
        }



        // The flags come from getIntent(), not from the parameter. Both callers pass getIntent(),
        // so they read the same object.
        final boolean launchFromMessage = getIntent().getBooleanExtra("fromSms", false);
        boolean launchFromGeTui = getIntent().getBooleanExtra("frommessage", false);
        if (launchFromMessage) {
            String itemValue = intent.getStringExtra("remindType");
            // "agenda" is tested before "order", so a value containing both words opens the agenda
            // tab.
            if (itemValue.contains("agenda")) {
                // 跳转到预约界面
                switchTab("tab_agenda_tag");
            } else if (itemValue.contains("order")) {
                // If startIfLoggedIn returns false, the intent is kept so that a later resume
                // replays it, for example after a successful login. If it returns true, the intent
                // is cleared. Either way the early return skips the switchTab handling below.
                if (!OrderDetailActivity.startIfLoggedIn(this, intent.getExtras())) {
                    setIntent(intent);
                } else {
                    setIntent(new Intent());
                }
                return;
            }
        }
        // Switches to the tab named in the switchTab extra. This also runs after the agenda branch
        // when both flags are set.
        if (launchFromGeTui) {
            String tagValue = getIntent().getStringExtra("switchTab");
            switchTab(tagValue);
        }

        // Cleared so that the next onResume does not repeat the action.
        setIntent(new Intent());
    }

    public void onEventMainThread(ToggleState state) {
        // Only an enabled state with a count of 16 replays the launch intent. Unregistering
        // afterwards makes this run at most once, and onDestroy's isRegistered check then skips
        // its own unregister.
        if (state.getEnabled() && state.getCount() == 16) {
            handleLaunchIntent(getIntent());
            setIntent(new Intent());
            EventBus.getDefault().unregister(this);
        }
    }
    private void refreshContext(Context ctx) {
        // Stopping before starting makes this a restart of the service rather than a start on one
        // that is already running.
        MqttServiceLauncher.stopService(ctx);
        MqttServiceLauncher.startService(ctx);
    }

    public void showCityPicker() {
        SetCityFragment.show(getSupportFragmentManager(), rentalFragment, BusinessEnum.RENT);
    }

    public void onCitySelected(CityDBItem item) {
        if (cityChangeListener != null) {
            cityChangeListener.onCityMatched(item);
        }
    }

    public void showCityChangeDialog(String targetCity, MapLocationListener.LocationCallback listener) {
        // If a dialog with this tag already exists, the call does nothing, and the stored listener
        // is left unchanged.
        Fragment localFragment = getSupportFragmentManager().findFragmentByTag(cityChangeDialogTag);
        if (localFragment == null) {
            cityChangeListener = listener;
            // The target city is inserted at %s.
            String message = String.format("定位显示您在%s,是否查看该城市的房源？", targetCity);
            DialogExchangeModel mode = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, cityChangeDialogTag)
                    .setDialogContext(message).setNegativeText("取消")
                    .setPostiveText("确认").setSpaceable(false).setBackable(true)
                    .setBussinessCancleable(true).creat();
            DialogFragmentHelper.showDialog(this.getSupportFragmentManager(), mode, null);
        }
    }

    public void showCityChangeDialogWithText(String message) {
        // Shares the tag with showCityChangeDialog, so only one of the two can be shown at a time.
        // The listener is not updated here, so confirm and cancel reach whichever listener was
        // stored last.
        Fragment localFragment = getSupportFragmentManager().findFragmentByTag(cityChangeDialogTag);
        if (localFragment == null) {
            DialogExchangeModel mode = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, cityChangeDialogTag)
                    .setDialogContext(message).setNegativeText("取消")
                    .setPostiveText("确认").setSpaceable(false).setBackable(true)
                    .setBussinessCancleable(true).creat();
            DialogFragmentHelper.showDialog(this.getSupportFragmentManager(), mode, null);
        }
    }

    public void showNoServiceDialog(String message) {
        // A single-button dialog. onSuccess and onFailure do not handle its tag.
        Fragment localFragment = getSupportFragmentManager().findFragmentByTag(cityNoServiceDialogTag);
        if (localFragment == null) {
            DialogExchangeModel mode = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, cityNoServiceDialogTag)
                    .setDialogContext(message)
                    .setSingleText("确认").setSpaceable(false).setBackable(true)
                    .setBussinessCancleable(true).creat();
            DialogFragmentHelper.showDialog(this.getSupportFragmentManager(), mode, null);
        }
    }

    @Override
    public void onSuccess(String tag) {
        // Only the city-change tag is handled; callbacks for other dialogs are ignored.
        if (tag.equals(cityChangeDialogTag)) {
            if(cityChangeListener != null) {
                cityChangeListener.onSwitchFinished();
            }
        }
    }

    @Override
    public void onFailure(String tag) {
        if (tag.equals(cityChangeDialogTag)) {
            if(cityChangeListener != null) {
                cityChangeListener.onSwitchSkipped();
            }
        }
    }
}
