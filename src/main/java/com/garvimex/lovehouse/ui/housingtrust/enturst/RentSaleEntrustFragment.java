/*
 * Collects the first step of a rent or sale entrust: owner name and gender, city, estate and
 * sub-estate. onCreate reads the entrust type from the arguments through EntrustCityState, and
 * onActivityCreated builds a DraftEntrustStore for that type, loads cities and user info, and
 * refills the form when a draft exists. Estate choice goes through EntrustSearchFragment.
 * Sub-estates come from requestSubEstates and are shown in a SingleChoiceDialog whose callbacks
 * this class implements. onPause writes the form back to the draft unless a CommissionResultEvent
 * has set suppressSave, and a valid submit hands everything to entrustHelper.openSubmitFragment.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.entrust.QueryEstateModel;
import com.garvimex.lovehouse.bean.entrust.QuerySubEstateResponse;
import com.garvimex.lovehouse.bean.entrust.QuerySubEstatesRequest;
import com.garvimex.lovehouse.bean.entrust.SubEstateModel;
import com.garvimex.lovehouse.bean.user.UserInfoRequest;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.dialog.SingleChoiceDialog;
import com.garvimex.lovehouse.widget.IWInfoBar;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.ClickGuard;
import unnamed.DraftEntrustStore;
import unnamed.EntrustCityState;
import unnamed.FragmentFactory;
import unnamed.KeyboardUtil;
import unnamed.CommissionResultEvent;
import unnamed.MainPreferenceStore;
import unnamed.PhoneNumberFormatter;
import unnamed.ToastUtils;
import unnamed.ViewHelper;
import unnamed.RequestSender;
import unnamed.RentSaleEntrustClick;
import unnamed.RentSaleEntrustEstateCallback;

/**
 * 出租/出售委托*1步*选择房源
 */

