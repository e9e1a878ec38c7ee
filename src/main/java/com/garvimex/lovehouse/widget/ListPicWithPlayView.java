/*
 * Builds a list thumbnail from an inflated layout: a background image, a play overlay shown only
 * for video thumbnails, a corner tag image and an optional bottom text tag. Callers load the
 * picture into the view that getBgView returns, and switch the overlay and tags on or off through
 * the setters.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

public class ListPicWithPlayView extends RelativeLayout {

    private ImageView bgImage;
    private View frontImageLayout;
    private boolean videoThumb = false;
    private ImageView leftImage;
    private TextView bottomTag;

    public ListPicWithPlayView(Context context) {
        super(context);
        initViews();
    }

    public ListPicWithPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListPicWithPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Sets the flag before initViews, so the overlay starts with the right visibility; the other
     * constructors leave it hidden.
     */
    public ListPicWithPlayView(Context context, boolean video) {
        super(context);
        videoThumb = video;
        initViews();
    }

    /***
     * @Title: initViews
     * @Description: init views
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.common_house_pic_view, this);
        bgImage = (ImageView) findViewById(R.id.bg_image);
        frontImageLayout = findViewById(R.id.front_image_layout);
        leftImage = (ImageView) findViewById(R.id.left_image);
        bottomTag = (TextView) findViewById(R.id.bottom_tag);
        frontImageLayout.setVisibility(isVideoThumb() ? View.VISIBLE : View.GONE);
    }

    public boolean isVideoThumb() {
        return videoThumb;
    }

    public void setVideoThum(boolean isVideoThumb) {
        this.videoThumb = isVideoThumb;
        // Skips the visibility change if the overlay view has not been found yet.
        if (frontImageLayout != null) {
            frontImageLayout.setVisibility(isVideoThumb() ? View.VISIBLE : View.GONE);
        }
    }

    public void setTagImage(boolean isRecommendHouse,boolean isOwnerSource){
        // The recommended flag takes precedence: when both flags are true the exclusive tag shows,
        // and when neither is true the tag is hidden.
        if(isRecommendHouse){
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(R.drawable.list_tags_exclusive);
        }else if(isOwnerSource){
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(R.drawable.list_tags_owner);
        }else{
            leftImage.setVisibility(GONE);
        }

    }

    public void setBottomTag(String tagStr) {
        // Null or empty text hides the tag instead of showing a blank label.
        if(!TextUtils.isEmpty(tagStr)){
            bottomTag.setText(tagStr);
            bottomTag.setVisibility(View.VISIBLE);
        }else{
            bottomTag.setVisibility(View.GONE);
        }
    }

	public ImageView getBgView() {
		return bgImage;
	}
}
