package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.MessageViewFactory;
import unnamed.ScreenUtils;

/**
 * Row with title and hint text on the left, a message badge in the middle, and an optional arrow
 * at the right edge.
 */
public class IWMessageInfoBar extends RelativeLayout {

    /**
     * Fixed ids let the RelativeLayout rules (LEFT_OF) refer to sibling views.
     */
    private static final int TITLE_VIEW_ID = 0x1001;
    private static final int MESSAGE_VIEW_ID = 0x1002;
    private static final int ARROW_VIEW_ID = 0x1003;

    private TextView messageView;
    private ImageView arrowView;
    private int logoPadding;
    private Drawable logoDrawable;
    private String titleText;
    private String hintText;
    private int titleStyle;
    private int hintStyle;
    private SpannableStringBuilder contentBuilder;
    private GarvimexTextView titleView;
    private Context mContext;
    private boolean hasArrow;
    private int arrowResId;
    private int logoMarginTop = 0;
    private int logoWidth = 0;
    private int arrowHeight = 16;
    private int arrowWidth = 8;

    public IWMessageInfoBar(Context context) {
        this(context, null);
    }

    public IWMessageInfoBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IWMessageInfoBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        titleView = new GarvimexTextView(context);
        titleView.setId(TITLE_VIEW_ID);
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        messageView = MessageViewFactory.createMessageView(getContext(), R.style.IWMessageViewForInfoBar);
        messageView.setGravity(Gravity.CENTER);

        arrowView = new ImageView(context);
        arrowView.setId(ARROW_VIEW_ID);

        /**布局属性**/
        readAttributes(context, attrs, defStyle);