@EFragment(R.layout.mine_entrust_rent_sale_fragment)
public class RentSaleEntrustFragment extends BaseFragment implements
        SingleChoiceDialog.SingleChoiceCallback {


    @ViewById(R.id.mine_top_title)
    IWTopTitleView topTitleView;

    @ViewById(R.id.entrust_rent_sale_city_layout)
    View cityLayout;

    @ViewById(R.id.entrust_rent_sale_city)
    TextView cityText;

    @ViewById(R.id.entrust_rent_sale_policy)
    TextView policyText;

    @ViewById(R.id.entrust_rent_sale_owner_name)
    EditText ownerNameEdit;

    @ViewById(R.id.entrust_rent_sale_owner_phone)
    IWInfoBar ownerPhoneBar;

    @ViewById(R.id.entrust_rent_sale_owner_sex)
    View ownerSexLayout;

    @ViewById(R.id.entrust_rent_sale_owner_sex_m)
    View maleView;

    @ViewById(R.id.entrust_rent_sale_owner_sex_f)
    View femaleView;

    @ViewById(R.id.entrust_rent_sale_compounds_name)
    public IWInfoBar compoundsNameBar;

    @ViewById(R.id.entrust_rent_sale_compounds_address)
    IWInfoBar compoundsAddressBar;

    public static final String ENTRUST_TYPE_KEY = "entrust_type";

    /**
     * Chosen estate. It is rebuilt from the draft with only an id and name, or written from
     * outside through setEstateModel, and is read by saveToArgs and the submit step.
     */
    private QueryEstateModel estateModel;
    /**
     * Selected sub-estate. After a draft refill it is a bare instance holding only id and name
     * until onSubEstatesLoaded swaps it for the matching list element; matching is by id and name,
     * not by equals.
     */
    private SubEstateModel subEstateModel;
    private CityDBItem cityItem;

    /**
     * The list object is never replaced, only cleared and refilled, so the reference handed to
     * choiceDialog stays the one being updated.
     */
    private List<SubEstateModel> subEstates = new ArrayList<SubEstateModel>();

    private SingleChoiceDialog choiceDialog;

    //编辑状态下，会有回显的情况
    private boolean isFirstEnter = false;

    private LayoutInflater layoutInflater;

    private EntrustCityState entrustHelper;

    /**
     * The rest of the code treats 1 as rent and 2 as sale; it stays 0 when the fragment has no
     * arguments, and then no title is set.
     */
    private int entrustType;
    private DraftEntrustStore entrustArgs;

    /**
     * Static accessors let code outside this class read and replace the private estate model and
     * read the draft store.
     */
    public static QueryEstateModel getEstateModel(RentSaleEntrustFragment f) { return f.estateModel; }
    public static void setEstateModel(RentSaleEntrustFragment f, QueryEstateModel m) { f.estateModel = m; }
    public static DraftEntrustStore getEntrustArgs(RentSaleEntrustFragment f) { return f.entrustArgs; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The helper is only created when missing, so any instance that already exists is reused.
        if (entrustHelper == null) {
            entrustHelper = new EntrustCityState();
        }
        Bundle args = getArguments();
        // Without arguments the saved state is not restored and entrustType keeps its default of
        // 0.
        if (args != null) {
            entrustHelper.restoreState(savedInstanceState, args);
            entrustType = entrustHelper.getEntrustType();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // The draft store is built from entrustType, so it must come after onCreate has set the
        // type.
        entrustArgs = new DraftEntrustStore(entrustType);
        // isFirstEnter has to be known before loadCities and loadUserInfo, since both branch on
        // it.
        isFirstEnter = entrustArgs.hasDraft();

        loadCities();

        loadUserInfo();
        if (isFirstEnter) {
            fillFromArgs();
        }

    }


    @UiThread
    void loadCities() {
      // With isFirstEnter set, the helper is given the draft store so it can pick the city from
      // the draft.
      entrustHelper.loadCities(getActivity(), isFirstEnter, entrustArgs);
      cityItem = entrustHelper.getSelectedCity();
      refreshDisplay();
    }

    /**
     * Only the city fields and the sub-estate name are refreshed. Type 1 shows the rent policy
     * text and any other type shows the sale text, and a null city leaves both texts untouched.
     */
    private void refreshDisplay() {
        if (cityItem != null) {
            cityText.setText(cityItem.getCityName());
            policyText.setText(entrustType == 1 ? cityItem.getRentText() : cityItem
                    .getSaleText());
        }
        if (subEstateModel != null) {
            compoundsAddressBar.setValueText(subEstateModel.getSubEstateName());
        }
    }


    @UiThread
    void showToast(String text) {
        // Called from network callbacks, so a fragment that is already detached shows nothing
        // instead of using a null activity.
        if(getActivity() != null){
            ToastUtils.createCenteredToast(getActivity(), text);
        }
    }

    @AfterViews
    void initViews() {
        setupViews();
    }

    //标题与信息栏初始化
    private void setupViews() {
        if (entrustType == 1) {
            topTitleView.setTitleText(getActivity().getResources().getString(
                    R.string.entrust_rent_1_top_title));
        } else if (entrustType == 2) {
            topTitleView.setTitleText(getActivity().getResources().getString(
                    R.string.entrust_sale_1_top_title));
        }
        // The right-hand title action is handled by RentSaleEntrustClick, built in the field
        // initializer below.
        topTitleView.setRightText(R.string.mine_wt_cstomer, topRightClickListener);
        //信息栏样式
        styleInfoBar(ownerPhoneBar);
        styleInfoBar(compoundsNameBar);
        styleInfoBar(compoundsAddressBar);
        ownerPhoneBar.setValueStyle(R.style.text_16_cccccc);

        //地址栏不可点击
        compoundsAddressBar.setEnabled(false);
    }

    private void loadUserInfo() {
        //业主号码展示
        String phoneNumberBySharePre = MainPreferenceStore.getInstance().getString(
                "userinfo_key_mobile", "");
        ownerPhoneBar.setValueText(PhoneNumberFormatter
                .formatPhone(phoneNumberBySharePre));

        boolean isGenderChange = MainPreferenceStore.getInstance().getBoolean(
                "user_gender_change", false);

        // The server is asked when there is no draft, or when the gender-changed flag is set.
        // Otherwise the name and gender refilled from the draft are kept.
        if(!isFirstEnter || isGenderChange){
            long userId = MainPreferenceStore.getInstance().getLong(
                    "userinfo_key_user_id", 0L);
            //如果性别有更新，就清除掉状态缓存，获取一次就行了
            MainPreferenceStore.getInstance().putBoolean("user_gender_change", false);
            requestUserInfo(userId);
        }

    }

    void requestUserInfo(long userId) {

        UserInfoRequest uir = new UserInfoRequest();
        uir.setUserId(userId);
        RequestSender.send(this, uir, new IwjwRespListener<UserInfoResponse>(this) {
            @Override
            public void onJsonSuccess(UserInfoResponse resp) {
                // An error code of 0 means success; any other code shows the server message
                // through onFailInfo.
                if (resp.getErrorCode() == 0) {
                    fillUserInfo(resp);
                } else {
                    onFailInfo(resp.getMessage());
                }
            }

            @Override
            public void onFailInfo(String message) {
                showToast(message);
            }
        });

    }

    @UiThread
    void fillUserInfo(UserInfoResponse resp) {
        if (resp != null) {
            ownerNameEdit.setText(resp.getRealName());
            // Only gender 2 selects female. Every other value, including 0, selects male.
            if (2 == resp.getGender()) {
                // 女
                setGender(false);
            } else {
                setGender(true);
            }
        }
    }

    private void fillFromArgs() {
         /*
         * 性别，姓名，城市，楼盘，小区
         */
        ownerNameEdit.setText(entrustArgs.getDraftUserName());
        // Draft sex 1 means male and any other value female, matching the 1/2 written by
        // getGenderType.
        boolean isMale = entrustArgs.getDraftUserSex() == 1;
        setGender(isMale);
        int draftCityId = entrustArgs.getDraftCityId();
        // A zero id means nothing was saved, because saveToArgs writes 0 for every missing
        // selection.
        if(draftCityId != 0){
            // This city item carries only its id, with no name or policy text.
            cityItem = new CityDBItem();
            cityItem.setCityId(draftCityId);
        }
        int draftEstateId = entrustArgs.getDraftEstateId();
        if(draftEstateId != 0){
            estateModel = new QueryEstateModel();
            estateModel.setEstateId(draftEstateId);
            estateModel.setEstateName(entrustArgs.getDraftEstateName());
        }
        int draftSubEstateId = entrustArgs.getDraftSubEstateId();
        if(draftSubEstateId != 0){
           subEstateModel = new SubEstateModel();
            subEstateModel.setSubEstateId(draftSubEstateId);
            subEstateModel.setSubEstateName(entrustArgs.getDraftSubEstateName());
            // Enabling the bar lets the first click reach onCompoundsAddressClick, which loads the
            // sub-estates for the draft estate.
            compoundsAddressBar.setEnabled(true);
        }
        // Both bars take the draft strings directly. When nothing was saved these are the empty
        // strings written by saveToArgs.
        compoundsNameBar.setValueText(entrustArgs.getDraftEstateName());
        compoundsAddressBar.setValueText(entrustArgs.getDraftSubEstateName());
    }

    private void styleInfoBar(IWInfoBar bar) {
        // The label width is 96dp converted to pixels for the current screen.
        bar.setLabelWidth(ViewHelper.dip2px(getActivity(), 96.0F));
        bar.setValueGravity(Gravity.LEFT);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtil.hideSoftInput(getActivity(), ownerNameEdit);

        // 标志位为真时不再保存草稿
        if (!suppressSave) {
            saveToArgs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ownerNameEdit.clearFocus();
    }

    /**
     * Missing selections are written as 0 and an empty string. For example, with no estate chosen,
     * estateId 0 and estateName "" are saved, and fillFromArgs later skips the estate because of
     * the zero id. Sex always reflects the current gender views.
     */
    private void saveToArgs() {
        int cityId = 0;
        int estateId = 0;
        int subEstateId = 0;
        String estateName = "";
        String subEstateName = "";
        String userName;
        int sex;

        if (cityItem != null) {
            cityId = cityItem.getCityId();
        }

        userName = ownerNameEdit.getText().toString().trim();
        sex = getGenderType();

        if (estateModel != null) {
            estateId = estateModel.getEstateId();
            estateName = estateModel.getEstateName();
        }

        if (subEstateModel != null) {
            subEstateId = subEstateModel.getSubEstateId();
            subEstateName = subEstateModel.getSubEstateName();
        }

        entrustArgs.saveDraft(cityId, userName, sex, estateId, estateName, subEstateId, subEstateName);
    }

    @Click(R.id.entrust_rent_sale_city_layout)
    public void onCityTipClick() {
        // The city cannot be changed here, so the click only explains that with a toast.
        ownerNameEdit.clearFocus();
        ToastUtils.createCenteredToast(getActivity(),getResources().getString(R.string.estate_select_city_tips));
    }

    @Click(R.id.entrust_rent_sale_compounds_name)
    public void onEstateSearchClick() {
        //防止重复点击
        if (ClickGuard.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The search is scoped to the selected city's id, so cityItem must already be set by
        // loadCities or the draft.
        bundle.putInt("entrust_search_city_id", cityItem.getCityId());
        EntrustSearchFragment fragment = FragmentFactory.newInstance(EntrustSearchFragment.class);
        fragment.setArguments(bundle);
        fragment.setFragmentManager(getActivity().getSupportFragmentManager());
        fragment.setResultListener(new RentSaleEntrustEstateCallback(
                this));
        fragment.setDefaultAnimation();
        fragment.setFragmentTag(EntrustSearchFragment.class
                .getCanonicalName());
        fragment.attachToMainContainer();
        fragment.performTransaction(new int[]{3});
    }

    @Click(R.id.entrust_rent_sale_compounds_address)
    public void onCompoundsAddressClick() {
        ownerNameEdit.clearFocus();

        //有草稿时首次点击先加载小区子划分
        if (isFirstEnter && isFirstLoad) {
            isFirstLoad = false;
            int draftEstateId = entrustArgs.getDraftEstateId();
            if (draftEstateId != 0) {
                requestSubEstates(draftEstateId);
                return;
            }
        }
        // The dialog is built once and reused, so its title, items and listener are only set the
        // first time.
        if (choiceDialog == null) {
            choiceDialog = new SingleChoiceDialog();
            choiceDialog
                    .setTitle(getActivity().getResources().getString(R.string.entrust_rent_sale_address_title));
            choiceDialog.setItems(subEstates);
            choiceDialog.setListener(this);
        }
        // Preselection uses indexOf, which relies on equals and yields -1 when no element equals
        // the current sub-estate.
        choiceDialog.setSelectedIndex(subEstates.indexOf(subEstateModel));
        dialogHelper.showDialog(null, choiceDialog);
    }

    @Click(R.id.entrust_rent_sale_owner_sex)
    public void onGenderClick() {
        // Clicking the sex row flips the selection between the two views.
        if (maleView.isSelected()) {
            setGender(false);
        } else {
            setGender(true);
        }
    }

    //点击跳转下一页的流程
    @Click(R.id.sel_hou_det_submit)
    public void onSubmitClick() {
        String userName = ownerNameEdit.getText().toString().trim();
        // Checks run in order: name present, name 2 to 15 characters without illegal characters,
        // estate name present, then address present. Only the first failure is shown. For example,
        // a one-character name fails the second check.
        if (TextUtils.isEmpty(userName)) {
            ownerNameEdit.requestFocus();
            // The cursor is placed at the end of the trimmed text length.
            ownerNameEdit.setSelection(userName.length());
            showToast("请输入您的姓名");
        } else if (userName.length() < 2 || userName.length() > 15 || PhoneNumberFormatter.containsIllegalChars(userName)) {
            ownerNameEdit.requestFocus();
            ownerNameEdit.setSelection(userName.length());
            showToast("请输入您的真实姓名");
        } else if (TextUtils.isEmpty(compoundsNameBar.getmValueText().getText().toString().trim())) {
            showToast("请输入小区名称");
        } else if (TextUtils.isEmpty(compoundsAddressBar.getmValueText().getText().toString().trim())) {
            //小区子划分
            showToast("请输入小区地址");
        } else {
            // The city, estate, sub-estate, trimmed name and gender code (1 or 2) are passed on as
            // they are now.
            entrustHelper.openSubmitFragment(getActivity(), cityItem, estateModel, subEstateModel, userName, getGenderType());
        }

    }

    private void setGender(boolean isMale) {
        maleView.setSelected(isMale);
        femaleView.setSelected(!isMale);
    }

    private int getGenderType() {
        // Derived from the male view alone, so a state where neither view is selected reports 2.
        return maleView.isSelected() ? 1 : 2;
    }

    private View.OnClickListener topRightClickListener = new RentSaleEntrustClick(this);

    /**
     * Set to false after the first sub-estate load, either in the click handler or in
     * onSubEstatesLoaded.
     */
    private boolean isFirstLoad = true;
    public void requestSubEstates(final int estateId) {
        QuerySubEstatesRequest qserequest = new QuerySubEstatesRequest();
        qserequest.setEstateId(estateId);
        // A non-zero error code and a network error both show the same toast and leave the list
        // and selection unchanged.
        RequestSender.send(this, qserequest, new IwjwRespListener<QuerySubEstateResponse>(this) {

            @Override
            public void onJsonSuccess(QuerySubEstateResponse resp) {
                if (resp.getErrorCode() == 0) {
                    onSubEstatesLoaded(resp);
                } else {
                    showToast("获取小区子划分失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("获取小区子划分失败");
            }
        });
    }

    @UiThread
    void onSubEstatesLoaded(QuerySubEstateResponse resp) {
        // A null response or a null list changes nothing, so the previous list and selection stay.
        if (resp != null && resp.getSubEstateList() != null) {
            subEstates.clear();
            subEstates.addAll(resp.getSubEstateList());
            if (subEstates.size() > 0) {
               SubEstateModel defaultSubEstate = null;
                //有回显的情况下
                if (subEstateModel != null) {
                    // 将onclick事件中的存储的subEstateModel替换为新获得的实例（在点击事件中，实例仅包含了获取新地址所需的参数信息）
                    for (SubEstateModel s : subEstates) {
                        // Swaps the bare draft instance for the full one from the server when both
                        // id and name match.
                        if (s.getSubEstateId() == subEstateModel.getSubEstateId()
                                && s.getSubEstateName().equals(subEstateModel.getSubEstateName())) {
                            defaultSubEstate = s;
                            break;
                        }
                    }
                }
                //没有匹配的回显时取第一个
                if (defaultSubEstate == null) {
                    // With no match, the first entry becomes the selection. This happens, for
                    // example, after choosing a different estate whose list does not contain the
                    // old sub-estate.
                    defaultSubEstate = subEstates.get(0);
                }
                subEstateModel = defaultSubEstate;

                // Cleared here so that the nested onCompoundsAddressClick opens the dialog instead
                // of requesting the list again.
                isFirstLoad = false;

                // With more than one sub-estate, the bar is enabled and the dialog opens at once.
                // With exactly one, it is selected automatically and the bar stays disabled.
                if (subEstates.size() > 1) {

                    //初始化展示
                    compoundsAddressBar.setEnabled(true);
                    onCompoundsAddressClick();
                } else {
                    compoundsAddressBar.setEnabled(false);
                }
                refreshDisplay();
            }else{
                //小区中不存在子划分
                subEstateModel = null;
                compoundsAddressBar.setEnabled(false);
                compoundsAddressBar.setValueText("");
            }

        }
    }

    @Override
    public void onConfirm(SingleChoiceDialog dialog, Integer value) {
        // Picking the sub-estate that is already selected returns early, without touching the
        // draft or the display.
        if (dialog.equals(choiceDialog)) {

            // 判断新的subEstate是否发生变化，如果没有变化，则不需要做任何刷新操作
            SubEstateModel subEstate = subEstates.get(value);
            if (subEstateModel.getSubEstateId() == subEstate.getSubEstateId()
                    && subEstateModel.getSubEstateName().equals(subEstate.getSubEstateName())) {
                return;
            }
            subEstateModel = subEstates.get(value);
        }
        // Any confirmed change calls clearFormFields(false) on the draft store before the bar is
        // refreshed.
        entrustArgs.clearFormFields(false);
        refreshDisplay();
    }

    @Override
    public View getItemView(SingleChoiceDialog dialog, int position,
                            View convertView, ViewGroup viewGroup) {
        // Only choiceDialog gets custom rows from the helper; any other dialog gets convertView
        // back as it was passed in.
        if (dialog.equals(choiceDialog)) {
            return entrustHelper.getSubEstateView(getActivity(), dialog, position, convertView,
                    viewGroup);
        }

        return convertView;
    }

    // 标志位：判断是否需要存储本次得 草稿数据
    private boolean suppressSave = false;

    @Override
    public void onDestroy() {
        // Balances the register call in onActivityCreated, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //收到该事件后关闭页面
    public void onEventMainThread(CommissionResultEvent event) {
        // The flag is set before remove(), so any onPause that follows already knows whether to
        // skip saving the draft.
        suppressSave = event.isDraftCleared();
        remove();
    }

}
