/*
 * Shows the outcome of a house appointment: agent details, an optional out-of-hours popup, and two
 * buttons that lead on to the schedule or back to the house tabs. onCreate takes the response, a
 * left-button flag and a business type from the arguments and registers with the default EventBus,
 * paired with the unregister in onDestroy. Navigation happens mostly by posting events
 * (BundleHolder tab tags, OpenAgendaEvent, AppointmentSuccessEvent, CloseEvent) for other screens
 * to act on, and a CloseEvent makes this fragment remove itself. The annotated fields and clicks
 * are bound by the generated SalesSeekResultFragment_, which calls initViews once the views are
 * found.
 */
package com.garvimex.lovehouse.ui.checkhouse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseResponse;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.AgendaListFragment;
import com.garvimex.lovehouse.ui.attention.AttentionActivity;
import com.garvimex.lovehouse.widget.AgentProfileView3;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ActivityResolver;
import unnamed.BundleHolder;
import unnamed.CloseEvent;
import unnamed.OpenAgendaEvent;
import unnamed.AppointmentSuccessEvent;
import unnamed.SalesSeekDismissListener;

@EFragment(R.layout.sales_seek_result_fragment)
public class SalesSeekResultFragment extends BaseFragment {

    /**
     * Filled by the generated subclass from the layout; null until its view lookups run.
     */
    @ViewById(R.id.seek_result_top_title)
    IWTopTitleView titleView;

    @ViewById(R.id.agentInfo)
    AgentProfileView3 agentView;

    @ViewById(R.id.look_schedule)
    Button scheduleButton;

    @ViewById(R.id.look_look)
    Button lookButton;

    /**
     * Must be present in the arguments: initViews and postTabSwitch read it without a null check.
     */
    private AppointmentHouseResponse appointmentResponse = null;

    /**
     * True makes back and refresh close through CloseEvent; false sends the user to the cart list
     * tab instead.
     */
    private boolean showLeftButton = false;
    private int businessType = 0;

    @Override
    public boolean onBackPressed(int keyCode) {
        // Posts the same events as refreshCartList and always returns false.
        return postCartListEvents();
    }

    @Click(R.id.look_schedule)
    public void onLookScheduleClick() {
        openAgenda();
    }

