/*
 * Builds a title bar from an inflated layout: a colored background view, a back Button inside a
 * clickable container, a title, a divider, and an optional right text or message button. The
 * constructor must call readAttributes before initViews, because initViews applies the title,
 * flags and resource ids that readAttributes stores. A back click passes a fast-click guard and a
 * BackInterceptor before it reaches the hosting activity. Message-button clicks go to a static
 * listener that every instance shares.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import unnamed.ClickGuard;
import unnamed.EmptyClickListener;
import unnamed.TopViewCallback;

public class IWTopView extends LinearLayout implements View.OnClickListener {

	private String title;
	private boolean showBack;
	private boolean showDivider;
	private int titleBarHeight;

	private LinearLayout backView;
	private Button backButton;
	private View selfBackground;

	private int backIconRes;
	private int bgColorRes;
	/**
	 * Static, so the most recent setPushMsgListener call on any IWTopView decides what every
	 * instance's message button runs. It starts as an empty listener.
	 */
	private static OnClickListener pushMsgListener;

	static {
		pushMsgListener = new EmptyClickListener();
	}

	public static interface BackInterceptor {
		boolean intercept();
	}

	/**
	 * intercept returning true consumes the back click, and false lets goBack run; if this is
	 * null, back clicks do nothing.
	 */
	private BackInterceptor titleListener;

	public final static int TEXT_STYLE = R.style.text_20_000000;

	private TextViewTF penIcon;
	private TextView rightText;
	private RelativeLayout pushMsgButton;
	private TextView msgTipsIcon;
	private TextView titleText;
	private View dividerView;

	public IWTopView(Context context) {
		this(context, null);

	}

	public IWTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		showDivider = true;
		// Set before attributes are read, so back clicks have a default interceptor.
		titleListener = new TopViewCallback(this);
		readAttributes(context, attrs);
		initViews();
	}

	@Override
	public void onClick(View view) {
		// Repeated clicks that ClickGuard judges too fast are ignored, for both buttons.
		if (ClickGuard.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.top_title_back_view:
				if (titleListener != null && !titleListener.intercept()) {
					goBack();
				}
				break;
			case R.id.push_msg_button:
				// Clears the unread marker first; the shared listener may show it again.
				setMsgTipsVisible(false);
				pushMsgListener.onClick(view);
				break;
		}
	}

	public void setTitleOnClikListener(BackInterceptor titleListener) {
		this.titleListener = titleListener;
	}

	private void initViews() {
		titleBarHeight = getResources().getDimensionPixelOffset(R.dimen._1) * 180;
		View view = View.inflate(getContext(), R.layout.iw_top_title_layout_l, this);
		backView = (LinearLayout) view.findViewById(R.id.top_title_back_view);
		rightText = (TextView) view.findViewById(R.id.top_title_right_view);
		rightText.setVisibility(View.GONE);
		pushMsgButton = (RelativeLayout) view.findViewById(R.id.push_msg_button);
		msgTipsIcon = (TextView) view.findViewById(R.id.msg_tips_icon);
		penIcon = (TextViewTF) view.findViewById(R.id.pen_icon);
		pushMsgButton.setVisibility(View.GONE);
		backButton = (Button) view.findViewById(R.id.top_title_back_btn);
		titleText = (TextView) view.findViewById(R.id.top_title_textview);
		selfBackground = view.findViewById(R.id.top_title_background);
		dividerView = view.findViewById(R.id.top_title_divider);
		// The click handler is on the container, not the button, so a tap anywhere in the
		// container triggers back.
		backView.setOnClickListener(this);
		titleText.setText(title);
		backView.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
		dividerView.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
		// bgColorRes holds a color resource id, either from the attributes or the white default.
		selfBackground.setBackgroundColor(getResources().getColor(bgColorRes));
		// setBackground exists from API 16; older versions use the deprecated
		// setBackgroundDrawable for the same result.
		if (Build.VERSION.SDK_INT > 15) {
			backButton.setBackground(getResources().getDrawable(backIconRes));
		} else {
			backButton.setBackgroundDrawable(getResources().getDrawable(backIconRes));
		}

	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Reads the IWTopTitleView styleable: index 0 title, 1 background color, 2 back icon,
			// 3 show back, 4 show divider. The two booleans default to true.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IWTopTitleView);
			title = a.getString(0);
			showBack = a.getBoolean(3, true);
			showDivider = a.getBoolean(4, true);
			int defaultColor = R.color.color_ffffff;
			if (a.hasValue(1))
				defaultColor = a.getResourceId(1, -1);
			bgColorRes = defaultColor;
			if (a.hasValue(2))
				backIconRes = a.getResourceId(2, -1);
			else
				backIconRes = R.drawable.nav_back_gray_selector;
			a.recycle();
		} else {
			showBack = true;
			showDivider = true;
			// Code-only construction gets an empty title, a white background and the default back
			// selector.
			title = "";
			bgColorRes = R.color.color_ffffff;
			backIconRes = R.drawable.nav_back_gray_selector;
		}
	}

	private void goBack() {
		Context context = getContext();
		if (context instanceof BaseActivity) {
			((BackOpFragmentActivity) context).goBack();
		}
	}

	public void setRightText(int id, OnClickListener onClickListener) {
		// The right text and the message button share one slot: showing one hides the other.
		pushMsgButton.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(onClickListener);
		rightText.setText(id);
	}

	public void setPushMsgListener(OnClickListener listener) {
		// Replaces the shared static listener for every instance. No attach or detach handling
		// touches it, so it keeps this value until another call replaces it.
		pushMsgListener = listener;
		rightText.setVisibility(View.GONE);
		pushMsgButton.setVisibility(View.VISIBLE);
		msgTipsIcon.setVisibility(View.GONE);
		// Clicks go through onClick, so the fast-click guard and the tip clearing run first.
		pushMsgButton.setOnClickListener(this);
	}

	public void setMsgTipsVisible(boolean visible) {
		if (visible) {
			msgTipsIcon.setVisibility(View.VISIBLE);
		} else {
			msgTipsIcon.setVisibility(View.GONE);
		}
	}

	public TextView getRightText() {
		return rightText;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public void setTitleText(String str) {
		// Applies centered gravity on every call, even when the text is unchanged; a null string
		// is passed to setText as it is.
		setTitle(str, Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
	}

	public void setTitle(String title, int gravity) {
		this.title = title;
		titleText.setGravity(gravity);
		titleText.setText(this.title);
	}

	public void setBackBtnBg(int backIconRes) {
		if (backIconRes != this.backIconRes) {
			// Ids of zero or below fall back to the default selector. The change check compares
			// the raw argument, so passing 0 when the default is already set still counts as a
			// change and re-applies the default.
			this.backIconRes = backIconRes <= 0 ? R.drawable.nav_back_gray_selector : backIconRes;
			if (Build.VERSION.SDK_INT > 15) {
				backButton.setBackground(getResources().getDrawable(this.backIconRes));
			} else {
				backButton.setBackgroundDrawable(getResources().getDrawable(this.backIconRes));
			}
		}
	}

	public void setBackBtnText(int textId) {
		Context context = getContext();
		// Turns the back button into a text button: wrap-content size, a text style and a
		// transparent background replace the icon. A later setBackBtnBg call restores an icon
		// background but keeps these layout params.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		backButton.setLayoutParams(params);
		backButton.setTextAppearance(context, R.style.text_14_747e89);
		backButton.setBackgroundColor(
				context.getResources().getColor(android.R.color.transparent));
		backButton.setText(textId);
	}

	public void setBackVisible(boolean visiable) {
		backView.setVisibility(visiable ? VISIBLE : INVISIBLE);
	}

	/**
	 * Returns the view that receives the background color, so callers can change it directly.
	 */
	public View getSelfBackGround() {
		return selfBackground;
	}

	public void setHasDivider(boolean hasDivider) {
		findViewById(R.id.top_title_divider).setVisibility(hasDivider ? View.VISIBLE : View.INVISIBLE);
	}

}
