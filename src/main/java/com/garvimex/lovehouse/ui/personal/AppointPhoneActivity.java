/*
 * Lets the user replace their current adviser by typing an adviser's phone number. onCreate reads
 * the intent parameters (agentPic, agentName, agentTel, bizType, cityId), and these fill two
 * panels: the current adviser and a new adviser panel that slides in once a valid number is typed.
 * updateSubmitState decides when to search and animate, and only a search that returns an agent
 * enables the submit button. changeAdviser sends the change, stores the returned agentId and shows
 * an animated success dialog; openAdviserDetail later passes that agentId on. The listeners are
 * separate classes built with this activity, and they reach its private members through the static
 * helpers at the end.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.AgentSearchRequest;
import com.garvimex.lovehouse.bean.user.AgentSearchResponse;
import com.garvimex.lovehouse.bean.user.ChangeAgentRequest;
import com.garvimex.lovehouse.bean.user.ChangeAgentResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.dialog.AppointPhoneTipsDialog;
import com.garvimex.lovehouse.ui.dialog.ChangeSuccessTipsDialog;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.garvimex.lovehouse.widget.GarvimexEditText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.Map;

import unnamed.AgentImageListener;
import unnamed.AgentSelectedEvent;
import unnamed.AppointPhoneAnimationListener;
import unnamed.AppointPhoneDialogListener;
import unnamed.AppointPhoneFocusListener;
import unnamed.AppointPhoneSubmitListener;
import unnamed.BundleHelper;
import unnamed.FragmentNavigator;
import unnamed.IntentParamReader;
import unnamed.KeyboardUtil;
import unnamed.NewAdviserImageListener;
import unnamed.PhoneNumberFormatter;
import unnamed.PhoneNumberTextWatcher;
import unnamed.PhoneValidator;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewFinder;

/**
 * 修改房问顾问Activity
 */
public class AppointPhoneActivity extends BaseActivity {

	/**
	 * Created in onCreate from the support fragment manager; both dialog show methods do nothing
	 * while it is null.
	 */
	protected FragmentNavigator dialogController;

	// ///////////////////////////////////////////////////////////////////////////
	// View Component ///
	// /////////////////////////////////////////////////////////////////////////

	private FrameLayout newAdviserView;
	private FrameLayout currentAdviserView;

	private GarvimexEditText phoneEdit;
	Button submitButton;

	private AppointPhoneTipsDialog appointTipsDialog;
	private ChangeSuccessTipsDialog changeSuccessDialog;

	/**
	 * Intent parameters read once in onCreate and read throughout; openAdviserDetail writes
	 * agentId back into this same map before passing it on.
	 */
	private Map<String, Object> params;

	/**
	 * Set only when a change request succeeds with error code 0; until then it keeps the long
	 * default of 0, which openAdviserDetail would pass on unchanged.
	 */
	long agentId;

	/**
	 * True while the new adviser panel has been slid into view; updateSubmitState uses it so each
	 * slide-in or slide-out animation plays once per transition rather than on every keystroke.
	 */
	boolean newAdviserShown = false;

	private ImageLoadingListener agentImageListener = new AgentImageListener(this);

	// ///////////////////////////////////////////////////////////////////////////
	// OVERRIDE METHODS ///
	// /////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.appoint_phone_layout);

		dialogController = new FragmentNavigator(this.getSupportFragmentManager());

		// Must run before initViews and onPostCreate, which read bizType, agentPic and agentName
		// from this map.
		params = (Map<String, Object>) BundleHelper.readParams(getIntent());

