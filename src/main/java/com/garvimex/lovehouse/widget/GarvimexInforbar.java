/*
 * Builds a full-width settings-style row: a title TextView pinned to the left and, unless the icon
 * is turned off, an icon ImageView pinned to the right, both centred vertically. The constructor
 * first fills the fields from XML attributes or defaults in readAttributes, then setupSubViews
 * turns those fields into child views. Every size goes from dp to pixels through
 * ScreenUtils.dpToPx. After construction the public setters act on the existing children, changing
 * the title text or style, the icon background and the enabled look without rebuilding the row.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.ScreenUtils;

/**
 * 信息条控件
 */
public class GarvimexInforbar extends RelativeLayout {

    /**
     * 默认标题样式
     */
    private static final int defaultTitleStyle = R.style.text_16_333333;

    /**
     * 默认禁用标题样式
     */
    private static final int disabledTitleStyle = R.style.text_16_b2b2b2;

    /**
     * 默认高度
     */
    private static final int defaultHeight = 43;

    /**
     * 默认左边距
     */
    private static final int defaultLeftMargin = 32;

    /**
     * 默认右边距
     */
    private static final int defaultRightMargin = 31;

    /**
     * 默认箭头图标左边距
     */
    private static final int defaultIconMargin = 10;

    /**
     * 默认背景
     */
    private static final int defaultBackground = R.drawable.infobar_bg_selector;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 图标
     */
    private ImageView iconView;

    /**
     * 标题样式
     */
    private int titleStyle = R.style.text_16_333333;

    /**
     * 标题
     */
    private int titleText = 0;

    /**
     * 高度
     */
    private int height = 0;

    /**
     * 背景图
     */
    private int background = R.drawable.infobar_bg_selector;

    /**
     * 左边距
     */
    private int leftMargin = 32;

    /**
     * 是否有图标
     */
    private boolean hasIcon;

    /**
     * 箭头背景图
     */
    private int iconBackground = 0;
    /**
     * 箭头宽度
     */
    private int iconWidth = 0;
    /**
     * 箭头高度
     */
    private int iconHeight = 0;

    /**
     * 图标左间距
     */
    private int iconLeftMargin = 10;

    /**
     * 图标右边距
     */
    private int iconRightMargin = 31;

    /**
     * Passes null attrs, so readAttributes falls back to the default values, which turn the icon
     * on but give it a width and height of 0 dp.
     */
    public GarvimexInforbar(Context context) {
        this(context, null);
    }

    public GarvimexInforbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before setupSubViews, which reads height, margins, style and hasIcon; with only
        // the field initializers it would build a 0 dp tall row with no icon.
        readAttributes(context, attrs);
        setupSubViews(context);
    }

    private void setupSubViews(Context context) {
        // readAttributes never assigns background, so this always applies the selector from the
        // field initializer; the check skips the call for a zero id.
        if (background > 0) {
            this.setBackgroundResource(background);
        }
        // The row takes the parent's width and a height of height dp, 43 dp by default.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(context, height)));

        // 标题布局参数
        RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title hugs the left edge, and leftMargin (32 dp by default) keeps it off that edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // 左边距
        params.leftMargin = ScreenUtils.dpToPx(context, leftMargin);
        // 创建标题视图
        titleView = new TextView(context);
        // The style is applied before the text; titleStyle is kept in the field so setCanClick can
        // switch back to it.
        titleView.setTextAppearance(context, titleStyle);
        // titleText holds a string resource id read with getResourceId.
        titleView.setText(titleText);
        this.addView(titleView, params);
        // Without the icon, iconView stays null, which is why setCanClick checks hasIcon before
        // touching it.
        if (hasIcon) {
            iconView = new ImageView(context);
            // 箭头样式
            LayoutParams iconParams = new LayoutParams(
                    ScreenUtils.dpToPx(context, iconWidth), ScreenUtils.dpToPx(context, iconHeight));
            if (iconBackground > 0) {
                iconView.setBackgroundResource(iconBackground);
            }
            // Pins the icon to the right edge, centred vertically; rightMargin (31 dp by default)
            // spaces it from that edge and leftMargin (10 dp by default) sets its left spacing.
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // 左间距
            iconParams.leftMargin = ScreenUtils.dpToPx(context, iconLeftMargin);
            iconParams.rightMargin = ScreenUtils.dpToPx(context, iconRightMargin);
            // 添加图标视图
            addView(iconView, iconParams);
        }

    }

    /**
     * Indices are positions in R.styleable.GarvimexInforbar, and index 4 is not read. Sizes are read
     * with getInt as dp numbers, not as dimensions. With no attrs, the values match the declared
     * defaults, and the icon is on.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.GarvimexInforbar);
            titleStyle = typedArray.getResourceId(1, defaultTitleStyle);
            titleText = typedArray.getResourceId(2, 0);
            height = typedArray.getInt(0, defaultHeight);
            leftMargin = typedArray.getInt(3, defaultLeftMargin);
            // Zero when the icon background attribute is absent, which setupSubViews treats as no
            // image.
            iconBackground = typedArray.getResourceId(6, 0);
            iconWidth = typedArray.getInt(7, 0);
            iconHeight = typedArray.getInt(8, 0);
            iconLeftMargin = typedArray.getInt(9, defaultIconMargin);
            iconRightMargin = typedArray.getInt(10, defaultRightMargin);
            hasIcon = typedArray
                    .getBoolean(5, true);
            // Recycled only after every value has been copied into fields; the TypedArray must not
            // be read afterwards.
            typedArray.recycle();
        } else {
            titleStyle = defaultTitleStyle;
            titleText = 0;
            height = defaultHeight;
            leftMargin = defaultLeftMargin;
            iconBackground = 0;
            iconWidth = 0;
            iconHeight = 0;
            iconLeftMargin = defaultIconMargin;
            iconRightMargin = defaultRightMargin;
            hasIcon = true;
        }
    }

    /**
     * 设置是否可点击提示
     */
    public void setCanClick(boolean canClick) {
        // Toggles the icon's enabled state so that a state-list background on it can react; the
        // call is skipped when no icon was created.
        if (hasIcon) {
            iconView.setEnabled(canClick);
        }
        // true restores the stored titleStyle and false applies the grey disabled style; the text
        // itself is kept.
        titleView.setTextAppearance(getContext(), canClick ? titleStyle : disabledTitleStyle);
    }

    /**
     * 设置背景图片
     */
    public void setIconBackground(int iconId) {
        // Ids of 0 or below are ignored, and the current icon background stays.
        if (iconId > 0) {
            // setBackground exists from API 16; at 16 and below this uses setBackgroundDrawable,
            // which sets the same background.
            if (Build.VERSION.SDK_INT > 16) {
                iconView.setBackground(getContext().getResources().getDrawable(iconId));
            } else {
                iconView.setBackgroundDrawable(getContext().getResources().getDrawable(iconId));
            }
        }
    }

    /**
     * 设置标题值
     */
    public void setTitleValue(CharSequence title) {
        // A null title is ignored, so the current text stays.
        if (title != null) {
            this.titleView.setText(title);
        }
    }

    /**
     * 设置标题文字选项
     */
    public void setTitleTextStyle(int titleStyle) {
        // Only the view changes; the titleStyle field is not updated, so a later setCanClick(true)
        // puts the earlier style back.
        this.titleView.setTextAppearance(getContext(), titleStyle);
    }

}
