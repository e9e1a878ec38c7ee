/*
 * Message tab showing two entries, estate dynamics (type 6) and house dynamics (type 7), each with
 * a summary text and a dot view. onReady requests a DynamicResponse for the current user, fills
 * both texts, and shows each dot when its count is above zero. Clicking an entry opens
 * SourceMessageActivity for that type, logs an analytics event and hides the matching dot. The
 * fragment is registered on the default EventBus from onCreate to onDestroy. A StatusHolder event
 * with priority 3 can turn a dot on and triggers a fresh request.
 */
package com.garvimex.lovehouse.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.DynamicRequest;
import com.garvimex.lovehouse.bean.message.DynamicResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.ActivityResolver;
import unnamed.RequestSender;
import unnamed.StatusHolder;
import unnamed.UserSession;

/**
 * 消息tab fragment
 */

@EFragment(com.garvimex.lovehouse.R.layout.message_state_layout)
public class StateMessageFragment extends BaseFragment {
    /**
     * The dot views are null-checked by the set...Visible helpers; the content views have no such
     * check.
     */
    @ViewById(R.id.state_estate_point)
    protected TextView estatePoint;
    @ViewById(R.id.state_source_point)
    protected TextView sourcePoint;
    @ViewById(R.id.state_estate_content)
    protected TextView estateContent;
    @ViewById(R.id.state_source_content)
    protected TextView sourceContent;

    @Click(R.id.message_layout_estatedynamic)
    public void onEstateClick() {
        openMessageList(SourceMessageActivity.TYPE_NEW);
        AnalyticsHelper.getInstance().onEvent("mine_news_estatedynamic");
    }

    @Click(R.id.message_layout_housedynamic)
    public void onHouseClick() {
        openMessageList(SourceMessageActivity.TYPE_DYNAMIC);
        AnalyticsHelper.getInstance().onEvent("mine_news_housedynamic");
    }

    /**
     * 打开动态消息列表
     *
     * @param type 消息类型：6--楼盘动态；7--房源动态
     */
    public void openMessageList(int type) {
        startSourceActivity(type, getActivity());
    }

    /**
     * A null context, which getActivity() gives when the fragment is detached, does nothing, and
     * the dot stays as it is. Types other than 6 or 7 open the list but leave both dots unchanged.
     */
    public void startSourceActivity(int type, Context context) {
        if(context != null){
            Intent intent = new Intent(context, ActivityResolver.resolve(SourceMessageActivity.class));
            intent.putExtra(SourceMessageActivity.EXTRA_TYPE, type);
            context.startActivity(intent);
            switch (type) {
                case SourceMessageActivity.TYPE_NEW:
                    setEstatePointVisible(false);
                    break;
                case SourceMessageActivity.TYPE_DYNAMIC:
                    setSourcePointVisible(false);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs once views are bound, because the subclass's onViewChanged calls it, so the response
     * can be written into the text views.
     */
    @AfterViews
    public void onViewsReady(){
        onReady();
    }

    @Override
    public void onReady() {
        super.onReady();
        // Each call sends a new request. The response fills the texts first, then the dots, each
        // shown only for a count above zero; for example, estate count 3 and house count 0 shows
        // only the estate dot.
        DynamicRequest request = new DynamicRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        RequestSender.send(this, request,
                new IwjwRespListener<DynamicResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onJsonSuccess(DynamicResponse response) {
                        setEstateContent(response.getEstateDynamicMsg());
                        setSourceContent(response.getHouseDynamicMsg());
                        setEstatePointVisible(response.getEstateDynamicCnt() > 0);
                        setSourcePointVisible(response.getHouseDynamicCnt() > 0);
                    }
                });
    }

    /**
     * Unregistering here pairs with the register call in onCreate, so the bus drops its reference
     * once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden dot takes no space.
     */
    public void setEstatePointVisible(boolean visible) {
        if (estatePoint != null)
            estatePoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSourcePointVisible(boolean visible) {
        if (sourcePoint != null)
            sourcePoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEstateContent(String content) {
        estateContent.setText(content);
    }

    public void setSourceContent(String content) {
        sourceContent.setText(content);
    }

    /**
     * The onEventMainThread name makes EventBus deliver StatusHolder events on the main thread, so
     * views can be changed here. Only priority 3 is handled: code 6 or 7 lights that dot at once,
     * other codes light none, and every priority-3 event refetches, which may hide a dot again if
     * the returned count is 0.
     */
    public void onEventMainThread(StatusHolder statusHolder) {
        if (statusHolder.getPriority() == 3) {
            if (statusHolder.getCode() == 6) {
                setEstatePointVisible(true);
            } else if (statusHolder.getCode() == 7) {
                setSourcePointVisible(true);
            }
            onReady();
        }
    }
}
