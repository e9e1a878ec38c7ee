/*
 * Builds a title bar by inflating a layout into itself, then setting the title text, back button,
 * divider and an optional right-side text or message button. The constructor must call
 * readAttributes before initViews, because initViews applies the title, visibility flags and back
 * icon that readAttributes stores. A back click passes a fast-click guard and a BackInterceptor,
 * which may consume it before the hosting activity's goBack runs. The message-button handler lives
 * in a static field shared by every instance, and attaching or detaching a bar swaps that field so
 * the attached bar's own handler is used.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import unnamed.ClickGuard;
import unnamed.NoOpClickListener;
import unnamed.TopTitleViewCallback;

public class IWTopTitleView extends LinearLayout implements View.OnClickListener {

	private String title;
	private boolean showBack;
	private boolean showDivider;
	private int titleBarHeight;
	private View backView;
	ColorDrawable background;

	private int backIconRes;
	private int bgColorRes;
	/**
	 * Shared by all instances, so the last bar to set or re-attach its listener decides what any
	 * message-button click runs. It starts as a no-op listener, so a click before any listener is
	 * set does nothing.
	 */
	private static OnClickListener pushMsgListener;

	/**
	 * This bar's own message listener, kept so it can be put back into the static field when the
	 * bar is attached again.
	 */
	private OnClickListener ownPushMsgListener;

	static {
		pushMsgListener = new NoOpClickListener();
	}

	public static interface BackInterceptor {
		boolean intercept();
	}

	/**
	 * intercept returning true consumes the back click, and false lets goBack run; if this is set
	 * to null, back clicks do nothing.
	 */
	private BackInterceptor titleListener;

	public final static int TEXT_STYLE = R.style.text_20_000000;

	private TextViewTF penIcon;
	private TextView rightText;
	private RelativeLayout pushMsgButton;
	private TextView msgTipsIcon;
	private TextView titleText;
	private View dividerView;

	public IWTopTitleView(Context context) {
		this(context, null);

	}

	public IWTopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		showDivider = true;
		// Installed before attributes and views are set up, so a back click always has an
		// interceptor unless the caller replaces it.
		titleListener = new TopTitleViewCallback(this);
		readAttributes(context, attrs);
		initViews();
	}

	View layoutRoot;

	@Override
	public void onClick(View view) {
		// Clicks that ClickGuard reports as too fast are dropped, for both the back view and the
		// message button.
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
				// The unread marker is cleared before the shared listener runs, so that listener
				// may show it again.
				setMsgTipsVisible(false);
				pushMsgListener.onClick(view);
				break;
		}
	}

	public void setTitleOnClikListener(BackInterceptor titleListener) {
		this.titleListener = titleListener;
	}

	private void initViews() {
		// This drawable is never attached to a view; setBgAlpha reads its alpha only to skip
		// background updates that would change nothing.
		background = new ColorDrawable();
		background.setColor(getResources().getColor(R.color.color_ffffff_alpha));
		titleBarHeight = getResources().getDimensionPixelOffset(R.dimen._1) * 180;
		View view = View.inflate(getContext(), R.layout.iw_top_title_layout_l, this);
		layoutRoot = view.findViewById(R.id.top_title_layout);
		backView = view.findViewById(R.id.top_title_back_view);
		rightText = (TextView) view.findViewById(R.id.top_title_right_view);
		// The right text and the message button both start hidden; setRightText and
		// setPushMsgListener each show one and hide the other.
		rightText.setVisibility(View.GONE);
		pushMsgButton = (RelativeLayout) view.findViewById(R.id.push_msg_button);
		msgTipsIcon = (TextView) view.findViewById(R.id.msg_tips_icon);
		penIcon = (TextViewTF) view.findViewById(R.id.pen_icon);
		pushMsgButton.setVisibility(View.GONE);
		titleText = (TextView) view.findViewById(R.id.top_title_textview);
		dividerView = view.findViewById(R.id.top_title_divider);
		backView.setOnClickListener(this);
		titleText.setText(title);
		backView.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
		dividerView.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
		((ImageButton) backView).setImageResource(backIconRes);

	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Indices are positions in the IWTopTitleView styleable: 0 title, 1 background color,
			// 2 back icon, 3 show back, 4 show divider. The two booleans default to true when
			// absent.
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
			// The TypedArray is recycled only after the last read from it.
			a.recycle();
		} else {
			// With no XML attributes, as in code-only construction, the same defaults apply, with
			// an empty title.
			showBack = true;
			showDivider = true;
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
		pushMsgButton.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(onClickListener);
		rightText.setText(id);
	}

	public void setPushMsgListener(OnClickListener listener) {
		// Writes both the shared static slot and this bar's own copy; the attach and detach
		// handlers keep the two in step.
		pushMsgListener = listener;
		ownPushMsgListener = listener;
		rightText.setVisibility(View.GONE);
		pushMsgButton.setVisibility(View.VISIBLE);
		msgTipsIcon.setVisibility(View.GONE);
		// Routing the click through onClick lets the fast-click guard and the tip clearing run
		// before the listener.
		pushMsgButton.setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The bar attached last takes over the shared slot. Example: bars A and B both set
		// listeners, B last; when A is re-attached, message clicks on either bar run A's listener.
		if (ownPushMsgListener != null) {
			pushMsgListener = ownPushMsgListener;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Resets the slot only if it still holds this bar's listener, so detaching bar A does not
		// wipe a listener that bar B set later.
		if (ownPushMsgListener != null && pushMsgListener == ownPushMsgListener) {
			pushMsgListener = new NoOpClickListener();
		}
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
		// Null titles and titles equal to the current one are ignored; any new title is also
		// centered horizontally and vertically.
		if (str != null && !str.equals(title)) {
			setTitle(str, Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
		}
	}

	public void setTitle(String title, int gravity) {
		this.title = title;
		titleText.setGravity(gravity);
		titleText.setText(this.title);
	}

	public void setBackBtnBg(int backIconRes) {
		// Skips reloading the image when the resource id is unchanged. The cast requires the back
		// view to be an ImageButton.
		if (backIconRes != this.backIconRes) {
			this.backIconRes = backIconRes;
			((ImageButton) backView).setImageResource(backIconRes);
		}
	}

	public void setBackVisible(boolean visiable) {
		backView.setVisibility(visiable ? VISIBLE : INVISIBLE);
	}

	public void setBgAlpha(float f) {
		// Clamps to the range 0 to 1, then scales to 0 to 255 with truncation: 0.5 gives 127, 1.2
		// gives 255 and -0.3 gives 0.
		if(f>1.0f){
			f=1f;
		}else if(f<0){
			f=0f;
		}
		int intAlpha = (int) (f * 255);
		// Repaints only when the integer alpha changes; the root becomes white at that alpha, so 0
		// makes it fully transparent.
		if(intAlpha!=background.getAlpha()){
			background.setAlpha(intAlpha);
			int bgColor=Color.argb(intAlpha, 255, 255, 255);
			layoutRoot.setBackgroundColor(bgColor);
		}
		
		
	}

	public void setHasDivider(boolean hasDivider) {
		findViewById(R.id.top_title_divider).setVisibility(hasDivider ? View.VISIBLE : View.INVISIBLE);
	}

}
