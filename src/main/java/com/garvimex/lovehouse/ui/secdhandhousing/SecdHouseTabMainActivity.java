/*
 * Hosts SecdHouseTabMainFragment, passes tab, badge and login changes to it, and shows the city
 * dialogs. onCreate builds the tab fragment and resets the shared location, data, filter and cache
 * state before registering on EventBus. onResume starts the MQTT service, handles the current
 * intent and registers a connectivity receiver once. Launch intents are replaced with an empty
 * Intent after handling, so each one is handled once. City dialogs store a LocationCallback, which
 * onSuccess, onFailure and onCityPicked later call, selected by dialog tag.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;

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
import unnamed.BusinessModelCache;
import unnamed.DataManager;
import unnamed.DialogFragmentHelper;
import unnamed.DownloadNotification;
import unnamed.FragmentFactory;
import unnamed.HouseFilterPrefs;
import unnamed.MapLocationListener.LocationCallback;
import unnamed.LocationState;
import unnamed.MessageCallback;
import unnamed.MqttServiceLauncher;
import unnamed.NetworkStateReceiver;
import unnamed.Operation;
import unnamed.ProgressDialogManager;
import unnamed.RentFilterPrefs;
import unnamed.SecdHouseStopRunnable;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UpdateCallback;
import unnamed.UserFavorLoader;

@EActivity(R.layout.activity_rental_tab_main)
public class SecdHouseTabMainActivity extends BaseActivity
        implements UpdateCallback, MessageCallback {

  public static final String TAG3 = SecdHouseTabMainActivity.class.getSimpleName();
  public static final String TAB_SWITCH_KEY = "TAB_SWITCH";
  private final String updateAppDialogTag = "tag_update_app_dialog";
  private final String cityChangeDialogTag = "tag_city_change_dialog";
  private final String cityNoServiceDialogTag = "tag_city_no_service_dialog";
  private final int maxCount = 10;

  /**
   * tab菜单
   */
  SecdHouseTabMainFragment tabFragment;

  /**
   * Time of the last back press that showed the exit toast; starting at 0 means the first press
   * only shows the toast.
   */
  private long lastBackPressTime = 0;

  /**
   * onMessage navigates back to this tab when the update dialog tag arrives. The tab fragment sets
   * it through setCurrentTabTag.
   */
  private String currentTabTag = "tab_sale_tag";

  public void setCurrentTabTag(String tabTag) { currentTabTag = tabTag; }

  /**
   * Set by showCityChangeDialog and kept after that dialog closes; while it is null, the dialog
   * result handlers and onCityPicked do nothing.
   */
  private LocationCallback cityChangeCallback = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    useDefaultStatusBar = false;
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    if (!IWBuildConfig.isProduction()) {
      new Thread(new SecdHouseStopRunnable(this)).start();
    }
    // tabFragment is assigned before the EventBus registration at the end of onCreate, so
    // delivered events always find it set.
    initTabFragment();
    LocationState.getInstance().reset();
    DataManager.getInstance().reset();
    HouseFilterPrefs.resetFilters();
    RentFilterPrefs.resetFilters();
    BusinessModelCache.clear();
    EventBus.getDefault().register(this);;
  }

  @Override
  public void onResume() {
    super.onResume();
    initLocation(this);
    // Runs on every resume, so an intent stored by onNewIntent is handled when the activity
    // returns to the front.
    handleLaunchIntent(getIntent());

    // intentFilter doubles as the registered flag: it is null until the first resume and again
    // after onDestroy, so the receiver is registered once instead of on every resume.
    if (null == intentFilter) {
      // set connectivity listener
      intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      registerReceiver(connectivityReceiver, intentFilter);
    }
  }

  private IntentFilter intentFilter;
  private BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The check is needed because onEventMainThread may already have unregistered this activity.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (null != this) {
      ProgressDialogManager.getInstance(this).dismiss();
      DownloadNotification.getInstance(this).cancel();

      // Nulling the receiver after unregistering it stops a second pass from unregistering it
      // again.
      if (null != connectivityReceiver) {
        unregisterReceiver(connectivityReceiver);
        connectivityReceiver = null;
        intentFilter = null;
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so the next onResume reads it through getIntent().
    setIntent(intent);
  }

  @Override
  public void onBackPressed() {
    // Back is handled in this order: an open choice popup, then a registered back operation, then
    // the tab fragment's popover, and only then the exit check.
    if (ChoiceTabView.dismissPopup()) {
      return;
    }
    Operation operation = getBackOperation();
    if (operation != null) {
      operation.doOperation(this);
    } else {
      if (tabFragment.dismissPopover()) {
        return;
      }
      // close app
      if (System.currentTimeMillis() - lastBackPressTime > 2500) {
        lastBackPressTime = System.currentTimeMillis();
        ToastUtils.showBottomToast(this, "再按一次返回退出样例家园");
      } else {
        SystemUtils.exitApp(this);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == LoginManager.REQUEST_CODE_LOGIN) {
      // Only an OK result with success set to true counts as a login: the tab fragment is told,
      // the MQTT service is restarted and the user's favorites are loaded.
      if (resultCode == RESULT_OK && null != data && data.getBooleanExtra("success", false)) {
        tabFragment.postLoginEvent(data, true);
        initSessionHelpers(this);
        UserFavorLoader.load(this);
      } else {
        // Any other login result clears the stored intent, so an order intent kept for later is
        // not handled again.
        setIntent(new Intent());
      }
    }
  }

  public void postLogoutState() {

    // Passes an empty intent with false to the tab fragment, then restarts the MQTT service the
    // same way a login does.
    tabFragment.postLoginEvent(new Intent(), false);
    initSessionHelpers(this);
  }

  private void initTabFragment() {
    tabFragment = FragmentFactory.create(SecdHouseTabMainFragment.class);
    tabFragment.fragmentTag = SecdHouseTabMainFragment.class.getName();
    tabFragment.setFragmentManager(getSupportFragmentManager());
    tabFragment.attachToMainContainer();
    // by default, we dont have any back operations.
    tabFragment.setBackOperation((Operation) null);
    tabFragment.performTransaction(new int[] {1});
  }

  public void selectTab(String tabTag) {
    tabFragment.navigateTo(tabTag);
  }

  public void selectTabIndex(int i) {
    tabFragment.setSaleTabVisibility(i);
  }

  /**
   * This method and the two after it pass their value unchanged to one of the tab fragment's count
   * methods.
   */
  public void setTabBadgeVisible(int visibility) {
    tabFragment.decreaseKanfangCount(visibility);
  }

  public void setTabNumber(int richengCount) {
    tabFragment.decreaseRichengCount(richengCount);
  }

  public void setTabPoint(int appointCount) {
    tabFragment.setRichengCount(appointCount);
  }

  private void initLocation(Context context) {
    // Only starts the MQTT service; no location work happens here.
    MqttServiceLauncher.startService(context);
  }

  private void handleLaunchIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    // The flags come from getIntent() and remindType comes from the parameter; every caller here
    // passes getIntent(), so both read the same intent.
    boolean isSmsIntent = getIntent().getBooleanExtra("fromSms", false);
    boolean isFromMessage = getIntent().getBooleanExtra("frommessage", false);
    if (isSmsIntent) {
      String temp = intent.getStringExtra("remindType");
      if (temp.contains("agenda")) {
        selectTab("tab_agenda_tag");
      } else if (temp.contains("order")) {
        // If startIfLoggedIn returns false, the intent is kept and the next onResume handles it
        // again; otherwise it is cleared. In both cases the switchTab handling is skipped.
        if (!OrderDetailActivity.startIfLoggedIn(this, intent.getExtras())) {
          setIntent(intent);
          return;
        } else {
          setIntent(new Intent());
          return;
        }
      }
    }

    if (isFromMessage) {
      String temp = getIntent().getStringExtra("switchTab");
      selectTab(temp);
    }
    // Clearing the intent marks it as handled, so later resumes find no extras.
    setIntent(new Intent());
  }

  public void onEventMainThread(ToggleState event) {
    // Only an enabled event with count 16 handles the intent again; after that the activity stops
    // receiving EventBus events for the rest of its life.
    if(event.getEnabled() && event.getCount() == 16){
      handleLaunchIntent(getIntent());
      setIntent(new Intent());
      EventBus.getDefault().unregister(this);
    }
  }

  private void initSessionHelpers(Context context) {
    // Stopping and then starting restarts a service that is already running instead of leaving it
    // as it is.
    MqttServiceLauncher.stopService(context);
    MqttServiceLauncher.startService(context);
  }

  @Override
  public void onMessage(String tag) {
    // A case-insensitive match on the update dialog tag returns to the tab stored in
    // currentTabTag.
    if (updateAppDialogTag.equalsIgnoreCase(tag)) {
      tabFragment.navigateTo(currentTabTag);
    }
  }

  public void showCityPicker() {
    SetCityFragment.show(getSupportFragmentManager(), tabFragment, BusinessEnum.SALE_SECONDHAND);
  }

  public void onCityPicked(CityDBItem item) {
    if (null != cityChangeCallback) {
      cityChangeCallback.onCityMatched(item);
    }
  }

  public void showCityChangeDialog(String text, LocationCallback callback) {
    // While a dialog is showing under this tag, no new one is shown and the stored callback is not
    // replaced.
    if (getSupportFragmentManager().findFragmentByTag(cityChangeDialogTag) == null) {
      this.cityChangeCallback = callback;
      // text fills the %s in the location prompt.
      String dialogText = String.format("定位显示您在%s,是否查看该城市的房源？", text);
      DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, cityChangeDialogTag);
      builder.setDialogContext(dialogText).setNegativeText("取消").setPostiveText("确认").setSpaceable(false)
          .setBackable(true).setBussinessCancleable(true);
      DialogFragmentHelper.showDialog(getSupportFragmentManager(), builder.creat(), null);
    }
  }

  public void showCityTipDialog(String text) {
    // Uses cityChangeDialogTag too, so it blocks and is blocked by the city-change dialog, and its
    // result reaches onSuccess and onFailure under that tag, which calls any callback stored
    // earlier.
    if (getSupportFragmentManager().findFragmentByTag(cityChangeDialogTag) == null) {
      DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, cityChangeDialogTag);
      builder.setDialogContext(text).setNegativeText("取消").setPostiveText("确认").setSpaceable(false).setBackable(true)
          .setBussinessCancleable(true);
      DialogFragmentHelper.showDialog(getSupportFragmentManager(), builder.creat(), null);
    }
  }

  public void showNoServiceDialog(String name) {
    // Has its own tag, so it can appear alongside a city dialog, and onSuccess and onFailure
    // ignore results under this tag.
    if (getSupportFragmentManager().findFragmentByTag(cityNoServiceDialogTag) == null) {
      DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, cityNoServiceDialogTag);
      builder.setDialogContext(name).setSingleText("确认").setSpaceable(false).setBackable(true)
              .setBussinessCancleable(true);
      DialogFragmentHelper.showDialog(getSupportFragmentManager(), builder.creat(), null);
    }
  }

  @Override
  public void onSuccess(String tag) {
    // Confirming the city-change dialog finishes the switch; cancelling it goes through onFailure
    // to onSwitchSkipped.
    if (tag.equals(cityChangeDialogTag) && null != cityChangeCallback) {
      cityChangeCallback.onSwitchFinished();
    }
  }

  @Override
  public void onFailure(String tag) {
    if (tag.equals(cityChangeDialogTag) && null != cityChangeCallback) {
      cityChangeCallback.onSwitchSkipped();
    }
  }
}
