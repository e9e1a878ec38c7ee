/*
 * Form for booking house viewings: initViews copies house ids, count, the rent/sale flag and a
 * prefilled name and gender from the arguments. It also wires the time, clear and protocol views
 * to one shared click listener. submit checks the name and builds an immediate-viewing or an
 * appointment request from the same fields. The request is sent with a listener that calls
 * onAppointmentSuccess or showSubmitError. On success the host activity gets the house count, an
 * AppointmentSuccessEvent is posted and SalesSeekResultFragment opens with the response. The
 * fragment is on the default EventBus from onCreate to onDestroy and removes itself on a
 * CloseEvent.
 */
package com.garvimex.lovehouse.ui.checkhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoza.framework.rest.Configuration;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseRequest;
import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseResponse;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.LookHouseImmediatelyRequest;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;
import com.garvimex.lovehouse.widget.DialogExchangeModel;
import com.garvimex.lovehouse.widget.IWSlipeButton;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AppointmentSuccessEvent;
import unnamed.BundleHelper;
import unnamed.CheckHouseClickListener;
import unnamed.CheckHouseDetailTextUpdater;
import unnamed.ClickGuard;
import unnamed.CloseEvent;
import unnamed.DateSelectCallbackInterface;
import unnamed.DialogFragmentHelper;
import unnamed.FragmentFactory;
import unnamed.MainPreferenceStore;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.SystemUtils;
import unnamed.UserSession;

/**
 * 预约看房填写信息
 */