    @Click(R.id.look_look)
    public void onLookClick() {
        BundleHolder bundleHolder = null;
        if (appointmentResponse != null) {
            // bizType 0 maps to the rent tab tag, and any other value maps to the sale tab.
            if (appointmentResponse.getBizType() == 0) {
                bundleHolder = new BundleHolder("tab_rent_tag");
            } else {
                bundleHolder = new BundleHolder("tab_sale_tag");
            }
        }
        EventBus.getDefault().post(bundleHolder);
        // Only when the host activity was started with from_msg true does it return a result
        // carrying the tab tag and a BusinessType of 1 for rent or 0 for sale, then finish;
        // postTabSwitch still runs afterward.
        if (getActivity() != null && getActivity().getIntent().getBooleanExtra("from_msg", false)) {
            Intent intent = new Intent();
            int bizType = appointmentResponse.getBizType();
            intent.putExtra("switchTab", bizType == 0 ? "tab_rent_tag" : "tab_sale_tag");
            intent.putExtra("BusinessType", bizType == 0 ? 1 : 0);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
        postTabSwitch();
    }

    public void postTabSwitch() {
        appointmentResponse.getBizType();
        // The tab switch follows the application-wide business type, not the response: 0 and 1
        // post an agenda-tab holder named for sale or rent, 2 posts an entrust holder, and other
        // values post nothing.
        int businessType = MyApplication.getInstance().getBusinessType();
        switch (businessType) {
            case 0:
                BundleHolder saleBundleHolder = new BundleHolder("tab_agenda_tag");
                saleBundleHolder.setName("tab_sale_tag");
                EventBus.getDefault().post(saleBundleHolder);
                // Finishes the host only when it is an AttentionActivity.
                if (getActivity() != null && getActivity() instanceof AttentionActivity) {
                    getActivity().finish();
                }
                break;
            case 1:
                BundleHolder rentBundleHolder = new BundleHolder("tab_agenda_tag");
                rentBundleHolder.setName("tab_rent_tag");
                EventBus.getDefault().post(rentBundleHolder);
                if (getActivity() != null && getActivity() instanceof AttentionActivity) {
                    getActivity().finish();
                }
                break;
            case 2:
                BundleHolder entrustBundleHolder = new BundleHolder("entrust");
                entrustBundleHolder.setName("entrust");
                EventBus.getDefault().post(entrustBundleHolder);
                if (getActivity() != null && getActivity() instanceof AttentionActivity) {
                    getActivity().finish();
                }
                break;

        }
    }

    public void openAgendaList() {
        EventBus.getDefault().post(new OpenAgendaEvent());
        // Posts OpenAgendaEvent first, then builds the agenda list fragment with empty arguments
        // and a loading indicator and attaches it to the main container.
        AgendaListFragment fragment = ActivityResolver.createInstance(AgendaListFragment.class);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setShowLoading(true);
        fragment.setDefaultAnimation();
        fragment.setFragmentTag(AgendaListFragment.class.getName());
        fragment.setFragmentManager(getFragmentManager());
        fragment.attachToMainContainer();
        fragment.performTransaction(new int[]{3});
    }

    public void refreshCartList() {
        postCartListEvents();
    }

    private boolean postCartListEvents() {
        // AppointmentSuccessEvent is posted in every case, before the branch.
        EventBus.getDefault().post(new AppointmentSuccessEvent());
        if (showLeftButton) {
            // This fragment is itself registered, so this CloseEvent also reaches its own
            // onEventMainThread and removes it.
            EventBus.getDefault().post(new CloseEvent());
        } else {
            EventBus.getDefault().post(new OpenAgendaEvent());
            BundleHolder holder = new BundleHolder(
                    "tab_cart_list_tag");
            EventBus.getDefault().post(holder);
        }
        // Always false, whichever branch ran.
        return false;
    }

    private void openAgenda() {
        openAgendaList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to null, false and 0.
        if (getArguments() != null) {
            appointmentResponse = (AppointmentHouseResponse) getArguments().getSerializable("appointmentHouseResponse");
            showLeftButton = getArguments().getBoolean("CARTLIST_SHOW_LEFT_BTN", false);
            businessType = getArguments().getInt("BUSINESS_TYPE");
        }
        EventBus.getDefault().register(this);
    }

    @AfterViews
    public void initViews() {

        // When the response flags out-of-work hours, its message is shown in a popup before the
        // agent details are filled.
        if (appointmentResponse.isOutWork()) {
            showOutWorkPopup(appointmentResponse.getMessage());
        }

        agentView.setAgentInfo(appointmentResponse);
    }

    private void showOutWorkPopup(String msgText) {

        PopupWindow mPopupWindow = new PopupWindow(getActivity().getLayoutInflater().inflate(R.layout.sales_seek_out_work_dialog, null),
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView messageView = (TextView) mPopupWindow.getContentView()
            .findViewById(R.id.outWorkText);

        // Centers every line of the message; msgText must not be null, since its length sets the
        // span.
        AlignmentSpan.Standard s3 = new AlignmentSpan.Standard(
            Layout.Alignment.ALIGN_CENTER);
        SpannableString msp = new SpannableString(msgText);
        msp.setSpan(s3, 0, msgText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        messageView.setText(msp);

        mPopupWindow.getContentView().findViewById(R.id.sureBtn).setOnClickListener(new SalesSeekDismissListener(this,mPopupWindow));

        mPopupWindow.setFocusable(true);
        // A semi-transparent black fills the full-screen popup behind the dialog content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // titleView only supplies the window to show in; the popup is centered on the screen.
        mPopupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }

    /**
     * EventBus calls this on the main thread for each CloseEvent posted while this fragment is
     * registered.
     */
    public void onEventMainThread(CloseEvent closeEvent) {
        remove();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
