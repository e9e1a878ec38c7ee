/*
 * Shows a paged list of rental houses for one map plot under a title header, lets the user follow
 * or unfollow that plot's estate, and animates a room-count filter panel. onCreate reads the plot
 * id, name, coordinates, map level and panel height from the fragment arguments. initViews and
 * reload reset offset to 0 and call loadPage, which sends either a keyword search request or a map
 * over-list request, chosen by BusinessModelCache. Both responses go through showHouses, which
 * replaces the rows when offset is 0 and appends them otherwise; loadMoreIfNeeded moves offset to
 * the current row count before the next page. Follow state is held in isFollowed, read by
 * checkAttentionState and changed by addAttention and cancelAttention, and the static helpers let
 * the separate listener classes reach private members.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.CollectionEstateRequest;
import com.garvimex.lovehouse.bean.map.DeleteCollectionEstatesRequest;
import com.garvimex.lovehouse.bean.map.IsEstateCollectionRequest;
import com.garvimex.lovehouse.bean.map.OverListMapRequest;
import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.bean.search.SearchHouseListRequest;
import com.garvimex.lovehouse.bean.search.SearchPageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.LoadManager;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsTracker;
import unnamed.BusinessModelCache;
import unnamed.BusinessSelectPresenter;
import unnamed.ClickGuard;
import unnamed.FragmentFactory;
import unnamed.HouseListAdapter;
import unnamed.RentFilterPrefs;
import unnamed.RentOverActionClickListener;
import unnamed.RentOverAnimationEndListener;
import unnamed.RentOverAttentionLimitListener;
import unnamed.RentOverItemClickListener;
import unnamed.RentOverListCallback;
import unnamed.RentOverLoadMoreListener;
import unnamed.RentOverScrollListener;
import unnamed.RentOverVisibilityListener;
import unnamed.RentOverVisibilityRefreshListener;
import unnamed.RentRoomFilterClickListener;
import unnamed.RequestSender;
import unnamed.RoomFilterCodec;
import unnamed.BundleHelper;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UserSession;

@EFragment(R.layout.rent_over_list_layout)
public class RentOverListFragment extends BaseFragment {
	@ViewById(R.id.divListLayout) RelativeLayout listContainer;
	/**
	 * Public so the load-more and scroll listeners can drive it; showHouses turns load-more on or
	 * off after each page.
	 */
	@ViewById(R.id.list_view) public BottomRefreshListView listView;
	@ViewById(R.id.overlay_main) LinearLayout overlayMain;
	@ViewById(R.id.overlay_shadow) View overlayShadow;

	// bound by field name to R.id.u
	@ViewById TextView u;

	@ViewById(R.id.layout_attention) LinearLayout attentionLayout;
	@ViewById(R.id.attention_icon) TextViewTF attentionIcon;
	@ViewById(R.id.text_attention_status) TextView attentionStatusText;

	@ViewById(R.id.divTitle) TextView titleText;
	@ViewById(R.id.top_header) LinearLayout topHeader;

	@ViewById(R.id.text_close) TextViewTF closeText;
	@ViewById(R.id.error_layout) FrameLayout errorLayout;
	@ViewById(R.id.error_text) TextView errorText;

	/**
	 * Public and checked for null in setFilterVisibility, because listener classes may call in
	 * before views are injected.
	 */
	@ViewById(R.id.filter_layout) public LinearLayout filterLayout;
	@ViewById(R.id.loadingLayout) FrameLayout loadingLayout;

	private AttentionExceedMaxDialog exceedMaxDialog;
	private HouseListAdapter adapter;
	/**
	 * Index of the first row to request. The value 0 marks a fresh query, and showHouses then
	 * replaces the rows instead of appending.
	 */
	private int offset = 0;
	/**
	 * Sent as the page size by buildOverListRequest.
	 */
	private int pageSize = 20;

	/**
	 * Server-side row count from the latest successful response, compared with houses.size() to
	 * decide whether more pages exist.
	 */
	int total;
	int plotId;
	private double latitude;
	private double longitude;
	private float mapLevel;
	/**
	 * Created in onCreate and shared with listener classes through getFilterIdle;
	 * setFilterVisibility sets it to true when there is no filter view to animate.
	 */
	private AtomicBoolean filterIdle;
	/**
	 * Accumulates every page received; the adapter is given this same list, so clearing or
	 * appending here changes what the list shows after notifyDataSetChanged.
	 */
	public ArrayList<HouseBaseModel> houses = new ArrayList();
	private String plotName = "";
	/**
	 * Room-count choice sent with every list request; listener classes change it through setRooms
	 * and read it through getRooms.
	 */
	private int rooms = 0;
	public boolean filterDirty = false;
	/**
	 * Current follow state, which picks whether toggleAttention adds or cancels; set only from
	 * server responses.
	 */
	boolean isFollowed = false;
	/**
	 * Height in pixels for the list container, applied by adjustListHeight.
	 */
	public int floatHeight = 0;

	/**
	 * Receives the block id and name from each map over-list response; stays null unless
	 * setCallback is called.
	 */
	BusinessSelectPresenter.ResultCallback resultCallback = null;

	/**
	 * These listeners are separate classes that get this fragment and call back through the static
	 * helpers below.
	 */
	private View.OnClickListener roomFilterClickListener = new RentRoomFilterClickListener(this);

	private BottomRefreshListView.OnLoadMoreListener loadMoreListener = new RentOverLoadMoreListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new RentOverItemClickListener(this);

	Animation.AnimationListener animationListener = new RentOverAnimationEndListener(this);

	private android.view.View.OnClickListener actionClickListener = new RentOverActionClickListener(this);

	/**
	 * Returns the value it stores so a listener can assign and use it in one expression.
	 */
	public static int setRooms(RentOverListFragment fragment, int rooms) {
		fragment.rooms = rooms;
		return rooms;
	}

	public static void requestLoadPage(RentOverListFragment fragment, boolean hideHeader, LoadManager.LoadState state) {
		fragment.loadPage(hideHeader, state);
	}

	/**
	 * Returns whether a next page was actually requested.
	 */
	public static boolean requestLoadMore(RentOverListFragment fragment) {
		return fragment.loadMoreIfNeeded();
	}

	public static int setOffset(RentOverListFragment fragment, int offset) {
		fragment.offset = offset;
		return offset;
	}

	public static void requestToggleAttention(RentOverListFragment fragment) {
		fragment.toggleAttention();
	}

	public static void requestOpenHouseDetail(RentOverListFragment fragment, int position) {
		fragment.openHouseDetail(position);
	}

	public static AtomicBoolean getFilterIdle(RentOverListFragment fragment) {
		return fragment.filterIdle;
	}

	public static int getRooms(RentOverListFragment fragment) {
		return fragment.rooms;
	}

	public static void requestDismissAttentionDialog(RentOverListFragment fragment) {
		fragment.dismissAttentionDialog();
	}

	public void setCallback(BusinessSelectPresenter.ResultCallback paramResultCallback) {
		this.resultCallback = paramResultCallback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration lets onEventMainThread receive ToggleState posts; onDestroy unregisters to
		// balance it.
		EventBus.getDefault().register(this);
		// Created before the views exist so listeners can read it as soon as the fragment is
		// created.
		this.filterIdle = new AtomicBoolean(true);
		// Hands animationListener to the base class hook.
		addAnimationListener(this.animationListener);

		Bundle localBundle = getArguments();
		if (localBundle != null) {
			// A missing plot id falls back to 0, and missing coordinates or level read as 0.
			this.plotId = localBundle.getInt("BaseBaiduFragment_plot_id", 0);
			this.plotName = localBundle.getString("BaseBaiduFragment_plot_name");
			this.latitude = localBundle.getDouble("BaseBaiduFragment_plot_lat");
			this.longitude = localBundle.getDouble("BaseBaiduFragment_plot_lon");
			this.mapLevel = localBundle.getFloat("BaseBaiduFragment_plot_level");
			this.floatHeight = localBundle.getInt("FLOAT_HEIGHT");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Makes the root view not clickable.
		getView().setClickable(false);
	}

	/**
	 * Re-queries after the arguments change. It re-reads the id, name and panel height but keeps
	 * the earlier coordinates and map level, then refreshes the follow state and loads page one
	 * with the header hidden.
	 */
	public void reload() {
		this.listView.reset();
		this.offset = 0;

		Bundle localBundle = getArguments();
		if (localBundle != null) {
			this.plotId = localBundle.getInt("BaseBaiduFragment_plot_id", 0);
			this.plotName = localBundle.getString("BaseBaiduFragment_plot_name");
			this.floatHeight = localBundle.getInt("FLOAT_HEIGHT");
		}

		this.titleText.setText(this.plotName);

		checkAttentionState();

		loadPage(true, LoadManager.LoadState.BLOCK_LOAD);
	}

	/**
	 * Requests the next page only while rows exist and fewer than total are held. For example,
	 * total 45 with 20 rows sets offset to 20 and loads in the background, returning true; with 45
	 * rows, or with none, it returns false and sends nothing.
	 */
	private boolean loadMoreIfNeeded() {
		boolean bool = false;
		int i = this.houses.size();
		if ((this.total > i) && (i > 0)) {
			this.offset = i;
			loadPage(false, LoadManager.LoadState.BACKGROUND_LOAD);
			bool = true;
		}
		return bool;
	}

	@UiThread
	void showHouses(List<HouseBaseModel> paramList) {
		// A null or empty page hides the list. For a fresh query the rows held so far are dropped
		// and the empty view is shown.
		if ((paramList == null) || (paramList.size() == 0)) {
			this.listView.setVisibility(8);
			if (this.offset == 0) {
				this.houses.clear();
				this.adapter.notifyDataSetChanged();
				showEmpty();
			}
		} else {
			// A page with rows means the last request worked, so any earlier error panel is
			// hidden.
			showError(false, "");

			this.listView.setVisibility(0);

			if (this.offset == 0) {
				this.houses.clear();
			}
			this.houses.addAll(paramList);

			this.adapter.setHouseBaseModels(this.houses);
			this.adapter.setShowBottomDivider(true);
			this.adapter.setClickable(false);
			this.adapter.setSelectionMode(true);
			this.adapter.notifyDataSetChanged();

			// Load-more is offered only when more than three rows are held and the count differs
			// from total. For example, 20 of 45 rows enables it, while 3 rows, or 45 of 45,
			// disables it and shows the all-loaded prompt.
			if ((this.houses.size() > 3) && (this.houses.size() != this.total))
				this.listView.enableLoadMore();
			else {
				this.listView.disableLoadMore();
				this.listView.setPromptText(getActivity().getResources().getString(R.string.load_all_tips));
			}

			// The title comes from the first row's estate name and is blanked when that name is
			// empty, rather than keeping the plot name.
			if (TextUtils.isEmpty(((HouseBaseModel) this.houses.get(0)).getEstateName()))
				this.titleText.setText("");
			else {
				this.titleText.setText(((HouseBaseModel) this.houses.get(0)).getEstateName());
			}

			// loadPage may have made the header invisible while loading; a filled page shows it
			// again.
			this.topHeader.setVisibility(0);
			this.listView.setVisibility(0);
			// u is the view that showEmpty makes visible, so it is hidden once rows exist.
			this.u.setVisibility(8);
		}
	}

	/**
	 * ClickGuard drops rapid repeat taps. The retry reuses the current offset, so a failed
	 * background page is retried at the same position.
	 */
	@Click(R.id.error_layout)
	public void onRetryClick() {
		if (!ClickGuard.isFastClick())
			loadPage(true, LoadManager.LoadState.BLOCK_LOAD);
	}

	@UiThread
	public void showError(boolean paramBoolean, String paramString) {
		this.errorLayout.setVisibility(paramBoolean ? 0 : 8);
		this.errorText.setText(paramString);
	}

	/**
	 * Not posted to the UI thread itself; callers run it from request callbacks and click paths.
	 */
	private void showLoading(boolean paramBoolean) {
		this.loadingLayout.setVisibility(paramBoolean ? 0 : 8);
	}

	/**
	 * Restores the plot name because showHouses may have replaced the title with an estate name
	 * from an earlier page.
	 */
	@UiThread
	void showEmpty() {
		this.titleText.setText(this.plotName);

		this.listView.setVisibility(8);
		this.u.setVisibility(0);
	}

	/**
	 * Runs once the views are injected, so it is the first point at which the adapter and
	 * listeners can be attached and page one loaded.
	 */
	@AfterViews
	public void initViews() {
		this.topHeader.setClickable(true);
		adjustListHeight();
		this.adapter = new HouseListAdapter(getActivity());
		this.adapter.setHouseBaseModels(this.houses);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setOnLoadMoreListener(this.loadMoreListener);
		this.listView.setOnScrollListener(new RentOverScrollListener(this));

		// Forces the first load to replace rows, in case offset was changed before the views were
		// ready.
		this.offset = 0;
		this.titleText.setText(this.plotName);

		this.attentionLayout.setOnClickListener(this.actionClickListener);
		this.closeText.setOnClickListener(this.actionClickListener);

		checkAttentionState();

		loadPage(true, LoadManager.LoadState.BLOCK_LOAD);
	}

	/**
	 * Pins the list container to the bottom of its parent (rule 12 is ALIGN_PARENT_BOTTOM) at full
	 * width and floatHeight tall. If FLOAT_HEIGHT was absent, the height is 0.
	 */
	public void adjustListHeight() {
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, this.floatHeight);
		localLayoutParams.addRule(12);
		this.listContainer.setLayoutParams(localLayoutParams);
	}

	/**
	 * A user type of 0 goes to login with source 1005. After login, onEventMainThread catches a
	 * ToggleState carrying 1005 and re-reads the follow state. Other users add or cancel depending
	 * on isFollowed.
	 */
	private void toggleAttention() {
		if (UserSession.getInstance().getUserType() == 0)
			LoginManager.loginWithSource(getActivity(), 1005);
		else {
			hideLoadingView();
			if (this.isFollowed) {
				cancelAttention();
			}
			else
				addAttention();
		}
	}

	/**
	 * Skipped when there is no positive user id, which leaves the follow view unchanged. A bizCode
	 * of 0 means not followed; any other code is treated as followed.
	 */
	public void checkAttentionState() {
		if (UserSession.getInstance().getUserId() > 0L) {
			IsEstateCollectionRequest localIsEstateCollectionRequest = new IsEstateCollectionRequest();
			localIsEstateCollectionRequest.setUserId(UserSession.getInstance().getUserId());
			localIsEstateCollectionRequest.setEstateId(this.plotId);
			localIsEstateCollectionRequest.setBiztype(0);
			RequestSender.send(this, localIsEstateCollectionRequest, new IwjwRespListener<Response>() {
				@Override
				public void onStart() {
				}

				@Override
				public synchronized void onJsonSuccess(Response resp) {
					if (resp.getBizCode() == 0) {
						RentOverListFragment.this.isFollowed = false;
						RentOverListFragment.this.updateAttentionView(false);
					} else {
						RentOverListFragment.this.isFollowed = true;
						RentOverListFragment.this.updateAttentionView(true);
					}
				}

				@Override
				public void onFailInfo(String failInfo) {
					RentOverListFragment.this.showToast(failInfo);
				}
			});
		}
	}

	/**
	 * An errorCode of 0 shows the server message if it is not blank, records event 173 with the
	 * plot id and marks the estate followed. Code 200036 opens the limit dialog with the server
	 * message. Any other code only clears the state view.
	 */
	public void addAttention() {
		CollectionEstateRequest localCollectionEstateRequest = new CollectionEstateRequest();
		localCollectionEstateRequest.setUserId(UserSession.getInstance().getUserId());
		localCollectionEstateRequest.setEstateId(this.plotId);
		localCollectionEstateRequest.setBiztype(0);
		RequestSender.send(this, localCollectionEstateRequest, new IwjwRespListener<Response>() {
			@Override
			public void onStart() {
			}

			@Override
			public synchronized void onJsonSuccess(Response resp) {
				String message = resp.getMessage();

				int kk = resp.getErrorCode();

				RentOverListFragment.this.clearStateView();
				if (kk == 0) {
					if ((message != null) && (!"".equals(message))) {
						RentOverListFragment.this.showToast(resp.getMessage());
					}
					AnalyticsTracker.trackEvent("173", String.valueOf(RentOverListFragment.this.plotId));

					RentOverListFragment.this.isFollowed = true;
					RentOverListFragment.this.updateAttentionView(true);
				} else if (kk == 200036) {
					RentOverListFragment.this.showExceedMaxDialog(message);
				}
			}

			@Override
			public void onFailInfo(String failInfo) {
				RentOverListFragment.this.showToast(failInfo);
			}
		});
	}

	/**
	 * The loading panel is shown while the request runs and is hidden on both success and failure.
	 * The server message is shown as a toast for any error code, but the follow state flips only
	 * when the code is 0.
	 */
	public void cancelAttention() {
		DeleteCollectionEstatesRequest localDeleteCollectionEstatesRequest = new DeleteCollectionEstatesRequest();
		localDeleteCollectionEstatesRequest.setUserId(UserSession.getInstance().getUserId());
		localDeleteCollectionEstatesRequest.setEstateId(this.plotId);
		localDeleteCollectionEstatesRequest.setBiztype(0);
		RequestSender.send(this, localDeleteCollectionEstatesRequest, new IwjwRespListener<Response>() {
			@Override
			public void onStart() {
				RentOverListFragment.this.showLoading(true);
			}

			@Override
			public synchronized void onJsonSuccess(Response resp) {
				RentOverListFragment.this.showLoading(false);
				String localObject = resp.getMessage();

				int kk = resp.getErrorCode();

				if ((localObject != null) && (!"".equals(localObject))) {
					RentOverListFragment.this.showToast(resp.getMessage());
				}
				RentOverListFragment.this.clearStateView();
				if (kk == 0) {
					AnalyticsTracker.trackEvent("174", String.valueOf(RentOverListFragment.this.plotId));
					RentOverListFragment.this.isFollowed = false;
					RentOverListFragment.this.updateAttentionView(false);
				}
			}

			@Override
			public void onFailInfo(String failInfo) {
				RentOverListFragment.this.showLoading(false);
				RentOverListFragment.this.showToast(failInfo);
			}
		});
	}

	public void showToast(String paramString) {
		ToastUtils.createCenteredToast(getActivity(), paramString);
	}

	/**
	 * Switches the icon glyph and label between the following and not-following strings and
	 * styles; the label keeps the same text style in both states.
	 */
	private void updateAttentionView(boolean paramBoolean) {
		if (paramBoolean) {
			this.attentionIcon.setText(getResources().getString(R.string.detail_following));
			this.attentionIcon.setTextAppearance(getActivity(), R.style.add_attention_btn_icon_color);
			this.attentionStatusText.setText(getResources().getString(R.string.estate_cancel_attention_text));
			this.attentionStatusText.setTextAppearance(getActivity(), R.style.overlist_cancel_attention_btn_text_color);
		} else {
			this.attentionIcon.setText(getResources().getString(R.string.detail_unfollow));
			this.attentionIcon.setTextAppearance(getActivity(), R.style.cancel_attention_btn_icon_color);
			this.attentionStatusText.setText(getResources().getString(R.string.estate_add_attention_brief));
			this.attentionStatusText.setTextAppearance(getActivity(), R.style.overlist_cancel_attention_btn_text_color);
		}
	}

	@Override
	public boolean handleBack(int paramInt) {
		// Clears the filter-changed flag before the base class handles back navigation.
		this.filterDirty = false;
		return super.handleBack(paramInt);
	}

	/**
	 * With hideHeader true the header becomes INVISIBLE (4), which keeps its layout space while
	 * loading; showHouses makes it visible again. Keyword mode for rentals uses the search
	 * endpoint, and any other mode uses the map over-list endpoint.
	 */
	private void loadPage(boolean paramBoolean, LoadManager.LoadState paramLoadState) {
		if (paramBoolean)
			this.topHeader.setVisibility(4);
		if (BusinessModelCache.isKeyword(BusinessEnum.RENT))
			loadSearchList(paramLoadState);
		else
			loadRentList(paramLoadState); 
	}

	/**
	 * Positions outside the loaded rows still open the detail screen, but only with the rent flag
	 * 0 and no house or estate id. The key spelling esateId is what the detail screen receives.
	 */
	private void openHouseDetail(int paramInt) {
		Bundle localBundle = new Bundle();
		if ((this.houses != null) && (this.houses.size() > paramInt)) {
			localBundle.putLong("houseid", ((HouseBaseModel) this.houses.get(paramInt)).getHouseId());
			localBundle.putInt("esateId", ((HouseBaseModel) this.houses.get(paramInt)).getEstateId());
		}
		localBundle.putInt("rent_or_sell", 0);
		HouseDetailFragment localObject = (HouseDetailFragment) FragmentFactory.createFragment(HouseDetailFragment.class);
		((HouseDetailFragment) localObject).setArguments(localBundle);
		((HouseDetailFragment) localObject).setDefaultAnimation();
		((HouseDetailFragment) localObject).setFragmentTag(HouseDetailFragment.class.getName());
		((HouseDetailFragment) localObject).setFragmentManager(getFragmentManager());
		((HouseDetailFragment) localObject).attachToMainContainer();
		((HouseDetailFragment) localObject).performTransaction(new int[]{3});
		((HouseDetailFragment) localObject).setResultListener(new RentOverListCallback(this));
	}

	/**
	 * A BACKGROUND_LOAD (load-more) hides the loading panel and any other state shows it. A null
	 * body shows the empty view without touching total. A failure shows the retry panel with a
	 * fixed network message and keeps the rows already loaded.
	 */
	void loadRentList(LoadManager.LoadState paramLoadState) {
		OverListMapRequest localOverListMapRequest = buildOverListRequest();
		final LoadManager.LoadState loadState = paramLoadState;
		RequestSender.send(this, localOverListMapRequest, new IwjwRespListener<PageResponse>() {
			@Override
			public void onStart() {
				super.onStart();
				if (loadState != LoadManager.LoadState.BACKGROUND_LOAD)
					RentOverListFragment.this.showLoading(true);
				else
					RentOverListFragment.this.showLoading(false);
			}

			@Override
			public void onJsonSuccess(PageResponse resp) {
				RentOverListFragment.this.showLoading(false);
				if (resp != null) {
					if ((RentOverListFragment.this.resultCallback != null) && (resp != null)) {
						RentOverListFragment.this.resultCallback.onResult(resp.getBlockId(), resp.getBlockName());
					}
					RentOverListFragment.this.total = resp.getTotal();
					RentOverListFragment.this.showHouses(resp.getRows());
				}
				else {
					RentOverListFragment.this.showEmpty();
				}
			}

			@Override
			public void onFailInfo(String failInfo) {
				RentOverListFragment.this.showLoading(false);
				RentOverListFragment.this.showError(true, "当前网络状态不佳");
			}
		});
	}

	/**
	 * Builds the map over-list query from the saved rent filters (price range, decoration, room
	 * flags), the room choice, this plot's id and location, the current city and the paging
	 * position, with sequence 0 and rentOrSale 0.
	 */
	private OverListMapRequest buildOverListRequest() {
		OverListMapRequest localOverListMapRequest = new OverListMapRequest();
		localOverListMapRequest.setHighPrice(RentFilterPrefs.getMaxPrice());
		localOverListMapRequest.setLowPrice(RentFilterPrefs.getMinPrice());
		localOverListMapRequest.setDecorateType(RentFilterPrefs.getDecorateType());

		// All five room flags start false, so any slot that RentFilterPrefs does not fill stays
		// unselected before RoomFilterCodec encodes them.
		boolean[] arrayOfBoolean = new boolean[5];
		arrayOfBoolean[0] = false;
		arrayOfBoolean[1] = false;
		arrayOfBoolean[2] = false;
		arrayOfBoolean[3] = false;
		arrayOfBoolean[4] = false;

		RentFilterPrefs.loadRoomFlags(arrayOfBoolean);

		localOverListMapRequest.setRoom(RoomFilterCodec.encodeRoomFlags(arrayOfBoolean));
		localOverListMapRequest.setRooms(this.rooms);
		localOverListMapRequest.setAreaId(this.plotId);
		localOverListMapRequest.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity()
				.getCityName());
		localOverListMapRequest.setLat(this.latitude);
		localOverListMapRequest.setLon(this.longitude);
		// The float map level is truncated toward zero, so level 14.7 is sent as 14.
		localOverListMapRequest.setLevel((int) this.mapLevel);
		localOverListMapRequest.setOffset(this.offset);
		localOverListMapRequest.setPageSize(this.pageSize);
		localOverListMapRequest.setSequence(0);
		localOverListMapRequest.setUserId(UserSession.getInstance().getUserId());
		localOverListMapRequest.setRentOrSale(0);
		return localOverListMapRequest;
	}

	@UiThread
	public void hideError() {
		this.errorLayout.setVisibility(8);
	}

	/**
	 * Keyword-search counterpart of loadRentList. It sends the same filters and position for this
	 * plot, and its success path does not notify resultCallback.
	 */
	void loadSearchList(LoadManager.LoadState paramLoadState) {
		SearchHouseListRequest localSearchHouseListRequest = new SearchHouseListRequest();
		localSearchHouseListRequest.setAreaId(this.plotId);
		localSearchHouseListRequest.setRentOrSale(0);
		localSearchHouseListRequest.setHighPrice(RentFilterPrefs.getMaxPrice());
		localSearchHouseListRequest.setLowPrice(RentFilterPrefs.getMinPrice());
		localSearchHouseListRequest.setDecorateType(RentFilterPrefs.getDecorateType());

		boolean[] arrayOfBoolean = new boolean[5];
		arrayOfBoolean[0] = false;
		arrayOfBoolean[1] = false;
		arrayOfBoolean[2] = false;
		arrayOfBoolean[3] = false;
		arrayOfBoolean[4] = false;

		RentFilterPrefs.loadRoomFlags(arrayOfBoolean);

		localSearchHouseListRequest.setRoom(RoomFilterCodec.encodeRoomFlags(arrayOfBoolean));
		localSearchHouseListRequest.setRooms(this.rooms);
		localSearchHouseListRequest.setUserId(UserSession.getInstance().getUserId());
		localSearchHouseListRequest.setLevel((int) this.mapLevel);
		localSearchHouseListRequest.setLat(this.latitude);
		localSearchHouseListRequest.setLon(this.longitude);

		localSearchHouseListRequest.setOffset(this.offset);
		localSearchHouseListRequest.setSequence(0);
		localSearchHouseListRequest.setRentOrSale(0);
		localSearchHouseListRequest.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity()
				.getCityName());
		final LoadManager.LoadState loadState = paramLoadState;
		RequestSender.send(this, localSearchHouseListRequest, new IwjwRespListener<SearchPageResponse>() {
			@Override
			public void onStart() {
				super.onStart();
				if (loadState != LoadManager.LoadState.BACKGROUND_LOAD)
					RentOverListFragment.this.showLoading(true);
				else
					RentOverListFragment.this.showLoading(false);
			}

			@Override
			public void onJsonSuccess(SearchPageResponse resp) {
				RentOverListFragment.this.showLoading(false);
				if (resp != null) {
					RentOverListFragment.this.total = resp.getTotal();
					RentOverListFragment.this.showHouses(resp.getRows());
				}
				else {
					RentOverListFragment.this.showEmpty();
				}
			}

			@Override
			public void onFailInfo(String failInfo) {
				RentOverListFragment.this.showLoading(false);
				RentOverListFragment.this.showError(true, "当前网络状态不佳");
			}
		});
	}
	/**
	 * EventBus calls this on the main thread for each posted ToggleState. Only an enabled state
	 * with count 1005, the source toggleAttention passes to login, triggers a recheck of the
	 * follow state.
	 */
	public void onEventMainThread(ToggleState paramToggleState) {
		if ((paramToggleState.getEnabled()) && (paramToggleState.getCount() == 1005))
			checkAttentionState();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Uses getHostActivity where showToast uses getActivity.
	 */
	@UiThread
	void showMessage(String paramString) {
		ToastUtils.createCenteredToast(getHostActivity(), paramString);
	}

	/**
	 * Hiding (GONE, 8) shrinks the panel toward a pivot at 85% of its width and its top edge over
	 * 100 ms, and RentOverVisibilityListener handles the end of the animation. Any other value
	 * makes the panel visible first, rebuilds its items, then grows it from the same pivot.
	 */
	@UiThread
	public void setFilterVisibility(int paramInt) {
		if (this.filterLayout == null)
			this.filterIdle.set(true);
		else
			if (paramInt == 8) {
				ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.85F, 1, 0.0F);
				localScaleAnimation.setDuration(100L);
				this.filterLayout.startAnimation(localScaleAnimation);
				localScaleAnimation.setAnimationListener(new RentOverVisibilityListener(this, paramInt));
			} else {
				this.filterLayout.setVisibility(paramInt);
				refreshFilterList();
				ScaleAnimation localScaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.85F, 1, 0.0F);
				localScaleAnimation.setDuration(100L);
				localScaleAnimation.setAnimationListener(new RentOverVisibilityRefreshListener(this, paramInt));
				this.filterLayout.startAnimation(localScaleAnimation);
			}
	}

	/**
	 * Marks exactly one room option selected for a value from 0 to 4; any other value leaves all
	 * five unselected.
	 */
	@UiThread
	public void updateRoomSelection(int paramInt) {
		this.filterLayout.findViewById(R.id.filter_all_room).setSelected(paramInt == 0 ? true : false);
		this.filterLayout.findViewById(R.id.filter_one_room).setSelected(paramInt == 1 ? true : false);
		this.filterLayout.findViewById(R.id.filter_two_room).setSelected(paramInt == 2 ? true : false);
		this.filterLayout.findViewById(R.id.filter_three_room).setSelected(paramInt == 3 ? true : false);
		this.filterLayout.findViewById(R.id.filter_four_room).setSelected(paramInt == 4 ? true : false);
	}

	/**
	 * Only the SEARCH type uses the manager's filter types; every other type passes an empty list,
	 * which makes showFilterItems show all five options.
	 */
	@UiThread
	void refreshFilterList() {
		MapSearchRequestManger.SearchType localObject = MapSearchRequestManger.getInstance().getSearchType();
		boolean bo;
		if (localObject == MapSearchRequestManger.SearchType.SEARCH)
			bo = true;
		else
			bo = false;

		ArrayList<Integer> filterTypes = new ArrayList<Integer>();
		if (bo)
			showFilterItems(MapSearchRequestManger.getInstance().getFilterTypes());
		else
			showFilterItems(filterTypes);
	}

	/**
	 * A null or empty list shows all five options and their four separators. Otherwise everything
	 * is hidden, each listed option is shown with its separator, and the last entry is updated
	 * again with its separator hidden. For example, [1, 2] shows the one- and two-room options
	 * with a separator only after one-room.
	 */
	@UiThread
	void showFilterItems(ArrayList<Integer> paramArrayList) {
		if ((paramArrayList == null) || (paramArrayList.size() == 0)) {
			this.filterLayout.findViewById(R.id.filter_all_room).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_all_room_line).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_one_room).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_one_room_line).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_two_room).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_two_room_line).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_three_room).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_three_room_line).setVisibility(0);
			this.filterLayout.findViewById(R.id.filter_four_room).setVisibility(0);
		} else {
			this.filterLayout.findViewById(R.id.filter_all_room).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_all_room_line).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_one_room).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_one_room_line).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_two_room).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_two_room_line).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_three_room).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_three_room_line).setVisibility(8);
			this.filterLayout.findViewById(R.id.filter_four_room).setVisibility(8);
			Iterator localIterator = paramArrayList.iterator();
			while (localIterator.hasNext()) {
				int i = ((Integer) localIterator.next()).intValue();
				updateFilterItem(i, true, paramArrayList);
			}
			// The list is treated as ordered, so the last entry is the bottom item and gets no
			// separator.
			updateFilterItem(((Integer) paramArrayList.get(paramArrayList.size() - 1)).intValue(), false, paramArrayList);
		}
	}

	/**
	 * Shows one room option and picks a top, middle, bottom or single-item background from which
	 * other options are in the list. Traced cases: option 1 in [1, 2] gets top, in [0, 1] gets
	 * middle, and alone gets single. Option 2 in [1, 2] gets bottom and in [2, 3] gets top. Option
	 * 4 has no separator to set.
	 */
	@UiThread
	void updateFilterItem(int paramInt, boolean paramBoolean, ArrayList<Integer> paramArrayList) {
		// 0 is VISIBLE, used when the separator should show.
		int i = 0;
		switch (paramInt) {
		case 0:
			if (paramArrayList.size() > 1)
				this.filterLayout.findViewById(R.id.filter_all_room).setBackgroundResource(R.drawable.top_filter_item_selector);
			else
				this.filterLayout.findViewById(R.id.filter_all_room).setBackgroundResource(R.drawable.total_filter_item_selector);

			this.filterLayout.findViewById(R.id.filter_all_room).setVisibility(0);

			this.filterLayout.findViewById(R.id.filter_all_room_line).setVisibility(paramBoolean ? i : 8);
			break;
		case 1:
			if ((paramArrayList.size() > 1) && (!paramArrayList.contains(Integer.valueOf(0))))
				this.filterLayout.findViewById(R.id.filter_one_room).setBackgroundResource(R.drawable.top_filter_item_selector);
			else if (paramArrayList.size() == 1)
				this.filterLayout.findViewById(R.id.filter_one_room).setBackgroundResource(R.drawable.total_filter_item_selector);
			else {
				this.filterLayout.findViewById(R.id.filter_one_room).setBackgroundResource(R.drawable.mid_filter_item_selector);
			}

			this.filterLayout.findViewById(R.id.filter_one_room).setVisibility(0);

			this.filterLayout.findViewById(R.id.filter_one_room_line).setVisibility(paramBoolean ? i : 8);
			break;
		case 2:
			if ((paramArrayList.contains(Integer.valueOf(3))) || (paramArrayList.contains(Integer.valueOf(4))) || (paramArrayList.size() <= 1))
				if ((!paramArrayList.contains(Integer.valueOf(0))) && (!paramArrayList.contains(Integer.valueOf(1))) && (paramArrayList.size() > 1))
					this.filterLayout.findViewById(R.id.filter_two_room).setBackgroundResource(R.drawable.top_filter_item_selector);
				else if (paramArrayList.size() == 1)
					this.filterLayout.findViewById(R.id.filter_two_room).setBackgroundResource(R.drawable.total_filter_item_selector);
				else
					this.filterLayout.findViewById(R.id.filter_two_room)
							.setBackgroundResource(R.drawable.mid_filter_item_selector);
			else {
				this.filterLayout.findViewById(R.id.filter_two_room).setBackgroundResource(R.drawable.bottom_filter_item_selector);
			}

			this.filterLayout.findViewById(R.id.filter_two_room).setVisibility(0);

			this.filterLayout.findViewById(R.id.filter_two_room_line).setVisibility(paramBoolean ? i : 8);
			break;
		case 3:
			if ((paramArrayList.size() > 1) && (!paramArrayList.contains(Integer.valueOf(4))))
				this.filterLayout.findViewById(R.id.filter_three_room).setBackgroundResource(
						R.drawable.bottom_filter_item_selector);
			else if (paramArrayList.size() == 1)
				this.filterLayout.findViewById(R.id.filter_three_room).setBackgroundResource(
						R.drawable.total_filter_item_selector);

			else {
				this.filterLayout.findViewById(R.id.filter_three_room).setBackgroundResource(R.drawable.mid_filter_item_selector);
			}

			this.filterLayout.findViewById(R.id.filter_three_room).setVisibility(0);

			this.filterLayout.findViewById(R.id.filter_three_room_line).setVisibility(paramBoolean ? i : 8);
			break;
		case 4:
			if (paramArrayList.size() > 1)
				this.filterLayout.findViewById(R.id.filter_four_room).setBackgroundResource(R.drawable.bottom_filter_item_selector);
			else if (paramArrayList.size() == 1)
				this.filterLayout.findViewById(R.id.filter_four_room).setBackgroundResource(R.drawable.total_filter_item_selector);
			else {
				this.filterLayout.findViewById(R.id.filter_four_room).setBackgroundResource(R.drawable.mid_filter_item_selector);
			}

			this.filterLayout.findViewById(R.id.filter_four_room).setVisibility(0);
		}
	}

	/**
	 * Does nothing when the base class has no dialogHelper. The dialog instance is reused between
	 * calls, and its message and callback are refreshed each time before it is shown.
	 */
	public void showExceedMaxDialog(String msg) {
		if (dialogHelper != null) {
			if (exceedMaxDialog == null) {
				exceedMaxDialog = new AttentionExceedMaxDialog();
			}
			android.os.Bundle data = BundleHelper.putString(new Bundle(), msg);
			exceedMaxDialog.setCallback(new RentOverAttentionLimitListener(this));
			dialogHelper.showDialog(data, exceedMaxDialog);
		}
	}

	/**
	 * Drops the reference after dismissing, so the next showExceedMaxDialog creates a fresh
	 * dialog.
	 */
	private void dismissAttentionDialog() {
		if (exceedMaxDialog != null) {
			exceedMaxDialog.dismiss();
			exceedMaxDialog = null;
		}
	}
}
