/*
 * Collects the details of a house being entrusted for rent (houseType 1) or for sale (houseType
 * 2): building, unit, room, layout, area, price, the sale-only holding and sole-home choices, and
 * consent to the agreement. onCreate restores EntrustFormState from saved state and arguments,
 * afterViews wires the watchers and picks the price rows, and onActivityCreated refills fields
 * from MainPreferenceStore. The building list loaded for the sub-estate then feeds the building
 * and unit pickers, and its lock status decides which rows show. On submit, validateInput checks
 * the fields in a fixed order and copies them into fields that submitHouseInfo sends as a
 * HouseInfoRequest. The response opens a result page or a submit-exceed dialog, and onPause saves
 * a draft unless a CommissionResultEvent has reported success.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.BuildingListRequest;
import com.garvimex.lovehouse.bean.entrust.BuildingListResponse;
import com.garvimex.lovehouse.bean.entrust.BuildingModel;
import com.garvimex.lovehouse.bean.entrust.HouseInfoRequest;
import com.garvimex.lovehouse.bean.entrust.SubmitHouseResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.dialog.SingleChoiceDialog;
import com.garvimex.lovehouse.widget.IWInfoBar;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.garvimex.lovehouse.widget.PickerViewDialog;
import com.garvimex.lovehouse.widget.popoverView.HelpBubbleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.DraftEntrustStore;
import unnamed.RentSellSubmitClickListener;
import unnamed.RentSellSubmitIntegerWatcher;
import unnamed.RentSellSubmitDigitWatcher;
import unnamed.RentSellSubmitBackOpTask;
import unnamed.RentSellSubmitHelpBubbleListener;
import unnamed.RentSellSubmitHandler;
import unnamed.RentSellSubmitFloorHelpClickListener;
import unnamed.RentSellSubmitRoomHelpClickListener;
import unnamed.RentSellSubmitPickerListener;
import unnamed.RentSellSubmitExceedListener;
import unnamed.RentSellSubmitCheckedListener;
import unnamed.RentSellSubmitCheckedNoopListener;
import unnamed.RentSellSubmitFloorTextWatcher;
import unnamed.RentSellSubmitUnitTextWatcher;
import unnamed.RentSellSubmitRoomTextWatcher;
import unnamed.RentSellSubmitPriceFormatWatcher;
import unnamed.EntrustFormState;
import unnamed.HelpBubbleManager;
import unnamed.AnalyticsHelper;
import unnamed.Operation;
import unnamed.ClickGuard;
import unnamed.CommissionResultEvent;
import unnamed.MainPreferenceStore;
import unnamed.PriceSpanFormatter;
import unnamed.ToastUtils;
import unnamed.ViewHelper;
import unnamed.RequestSender;

@EFragment(R.layout.rent_sell_entrust_submit_layout)
public class RentSellEntrustSubmitFragment extends BaseFragment implements SingleChoiceDialog.SingleChoiceCallback, EntrustHouseFeatureDialog.FeatureSelectListener {
    /**
     * Lock statuses read from the building list response. Status 1 shows the floor checkbox and
     * uncovers the floor and unit rows, 2 hides both rows and submits building "0", and 3 covers
     * both rows and hides the checkbox.
     */
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    /**
     * Tag given to the back-operation task that showHelpPopup runs.
     */
    private static final String HELP_POP_TAG = "tag_help_pop";
    @ViewById(R.id.edit_floor_content_text)
    public TextView floorContentText;
    @ViewById(R.id.edit_unit_content_text)
    public TextView unitContentText;
    @ViewById(R.id.edit_room_content_text)
    public TextView roomContentText;
    @ViewById(R.id.edit_area_content_text)
    public TextView areaContentText;
    @ViewById(R.id.edit_sell_content_text)
    public TextView sellContentText;
    @ViewById(R.id.edit_rent_content_text)
    public TextView rentContentText;
    @ViewById(R.id.edit_floor_right_text)
    public TextView floorRightText;
    @ViewById(R.id.edit_floor_checkbox)
    CheckBox floorCheckBox;
    @ViewById(R.id.edit_floor_cover)
    View floorCover;
    @ViewById(R.id.edit_unit_cover)
    View unitCover;
    @ViewById(R.id.edit_unit)
    EditText unitEdit;
    @ViewById(R.id.edit_unit_right_text)
    public TextView unitRightText;
    @ViewById(R.id.edit_room)
    public EditText roomEdit;
    @ViewById(R.id.edit_room_right_text)
    public TextView roomRightText;
    @ViewById(R.id.edit_room_checkbox)
    CheckBox roomCheckBox;
    @ViewById(R.id.edit_type)
    public IWInfoBar typeInfoBar;
    @ViewById(R.id.edit_area)
    public EditText areaEdit;
    @ViewById(R.id.edit_sell_price)
    public EditText sellPriceEdit;
    @ViewById(R.id.edit_rent_price)
    public EditText rentPriceEdit;
    @ViewById(R.id.edit_area_right_text)
    public TextView areaRightText;
    @ViewById(R.id.edit_sell_price_right_text)
    public TextView sellPriceRightText;
    @ViewById(R.id.edit_rent_price_right_text)
    public TextView rentPriceRightText;
    @ViewById(R.id.entrust_submit)
    public TextView submitButton;
    @ViewById(R.id.edit_floor)
    public EditText floorEdit;
    public String pendingNote = "";
    @ViewById(R.id.entruse_sell_error_layout)
    FrameLayout errorLayout;
    @ViewById(R.id.page_root)
    RelativeLayout pageRoot;
    @ViewById(R.id.buy_house_date)
    TextView buyHouseDateText;
    @ViewById(R.id.check_only_one)
    TextView checkOnlyOneText;
    @ViewById(R.id.check_trust_agreement)
    CheckBox checkTrustAgreement;
    /**
     * Built in onActivityCreated; restoreSavedInput uses it to style the layout text, so it must
     * exist before that call.
     */
    private PriceSpanFormatter spannableFactory;
    /**
     * Created in onActivityCreated. showFloorHelpBubble and showRoomHelpBubble call show() on it,
     * so they must not run before then.
     */
    private HelpBubbleManager helpBubbleManager;
    /**
     * Created lazily by showSubmitExceed and reused; dismissExceedDialog nulls it so the next
     * exceed response gets a new instance.
     */
    private SubmitExceedDialog submitExceedDialog;
    private EntrustFormState pageController;
    private EntrustHouseFeatureDialog twoYearsDialog;
    private EntrustHouseFeatureDialog onlyOneDialog;
    private DraftEntrustStore draftStore;
    /**
     * Checkbox whose click opened the current help bubble; the show methods set it and outside
     * listeners read it through getCurrentCheckBox.
     */
    private CheckBox helpCheckBox;
    // "what" of the message sent when submitting takes too long
    private final int MSG_SUBMIT_TIMEOUT = 10;
    /**
     * Only set and read through the static accessors below; no method in this class checks it.
     */
    private boolean isEditLocked = false;
    /**
     * Set from CommissionResultEvent; once true, onPause stops saving the draft so a finished
     * submission is not written back.
     */
    private boolean isSubmitSuccess = false;
    /**
     * Both help strings are loaded in afterViews. validateInput compares field text against the
     * same resources to swap in the placeholder building and room values.
     */
    private String floorHelpText = "";
    private String roomHelpText = "";
    /**
     * Filled by the building picker, by validateInput, or set to "0" for lock status 2; sent as
     * the request's building.
     */
    private String buildingName;
    private String roomNum;
    /**
     * Parsed as a long from the rent field when houseType is 1 or the sale field when it is 2,
     * then range-checked by pageController.
     */
    private long price;
    /**
     * Parsed with Double.valueOf from the area text during validation.
     */
    private double spaceArea;
    private int bedroomCount;
    private int livingRoomCount;
    private int wcCount;
    /**
     * Defaults to 3 until a stored or chosen value replaces it. The feature callbacks set 4 for
     * 满五, 1 for 满二 and 2 for within two years, and the value is sent as aboveFiveYear.
     */
    private int twoYearsOption = 3;
    /**
     * Starts at 3, the same fallback restoreSavedInput uses, until a choice is made.
     */
    private int onlyOneOption = 3; // 1-yes, 2-no
    /**
     * 1 is rent and 2 is sale, taken from pageController in onCreate. afterViews,
     * restoreSavedInput and saveDraft each only handle these two values.
     */
    private int houseType;
    /**
     * 1 lets the unit row show and makes validateInput check the unit. It is set from getHasUnit
     * and forced to 0 when the chosen building has no units.
     */
    private int unitVisible;
    /**
     * Stays 0 until the building list loads. At 0 the floor and room are still required, but the
     * unit check in validateInput matches neither branch, so any unit text is accepted.
     */
    private int lockStatus;
    private PickerViewDialog datePickerDialog;
    private SingleChoiceDialog floorDialog;
    private SingleChoiceDialog unitDialog;
    @ViewById(R.id.entrust__top_title)
    IWTopTitleView titleView;
    @ViewById(R.id.edit_floor_layout)
    RelativeLayout floorLayout;
    @ViewById(R.id.edit_unit_layout)
    RelativeLayout unitLayout;
    @ViewById(R.id.entrust_house_feature_layout)
    LinearLayout houseFeatureLayout;
    @ViewById(R.id.edit_sell_price_layout)
    RelativeLayout sellPriceLayout;
    @ViewById(R.id.edit_rent_price_layout)
    RelativeLayout rentPriceLayout;
    private String unitName = "";
    /**
     * Replaced by the response's list on every load. Picker positions in onConfirm index into it,
     * so the floor dialog must show this same list.
     */
    private List<BuildingModel> buildingList = new ArrayList<>();
    /**
     * Units of the building last picked in the floor dialog; it can be null when the building has
     * none.
     */
    private List<String> unitList = new ArrayList<>();
    /**
     * Every listener below is built at field initialisation with a reference to this fragment,
     * which it reaches through the static accessors.
     */
    private View.OnClickListener titleClickListener = new RentSellSubmitClickListener(this);
    private PickerViewDialog.OnPickListener datePickerListener = new RentSellSubmitPickerListener(this);
    private SubmitExceedDialog.SubmitExceedListener submitExceedListener = new RentSellSubmitExceedListener(this);
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new RentSellSubmitCheckedListener(this);
    private CompoundButton.OnCheckedChangeListener agreementCheckListener = new RentSellSubmitCheckedNoopListener(this);
    private TextWatcher floorTextWatcher = new RentSellSubmitFloorTextWatcher(this);
    private TextWatcher unitTextWatcher = new RentSellSubmitUnitTextWatcher(this);
    private TextWatcher roomTextWatcher = new RentSellSubmitRoomTextWatcher(this);
    private TextWatcher areaTextWatcher = new RentSellSubmitPriceFormatWatcher(this);
    private TextWatcher rentPriceTextWatcher = new RentSellSubmitIntegerWatcher(this);
    private TextWatcher sellPriceTextWatcher = new RentSellSubmitDigitWatcher(this);
    private Operation helpPopController = new RentSellSubmitBackOpTask(this, HELP_POP_TAG);
    private HelpBubbleView.OnBubbleListener helpBubbleListener = new RentSellSubmitHelpBubbleListener(this);
    /**
     * Receives the MSG_SUBMIT_TIMEOUT message that submitHouseInfo posts with a 3000 ms delay.
     */
    private Handler submitTimeoutHandler = new RentSellSubmitHandler(this);

    // Accessors for the listeners in unnamed
    public static CheckBox getCurrentCheckBox(RentSellEntrustSubmitFragment f) { return f.helpCheckBox; }
    public static void setBuildingName(RentSellEntrustSubmitFragment f, String name) { f.buildingName = name; }
    public static void setRoomNum(RentSellEntrustSubmitFragment f, String num) { f.roomNum = num; }
    public static void setEditLocked(RentSellEntrustSubmitFragment f, boolean locked) { f.isEditLocked = locked; }
    public static boolean isEditLockedOf(RentSellEntrustSubmitFragment f) { return f.isEditLocked; }
    public static PickerViewDialog getDatePickerDialog(RentSellEntrustSubmitFragment f) { return f.datePickerDialog; }
    public static EntrustFormState getPageController(RentSellEntrustSubmitFragment f) { return f.pageController; }
    public static PriceSpanFormatter getSpannableFactory(RentSellEntrustSubmitFragment f) { return f.spannableFactory; }
    public static void setBedroomCount(RentSellEntrustSubmitFragment f, int n) { f.bedroomCount = n; }
    public static void setLivingRoomCount(RentSellEntrustSubmitFragment f, int n) { f.livingRoomCount = n; }
    public static void setWcCount(RentSellEntrustSubmitFragment f, int n) { f.wcCount = n; }
    /**
     * Besides dismissing, this nulls the field so a later showSubmitExceed creates a fresh dialog.
     */
    public static void dismissSubmitExceedDialog(RentSellEntrustSubmitFragment f) { f.dismissExceedDialog(); }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * pageController must be restored before houseType and unitVisible are read from it. The
     * EventBus registration here is paired with the unregister in onDestroy and delivers
     * CommissionResultEvent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an existing controller if onCreate runs again on the same instance, so no state is
        // lost.
        if (pageController == null) {
            pageController = new EntrustFormState();
        }
        Bundle arguments = this.getArguments();
        pageController.restoreState(savedInstanceState, arguments);
        houseType = pageController.getEntrustType();
        unitVisible = pageController.getHasUnit();
        EventBus.getDefault().register(this);
    }

    /**
     * draftStore is keyed by the houseType read in onCreate. spannableFactory must be created
     * before restoreSavedInput, which formats the layout text with it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helpBubbleManager = new HelpBubbleManager(helpBubbleListener);
        spannableFactory = new PriceSpanFormatter(getActivity());
        draftStore = new DraftEntrustStore(houseType);
        // Writes saved text into the bound views, so it needs the injected views and the formatter
        // built just above.
        restoreSavedInput();
    }

    /**
     * Runs once the injected views are bound. It sets up the watchers and checkbox listeners, then
     * starts the first building list request at the end.
     */
    @AfterViews
    void afterViews() {
        floorHelpText = getActivity().getResources().getString(R.string.floor_num_help_text3);
        roomHelpText = getActivity().getResources().getString(R.string.room_num_help_text3);
        // Makes sure the submit button starts enabled, since onSubmitClick disables it while a
        // request is in flight.
        submitButton.setEnabled(true);
        floorEdit.addTextChangedListener(floorTextWatcher);
        unitEdit.addTextChangedListener(unitTextWatcher);
        roomEdit.addTextChangedListener(roomTextWatcher);
        areaEdit.addTextChangedListener(areaTextWatcher);
        rentPriceEdit.addTextChangedListener(rentPriceTextWatcher);
        sellPriceEdit.addTextChangedListener(sellPriceTextWatcher);
        floorCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        roomCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        checkTrustAgreement.setOnCheckedChangeListener(agreementCheckListener);
        setupTypeBar(typeInfoBar);
        titleView.setTitleText(pageController.getEstateName());
        titleView.setRightText(R.string.mine_wt_cstomer, titleClickListener);
        // Rent shows only the rent price row. Sale shows the sale price row plus the holding and
        // sole-home feature rows. Any other type leaves the rows as the layout defines them.
        if (houseType == 1) {
            rentPriceLayout.setVisibility(View.VISIBLE);
            sellPriceLayout.setVisibility(View.GONE);
            houseFeatureLayout.setVisibility(View.GONE);
        } else if (houseType == 2) {
            sellPriceLayout.setVisibility(View.VISIBLE);
            houseFeatureLayout.setVisibility(View.VISIBLE);
            rentPriceLayout.setVisibility(View.GONE);
        }
        // This hides the unit row early; restoreSavedInput and a building pick can change the row
        // again later.
        if (unitVisible == 0) {
            unitLayout.setVisibility(View.GONE);
        }
        requestBuildingList();
    }

    /**
     * Any pause, including leaving the screen, stores the current input as a draft unless the
     * submission has already succeeded.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isSubmitSuccess) {
            saveDraft();
        }
    }

    /**
     * Sends nothing when the sub-estate id is -1, so buildingList stays empty and the floor dialog
     * has no items.
     */
    public void requestBuildingList() {
        if (pageController.getSubEstateId() != -1) {
            BuildingListRequest buildingListRequest = new BuildingListRequest();
            buildingListRequest.setSubEstateId(pageController.getSubEstateId());
            RequestSender.send(this, buildingListRequest, new IwjwRespListener<BuildingListResponse>() {
                @Override
                public void onStart() {
                    showLoadingView();
                }

                @Override
                public void onJsonSuccess(BuildingListResponse buildingListResponse) {
                    clearStateView();
                    // Only error code 0 counts as success. Any other code is routed into
                    // onFailInfo, so the server message appears in the empty view.
                    if (buildingListResponse.getErrorCode() == 0) {
                        onBuildingListLoaded(buildingListResponse);
                    } else {
                        onFailInfo(buildingListResponse.getMessage());
                    }
                }

                @Override
                public void onFailInfo(String errMsg) {
                    showEmptyMessage(errMsg);
                }
            });
        }
    }

    /**
     * Reloads the building list, but is skipped when ClickGuard reports a repeated tap.
     */
    @Override
    public void onReady() {
        if (!ClickGuard.isFastClick()) {
            requestBuildingList();
        }
    }

    /**
     * Runs on the UI thread. The text is set even when the layout is being hidden, which is why
     * callers pass "" in that case.
     */
    @UiThread
    public void showErrorLayout(boolean show, String text) {
        int visibility = show ? View.VISIBLE : View.GONE;
        errorLayout.setVisibility(visibility);
        TextView errorMsg = (TextView) errorLayout.findViewById(R.id.error_text);
        errorMsg.setText(text);
    }

    /**
     * Replaces the building list and applies the lock status. For example, status 2 hides both
     * rows and sets buildingName to "0"; validateInput then skips the floor and unit checks, so
     * "0" is what gets sent. Other status values change no visibility.
     */
    @UiThread
    public void onBuildingListLoaded(BuildingListResponse buildingListResponse) {
        showErrorLayout(false, "");
        buildingList.clear();
        buildingList = buildingListResponse.getBuildingList();
        lockStatus = buildingListResponse.getLockStatus();
        if (lockStatus == STATUS_TWO) {
            floorLayout.setVisibility(View.GONE);
            unitLayout.setVisibility(View.GONE);
            buildingName = "0";
        } else if (lockStatus == STATUS_ONE) {
            floorCover.setVisibility(View.GONE);
            floorCheckBox.setVisibility(View.VISIBLE);
            unitCover.setVisibility(View.GONE);
        } else if (lockStatus == STATUS_THREE) {
            floorCover.setVisibility(View.VISIBLE);
            floorCheckBox.setVisibility(View.GONE);
            unitCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picker comes from pageController and is kept after the first tap. Its listener is
     * attached again on each tap. Nothing shows while dialogHelper is null.
     */
    @Click(R.id.buy_house_date)
    public void onDatePickerClick() {
        if (datePickerDialog == null) {
            datePickerDialog = pageController.createPickerDialog();
        }
        datePickerDialog.setOnPickListener(datePickerListener);
        if (dialogHelper != null) {
            dialogHelper.showDialog(null, datePickerDialog);
        }
    }

    /**
     * The dialog is built once, but its items are reset on every open, so a reload of the building
     * list shows up the next time it opens.
     */
    @Click(R.id.edit_floor_layout)
    public void onFloorClick() {
        if (!ClickGuard.isFastClick()) {
            if (floorDialog == null) {
                floorDialog = new SingleChoiceDialog();
                floorDialog.setTitle("楼号");
                floorDialog.setListener(this);
            }
            floorDialog.setItems(buildingList);
            if (dialogHelper != null) {
                dialogHelper.showDialog(null, floorDialog);
            }
        }
    }

    /**
     * A floor must be entered first. If the floor text came from a restored draft rather than the
     * picker, unitList is still its initial empty list or the list of an earlier pick.
     */
    @Click(R.id.edit_unit_layout)
    public void onUnitClick() {
        if (!ClickGuard.isFastClick()) {
            String s = floorEdit.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.createCenteredToast(getActivity(), "请先填写楼号");
            } else {
                if (unitDialog == null) {
                    unitDialog = new SingleChoiceDialog();
                    unitDialog.setTitle("单元号");
                    unitDialog.setListener(this);
                }
                // The units of the building chosen now
                unitDialog.setItems(unitList);
                if (dialogHelper != null) {
                    dialogHelper.showDialog(null, unitDialog);
                }
            }
        }
    }

    @Click(R.id.agent_help)
    public void onAgentHelpClick() {
        pageController.openAgreement(getActivity());
    }

    /**
     * Feature type 1 is the holding-period dialog and type 2 the sole-home dialog. Both report
     * back to this fragment as FeatureSelectListener, whose callbacks are at the end of the class.
     */
    @Click(R.id.layout_two_years)
    public void onTwoYearsClick() {
        if (!ClickGuard.isFastClick()) {
            if (twoYearsDialog == null) {
                twoYearsDialog = new EntrustHouseFeatureDialog();
                twoYearsDialog.setFeatureType(1);
                twoYearsDialog.setFeatureListener(this);
            }

            if (dialogHelper != null) {
                dialogHelper.showDialog(null, twoYearsDialog);
            }
        }
    }

    @Click(R.id.layout_only_one)
    public void onOnlyOneClick() {
        if (!ClickGuard.isFastClick()) {
            if (onlyOneDialog == null) {
                onlyOneDialog = new EntrustHouseFeatureDialog();
                onlyOneDialog.setFeatureType(2);
                onlyOneDialog.setFeatureListener(this);
            }

            if (dialogHelper != null) {
                dialogHelper.showDialog(null, onlyOneDialog);
            }
        }
    }

    /**
     * Manual retry of the building list request, guarded against repeated taps.
     */
    @Click(R.id.house_display_btn)
    public void onRefreshClick() {
        if (!ClickGuard.isFastClick()) {
            requestBuildingList();
        }
    }

    /**
     * which is the position picked in the dialog. A building pick writes its name, clears the unit
     * and loads that building's units. With no units (null or empty) the unit row hides and the
     * per-type visibility flag is stored as false. With exactly one unit, e.g. ["A"], "A" is
     * filled in and the flag is stored true. With more units nothing is filled and the user must
     * pick one.
     */
    @Override
    public void onConfirm(SingleChoiceDialog dialog, Integer which) {
        if (dialog.equals(floorDialog)) {
            buildingName = buildingList.get(which).getBuildingName();
            floorEdit.setText(buildingName);
            // Clearing here stops a unit from the previous building being submitted with the new
            // one.
            unitEdit.getText().clear();
            unitName = "";
            unitList = buildingList.get(which).getDanyuanList();
            if (unitList == null) {
                unitVisible = 0;
                unitLayout.setVisibility(View.GONE);
                if (houseType == 2) {
                    MainPreferenceStore.getInstance().putBoolean("ENTRUST_SELL_UNIT_VISIABLE", false);
                } else if (houseType == 1) {
                    MainPreferenceStore.getInstance().putBoolean("ENTRUST_RENT_UNIT_VISIABLE", false);
                }
            }
            if (unitList != null && unitList.size() == 0) {
                unitVisible = 0;
                unitLayout.setVisibility(View.GONE);
                if (houseType == 2) {
                    MainPreferenceStore.getInstance().putBoolean("ENTRUST_SELL_UNIT_VISIABLE", false);
                } else if (houseType == 1) {
                    MainPreferenceStore.getInstance().putBoolean("ENTRUST_RENT_UNIT_VISIABLE", false);
                }
            }
            if (unitList != null && unitList.size() == 1) {
                unitEdit.setText(unitList.get(0));
                if (houseType == 2) {
                    MainPreferenceStore.getInstance().putBoolean("ENTRUST_SELL_UNIT_VISIABLE", true);
                } else if (houseType == 1) {
                    MainPreferenceStore.getInstance().putBoolean("ENTRUST_RENT_UNIT_VISIABLE", true);
                }
            }
        } else if (dialog.equals(unitDialog)) {
            // Guards against a null unitList, which is the case after picking a building that has
            // no unit list.
            if (unitList != null) {
                unitName = unitList.get(which);
                unitEdit.setText(unitName);
            }
        }
    }

    /**
     * Row views for both pickers come from pageController; a dialog that is neither picker gets
     * convertView back unchanged.
     */
    @Override
    public View getItemView(SingleChoiceDialog dialog, int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (dialog.equals(floorDialog)) {
            view = pageController.getBuildingView(getActivity(), dialog, position, view, parent);
        } else if (dialog.equals(unitDialog)) {
            view = pageController.getUnitView(getActivity(), dialog, position, view, parent);
        }
        return view;
    }

    /**
     * Only input that passes validation is submitted. The disabled button is what makes
     * submitHouseInfo start its timeout, and onSubmitFail, CommissionResultEvent and afterViews
     * enable it again.
     */
    @Click(R.id.entrust_submit)
    public void onSubmitClick() {
        if (!ClickGuard.isFastClick()) {
            if (validateInput()) {
                AnalyticsHelper.getInstance().onEvent("click_entrust_submit");
                //禁用此按钮，以防止恶意连续点击
                submitButton.setEnabled(false);
                submitHouseInfo();
            }
        }
    }

    /**
     * Checks fields in order: floor, unit, room, layout, area, price and then the agreement. The
     * first failure shows a toast and, for text fields, focuses that field; the method then
     * returns false. Passing checks copy their values into buildingName, unitName, roomNum,
     * spaceArea and price for submitHouseInfo.
     */
    private boolean validateInput() {
        if (lockStatus != STATUS_TWO) {
            Editable floorText = floorEdit.getText();
            if (TextUtils.isEmpty(floorText)) {
                ToastUtils.createCenteredToast(getActivity(), "请输入楼号");
                String s = floorEdit.getText().toString().trim();
                floorEdit.requestFocus();
                // The field is empty in this branch, so the trimmed length is 0 and the cursor
                // goes to the start. The same pattern repeats for the other fields.
                floorEdit.setSelection(s.length());
                return false;
            } else {
                buildingName = floorEdit.getText().toString();
                // A floor field holding the floor_num_help_text3 string is submitted as building
                // "0" instead of that text.
                if (buildingName.equals(getActivity().getResources().getString(R.string.floor_num_help_text3))) {
                    buildingName = "0";
                }
            }
        }
        if (lockStatus != STATUS_TWO && unitVisible == 1) {
            Editable unitText = unitEdit.getText();
            // && binds tighter than ||. With status 3 the unit is required only when the picked
            // building has at least one unit; with status 1 it is always required. For example,
            // status 3 with an empty unitList and an empty field passes and unitName becomes "".
            if (lockStatus == STATUS_THREE && unitList != null && unitList.size() > 0 && TextUtils.isEmpty(unitText) || lockStatus == STATUS_ONE && TextUtils.isEmpty(unitText)) {
                ToastUtils.createCenteredToast(getActivity(), "请输入单元号");
                String s = unitText.toString().trim();
                unitEdit.requestFocus();
                unitEdit.setSelection(s.length());
                return false;
            } else {
                unitName = unitText.toString();
            }
        }
        Editable roomText = roomEdit.getText();
        if (TextUtils.isEmpty(roomText)) {
            ToastUtils.createCenteredToast(getActivity(), "请输入室号");
            String s = roomEdit.getText().toString().trim();
            roomEdit.requestFocus();
            roomEdit.setSelection(s.length());
            return false;
        } else {
            roomNum = roomEdit.getText().toString();
            // A room field holding the room_num_help_text3 string is submitted as "0000".
            if (roomNum.equals(getActivity().getResources().getString(R.string.room_num_help_text3))) {
                roomNum = "0000";
            }
        }
        // The layout counts as unchosen while the info bar still shows the hint string that
        // restoreSavedInput puts there when no type was saved.
        String sellType = typeInfoBar.getmValueText().getText().toString();
        if (sellType.equals(getActivity().getResources().getString(R.string.entrust_sell_house_type_hint))) {
            ToastUtils.createCenteredToast(getActivity(), "请选择户型");
            return false;
        }
        Editable areaText = areaEdit.getText();
        if (TextUtils.isEmpty(areaText.toString())) {
            ToastUtils.createCenteredToast(getActivity(), "请输入面积");
            String s = areaEdit.getText().toString().trim();
            areaEdit.requestFocus();
            areaEdit.setSelection(s.length());
            return false;
        } else {
            spaceArea = Double.valueOf(areaEdit.getText().toString());
        }
        if (houseType == 1) {
            Editable rentText = rentPriceEdit.getText();
            if (TextUtils.isEmpty(rentText.toString())) {
                ToastUtils.createCenteredToast(getActivity(), "请输入租金");
                String s = rentPriceEdit.getText().toString().trim();
                rentPriceEdit.requestFocus();
                rentPriceEdit.setSelection(s.length());
                return false;
            } else {
                // The range check and its error text both come from pageController; the sale
                // branch below does the same with its own pair.
                price = Long.valueOf(rentPriceEdit.getText().toString());
                if (!pageController.isRentPriceValid(price)) {
                    ToastUtils.createCenteredToast(getActivity(), pageController.getRentPriceError());
                    return false;
                }
            }
        }
        if (houseType == 2) {
            Editable sellText = sellPriceEdit.getText();
            if (TextUtils.isEmpty(sellText.toString())) {
                ToastUtils.createCenteredToast(getActivity(), "请输入售价");
                String s = sellPriceEdit.getText().toString().trim();
                sellPriceEdit.requestFocus();
                sellPriceEdit.setSelection(s.length());
                return false;
            } else {
                price = Long.valueOf(sellPriceEdit.getText().toString());
                if (!pageController.isSalePriceValid(price)) {
                    ToastUtils.createCenteredToast(getActivity(), pageController.getSalePriceError());
                    return false;
                }
            }
        }
        // The agreement box is checked last, so any field error is reported before a missing
        // consent.
        Boolean checkRead = checkTrustAgreement.isChecked();
        if (!checkRead) {
            ToastUtils.createCenteredToast(getActivity(), "请勾选 在线委托协议");
            return false;
        }
        return true;
    }

    /**
     * Reads the fields that validateInput fills, so it must run after a passing validation. Estate
     * and host data come from pageController.
     */
    public void submitHouseInfo() {
        HouseInfoRequest houseInfoRequest = new HouseInfoRequest();
        houseInfoRequest.setCityId(pageController.getCityId());
        houseInfoRequest.setEstateId(pageController.getEstateId());
        houseInfoRequest.setEstateName(pageController.getEstateName());
        houseInfoRequest.setSubEstateId(pageController.getSubEstateId());
        houseInfoRequest.setSubEstateName(pageController.getSubEstateName());
        houseInfoRequest.setBuilding(buildingName);
        houseInfoRequest.setRoom(roomNum);
        houseInfoRequest.setPrice(price);
        houseInfoRequest.setSpaceArea(spaceArea);
        houseInfoRequest.setBedroomSum(bedroomCount);
        houseInfoRequest.setLivingRoomSum(livingRoomCount);
        houseInfoRequest.setWcSum(wcCount);
        houseInfoRequest.setHostName(pageController.getHostName());
        houseInfoRequest.setHostMobile(pageController.getHostMobile());
        houseInfoRequest.setGender(pageController.getHostGender());
        houseInfoRequest.setAboveFiveYear(twoYearsOption);
        houseInfoRequest.setOnlyOne(onlyOneOption);
        houseInfoRequest.setHouseType(houseType);
        houseInfoRequest.setDanyuan(unitName);

        // In this class only onSubmitClick disables the button, so a timeout message (what 10) is
        // posted only for submits started there.
        if (!submitButton.isEnabled()) {
            // 3s延时超时
            submitTimeoutHandler.sendEmptyMessageDelayed(MSG_SUBMIT_TIMEOUT, 3000);
        }

        RequestSender.send(this, houseInfoRequest, new IwjwRespListener<SubmitHouseResponse>(this) {
            @Override
            public void onStart() {
                // The submit request hides the loading view on start instead of showing it.
                hideLoadingView();
            }

            @Override
            public void onJsonSuccess(SubmitHouseResponse submitHouseResponse) {
                clearStateView();
                // Error code 0 goes on to the result-code check in handleSubmitResponse; any other
                // code takes the failure path with the server message.
                if (submitHouseResponse.getErrorCode() == 0) {
                    handleSubmitResponse(submitHouseResponse);
                } else {
                    onFailInfo(submitHouseResponse.getMessage());
                }
            }

            @Override
            public void onFailInfo(String errMsg) {
                onSubmitFail(errMsg);
            }
        });
    }

    /**
     * Result code 4000016 opens the exceed dialog with false passed to setDismissAllowed, and
     * 4000015 opens it with true. Any other code clears the stored drafts and opens the result
     * page with the response.
     */
    @UiThread
    void handleSubmitResponse(SubmitHouseResponse submitHouseResponse) {
        if (submitHouseResponse.getResultCode() == 4000016) {
            showSubmitExceed(submitHouseResponse.getMessage(), false);
        } else if (submitHouseResponse.getResultCode() == 4000015) {
            showSubmitExceed(submitHouseResponse.getMessage(), true);
        } else {
            if (draftStore != null) {
                draftStore.clearAll(false);
            }
            pageController.openResultFragment(getActivity(), submitHouseResponse);
        }
    }

    /**
     * Reports the error and enables the button again so the user can retry.
     */
    @UiThread
    void onSubmitFail(String errMsg) {
        ToastUtils.createCenteredToast(getActivity(), errMsg);
        clearStateView();
        submitButton.setEnabled(true);
    }

    /**
     * Nothing is shown while dialogHelper is null. Otherwise the single dialog instance gets the
     * new message, flag and listener before each show.
     */
    public void showSubmitExceed(String msg, boolean canCashExceed) {
        if (dialogHelper != null) {
            if (submitExceedDialog == null) {
                submitExceedDialog = new SubmitExceedDialog();
            }
            submitExceedDialog.setExceedMessage(msg);
            submitExceedDialog.setDismissAllowed(canCashExceed);
            submitExceedDialog.setListener(submitExceedListener);
            dialogHelper.showDialog(null, submitExceedDialog);
        }
    }

    private void dismissExceedDialog() {
        if (submitExceedDialog != null) {
            submitExceedDialog.dismiss();
            submitExceedDialog = null;
        }
    }

    /**
     * The label width is 70 dp converted to pixels for the current screen density.
     */
    private void setupTypeBar(IWInfoBar infobar) {
        infobar.setLabelWidth(ViewHelper.dipToPx(getActivity(), 70.0F));
        infobar.setValueGravity(Gravity.LEFT);
    }

    /**
     * Returns true only when a visible bubble was actually dismissed.
     */
    public boolean hideHelpBubble() {
        if (helpBubbleManager != null && helpBubbleManager.isShowing()) {
            helpBubbleManager.dismiss();
            return true;
        }
        return false;
    }

    public void showHelpPopup() {
        runOperation(helpPopController);
    }

    /**
     * The inflated view's no-floor-number button is wired to a listener that holds this fragment;
     * the room variant below mirrors it.
     */
    public View createFloorHelpView() {
        View view = View.inflate(getActivity(), R.layout.floor_help_enclose_view, null);
        Button btn = (Button) ViewHelper.findView(view, R.id.no_floor_num_btn);
        btn.setOnClickListener(new RentSellSubmitFloorHelpClickListener(this));
        return view;
    }

    public View createRoomHelpView() {
        View view = View.inflate(getActivity(), R.layout.room_help_enclose_view, null);
        Button btn = (Button) ViewHelper.findView(view, R.id.no_room_num_btn);
        btn.setOnClickListener(new RentSellSubmitRoomHelpClickListener(this));
        return view;
    }

    /**
     * v must be a CheckBox. It is stored so listeners can reach it, and no second bubble opens
     * while one is showing.
     */
    public void showFloorHelpBubble(View v) {
        if (helpBubbleManager == null || !helpBubbleManager.isShowing()) {
            helpCheckBox = (CheckBox) v;
            helpBubbleManager.show(getActivity(), createFloorHelpView(), pageRoot, v);
        }
    }

    public void showRoomHelpBubble(View v) {
        if (helpBubbleManager == null || !helpBubbleManager.isShowing()) {
            helpCheckBox = (CheckBox) v;
            helpBubbleManager.show(getActivity(), createRoomHelpView(), pageRoot, v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers CommissionResultEvent here on the main thread because of the
     * method name.
     */
    public void onEventMainThread(CommissionResultEvent commissionResultEvent) {
        //使按钮可点
        submitButton.setEnabled(true);
        // Set before remove(), so any later onPause sees it and skips saveDraft.
        isSubmitSuccess = commissionResultEvent.isSuccess();
        this.remove();
    }

    /**
     * Refills the form from MainPreferenceStore using keys per houseType. Only the sale branch
     * restores the two feature options and their labels; for rent they stay at 3. Both branches
     * share the same agreement key.
     */
    public void restoreSavedInput() {
        if (houseType == 2) {
            twoYearsOption = MainPreferenceStore.getInstance().getInt("ENTRUST_NEXT_TWO_YEARS", 3);
            onlyOneOption = MainPreferenceStore.getInstance().getInt("ENTRUST_NEXT_ONLY_ONE", 3);
            buyHouseDateText.setText(pageController.getHoldingLabel(twoYearsOption));
            checkOnlyOneText.setText(pageController.getOnlyOneLabel(onlyOneOption));
            Boolean agree = MainPreferenceStore.getInstance().getBoolean("ENTRUST_NEXT_AGREEMENT", false);
            checkTrustAgreement.setChecked(agree);
            String areaText = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_SELL_AREA", "");
            areaEdit.setText(areaText);
            String sellText = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_SELL_PRICE", "");
            sellPriceEdit.setText(sellText);
            String sellFloor = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_SELL_FLOOR", "");
            floorEdit.setText(sellFloor);
            // The unit row shows only when the stored flag (true if absent) and unitVisible are
            // both set, so a flag stored false by a building pick hides it on the next visit.
            if (MainPreferenceStore.getInstance().getBoolean("ENTRUST_SELL_UNIT_VISIABLE", true)
                    && unitVisible == 1) {
                unitLayout.setVisibility(View.VISIBLE);
            } else {
                unitLayout.setVisibility(View.GONE);
            }
            String sellUnit = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_SELL_UNIT", "");
            unitEdit.setText(sellUnit);
            String sellRoom = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_SELL_ROOM", "");
            roomEdit.setText(sellRoom);
            boolean isSellTypeSelected = MainPreferenceStore.getInstance().getBoolean("ENTRUST_SELL_TYPE_SELECTED", false);
            // Stored counts default to 1 bedroom, 0 living rooms and 1 bathroom. With 2, 1 and 1
            // the bar reads "2 室  1 厅  1 卫", numbers and labels in alternating styles.
            if (isSellTypeSelected) {
                bedroomCount = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_BEDROOM", 1);
                livingRoomCount = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_LIVING", 0);
                wcCount = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_WC", 1);
                SpannableStringBuilder ssb = spannableFactory.format("" + bedroomCount, " 室  ", "" + livingRoomCount, " 厅  ",
                        "" + wcCount, " 卫", R.style.text_16_333333, R.style.text_16_88333333, R.style.text_16_333333,
                        R.style.text_16_88333333, R.style.text_16_333333, R.style.text_16_88333333);
                typeInfoBar.setValueText(ssb);
            } else {
                // Writes the hint text in the light style; validateInput treats this text as no
                // layout chosen.
                SpannableStringBuilder ssb = spannableFactory.format(getActivity().getResources().getString(R.string.entrust_sell_house_type_hint), R.style.text_16_cccccc);
                typeInfoBar.setValueText(ssb);
            }

        }
        if (houseType == 1) {
            Boolean agree = MainPreferenceStore.getInstance().getBoolean("ENTRUST_NEXT_AGREEMENT", false);
            checkTrustAgreement.setChecked(agree);
            String areaText = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_RENT_AREA", "");
            areaEdit.setText(areaText);
            String rentText = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_RENT_PRICE", "");
            rentPriceEdit.setText(rentText);
            String rentFloor = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_RENT_FLOOR", "");
            floorEdit.setText(rentFloor);
            if (MainPreferenceStore.getInstance().getBoolean("ENTRUST_RENT_UNIT_VISIABLE", true)
                    && unitVisible == 1) {
                unitLayout.setVisibility(View.VISIBLE);
            } else {
                unitLayout.setVisibility(View.GONE);
            }
            String rentUnit = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_RENT_UNIT", "");
            unitEdit.setText(rentUnit);
            String rentRoom = MainPreferenceStore.getInstance().getString("ENTRUST_EDIT_RENT_ROOM", "");
            roomEdit.setText(rentRoom);
            boolean isRentTypeSelected = MainPreferenceStore.getInstance().getBoolean("ENTRUST_RENT_TYPE_SELECTED", false);
            if (isRentTypeSelected) {
                bedroomCount = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_BEDROOM", 1);
                livingRoomCount = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_LIVING", 0);
                wcCount = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_WC", 1);
                SpannableStringBuilder ssb = spannableFactory.format("" + bedroomCount, " 室  ", "" + livingRoomCount, " 厅  ",
                        "" + wcCount, " 卫", R.style.text_16_333333, R.style.text_16_88333333, R.style.text_16_333333,
                        R.style.text_16_88333333, R.style.text_16_333333, R.style.text_16_88333333);
                typeInfoBar.setValueText(ssb);
            } else {
                SpannableStringBuilder ssb = spannableFactory.format(getActivity().getResources().getString(R.string.entrust_sell_house_type_hint), R.style.text_16_cccccc);
                typeInfoBar.setValueText(ssb);
            }
        }
    }

    /**
     * Hands the current text and choices to pageController. The sale draft also carries the two
     * feature options, and the room-count choices are not passed.
     */
    public void saveDraft() {
        if (houseType == 2) {
            pageController.saveSellDraft(
                    checkTrustAgreement.isChecked(),
                    twoYearsOption,
                    onlyOneOption,
                    areaEdit.getText().toString(),
                    sellPriceEdit.getText().toString(),
                    floorEdit.getText().toString(),
                    unitEdit.getText().toString(),
                    roomEdit.getText().toString()
            );
        }
        if (houseType == 1) {
            pageController.saveRentDraft(
                    checkTrustAgreement.isChecked(),
                    areaEdit.getText().toString(),
                    rentPriceEdit.getText().toString(),
                    floorEdit.getText().toString(),
                    unitEdit.getText().toString(),
                    roomEdit.getText().toString()
            );
        }
    }

    /**
     * Each holding callback dismisses the dialog if it is visible, sets the label and stores its
     * code: 满五 gives 4, and the next two give 1 and 2.
     */
    @Override
    public void onAboveFiveYears() {
        if (twoYearsDialog != null && twoYearsDialog.isVisible()) {
            twoYearsDialog.dismiss();
        }
        buyHouseDateText.setText("满五");
        twoYearsOption = 4;
    }

    @Override
    public void onAboveTwoYears() {
        if (twoYearsDialog != null && twoYearsDialog.isVisible()) {
            twoYearsDialog.dismiss();
        }
        buyHouseDateText.setText("满二");
        twoYearsOption = 1;
    }

    @Override
    public void onBelowTwoYears() {
        if (twoYearsDialog != null && twoYearsDialog.isVisible()) {
            twoYearsDialog.dismiss();
        }
        buyHouseDateText.setText("两年以内");
        twoYearsOption = 2;
    }

    /**
     * The sole-home callbacks store 1 for 唯一 and 2 for 不唯一.
     */
    @Override
    public void onOnlyOne() {
        if (onlyOneDialog != null && onlyOneDialog.isVisible()) {
            onlyOneDialog.dismiss();
        }
        checkOnlyOneText.setText("唯一");
        onlyOneOption = 1;
    }

    @Override
    public void onOnlyOneNo() {
        if (onlyOneDialog != null && onlyOneDialog.isVisible()) {
            onlyOneDialog.dismiss();
        }
        checkOnlyOneText.setText("不唯一");
        onlyOneOption = 2;
    }

    /**
     * Closes whichever feature dialog is visible and leaves both options unchanged.
     */
    @Override
    public void onCancel() {
        if (onlyOneDialog != null && onlyOneDialog.isVisible()) {
            onlyOneDialog.dismiss();
        }
        if (twoYearsDialog != null && twoYearsDialog.isVisible()) {
            twoYearsDialog.dismiss();
        }
    }
}
