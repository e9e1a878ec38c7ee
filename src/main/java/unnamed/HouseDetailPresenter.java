/*
 * Keeps the state for a house detail screen and sends its network requests. readArguments takes
 * the house, estate and rent-or-sell ids from the fragment bundle and the last saved location from
 * preferences. loadDetail and the look, collect and uncollect requests then go out through
 * RequestSender, each with a listener built around this presenter. Those listeners reach back
 * through the static getView and applyMedia accessors, and applyMedia fills the picture, HD and
 * video fields that openMedia and the share methods read later. setView must come before any error
 * is shown, because showError calls the view directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.HouseDetailRequest;
import com.garvimex.lovehouse.bean.map.HouseDetailResponse;
import com.garvimex.lovehouse.bean.map.LookHouseRequest;
import com.garvimex.lovehouse.bean.mine.DeleteCollectionRequest;
import com.garvimex.lovehouse.bean.user.CollectionRequest;
import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.house.HouseVideoPlayer;
import com.garvimex.lovehouse.ui.house.presenter.CollectionListener;
import com.garvimex.lovehouse.ui.house.presenter.DeleteCollectionListener;
import com.garvimex.lovehouse.ui.house.presenter.DetailRequestListener;
import com.garvimex.lovehouse.ui.house.presenter.LookHouseListener;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

public class HouseDetailPresenter {
	private HouseDetailView view;
	private String videoUrl;
	private double latitude;
	private double longitude;
	private int rentOrSell = 0;
	private ArrayList<String> picUrls = new ArrayList<String>();
	private ArrayList<String> hdUrls = new ArrayList<String>();
	private ArrayList<String> hdDescs = new ArrayList<String>();

	/**
	 * -1 marks an id not yet read; loadDetail refuses to send a request while either id is still
	 * -1.
	 */
	private long houseId = -1;
	private int areaId = -1;
	HouseDetailFragment fragment;
	private Handler handler;

	// Accessors used by the request callbacks
	public static HouseDetailView getView(HouseDetailPresenter presenter) {
		return presenter.view;
	}

	public static void applyMedia(HouseDetailPresenter presenter, HouseDetailResponse response) {
		presenter.fillMedia(response);
	}

	public HouseDetailPresenter(HouseDetailFragment fragment) {
		this.fragment = fragment;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void setView(HouseDetailView view) {
		if (view == null) {
			throw new IllegalArgumentException("You can't set a null view");
		}

		this.view = view;
	}

	public void readArguments(Bundle bundle) {
		// Coordinates are saved as strings with "0" as the default, and a saved value that is not
		// numeric makes parseDouble throw.
		latitude = Double.parseDouble(MainPreferenceStore.getInstance().getString("latitude", "0"));
		longitude = Double.parseDouble(MainPreferenceStore.getInstance().getString("longitude", "0"));
		if (bundle != null) {
			houseId = bundle.getLong("houseid", -1l);
			// A key missing from the bundle leaves -1, which makes loadDetail show an error
			// instead of sending a request.
			areaId = bundle.getInt("esateId", -1);
			rentOrSell = bundle.getInt("rent_or_sell", 0);
		}
	}

	public void loadDetail() {
		if (houseId == -1l || areaId == -1) {
			showError("页面数据异常");
			return;
		}
		HouseDetailRequest request = new HouseDetailRequest();
		request.setEsateId(areaId);
		request.setHouseId(houseId);
		request.setRentOrSell(rentOrSell);

		request.setLat(String.valueOf(latitude));
		request.setLon(String.valueOf(longitude));
		// The user id is attached only when the login state is 1, so guests get the detail without
		// it.
		if (UserSession.getInstance().getLoginState() == 1) {
			request.setUserId(UserSession.getInstance().getUserId());
		}
		RequestSender.send(fragment, request, new DetailRequestListener(this));
	}

	/**
	 * Replaces the ids with the server's values so later look and collection requests use them.
	 */
	public void updateHouseInfo(HouseDetailResponse response) {
		this.houseId = response.getHouseId();
		this.areaId = response.getAreaId();
		this.rentOrSell = response.getRentOrSale();
	}

	/**
	 * Each call clears the three lists before copying in the non-null entries; each of the
	 * response's three arrays must be non-null, because the for-each loops dereference them.
	 */
	private void fillMedia(HouseDetailResponse response) {
		videoUrl = response.getVideoUrl();
		picUrls.clear();
		hdUrls.clear();
		hdDescs.clear();
		for (String url : response.getPicUrls()) {
			if (url != null) {
				picUrls.add(url);
			}
		}
		for (String url : response.getHdUrlArray()) {
			if (url != null) {
				hdUrls.add(url);
			}
		}
		for (String hdDesc : response.getHdDescArray()) {
			if (hdDesc != null) {
				hdDescs.add(hdDesc);
			}
		}
	}

	/**
	 * When a video exists it takes slot 0, so a tap on 0 plays it and later slots move down by
	 * one; for example, with a video, position 3 opens the gallery at index 2, and without one, at
	 * index 3.
	 */
	public void openMedia(Context context, int position) {
		boolean hasVideo = !TextUtils.isEmpty(videoUrl);
		if (position == 0 && hasVideo) {
			if (MyApplication.getInstance().getBusinessType() == 1) {
				AnalyticsHelper.getInstance().onEvent("play_video_rental");
			}
			Intent intent = new Intent(context, HouseVideoPlayer.class);
			intent.putExtra("URL", videoUrl);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, ImageGalleryActivity.class);
			int actual_index = hasVideo ? position - 1 : position;
			intent.putExtra("index", actual_index);
			// The gallery opens only when there are HD URLs; otherwise the tap does nothing.
			if (hdUrls.size() != 0) {
				intent.putStringArrayListExtra("url", hdUrls);
				intent.putStringArrayListExtra("name", hdDescs);
				context.startActivity(intent);
			}
		}
	}

	public void showError(String error) {
		view.showMessage(error);
	}

	/**
	 * Unlike loadDetail, this and the two collection requests always send the session's user id,
	 * whether or not the user is logged in.
	 */
	public void requestLookHouse() {
		LookHouseRequest request = new LookHouseRequest();
		request.setHouseId(houseId);
		request.setRentOrSale(rentOrSell);
		request.setUserId(UserSession.getInstance().getUserId());

		RequestSender.send(fragment, request, new LookHouseListener(this));
	}

	public void requestDeleteCollection() {
		DeleteCollectionRequest request = new DeleteCollectionRequest();

		request.setHouseId(houseId);
		request.setRentOrSale(rentOrSell);
		request.setUserId(UserSession.getInstance().getUserId());

		RequestSender.send(fragment, request, new DeleteCollectionListener(this));
	}

	public void requestCollection() {
		CollectionRequest request = new CollectionRequest();
		request.setHouseId(houseId);
		request.setRentOrSale(rentOrSell);
		request.setUserId(UserSession.getInstance().getUserId());

		RequestSender.send(fragment, request, new CollectionListener(this));
	}

	/**
	 * The timeout is only applied when the state is turned on; turning it off leaves the last
	 * timeout unchanged.
	 */
	public static void updateLocationState(boolean isStateOn, long timeout) {
		RuntimeSettings.setEnabled(isStateOn);
		if (isStateOn) {
			RuntimeSettings.setTimeout(timeout);
		}
	}

	public void shareToWeixin(Context mContext, HouseDetailResponse response, SocializeListeners.SnsPostListener listener) {
		boolean hasVideo = !TextUtils.isEmpty(videoUrl);

		UMImage urlImage = new UMImage(mContext, response.getThumbImg());
		UMVideo umVideo;
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// With a video, the share is a video item that links to the share URL with the thumbnail
		// and title; without one, it is a link with a title, a target URL and the thumbnail image.
		if (hasVideo) {
			umVideo = new UMVideo(response.getShareUrl());
			umVideo.setThumb(urlImage);
			umVideo.setTitle(buildShareTitle(mContext, response));
			weixinContent.setShareContent(buildShareContent(response));
			weixinContent.setShareMedia(umVideo);
		} else {
			weixinContent.setShareContent(buildShareContent(response));
			weixinContent.setTitle(buildShareTitle(mContext, response));
			weixinContent.setTargetUrl(response.getShareUrl());
			weixinContent.setShareMedia(urlImage);
		}

		ShareController.getInstance(mContext).share(weixinContent, listener);
	}

	public void shareToCircle(Context mContext, HouseDetailResponse response, SocializeListeners.SnsPostListener listener) {
		boolean hasVideo = !TextUtils.isEmpty(videoUrl);
		UMImage urlImage = new UMImage(mContext, response.getThumbImg());
		UMVideo umVideo;
		CircleShareContent circleContent = new CircleShareContent();
		// Unlike the WeChat share, the video branch sets no text content, and the no-video branch
		// uses the title as the text as well.
		if (hasVideo) {
			umVideo = new UMVideo(response.getShareUrl());
			umVideo.setThumb(urlImage);
			umVideo.setTitle(buildShareTitle(mContext, response));
			circleContent.setShareMedia(umVideo);
		} else {
			circleContent.setShareContent(buildShareTitle(mContext, response));
			circleContent.setTitle(buildShareTitle(mContext, response));
			circleContent.setTargetUrl(response.getShareUrl());
			circleContent.setShareMedia(urlImage);
		}

		ShareController.getInstance(mContext).share(circleContent, listener);
	}

	/**
	 * For example, block "East", zone "North", room "2-1", space "80" and sell price "300" give
	 * "[East]North 2-1 80 300" followed by the sale unit; the sell price is used only when
	 * rentOrSale is 1, otherwise the rent price with the rent unit.
	 */
	public String buildShareTitle(Context mContext, HouseDetailResponse response) {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(response.getBlock() + "]");
		sb.append(response.getZoneName() + " ");
		sb.append(response.getHouseRoom() + " ");
		sb.append(response.getHouseSpace() + " ");
		if (response.getRentOrSale() == 1)
			sb.append(response.getSellPrice()
					+ mContext.getResources().getString(R.string.share_sale_house_price_unit));
		else
			sb.append(response.getRentPrice()
					+ mContext.getResources().getString(R.string.share_rent_house_price_unit));
		return sb.toString();
	}

	/**
	 * Joins block, zone, room, space and floor type with commas and no spaces.
	 */
	public String buildShareContent(HouseDetailResponse response) {
		return new StringBuffer().append(response.getBlock() + ",").append(response.getZoneName() + ",")
				.append(response.getHouseRoom() + ",").append(response.getHouseSpace() + ",")
				.append(response.getFloorType()).toString();
	}

	/**
	 * Callbacks the presenter and its request listeners use to update the screen.
	 */
	public static interface HouseDetailView {

		public void hideStateView();

		public void showLookHouseAdded();

		public void showDetail(HouseDetailResponse response);

		void showCollectState(boolean isShow);

		void onCollected();

		void onCollectCanceled();

		void showDialog(String text);

		void showMessage(String errorText);

		void showWarning(String text);
	}

}
