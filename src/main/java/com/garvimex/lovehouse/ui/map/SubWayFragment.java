/*
 * Panel listing the subway lines of the current city for a business type passed in the arguments.
 * onCreate reads the business code and the preselected line id, and onActivityCreated attaches the
 * item listener and starts the scale-in animation. loadSubwayLines sends a request built from the
 * cached map position for that business type. Its callbacks toggle the loading overlay and store
 * the rows in subwayLines, then either fill the list through showSubwayList, passing the selected
 * line id to the adapter, or show the no-data text through the @UiThread methods.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.bean.map.SubwayLinesRequest;
import com.garvimex.lovehouse.bean.map.SubwayPageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.MapStatusCache;
import unnamed.RequestSender;
import unnamed.SubWayAnimationListener;
import unnamed.SubWayItemClickListener;
import unnamed.SubwayListAdapter;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.subway_layout)
public class SubWayFragment extends BaseFragment {

    @ViewById(R.id.layout)
    LinearLayout contentLayout3;

    @ViewById(R.id.subwayRelative)
    public RelativeLayout subwayContainer;

    @ViewById(R.id.subwayList)
    public ListView subwayListView;

    @ViewById(R.id.noData)
    TextView noDataText;

    /**
     * Bound to the same id as subwayContainer, so both fields refer to one view.
     */
    @ViewById(R.id.subwayRelative)
    public RelativeLayout subwayRoot;


    @ViewById(R.id.loadingLayout)
    FrameLayout loadingLayout;

    public SubwayListAdapter subwayAdapter;
    List<SubwayLineResponse> subwayLines;

    private Animation scaleInAnimation;

    private BusinessEnum businessType;

    /**
     * Overwritten in onCreate; Bundle.getInt yields 0, not -1, when the key is missing.
     */
    private int selectedLineId = -1;

    public static List getSubwayLines(SubWayFragment fragment) {
        return fragment.subwayLines;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so this fragment must be created with an
        // argument Bundle.
        int bussinessCode = getArguments().getInt("bussinessCode");
        selectedLineId= getArguments().getInt("selectedSubwayLineId");
        businessType = BusinessEnum.find(bussinessCode);
        // An unknown business code makes the panel remove itself.
        if (businessType == null) {
            remove();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subwayListView.setOnItemClickListener(itemClickListener);
        // The animation is skipped when the fragment is not attached to an activity.
        if (getActivity() != null) {
            scaleInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fragment_scale_in);
            scaleInAnimation.setAnimationListener(animationListener);
            contentLayout3.setAnimation(scaleInAnimation);
            scaleInAnimation.start();
        }
    }

    @Click(R.id.subwayRelative)
    public void onCloseClick() {
        remove();
    }

    // Loads the subway lines of the current city
    public void loadSubwayLines() {
        SubwayLinesRequest request = buildRequest();
        RequestSender.send(this, request, new IwjwRespListener<SubwayPageResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                setLoadingVisible(true);
            }

            @Override
            public void onJsonSuccess(SubwayPageResponse response) {
                setLoadingVisible(false);
                // A non-zero error code or missing rows shows the no-data view without setting its
                // text.
                if (response.getErrorCode() == 0 && response.getRows() != null) {
                    subwayLines = response.getRows();
                    // The same list as subwayLines, read through the static accessor.
                    if (getSubwayLines(SubWayFragment.this).size() > 0) {
                        showEmptyState(false);
                        showSubwayList();
                    } else {
                        showToast("当前城市没有地铁线");
                        showEmptyState(true);
                        noDataText.setText("当前城市没有地铁线");
                    }
                } else {
                    showEmptyState(true);
                }
            }

            @Override
            public void onFailInfo(String e) {
                // A failure hides the loading overlay, shows a retry toast and falls back to the
                // no-data view.
                setLoadingVisible(false);
                showToast("网络状况不好，请重试");
                showEmptyState(true);
            }
        });
    }

    private Animation.AnimationListener animationListener = new SubWayAnimationListener(this);


    private AdapterView.OnItemClickListener itemClickListener = new SubWayItemClickListener(this);


    private SubwayLinesRequest buildRequest() {
        SubwayLinesRequest request = new SubwayLinesRequest();
        // The current city's province id is sent as its decimal string form.
        request.setCity(CityManager.getInstance(getActivity()).getCurrentCity().getProvinceId()+"");
        request.setLat(MapStatusCache.getLatitude(businessType));
        request.setLon(MapStatusCache.getLongitude(businessType));
        float zoom = MapStatusCache.getZoom(businessType);
        if (zoom < 10) {
            request.setLevel(10);
        }
        // Zoom below 10 is raised to 10, otherwise truncated: 8.7 gives 10, 13.6 gives 13.
        request.setLevel(zoom < 10 ? 10 : (int) zoom);
        request.setUserId(UserSession.getInstance().getUserId());
        return request;
    }

    private void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the overlay takes no space while hidden.
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @UiThread
    void showToast(String info) {
        // Skipped when detached, since there is then no activity to show the toast in.
        if (getActivity() != null) {
            ToastUtils.showBottomToast(getActivity(), info);
        }
    }

    @UiThread
    void showEmptyState(boolean empty) {
        // Keeps the two views mutually exclusive: exactly one of noDataText and the list is
        // visible.
        if (empty) {
            noDataText.setVisibility(View.VISIBLE);
            subwayListView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            subwayListView.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    void showSubwayList() {
        if (getActivity() != null) {
            // A new adapter is built on each call from the current subwayLines and the line id
            // read in onCreate; a detached fragment skips this.
            subwayAdapter = new SubwayListAdapter(getActivity(), subwayLines, selectedLineId);
            subwayListView.setAdapter(subwayAdapter);
        }
    }
}
