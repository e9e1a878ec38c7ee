/*
 * Shows the signed-in user's consultants in an expandable list grouped by city, with
 * pull-to-refresh. loadAgents requests the list for the session user id. If the response carries a
 * history list, it becomes one extra group at the end. The result goes either to a no-data view or
 * to showAgentGroups, which copies the groups into agentGroups, builds a new adapter and expands
 * every group except that trailing history group. Listener objects held in fields are attached in
 * setupViews. Static accessors read and write scrollTop, selectedGroup and agentGroups from
 * outside the instance. While registered on EventBus, any AgentSelectedEvent triggers a full
 * reload.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.AgentGroupModel;
import com.garvimex.lovehouse.bean.user.AgentInfoModel;
import com.garvimex.lovehouse.bean.user.MyAgentsRequest;
import com.garvimex.lovehouse.bean.user.MyAgentsResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AgentExpandableAdapter;
import unnamed.AgentSelectedEvent;
import unnamed.ConsultantChildClickListener;
import unnamed.ConsultantBackListener;
import unnamed.ConsultantHandlerCallback;
import unnamed.RefreshListener;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.ConsultantScrollListener;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.consultant_list_layout)
public class ConsultantListFragment extends BaseFragment {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    /**
     * Vertical pixel offset inside the list that computeScrollTop probes; it is only written
     * through setScrollTop.
     */
    private int scrollTop;

    /**
     * Group index compared in computeScrollTop; -1 matches no real group, so while it is -1 any
     * row found at scrollTop yields that row's top.
     */
    private int selectedGroup = -1;

    @ViewById(R.id.consultant_list_top_title)
    IWTopTitleView titleBar;

    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeRefresh;


    @ViewById(R.id.expand_menu)
    public ExpandableListView agentList;


    @ViewById(R.id.tv_province_item)
    public RelativeLayout provinceItem;

    @ViewById(R.id.tv_province)
    public TextView provinceText;

    /**
     * Backing list handed to every AgentExpandableAdapter. showAgentGroups replaces its contents
     * only when given a non-empty list, and onFailInfo empties it.
     */
    private List<AgentGroupModel> agentGroups = CollectionFactory.newArrayList();

    IWTopTitleView.BackInterceptor titleClickListener = new ConsultantBackListener(this);

    /**
     * Passed into each adapter built in showAgentGroups; the messages it receives are handled by a
     * callback that holds this fragment.
     */
    Handler handler = new Handler(new ConsultantHandlerCallback(this));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it EventBus would keep the destroyed
        // fragment and go on delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    ExpandableListView.OnChildClickListener childClickListener = new ConsultantChildClickListener(this);

    AbsListView.OnScrollListener scrollListener = new ConsultantScrollListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    /**
     * Runs once the view fields are bound. The province row starts hidden and is shown only when
     * showAgentGroups has at least one group.
     */
    @AfterViews
    public void setupViews() {
        titleBar.setTitleOnClikListener(titleClickListener);
        swipeRefresh.setOnRefreshListener(refreshListener);
        swipeRefresh.setColorSchemeResources(R.color.main_red_color);
        provinceItem.setVisibility(View.GONE);
        agentList.setOnScrollListener(scrollListener);
        agentList.setOnChildClickListener(childClickListener);
    }

    public void dialAgent(AgentInfoModel model) {
        callPhone(model.getAgentTel());
    }

    public Map<String, Object> toAgentMap(AgentInfoModel agentInfoModel) {
        Map<String, Object> data = CollectionFactory.newHashMap();
        data.put("agentId", agentInfoModel.getAgentId());
        data.put("agentName", agentInfoModel.getAgentName());
        data.put("agentTel", agentInfoModel.getAgentTel());
        data.put("agentPic", agentInfoModel.getAgentPic());
        data.put("score", agentInfoModel.getScore());
        data.put("bizType", agentInfoModel.getBizType());
        data.put("cityId", agentInfoModel.getCityId());
        data.put("cityName", agentInfoModel.getCityName());
        data.put("seekCnt", agentInfoModel.getSeekCnt());
        data.put("score", agentInfoModel.getScore());
        return data;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideLoadingView();
        // First load happens here, after the activity exists, because the response handler
        // inflates views from getActivity().
        loadAgents();
    }

    /**
     * Delivered on the main thread by EventBus's naming convention. The event's contents are
     * ignored; the whole list is re-requested.
     */
    public void onEventMainThread(AgentSelectedEvent event) {
        hideLoadingView();
        loadAgents();
    }

    /**
     * Returns scrollTop unless a row sits at y = scrollTop in a group other than selectedGroup; in
     * that case it returns that row's current top. pointToPosition gives a flat adapter position,
     * and getChildAt needs an index among visible children, hence the subtraction. Example: first
     * visible position 10, row 12 at the probe point, so child 2 is read. When no row is there
     * (-1), the stored value comes back unchanged.
     */
    private int computeScrollTop() {
        int top = scrollTop;
        int firstVisibleItemIndex = agentList.pointToPosition(0, scrollTop);
        if (firstVisibleItemIndex != -1) {
            long firstVisibleItemPos = agentList.getExpandableListPosition(firstVisibleItemIndex);
            if (ExpandableListView.getPackedPositionGroup(firstVisibleItemPos) != selectedGroup) {
                View selectedGroupView = agentList
                        .getChildAt(firstVisibleItemIndex - agentList.getFirstVisiblePosition());
                top = selectedGroupView.getTop();
            }
        }
        return top;
    }

    public void loadAgents() {
        MyAgentsRequest myAgentsRequest = new MyAgentsRequest();
        // The cast keeps only the low 32 bits of the session user id.
        myAgentsRequest.setUserId((int) UserSession.getInstance().getUserId());
        RequestSender.send(this, myAgentsRequest, new IwjwRespListener<MyAgentsResponse>(this) {
            @Override
            public void onStart() {

            }


            @Override
            public void onJsonSuccess(MyAgentsResponse packet_) {

                String message = packet_.getMessage();
                int errorCode = packet_.getErrorCode();
                if (!"".equals(message)) {
                }
                if (errorCode == 0) {
                    // True only for a non-null, non-empty history list.
                    boolean hasHistory = packet_.getHisAgentList() != null && packet_.getHisAgentList().size() > 0;
                    if (hasHistory) {
                        // City id -1 and a fixed label mark the synthetic history group. It is
                        // appended last, which is what the expand loop in showAgentGroups relies
                        // on.
                        AgentGroupModel historyWrapper = new AgentGroupModel();
                        historyWrapper.setCityId(-1);
                        historyWrapper.setCityName("历史看房顾问");
                        historyWrapper.setAgentInfoList(packet_.getHisAgentList());
                        packet_.getAgentGroupList().add(historyWrapper);
                    }
                    // Checked after the history group is added, so a response with only history
                    // agents still shows the list.
                    if (packet_.getAgentGroupList().size() == 0) {
                        View view = LayoutInflater.from(ConsultantListFragment.this.getActivity()).inflate(R.layout.nodata_layout_view, null);
                        showNoDataView(view);
                    } else {
                        clearStateView();
                        showAgentGroups(packet_.getAgentGroupList(), hasHistory);
                    }

                } else {
                    // A non-zero error code takes the same path as a transport failure, using the
                    // server message.
                    onFailInfo(message);
                }
            }

            @Override
            public void onFailInfo(String info) {
                showToast4(info);
                // The list is emptied before showAgentGroups runs. Passing the emptied list makes
                // it skip the copy, hide the province row and install an empty adapter.
                ConsultantListFragment.getAgentGroups(ConsultantListFragment.this).clear();
                ConsultantListFragment.this.showAgentGroups(ConsultantListFragment.getAgentGroups(ConsultantListFragment.this), false);
                showEmptyMessage(info);
            }
        });
    }


    public void showAgentGroups(List<AgentGroupModel> agentGroupList, boolean hasHistory) {
        // Stops the pull-to-refresh spinner on every outcome that reaches here.
        swipeRefresh.setRefreshing(false);

        // Null or empty input leaves the previous groups in place rather than clearing them.
        if (agentGroupList != null && agentGroupList.size() > 0) {
            agentGroups.clear();
            agentGroups.addAll(agentGroupList);
        }

        if (agentGroups.size() > 0) {
            provinceItem.setVisibility(View.VISIBLE);
        } else {
            provinceItem.setVisibility(View.GONE);
        }

        // A fresh adapter resets every group to collapsed, so the loop below must re-expand them.
        AgentExpandableAdapter adapter = new AgentExpandableAdapter(handler,
                ConsultantListFragment.this.getActivity(), agentGroups);
        agentList.setAdapter(adapter);
        // Read before any expandGroup, while nothing is expanded, so this equals the number of
        // groups. Example: 3 groups with history expands 0 and 1 and leaves 2 collapsed.
        int groupCount = agentList.getCount();

        for (int i = 0; i < groupCount; i++) {
            //展开所有分组，不展开 历史看房顾问
            if (!(hasHistory && i == groupCount - 1)) {
                agentList.expandGroup(i);
            }
        }
    }

    @Override
    @UiThread
    public void showToast4(String message) {
        // getActivity() is null once the fragment is detached; the toast is then dropped.
        if (getActivity() != null) {
            ToastUtils.createCenteredToast(getActivity(), message);
        }
    }

    /**
     * Returns the value just stored, as do the other static setters.
     */
    public static int setScrollTop(ConsultantListFragment fragment, int scrollTop) {
        return fragment.scrollTop = scrollTop;
    }

    public static List getAgentGroups(ConsultantListFragment fragment) {
        return fragment.agentGroups;
    }

    /**
     * Computes the offset from the live list rather than returning the stored scrollTop.
     */
    public static int getCurrentScrollTop(ConsultantListFragment fragment) {
        return fragment.computeScrollTop();
    }

    public static int setSelectedGroup(ConsultantListFragment fragment, int selectedGroup) {
        return fragment.selectedGroup = selectedGroup;
    }

    public static int getScrollTop(ConsultantListFragment fragment) {
        return fragment.scrollTop;
    }
}