        RelativeLayout.LayoutParams arrowLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(mContext, arrowWidth), ScreenUtils.dpToPx(mContext, arrowHeight));
        arrowLayoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        arrowLayoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(arrowView, arrowLayoutParams);

        // Keeps the width and height already set on messageView's layout params.
        RelativeLayout.LayoutParams messageViewLayoutParams = new RelativeLayout.LayoutParams(messageView.getLayoutParams().width, messageView.getLayoutParams().height);
        messageViewLayoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        if (hasArrow) {
            messageViewLayoutParams.addRule(LEFT_OF, ARROW_VIEW_ID);
        } else {
            messageViewLayoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        // 20 dp split evenly, giving 10 dp on each side of the badge.
        int paddingRight = ScreenUtils.dpToPx(getResources().getDisplayMetrics(), 20);
        messageViewLayoutParams.leftMargin = paddingRight / 2;
        messageViewLayoutParams.rightMargin = paddingRight / 2;
        addView(messageView, messageViewLayoutParams);

        // FILL_PARENT together with LEFT_OF makes the title take the space left of the badge.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        titleLayoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        titleLayoutParams.addRule(LEFT_OF, MESSAGE_VIEW_ID);
        titleView.setLineSpacing(6, 1);
        addView(titleView, titleLayoutParams);

        // Overridden so the title and arrow share the row's enabled state.
        setEnabled(true);
        this.setClickable(true);
        this.setFocusable(true);
    }


    @Override
    public void setEnabled(boolean enabled) {
        titleView.setEnabled(enabled);
        arrowView.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Defaults come from IWMessageViewForInfoBar. The numeric indices below follow the
        // attribute order of R.styleable.IWInfoBar and must change whenever that order changes.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.IWInfoBar, defStyle, R.style.IWMessageViewForInfoBar);
        if (styledAttributes == null) {
            return;
        }

        // indices into R.styleable.IWInfoBar
        logoPadding = styledAttributes.getDimensionPixelSize(7, ScreenUtils.dpToPx(getResources().getDisplayMetrics(), 8));
        logoDrawable = styledAttributes.getDrawable(6);
        logoWidth = styledAttributes.getDimensionPixelSize(15, 0);
        logoMarginTop = styledAttributes.getDimensionPixelSize(16, 0);
        titleText = styledAttributes.getString(0);
        hintText = styledAttributes.getString(2);
        titleStyle = styledAttributes.getResourceId(1, 0);
        hintStyle = styledAttributes.getResourceId(3, 0);
        arrowResId = styledAttributes.getResourceId(8, 0);
        // 0 means the attribute was absent, so the default arrow selector is used.
        if (arrowResId == 0) {
            arrowResId = R.drawable.account_arrow_selector;
        }
        // Arrow and logo are shown unless the layout turns them off.
        hasArrow = styledAttributes.getBoolean(13, true);
        setHasArrow(hasArrow);

        boolean hasLogo = styledAttributes.getBoolean(14, true);
        setHasLogo(hasLogo);
        refreshTitle();
        // The TypedArray can no longer be read after recycle.
        styledAttributes.recycle();
    }

    public void setHasLogo(boolean has) {
        if (has) {
            if (logoDrawable != null) {
                titleView.setCompoundDrawablePadding(logoPadding);
            }
            titleView.setCompoundDrawableAt(logoDrawable, 0, logoWidth, logoMarginTop);
        } else {
            // Clears all compound drawables but keeps logoDrawable, so a later setHasLogo(true)
            // restores it.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 外部数据更新，需手动清除未读消息
     */
    public void clearMessageText() {
        messageView.setText("");
    }


    /**
     * Uses 10 dp margins on both sides.
     */
    public void setMessageBackground(Drawable background, int pw, int ph) {
        setMessageBackground(background, pw, ph, 10);
    }

    /**
     * A null background leaves the badge unchanged. pw and ph are dp and both must be positive to
     * resize. leftMargin is applied to both sides.
     */
    public void setMessageBackground(Drawable background, int pw, int ph, int leftMargin) {
        if (background != null) {
            messageView.setVisibility(View.VISIBLE);
            // setBackground exists only from API 16.
            if (Build.VERSION.SDK_INT >= 16)
                messageView.setBackground(background);
            else
                messageView.setBackgroundDrawable(background);
            if (pw > 0 && ph > 0) {
                // Same anchoring as in the constructor: left of the arrow, or at the parent's
                // right edge.
                RelativeLayout.LayoutParams messageViewLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(mContext, pw), ScreenUtils.dpToPx(mContext, ph));
                messageViewLayoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
                if (hasArrow) {
                    messageViewLayoutParams.addRule(LEFT_OF, ARROW_VIEW_ID);
                } else {
                    messageViewLayoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                }
                messageViewLayoutParams.leftMargin = messageViewLayoutParams.rightMargin = ScreenUtils.dpToPx(getResources().getDisplayMetrics(), leftMargin);
                messageView.setLayoutParams(messageViewLayoutParams);
            }
        }
    }

    /**
     * Set the Logo Resource
     * set logo drawable
     */
    public void setLogoResource(int resId) {
        if (resId != 0) {
            setLogoDrawable(getResources().getDrawable(resId));
        }
    }

    /**
     * Set the Logo Drawable
     */
    public void setLogoDrawable(Drawable logo) {
        // Compared by reference, so setting the same drawable again does nothing.
        if (logoDrawable != logo) {
            logoDrawable = logo;
            if (logo != null) {
                titleView.setCompoundDrawablePadding(logoPadding);
            }
            titleView.setCompoundDrawableAt(logo, 0, logoWidth, logoMarginTop);
        }
    }

    /**
     * Set Title Text from a string resource
     */
    public void setTitleText(int resId) {
        if (resId != 0) {
            setTitleText(getResources().getString(resId));
        }
    }

    /**
     * Set Title Text
     */
    public void setTitleText(String newText) {
        // Null-aware inequality: refreshes only on a real change, including to or from null.
        if ((newText != null && !newText.equals(titleText))
                || (titleText != null && !titleText.equals(newText))) {
            titleText = newText;
            refreshTitle();
        }
    }

    /**
     * Set Title Style
     */
    public void setTitleStyle(int resId) {
        if (titleStyle != resId) {
            titleStyle = resId;
            refreshTitle();
        }
    }

    /**
     * Set Hint Text from a string resource
     */
    public void setHintText(int resId) {
        if (resId != 0) {
            setHintText(getResources().getString(resId));
        }
    }


    /**
     * Set Hint Text
     */
    public void setHintText(String newText) {
        if ((newText != null && !newText.equals(hintText))
                || (hintText != null && !hintText.equals(newText))) {
            hintText = newText;
            refreshTitle();
        }
    }

    /**
     * Set Hint Style
     */
    public void setHintStyle(int resId) {
        if (hintStyle != resId) {
            hintStyle = resId;
            refreshTitle();
        }
    }

    /**
     * Set Arrow Style
     * Arrow  -- visibility -- hasArrow
     * <p/>
     * I use this method to set arrow style visibility.
     * After call this method you should notice two layout params in 'arrowView' and 'messageView'.
     */
    public void setHasArrow(boolean hasArrow) {
        // Changes only the arrow. The badge's anchor rule is chosen from the hasArrow field, which
        // this method does not update.
        if (hasArrow) {
            arrowView.setImageResource(arrowResId);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setImageDrawable(null);
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect on the next setHasArrow(true).
     */
    public void setArrowID(int resID) {
        arrowResId = resID;
    }

    /**
     * Set the message count to banner on the right of info bar
     */
    public void setMessageCount(int count) {
        // 0 hides the badge and keeps its old text. Any other value, negative included, is shown.
        if (messageView != null) {
            if (count == 0) {
                messageView.setVisibility(View.GONE);
            } else {
                setMessageText(String.valueOf(count));
                messageView.setText(String.valueOf(count));
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Below 0 the badge is hidden and keeps its text. 0 clears and hides it. 1–99 shows the number
     * on a 16×16 dp dot. Above 99, for example 150, shows "99+" on an 18×14 dp shape.
     */
    public void updateMessageBadge(int count, boolean dot) {
        if (messageView != null) {
            if (count < 0) {
                messageView.setVisibility(View.GONE);
            } else if (count == 0) {
                messageView.setText("");
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                setMessageText(String.valueOf(count));
                messageView.setText(String.valueOf(count));
                // The number was set first and is overwritten here by "99+".
                if (count > 99) {
                    setMessageText("99+");
                    setMessageBackground(getResources().getDrawable(R.drawable.shape_message_red_point_99), 18, 14);
                } else {
                    //重设小红点
                    setMessageCount(count);
                    setMessageBackground(getResources().getDrawable(R.drawable.shape_message_red_point), 16, 16);
                }
            }
        }
    }


    public void setMessageText(String content) {
        if (messageView != null) {
            // Null or empty hides the badge without clearing the previous text.
            if (content == null || content.length() == 0) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(content);
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * setMessageText("") hides the badge, then the non-null background makes it visible again as a
     * 5×5 dp dot with 15 dp margins. Earlier text stays set.
     */
    public void showMiniRedPoint() {
        if (messageView != null) {
            setMessageText("");
            setMessageBackground(getResources().getDrawable(R.drawable.point_mini), 5, 5, 15);
        }
    }

    /**
     * Refresh Title Text and Hint Text
     * <p/>
     * This is private method. I use it to update texts and settings.
     */
    private void refreshTitle() {
        // The builder is reused, and clear drops both the text and the spans.
        if (contentBuilder == null) contentBuilder = new SpannableStringBuilder();
        contentBuilder.clear();
        contentBuilder.append(titleText);
        contentBuilder.setSpan(new TextAppearanceSpan(getContext(), titleStyle), 0, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hintText != null && hintText.length() > 0) {
            contentBuilder.append("\n").append(hintText);
            // The hint span covers only the text after the newline. Example: "Wallet\n3 new" has
            // length 12, so the hint span is 7..12.
            contentBuilder.setSpan(new TextAppearanceSpan(getContext(), hintStyle), contentBuilder.length() - hintText.length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(contentBuilder);
    }
}