@EFragment(R.layout.check_room_detail_fragment)
public class CheckHouseDetailFragment extends BaseFragment implements 
	DateSelectFragment.OnDateSelectedListener {
	

	public final static int SEEK_MODE_FIRST = 1;

	public final static int SEEK_MODE_SECOND = 2;

	@ViewById(R.id.title_left)
	ImageView titleLeft;
	@ViewById(R.id.num_tips)
	TextView numTips;
    @ViewById(R.id.my_name_edit)
    EditText nameEdit;
    @ViewById(R.id.first_time)
    public TextView firstTimeView;
    @ViewById(R.id.clear_i)
    Button clearFirstButton;
    @ViewById(R.id.second_time)
    public TextView secondTimeView;    
    @ViewById(R.id.clear_ii)
    Button clearSecondButton;
    @ViewById(R.id.gender_select)
    IWSlipeButton genderSwitch;
    @ViewById(R.id.user_protocal)
    TextView protocolView; // 用户协议

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    /**
     * Selects which request type submit builds; read from the arguments, defaulting to false.
     */
    private boolean immediately; //是否是立即看房
    
    /**
     * Passed unchanged into whichever request submit builds.
     */
    private String houseIds;

    /**
     * Shown in numTips and handed to the host activity on success.
     */
    private int houseCount;

    /**
     * Starting as "" keeps the concatenation in submit from producing "nullnull" when no slot was
     * chosen; both slots write these same two fields, so the last selection wins.
     */
    private String appointmentDate = "";
    private String appointmentTime = "";

    //判断是租房还是卖房
    String rentOrSales = "";

    /**
     * Prefill for nameEdit, read from the arguments in initViews.
     */
    private String userName = "";

    /**
     * 1 turns the switch on and 2 turns it off; any other value, including 0 from a missing key,
     * leaves the switch untouched.
     */
    private int userGender = 1;

    /**
     * Not used by the form itself; forwarded to the result fragment under BUSINESS_TYPE.
     */
    private int businessType = 0;

    //判断是哪一个列表入口
	private boolean showLeftButton = false;

    // Accessors used by the click listener and the date updater.
    public static void openDatePicker(CheckHouseDetailFragment fragment, String tag) {
        fragment.showDatePicker(tag);
    }

    public static String getAppointmentDate(CheckHouseDetailFragment fragment) {
        return fragment.appointmentDate;
    }

    public static String getAppointmentTime(CheckHouseDetailFragment fragment) {
        return fragment.appointmentTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, not just the view's, so a CloseEvent arrives
        // even while the view is destroyed; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean handleBack(int doFlg) {
        // The keyboard is hidden before delegating so it does not stay open over the screen the
        // back press returns to.
        SystemUtils.hideKeyboard(getActivity());
        return super.handleBack(doFlg);
    }

    @Override
	public void onSelected(String date, String time, String tag) {
		// The first argument picks the slot, matched case-insensitively; null, empty or other
		// values change nothing, and the other two arguments become date and time.
		if(!TextUtils.isEmpty(date)) {            
			if (date.equalsIgnoreCase("FIRST")) {
				appointmentDate = time;
				appointmentTime = tag;
				// Index 0 refers to the first slot and 1 to the second; the updater is asked to
				// refresh after 200 ms.
				dateCallback.scheduleUpdate(0, 200L);
			} else if (date.equalsIgnoreCase("SECOND")) {
				appointmentDate = time;
				appointmentTime = tag;
				dateCallback.scheduleUpdate(1, 200L);
			}
        }
	}
    
    /**
     * 提交预约看房
     * 输入参数校验
     */
    @Click(R.id.submit)
    public void submit() {
    	// The fast-click guard is checked first, so a rapid second tap neither sends nor shows the
    	// empty-name dialog; validateName shows that dialog itself.
    	if (ClickGuard.isFastClick() || !validateName()) return;
    	if (immediately) {
    		LookHouseImmediatelyRequest r = new LookHouseImmediatelyRequest();
    		r.setUserId(UserSession.getInstance().getUserId());
    		// Date and time are joined with no separator; with no slot chosen the value is "".
    		r.setAppointmentTime(appointmentDate + appointmentTime);
    		r.setRentOrSales(rentOrSales);
    		// Switch on maps to 1 and off to 2, the inverse of the mapping in initViews.
    		r.setGender(genderSwitch.getSwitchState() ? 1 : 2);
    		r.setUsername(nameEdit.getText().toString());
    		// The name is saved under check_name before the request is sent, so it is kept even
    		// when the request fails.
    		MainPreferenceStore.getInstance().put("check_name", r.getUsername());
    		r.setHouseIds(houseIds);
			r.setCity(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
			// Both listeners report back through onAppointmentSuccess and showSubmitError, so the
			// two branches share one result path.
			submitLookHouse(r);
    	} else {
    		AppointmentHouseRequest r = new AppointmentHouseRequest();
			r.setUserId(UserSession.getInstance().getUserId());
			r.setAppointmentTime(appointmentDate + appointmentTime);
			r.setRentOrSales(rentOrSales);
			r.setGender(genderSwitch.getSwitchState() ? 1 : 2);
			r.setUsername(nameEdit.getText().toString());
			MainPreferenceStore.getInstance().put("check_name", r.getUsername());
			r.setHouseIds(houseIds);
			r.setCity(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
			submitAppointment(r);
    	}
    }
    
    private void submitLookHouse(LookHouseImmediatelyRequest r) {
		RequestSender.send(this, r, new LookHouseImmediatelyListener(this));
    }

	void submitAppointment(AppointmentHouseRequest r) {
		RequestSender.send(this, r, new AppointmentRequestListener(this));
	}

    
	@UiThread
	public void onAppointmentSuccess(AppointmentHouseResponse r) {
		// getActivity is null once the fragment is detached, which can happen before this call
		// runs; nothing is done then.
		if (getActivity() == null) {
			return;
		}
		// Only these two host types receive the house count; any other host skips that step.
		if (getActivity() instanceof RentalTabMainActivity) {
			((RentalTabMainActivity) getActivity()).setTabIndex(houseCount);
		} else if (getActivity() instanceof SecdHouseTabMainActivity) {
			((SecdHouseTabMainActivity) getActivity()).setTabBadgeVisible(houseCount);
		}
		EventBus.getDefault().post(new AppointmentSuccessEvent());
	    Bundle b = new Bundle();
		// The "0" default is stored on the field for later reads such as showAgreement; it is not
		// put into the result bundle.
		if (TextUtils.isEmpty(rentOrSales)) {
			rentOrSales = "0";
		}
		b.putSerializable("appointmentHouseResponse", r);
		b.putBoolean("CARTLIST_SHOW_LEFT_BTN", showLeftButton);
		b.putInt("BUSINESS_TYPE", businessType);
		// The result fragment is fully configured, including this fragment as its target, before
		// performTransaction is called.
		SalesSeekResultFragment f = FragmentFactory.newInstance(SalesSeekResultFragment.class);
		f.setDefaultAnimation();
	    f.setArguments(b);
	    f.attachToMainContainer();
	    f.setFragmentManager(getFragmentManager());
		f.setFragmentTag(SalesSeekResultFragment.class.getSimpleName());
		f.setTargetFragment(this, 0);
	    f.performTransaction(new int[]{3});
	}

	@UiThread
	public void showSubmitError(String errorMessage) {
        String dlgTag = "submit_error";
        // Uses its own dialog tag, distinct from the one validateName uses for the empty-name
        // dialog.
        DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, dlgTag);
        builder.setDialogContext(errorMessage);
        DialogExchangeModel model = builder.creat();
		DialogFragmentHelper.show(getChildFragmentManager(), model, this);
	}

	private boolean validateName() {
        boolean result = true;
		String dlgTag = "submit_null";
		// TextUtils.isEmpty checks length only, so a name of spaces passes and is sent as typed.
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, dlgTag);
            String tip = "请填写您的姓名。";
            builder.setDialogContext(tip);
            DialogExchangeModel model = builder.creat();
			DialogFragmentHelper.show(getChildFragmentManager(), model, this);
            result = false;
		}
		return result;
	}

    public void showAgreement() {
        if (TextUtils.isEmpty(rentOrSales)) {
            rentOrSales = "0";
        }
        // Any value starting with "0" selects the rent page and any other the sale page; for
        // example "1" gives the domain followed by /ihouse/agreement_sale.html.
        String agreementPrefix = rentOrSales.startsWith("0") ? "_rent.html" : "_sale.html";
        String url = Configuration.DEFAULT.getDomain() + "/ihouse/agreement" + agreementPrefix;
        Map params = CollectionFactory.newParams();
        params.put("title", getString(R.string.agenda_user_protocal_title));
        params.put("url", url);
        BundleHelper.startActivity(getActivity(), WebViewActivity.class, params);
    }


	@AfterViews
	public void initViews() {
        clearFirstButton.setOnClickListener(clickListener);
        clearSecondButton.setOnClickListener(clickListener);
        firstTimeView.setOnClickListener(clickListener);
        secondTimeView.setOnClickListener(clickListener);
        protocolView.setOnClickListener(clickListener);

        // The arguments are assumed present; missing int keys read as 0 and missing strings as
        // null, and rentOrSales null is later treated as "0" by the isEmpty checks.
        Bundle bundle = getArguments();
        houseIds = bundle.getString("submit_house_id_array");
        houseCount = bundle.getInt("submit_house_id_size");
        rentOrSales = bundle.getString("submit_house_type_array");
        userName = bundle.getString("submit_house_user_name");
        userGender = bundle.getInt("submit_house_user_gender");
        immediately = bundle.getBoolean("submit_house_immediately", false);
		showLeftButton = bundle.getBoolean("CARTLIST_SHOW_LEFT_BTN", false);
		businessType = bundle.getInt("BUSINESS_TYPE");

        // For example, a count of 3 shows "您本次约看房源 3 套".
        numTips.setText("您本次约看房源 " + houseCount + " 套");

        nameEdit.setText(userName);
        if (userGender == 1) {
            genderSwitch.setSwitchState(true);
        } else if (userGender == 2) {
            genderSwitch.setSwitchState(false);
        }
	}


    /**
     * Field initializers run at construction, so both objects exist before initViews attaches
     * clickListener.
     */
    DateSelectCallbackInterface dateCallback = new CheckHouseDetailTextUpdater(this);

    View.OnClickListener clickListener = new CheckHouseClickListener(this);
    
    private void showDatePicker(String tag) {
        // A new picker is made on every call; the tag is both its argument and its fragment tag,
        // and this fragment, an OnDateSelectedListener, is set as its target.
        DateSelectFragment fragment = new DateSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 0);
        fragment.show(getFragmentManager(), tag);        
    }
	
    public void onEventMainThread(CloseEvent event) {
        // The onEventMainThread name makes EventBus deliver on the main thread, where removing the
        // fragment is allowed.
        this.remove();
    }
    


	@Override
    public void onDestroyView() {
    	super.onDestroyView();
    }

	@Override
	public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
