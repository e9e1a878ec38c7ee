/*
 * Lists the user's pending house viewing appointments in an expandable list of groups, and lets
 * the user open a house, open an agent's page or delete checked houses. loadOrders sends the
 * request for the session user, and showOrders either builds a new adapter or refreshes the
 * existing one. Loading runs when views are bound, in onReady and after a successful delete; when
 * an AgentSelectedEvent arrives it reloads and reuses the adapter. onDelete stores the checked ids
 * and rentOrSale in fields and shows one shared delete dialog. The static accessors at the end
 * hand those fields, the adapter and openHouseDetail to code holding the fragment.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.AgendaOrderHouseRequest;
import com.garvimex.lovehouse.bean.agenda.DeleteHaveRentedRequest;
import com.garvimex.lovehouse.bean.agenda.HouseOrderDetailGroupResponse;
import com.garvimex.lovehouse.bean.agenda.ScheduleHouseGroup;
import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.personal.AdviserDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AgendaOrderHouseAdapter;
import unnamed.AgentSelectedEvent;
import unnamed.AnalyticsHelper;
import unnamed.BundleHelper;
import unnamed.ChildClickListener;
import unnamed.DeleteDialogCallback;
import unnamed.FragmentFactory;
import unnamed.GroupClickListener;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.ScrollListener;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.agenda_order_house_layout)
public class AgendaOrderHouseFragment extends BaseFragment implements AgendaOrderHouseAdapter.ActionListener {
	@ViewById(R.id.noDataText)
	TextView noDataText;
	private int currentPage;
	@ViewById(R.id.agenda_order_house_list)
	ExpandableListView houseListView;
	@ViewById(R.id.agenda_order_house_no_data)
	RelativeLayout noDataLayout;
	private AgendaOrderHouseAdapter adapter;
	private List<ScheduleHouseGroup> orderGroups;

	/**
	 * Each listener is built with this fragment as its argument; afterViews attaches all three to
	 * the list.
	 */
	private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickListener(this);
	private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);
	private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

	private AgendaOrderHouseDeleteDialog deleteDialog;
	/**
	 * Given to the delete dialog once, when onDelete first creates it.
	 */
	private AgendaOrderHouseDeleteDialog.OnDeleteDialogListener deleteDialogCallback = new DeleteDialogCallback(this);
	/**
	 * Comma-separated ids of the houses that were checked when onDelete last ran, with a trailing
	 * comma; it is rebuilt on every delete.
	 */
	private StringBuilder selectedHouseIds;
	/**
	 * The group type passed with the last onDelete call, read back through getRentOrSale.
	 */
	private int rentOrSale;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy bounds event delivery to the fragment's
		// lifetime; onEventMainThread is the method that receives the events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@AfterViews
	void afterViews() {
		houseListView.setOnChildClickListener(childClickListener);
		houseListView.setOnGroupClickListener(groupClickListener);
		houseListView.setOnScrollListener(scrollListener);
		loadOrders(false);
	}

	/**
	 * refresh chooses between building a new adapter (false) and passing the new data to the
	 * existing one (true).
	 */
	private void loadOrders(final boolean refresh) {
		AgendaOrderHouseRequest request = new AgendaOrderHouseRequest();
		request.setUserId(UserSession.getInstance().getUserId());
		RequestSender.send(this, request, new IwjwRespListener<HouseOrderDetailGroupResponse>() {

			@Override
			public void onStart() {
				hideLoadingView();
			}

			@Override
			public void onJsonSuccess(HouseOrderDetailGroupResponse response) {
				// A nonzero error code goes to onFailInfo, so the server message is shown as the
				// empty state, the same as for a transport failure.
				clearStateView();
				if (response.getErrorCode() == 0) {
					showOrders(response, refresh);
				} else {
					onFailInfo(response.getMessage());
				}
			}

			@Override
			public void onFailInfo(String msg) {
				super.onFailInfo(msg);
				showEmptyMessage(msg);
			}
		});
	}


	/**
	 * Hook from BaseFragment; it reloads with a new adapter.
	 */
	@Override
	public void onReady() {
		loadOrders(false);
	}

	private void showOrders(HouseOrderDetailGroupResponse response, boolean refresh) {
		if (response != null) {
			// Only a non-null, empty group list shows the no-data layout; a null list falls
			// through to the adapter branch.
			if (response.getScheduleHouseGroup() != null && response.getScheduleHouseGroup().size() == 0) {
				noDataLayout.setVisibility(View.VISIBLE);
				noDataText.setText("没有预约中的房源");
			} else {
				noDataLayout.setVisibility(View.GONE);
				// Without refresh, or before any adapter exists, a new adapter is built and set on
				// the list; otherwise the existing adapter takes the response through setData.
				if (!refresh || adapter == null) {
					adapter = new AgendaOrderHouseAdapter(getActivity(), response);
					adapter.setListener(this);
					houseListView.setAdapter(adapter);
				} else {
					adapter.setData(response);
				}
				// Every group is expanded after each load, so three groups expand 0, 1 and 2;
				// ExpandableListView otherwise shows groups collapsed.
				int size = adapter.getGroupCount();
				for (int i = 0; i < size; i++) {
					houseListView.expandGroup(i);
				}
			}
		}

	}

	private void openHouseDetail(final ScheduleHouseModel model) {
		Bundle args = new Bundle();
		// The keys "houseid", "esateId" and "rent_or_sell" are what the detail fragment receives
		// as its arguments.
		args.putLong("houseid", model.getHouseId());
		args.putInt("esateId", model.getEstateId());
		args.putInt("rent_or_sell", model.getRentOrSale());

		HouseDetailFragment fragment = FragmentFactory.createFragment(HouseDetailFragment.class);
		fragment.setArguments(args);
		fragment.setDefaultAnimation();
		fragment.setFragmentTag(HouseDetailFragment.class.getName());
		fragment.setFragmentManager(getActivity().getSupportFragmentManager());
		fragment.attachToMainContainer();
		fragment.performTransaction(new int[] { 3 });
	}

	@Override
	public void onDelete(int groupPosition, int rentOrSale) {
		AnalyticsHelper.getInstance().onEvent("click_agenda_order_house_delete");
		this.rentOrSale = rentOrSale;
		selectedHouseIds = new StringBuilder();
		List<ScheduleHouseModel> models = adapter.getModelsByGroup().get(groupPosition);
		int count = 0;
		for (ScheduleHouseModel model : models) {
			if (model.isChecked()) {
				selectedHouseIds.append(model.getHouseId() + ",");
				count++;
			}
		}
		if (null == deleteDialog) {
			deleteDialog = new AgendaOrderHouseDeleteDialog();
			deleteDialog.setListener(deleteDialogCallback);
		}

		deleteDialog.setHouseCount(count);
		if (dialogHelper != null) {
			dialogHelper.showDialog(null,deleteDialog);
		}
	}

	@Override
	public void onAgentClick(long agentId, int bizType) {
		AnalyticsHelper.getInstance().onEvent("click_agenda_order_house_agent_img");
		Map<String, Object> hashMap = CollectionFactory.create();
		hashMap.put("agentId", agentId);
		// bizType is passed on one higher than it was received, so 0 becomes 1.
		hashMap.put("bizType", bizType + 1);
		BundleHelper.startActivity(getActivity(), AdviserDetailActivity.class, hashMap);
	}

	/**
	 * 删除预约看的房源
	 */
	public void deleteHouses(final String ids, final int bizType) {
		// Sends the comma-separated ids and bizType for the session user. On success it reloads
		// with a new adapter. Any failure, including a nonzero error code, shows the delete-failed
		// toast rather than the server message.
		DeleteHaveRentedRequest request = new DeleteHaveRentedRequest();
		request.setUserId(UserSession.getInstance().getUserId());
		request.setHouseIds(ids);
		request.setBizType(bizType);
		RequestSender.send(this, request, new IwjwRespListener<Response>() {

			@Override
			public void onStart() {
				hideLoadingView();
			}

			@Override
			public void onFinish() {
				// Clears the state view when the request finishes.
				clearStateView();
			}

			@Override
			public void onJsonSuccess(Response response) {
				if (response.getErrorCode() == 0) {
					loadOrders(false);
				} else {
					onFailInfo(response.getMessage());
				}
			}

			@Override
			public void onFailInfo(String msg) {
				showDeleteFailed();
			}
		});
	}

	public void showDeleteFailed() {
		ToastUtils.showToast(getActivity(), getString(R.string.order_list_delete_house_failed));
	}

	/**
	 * EventBus calls this on the main thread for each AgentSelectedEvent; it reloads with refresh,
	 * so the current adapter is kept.
	 */
	public void onEventMainThread(AgentSelectedEvent event) {
		loadOrders(true);
	}

	/**
	 * These static accessors give code that holds a fragment reference its adapter, dialog,
	 * selected ids and rentOrSale, and a way to open a house detail.
	 */
	public static AgendaOrderHouseAdapter getAdapter(AgendaOrderHouseFragment agendaOrderHouseFragment) {
		return agendaOrderHouseFragment.adapter;
	}

	public static void showHouseDetail(AgendaOrderHouseFragment agendaOrderHouseFragment,ScheduleHouseModel model) {
		agendaOrderHouseFragment.openHouseDetail(model);
	}

	public static AgendaOrderHouseDeleteDialog getDeleteDialog(AgendaOrderHouseFragment agendaOrderHouseFragment) {
		return agendaOrderHouseFragment.deleteDialog;
	}

	public static StringBuilder getSelectedHouseIds(AgendaOrderHouseFragment agendaOrderHouseFragment) {
		return agendaOrderHouseFragment.selectedHouseIds;
	}

	public static int getRentOrSale(AgendaOrderHouseFragment agendaOrderHouseFragment) {
		return agendaOrderHouseFragment.rentOrSale;
	}
}