		initViews();

	}

	public void initViews() {
		submitButton = (Button) ViewFinder.findView(this, R.id.change_submit_btn);
		submitButton.setOnClickListener(submitClickListener);
		// Starts disabled; every branch of updateSubmitState leaves it disabled, and only a
		// successful search that finds an agent enables it.
		submitButton.setEnabled(false);

		phoneEdit = (GarvimexEditText) ViewFinder.findView(this, R.id.phone_edit);
		phoneEdit.setFocusChangeInterface(focusChangeListener);
		phoneEdit.setEditorWatchListener(phoneTextWatcher);
		phoneEdit.setFocusable(true);

		phoneEdit.setEditorHintColor(getResources().getColor(R.color.edit_text_hint_color));

		newAdviserView = (FrameLayout) ViewFinder.findView(this, R.id.new_adviser_view);
		currentAdviserView = (FrameLayout) ViewFinder.findView(this, R.id.current_adviser_view);

	}

	/**
	 * 显示顾问
	 */
	public void showCurrentAdviser() {
		CircleImageView adviserPhoto = (CircleImageView) ViewFinder.findChildView(currentAdviserView,
				R.id.adviser_photo);
		TextView adviserName = (TextView) ViewFinder.findChildView(currentAdviserView, R.id.adviser_name_text);
		TextView adviserBizType = (TextView) ViewFinder.findChildView(currentAdviserView, R.id.adviser_biz_type);

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.agent_head_default)
				.showImageOnFail(R.drawable.agent_head_default).showImageOnLoading(R.drawable.agent_head_default)
				.displayer(new SimpleBitmapDisplayer());

		String agentPic = IntentParamReader.getString(params, "agentPic");
		ImageLoader.getInstance().displayImage(agentPic, adviserPhoto, builder.build(), agentImageListener);
		adviserName.setText(IntentParamReader.getString(params, "agentName"));

		// 匹配业务类型
		adviserBizType.setText(getCurrentAdviserTitle(IntentParamReader.getInt(params, "bizType")));

	}

	/**
	 * Maps bizType to the heading for the current adviser: 1 gives the rental adviser title, 2 the
	 * second-hand home title, and any other value an empty string.
	 */
	public String getCurrentAdviserTitle(int bizType) {
		String title = "";
		if (bizType == 1) {
			title = "当前您的租房顾问";
		} else if (bizType == 2) {
			title = "当前您的二手房顾问";
		}

		return title;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		focusInput(phoneEdit.getmEditText());
		showCurrentAdviser();

		// The new adviser panel is pre-filled with the current adviser's picture, name and title,
		// so both panels show the same person until a search result replaces them using
		// getBizTypeName.
		String adviserTitle = getCurrentAdviserTitle(IntentParamReader.getInt(params, "bizType"));
		showNewAdviser(IntentParamReader.getString(params, "agentPic"),
				IntentParamReader.getString(params, "agentName"), adviserTitle);
	}

	/**
	 * 同时获取焦点并弹出键盘
	 */
	private void focusInput(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		final Context context = editText.getContext();
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first because showSoftInput targets the view that will receive input;
		// flag 0 asks for the keyboard with no extra options.
		imm.showSoftInput(editText, 0);
	}

	/**
	 * Built at construction, so it already exists when initViews attaches it in onCreate.
	 */
	private GarvimexEditText.FocusChangeInterface focusChangeListener = new AppointPhoneFocusListener(this);

	private TextWatcher phoneTextWatcher = new PhoneNumberTextWatcher(this);

	/**
	 * 更新提交状态 <br>
	 * 如未输入电话输入提交无效 <br>
	 * 如输入电话且有效则可点击提交，输入完善后查询是否有顾问，预留今后出现输入有误提示信息 <br>
	 * 如输入电话无效，则查询无顾问
	 * 
	 */
	public void updateSubmitState() {
		// The formatted number is what the emptiness and validity checks see, so the formatter
		// decides what counts as empty.
		String phone = PhoneNumberFormatter.format(phoneEdit.getEditorText().toString());

		// Nothing changes unless the input field holds focus, so text changes made while it is
		// unfocused leave the panels and button as they are.
		if (phoneEdit.getmEditText().isFocused()) {
			if (TextUtils.isEmpty(phone)) {
				submitButton.setEnabled(false);
				// Clearing the field while the new panel is visible slides it out to the right and
				// brings the current adviser back in from the left.
				if (newAdviserShown) {
					newAdviserShown = false;
					newAdviserView.startAnimation(createAnimation(R.anim.change_out_to_right));
					currentAdviserView.startAnimation(createAnimation(R.anim.change_in_from_left));
				}
			} else {
				if (newAdviserShown) {
					// The panel is already visible: a valid number searches again, and an invalid
					// one switches the panel to the no-adviser state without any animation.
					if (PhoneValidator.isValidPhone(phone)) {
						submitButton.setEnabled(false);
						searchAdviser();
					} else {
						submitButton.setEnabled(false);
						showNoNewAdviser();
					}
				} else {
					// The panel is still hidden: for example, typing the digit that completes a
					// valid number starts a search, marks the panel shown, and slides the new
					// panel in from the right while the current one slides out to the left. An
					// incomplete or invalid number leaves both panels in place.
					if (PhoneValidator.isValidPhone(phone)) {
						searchAdviser();
						newAdviserShown = true;
						submitButton.setEnabled(false);

						newAdviserView.startAnimation(createAnimation(R.anim.change_in_from_right));
						currentAdviserView.startAnimation(createAnimation(R.anim.change_out_to_left));
					} else {
						newAdviserShown = false;
						submitButton.setEnabled(false);
					}
				}
			}
		}

	}

	public void hideKeyboard() {
		KeyboardUtil.hide(this, phoneEdit.getmEditText());
	}

	/**
	 * Shows the empty-result layout with the placeholder picture and hides the message line;
	 * updateSubmitState uses it when the typed number fails validation.
	 */
	public void showNoNewAdviser() {
		LinearLayout newAdviserLayout = (LinearLayout) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_new_layout);
		LinearLayout errorNoneLayout = (LinearLayout) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_error_none_layout);
		CircleImageView adviserPhoto = (CircleImageView) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_photo_new_def);
		TextView msgText = (TextView)ViewFinder.findChildView(newAdviserView, R.id.adviser_msg_def);
		msgText.setVisibility(View.GONE);
		newAdviserLayout.setVisibility(View.GONE);
		errorNoneLayout.setVisibility(View.VISIBLE);
		adviserPhoto.setImageResource(R.drawable.changeagent_none);
		
	}

	/**
	 * Same layout as showNoNewAdviser, but the message line is made visible and set to the
	 * no-result text; used when a search finds no agent or the request fails.
	 */
	public void showSearchNoResult() {
		LinearLayout newAdviserLayout = (LinearLayout) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_new_layout);
		LinearLayout errorNoneLayout = (LinearLayout) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_error_none_layout);
		CircleImageView adviserPhoto = (CircleImageView) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_photo_new_def);
		TextView msgText = (TextView)ViewFinder.findChildView(newAdviserView, R.id.adviser_msg_def);
		msgText.setVisibility(View.VISIBLE);
		newAdviserLayout.setVisibility(View.GONE);
		errorNoneLayout.setVisibility(View.VISIBLE);
		adviserPhoto.setImageResource(R.drawable.changeagent_none);
		msgText.setText(R.string.search_adviser_none_result);
	}

	/**
	 * Switches the new panel from the empty-result layout back to the adviser layout, then loads
	 * the picture and sets the name and title; both onPostCreate and a successful search call it.
	 */
	public void showNewAdviser(String agentPic, String adviserName, String adviserBizType) {
		LinearLayout newAdviserLayout = (LinearLayout) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_new_layout);
		LinearLayout errorNoneLayout = (LinearLayout) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_error_none_layout);
		newAdviserLayout.setVisibility(View.VISIBLE);
		errorNoneLayout.setVisibility(View.GONE);

		CircleImageView adviserPhoto = (CircleImageView) ViewFinder.findChildView(newAdviserView,
				R.id.adviser_photo_new);
		TextView adviserName_text = (TextView) ViewFinder.findChildView(newAdviserView, R.id.adviser_name_text_new);
		TextView adviserBizType_text = (TextView) ViewFinder.findChildView(newAdviserView, R.id.adviser_biz_type_new);

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.agent_head_default)
				.showImageOnFail(R.drawable.agent_head_default).showImageOnLoading(R.drawable.agent_head_default)
				.displayer(new SimpleBitmapDisplayer());
		ImageLoader.getInstance().displayImage(agentPic, adviserPhoto, builder.build(), new NewAdviserImageListener(this));
		adviserName_text.setText(adviserName);
		adviserBizType_text.setText(adviserBizType);

	}

	/**
	 * Same bizType mapping as getCurrentAdviserTitle but without the "current" wording, used for
	 * the searched adviser; unknown values give an empty string.
	 */
	public String getBizTypeName(int bizType) {
		String bizTypeName = "";
		if (bizType == 1) {
			bizTypeName = "租房顾问";
		} else if (bizType == 2) {
			bizTypeName = "二手房顾问";
		}

		return bizTypeName;
	}

	/**
	 * 查询顾问请求
	 */
	public void searchAdviser() {
		hideLoadingView();
		AgentSearchRequest req = new AgentSearchRequest();
		// Sends the formatted number together with cityId and bizType from the intent, so the
		// search is limited to the caller's city and business type.
		req.setMobile(PhoneNumberFormatter.format(phoneEdit.getEditorText().toString()));
		req.setCityId(IntentParamReader.getInt(params, "cityId"));
		req.setBizType(IntentParamReader.getInt(params, "bizType"));

		RequestSender.send(this, req, new IwjwRespListener<AgentSearchResponse>(AppointPhoneActivity.this) {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after both success and failure, so the state view is cleared whichever way
				// the request ends.
				clearStateView();
			}

			@Override
			public void onJsonSuccess(AgentSearchResponse jsonBean) {
				String stateInfo = jsonBean.getMessage();
				int code = jsonBean.getErrorCode();
				if (!"".equals(stateInfo)) {
				}
				// Only error code 0 is handled; any other code changes nothing, so the submit
				// button stays disabled as updateSubmitState left it.
				if (code == 0) {
					if (jsonBean.isHasAgent()) {
						int bizType = jsonBean.getBizType();
						String bizTypeName = getBizTypeName(bizType);
						showNewAdviser(jsonBean.getAgentPic(), jsonBean.getAgentName(), bizTypeName);
						submitButton.setEnabled(true);
						// The keyboard is hidden only when an agent is found, which leaves the
						// submit button in view.
						hideKeyboard();
					} else {
						submitButton.setEnabled(false);
						showSearchNoResult();
					}

				}
			}

			@Override
			public void onFailInfo(String failInfo) {
				// A failed request is shown the same way as a search that found no agent.
				submitButton.setEnabled(false);
				showSearchNoResult();
			}
		});
	}

	/**
	 * 点击提交
	 */
	public View.OnClickListener submitClickListener = new AppointPhoneSubmitListener(this);

	/**
	 * 修改顾问请求
	 */
	public void changeAdviser() {
		hideLoadingView();
		String phone = PhoneNumberFormatter.format(phoneEdit.getEditorText().toString());
		ChangeAgentRequest req = new ChangeAgentRequest();
		req.setUserId((int) UserSession.getInstance().getUserId());
		req.setMobile(phone);
		req.setBizType(IntentParamReader.getInt(params, "bizType"));
		req.setCityId(IntentParamReader.getInt(params, "cityId"));
		req.setOperateType(2);

		RequestSender.send(this, req, new IwjwRespListener<ChangeAgentResponse>(AppointPhoneActivity.this) {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {
				super.onFinish();
				clearStateView();
			}

			@Override
			public void onJsonSuccess(ChangeAgentResponse jsonBean) {
				String stateInfo = jsonBean.getMessage();
				int code = jsonBean.getErrorCode();
				if (!"".equals(stateInfo)) {
				}
				if (code == 0) {
					// agentId is stored before the success dialog is shown, so it is already set
					// when that dialog's animation listener runs.
					agentId = jsonBean.getAgentId();
					showChangeSuccessTips();
				}
			}

			@Override
			public void onFailInfo(String failInfo) {
				// Failures show the server's message as a centered toast and change no state.
				showToast(failInfo);
			}
		});
	}

	/**
	 * 是否和当前顾问一致
	 */
	public boolean isSameAsCurrentAdviser() {
		// Returns true and shows a toast when the formatted number equals the agentTel intent
		// parameter; otherwise it returns false without any message.
		boolean flag = false;
		String phone = PhoneNumberFormatter.format(phoneEdit.getEditorText().toString());
		if (IntentParamReader.getString(params, "agentTel").equals(phone)) {
			String message = getResources().getString(R.string.search_adviser_same_tips);
			showToast(message);
			flag = true;
		}
		return flag;
	}

	/**
	 * 弹出修改提示对话框
	 */
	private void showAppointTips() {

		if (dialogController != null) {
			// An existing dialog instance is reused, and its callback is set again on every show.
			if (appointTipsDialog == null) {
				appointTipsDialog = new AppointPhoneTipsDialog();
			}

			appointTipsDialog.setCallback(appointTipsListener);
			dialogController.showDialogFragment(null, appointTipsDialog);
		}

	}

	AppointPhoneTipsDialog.AppointPhoneTipsCallback appointTipsListener = new AppointPhoneDialogListener(this);

	private void dismissAppointTips() {
		if (appointTipsDialog != null) {
			appointTipsDialog.dismiss();
			// Clearing the reference makes the next showAppointTips build a new dialog.
			appointTipsDialog = null;
		}
	}

	/**
	 * 修改成功 提示启动动画
	 */
	final void showChangeSuccessTips() {
		if (dialogController != null) {
			if (changeSuccessDialog == null) {
				changeSuccessDialog = new ChangeSuccessTipsDialog();
			}

			// The listener is attached before the dialog is shown, so it is in place for the
			// dialog's animation.
			changeSuccessDialog.setAnimationListener(animationListener);

			dialogController.showDialogFragment(null, changeSuccessDialog);
		}
	}

	private void dismissChangeSuccessTips() {
		if (changeSuccessDialog != null) {
			changeSuccessDialog.dismiss();
			// Clearing the reference makes the next showChangeSuccessTips build a new dialog.
			changeSuccessDialog = null;
		}
	}

	Animation.AnimationListener animationListener = new AppointPhoneAnimationListener(this);

	/**
	 * 打开顾问详情页
	 */
	public void openAdviserDetail() {

		AgentSelectedEvent event = new AgentSelectedEvent();
		event.setAgentId(agentId);
		// Posts on the default EventBus before the detail screen starts, so subscribers receive
		// the new agentId.
		EventBus.getDefault().post(event);

		// Writes into the shared params map, so the detail screen receives every original intent
		// parameter plus agentId.
		params.put("agentId", agentId);
		BundleHelper.startActivityWithParams(this, AdviserDetailActivity.class, params, false, true);

	}

	public Animation createAnimation(int resourceId) {
		Animation anim = AnimationUtils.loadAnimation(this, resourceId);
		// Fill-after keeps each panel at its animation's end position; without it the panels would
		// jump back to their start once the slide ends.
		anim.setFillAfter(true);
		return anim;
	}

	@Override
	public void showToast(String message) {
		ToastUtils.createCenteredToast(this,message);
	}

	// 供外部监听器访问私有成员
	public static GarvimexEditText getPhoneEdit(AppointPhoneActivity activity) {
		return activity.phoneEdit;
	}

	public static void invokeShowAppointTips(AppointPhoneActivity activity) {
		activity.showAppointTips();
	}

	public static void invokeDismissAppointTips(AppointPhoneActivity activity) {
		activity.dismissAppointTips();
	}

	public static void invokeDismissChangeSuccessTips(AppointPhoneActivity activity) {
		activity.dismissChangeSuccessTips();
	}
}
