/*
 * Lets the user pick an area and then a plate within it for the city passed in the intent,
 * confirms the choice in a tips dialog, and sends a change-agent request. Startup runs onCreate,
 * then onPostCreate, which calls loadAreas; onAreasLoaded fills the parallel lists areaNames,
 * plateOptions and areaIds, then auto-selects the first area so its plates show. A plate click
 * stores selectedPlateParts and opens the tips dialog. submitAgentChange reads those parts, so it
 * needs a plate selection first; on success it stores agentId and shows the success dialog.
 * goToAdviserDetail posts that agentId on the EventBus and opens AdviserDetailActivity.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.search.SearchRequest;
import com.garvimex.lovehouse.bean.user.ChangeAgentRequest;
import com.garvimex.lovehouse.bean.user.ChangeAgentResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.dialog.AppointAreaTipsDialog;
import com.garvimex.lovehouse.ui.dialog.ChangeSuccessTipsDialog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import unnamed.AgentSelectedEvent;
import unnamed.AppointAreaAnimationListener;
import unnamed.AppointAreaDialogListener;
import unnamed.AreaAdapter;
import unnamed.AreaItemClickListener;
import unnamed.BundleHelper;
import unnamed.FragmentNavigator;
import unnamed.IntentParamReader;
import unnamed.PlateAdapter;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewHelper;

public class AppointAreaActivity
    extends BaseActivity
{

    private ListView areaListView;
    protected FragmentNavigator dialogHelper2;
    private PlateAdapter plateAdapter;
    private AreaAdapter areaAdapter;
    private Map<String, Object> intentParams;
    private AppointAreaTipsDialog tipsDialog;
    private ChangeSuccessTipsDialog successDialog;
    private ListView plateListView;
    /**
     * Set in onPlateSelected: index 0 is the plate name shown in the dialog, index 1 is the block
     * id read by submitAgentChange.
     */
    private String[] selectedPlateParts;
    /**
     * Zero until a successful change-agent response assigns it; goToAdviserDetail sends it on.
     */
    long agentId;

    /**
     * 片区设置提示框点击回调
     */
    AppointAreaTipsDialog.AppointAreaTipsCallback tipsDialogCallback = new AppointAreaDialogListener(this);

    /**
     * Entry i holds the plate strings for areaNames entry i and matches areaIds entry i.
     */
    private List<String[]> plateOptions = CollectionFactory.newArrayList();
    private List<String> areaNames = CollectionFactory.newArrayList();
    private List<String> areaIds = CollectionFactory.newArrayList();
    private List<String> plateNames = CollectionFactory.newArrayList();

    /**
     * -1 until an area is selected; onPlateSelected uses it to index areaNames.
     */
    private int selectedAreaIndex = -1;

    /**
     * The same listener instance serves both the area list and the plate list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AreaItemClickListener(this);

    Animation.AnimationListener callPhoneDialogAnimationListener = new AppointAreaAnimationListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.appoint_area_layout);

        dialogHelper2 = new FragmentNavigator(getSupportFragmentManager());

        // The same map is later written to in goToAdviserDetail and passed on to the next
        // activity.
        intentParams = (Map<String, Object>) BundleHelper.getParams(getIntent());

        initListViews();
    }

    public void initListViews() {

        areaListView = (ListView) ViewHelper.find(this, R.id.area_list);
        plateListView = (ListView) ViewHelper.find(this, R.id.plate_list);

        areaListView.setOnItemClickListener(itemClickListener);
        plateListView.setOnItemClickListener(itemClickListener);
    }


    public void onAreaSelected(int position) {
        selectedAreaIndex = position;
        // The position indexes plateOptions directly, which works because onAreasLoaded drops the
        // same "不限" entries from every parallel list.
        showPlateList(plateOptions.get(position));
    }

    /**
     * Keeps only entries that contain "|" and whose text before the first "|" is not "不限": "A|12"
     * is kept, "不限|0" and "A" are dropped. A new adapter replaces the old one on each call.
     */
    public void showPlateList(String[] plateStringArray) {
        plateNames.clear();
        for (String plateString : plateStringArray) {
            if(plateString.contains("|")) {
                if(!"不限".equals(plateString.split("\\|")[0])) {
                    plateNames.add(plateString);
                }
            }
        }
        plateAdapter = new PlateAdapter(this, plateNames);
        plateListView.setAdapter(plateAdapter);
    }

    public void onPlateSelected(int position) {
        String areaName = areaNames.get(selectedAreaIndex);
        String plateString = plateNames.get(position);
        if (!TextUtils.isEmpty(plateString) && plateString.contains("|")) {
            // Limit -1 keeps trailing empty parts, so "A|" gives ["A", ""] and index 1 exists;
            // "A|12" gives ["A", "12"].
            selectedPlateParts = plateString.split("\\|", -1);
            Map<String, Object> dialogParams = CollectionFactory.newHashMap();
            dialogParams.put("appoint_area_str", areaName);
            dialogParams.put("appoint_plate_str", selectedPlateParts[0]);
            showTipsDialog(BundleHelper.putParams(new Bundle(), dialogParams));
        }
    }

    /**
     * The dialog instance is reused until dismissed, and its callback is reset on every show.
     * Nothing is shown if dialogHelper2 is null.
     */
    private void showTipsDialog(Bundle params) {
        if (dialogHelper2 != null) {
            if (tipsDialog == null) {
                tipsDialog = new AppointAreaTipsDialog();
            }

            tipsDialog.setTipsCallback(tipsDialogCallback);

            dialogHelper2.showDialogFragment(params, tipsDialog);
        }
    }

    private void dismissTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            // Nulled so the next showTipsDialog creates a new instance.
            tipsDialog = null;
        }
    }

    public void submitAgentChange() {
        showLoadingView();
        ChangeAgentRequest request = new ChangeAgentRequest();
        request.setUserId((int) UserSession.getInstance().getUserId());
        // An empty block id part is sent as 0. Parsing "A|12" yields 12; a non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        request.setBlockId(Integer.parseInt(selectedPlateParts[1] != null && !"".equals(selectedPlateParts[1]) ? selectedPlateParts[1] : "0"));
        request.setBizType(IntentParamReader.getInt(intentParams, "bizType"));
        request.setCityId(IntentParamReader.getInt(intentParams, "cityId"));
        request.setOperateType(1);

        RequestSender.send(this, request, new IwjwRespListener<ChangeAgentResponse>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Clears the loading view shown at the start of this method, whatever the outcome.
                clearStateView();
            }

            @Override
            public void onJsonSuccess(ChangeAgentResponse data) {
                String message = data.getMessage();
                int errorCode = data.getErrorCode();

                if (!"".equals(message)) {
                }
                // Only error code 0 stores the agent id and shows the success dialog; other codes
                // show nothing here.
                if (errorCode == 0) {
                    agentId = data.getAgentId();
                    showSuccessDialog();
                }
            }

            @Override
            public void onFailInfo(String msg) {
                showToast(msg);
            }
        });
    }

    final void showSuccessDialog() {
        if (dialogHelper2 != null) {
            if (successDialog == null) {
                successDialog = new ChangeSuccessTipsDialog();
            }

            // The animation listener is set again on every show, whether the dialog is new or
            // reused.
            successDialog.setAnimationListener(callPhoneDialogAnimationListener);

            dialogHelper2.showDialogFragment(null, successDialog);
        }
    }

    private void dismissSuccessDialog() {
        if (successDialog != null) {
            successDialog.dismiss();
            successDialog = null;
        }
    }

    public void goToAdviserDetail() {
        AgentSelectedEvent event = new AgentSelectedEvent();
        event.setAgentId(agentId);
        EventBus.getDefault().post(event);

        // agentId is added to the same params map, so it reaches AdviserDetailActivity together
        // with the original intent parameters.
        intentParams.put("agentId", agentId);
        BundleHelper.startActivity(AppointAreaActivity.this, AdviserDetailActivity.class, intentParams, false, true);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Cleared before each load so a repeated onPostCreate does not append duplicates;
        // areaNames is cleared in showAreaList instead.
        plateOptions.clear();
        areaIds.clear();

        loadAreas();
    }

    public void loadAreas() {
        showLoadingView();
        SearchRequest request = new SearchRequest();
        request.setCity(IntentParamReader.getString(intentParams, "cityName"));
        RequestSender.send(this, request, new IwjwRespListener<MapResponse>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Unlike submitAgentChange, this listener also runs the parent's onFinish before
                // clearing the loading view.
                super.onFinish();
                clearStateView();
            }

            @Override
            public void onJsonSuccess(MapResponse data) {
                String message = data.getMessage();
                int errorCode = data.getErrorCode();

                if (!"".equals(message)) {

                }
                if (errorCode == 0) {

                    onAreasLoaded(data);
                }
            }

            @Override
            public void onFailInfo(String msg) {
                showToast(msg);
            }
        });
    }

    void onAreasLoaded(MapResponse data) {
        // This local list shadows the field; showAreaList copies its entries into the field.
        List<String> areaNames = CollectionFactory.newArrayList();

        // The block and id arrays are read with the same index as the area array, so they must be
        // at least as long.
        for (int i = 0; i < data.getAreaArray().length; i++) {
            // "不限" (the whole city) is not offered, so its plates stay out with it.
            if ("不限".equals(data.getAreaArray()[i])) continue;
            areaNames.add(data.getAreaArray()[i]);
            plateOptions.add(data.getBlockArray()[i]);
            areaIds.add(data.getAreaIdArray()[i]);
        }
        showAreaList(areaNames);
    }

    public void showAreaList(List<String> areaStringArray) {
        areaNames.clear();
        for (String areaString : areaStringArray) {
            // The "不限" entries were already skipped in onAreasLoaded, so this filter only matters
            // for other callers.
            if (!"不限".equals(areaString)) {
                areaNames.add(areaString);
            }
        }
        areaAdapter = new AreaAdapter(this, areaNames);
        areaListView.setAdapter(areaAdapter);
        // Simulates a click at position 0, so the item click listener handles the first area
        // without user input.
        areaListView.performItemClick(null, 0, 0);
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.createCenteredToast(this, toast);
    }

    /**
     * Static entry points let other classes reach the private dismiss methods.
     */
    public static void dismissTips(AppointAreaActivity appointAreaActivity) {
        appointAreaActivity.dismissTipsDialog();
    }

    public static void dismissSuccess(AppointAreaActivity appointAreaActivity) {
        appointAreaActivity.dismissSuccessDialog();
    }
}
