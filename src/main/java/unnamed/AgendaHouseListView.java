/*
 * Compound view that lists a schedule's houses in a vertical container and inflates its own layout
 * when constructed. bindHouses stores the list and shows the first three houses as a preview; for
 * rent lists it shows nothing until the open button is pressed. Pressing open appends the
 * remaining houses and hides the button and its divider. Each row's click view is tagged with its
 * index into houses, so onClick can map a tapped row back to its model and post a HouseDetailEvent
 * on the default EventBus. The clear button posts ClearHouseListEvent and is shown only for rent
 * lists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.garvimex.lovehouse.ui.agenda.view.ComAgendaHouItemView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AgendaHouseListView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout itemContainer;
    private TextView titleView;
    private TextView clearButton;
    private TextView openButton;
    private View openDivider;
    /**
     * Set on every bind call; it decides both whether the preview is empty and whether the clear
     * button is shown.
     */
    private boolean rent = false;

    /**
     * Replaced by reference in bindHouses, and row tags index into it, so it must not be reordered
     * while rows are on screen.
     */
    private List<ScheduleHouseModel> houses = new ArrayList<ScheduleHouseModel>();

    /**
     * Read only when a row is built, so setShowEye affects only rows created after it is called.
     */
    private boolean showEye = false;

    public AgendaHouseListView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        // Drops the click when ClickGuard reports it as coming too soon after the previous one.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.agenda_detail_house_list_clear_btn) {
            //清空
            EventBus.getDefault().post(new ClearHouseListEvent());

        } else if (v.getId() == R.id.agenda_detail_house_list_open_btn) {
            //展开
            addRemainingItems();
            // Hidden after one use, because addRemainingItems does not clear the container and a
            // second press would append the same rows again.
            openButton.setVisibility(View.GONE);
            openDivider.setVisibility(View.GONE);

        } else if (v.getId() == R.id.house_info_click_view) {
            // Only row click views carry an Integer tag; these checks turn a missing or
            // out-of-range index into a no-op instead of a cast or index exception.
            if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                return;
            }
            int index = (Integer) v.getTag();
            if (index < 0 || index >= houses.size()) {
                return;
            }
            ScheduleHouseModel model = houses.get(index);
            HouseDetailEvent event = new HouseDetailEvent();
            event.setHouseId(model.getHouseId());
            event.setEstateId(model.getEstateId());
            event.setLat(model.getLat());
            event.setLon(model.getLon());
            EventBus.getDefault().post(event);
        }
    }

    private void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.agenda_detail_house_list_layout, this);
        this.itemContainer = (LinearLayout) findViewById(R.id.agenda_detail_house_list_item_container);
        this.titleView = (TextView) findViewById(R.id.agenda_detail_house_list_title);
        this.clearButton = (TextView) findViewById(R.id.agenda_detail_house_list_clear_btn);
        this.openButton = (TextView) findViewById(R.id.agenda_detail_house_list_open_btn);
        this.openDivider = findViewById(R.id.agenda_detail_house_list_open_divier);
        clearButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    /**
     * Null or empty input only hides the view and leaves the previous list and rows in place.
     */
    public void bindHouses(List<ScheduleHouseModel> houses, boolean rent) {
        if (houses == null || houses.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.houses = houses;
        this.setVisibility(View.VISIBLE);
        setRent(rent);
        addPreviewItems();
        // Five sale houses preview rows 0 to 2 and show the button; three sale houses keep it
        // hidden; a rent list always shows it, since its preview is empty.
        openButton.setVisibility(houses.size() <= 3 && !rent ? View.GONE : View.VISIBLE);
        openDivider.setVisibility(houses.size() <= 3 && !rent ? View.GONE : View.VISIBLE);

        clearButton.setVisibility(isRent() ? View.VISIBLE : View.GONE);
    }

    // Shows at most the first three houses; rent lists stay empty until expanded
    private void addPreviewItems() {
        this.itemContainer.removeAllViews();
        if (!isRent()) {
            int c = 0;
            ComAgendaHouItemView view;
            for (ScheduleHouseModel model : houses) {
                if (c == 3) {
                    return;
                }
                c++;
                view = new ComAgendaHouItemView(this.context);
                HouseItemBinder.bindAgendaHouseItem(view, model);
                view.setHaveLook(this.isShowEye());
                // c was already incremented, so c - 1 gives tags 0, 1 and 2, matching the list
                // indexes.
                view.getClickView().setTag(c - 1);
                view.getClickView().setOnClickListener(this);
                itemContainer.addView(view);
            }
        }
    }

    /**
     * Does not clear the container; it is reached only for rent lists, whose preview added no
     * rows, so no index appears twice.
     */
    private void addAllItems() {
        ComAgendaHouItemView view;
        for (int i = 0; i < houses.size(); i++) {
            ScheduleHouseModel model = houses.get(i);
            view = new ComAgendaHouItemView(this.context);
            HouseItemBinder.bindAgendaHouseItem(view, model);
            view.setHaveLook(this.isShowEye());
            view.getClickView().setTag(i);
            view.getClickView().setOnClickListener(this);
            itemContainer.addView(view);
        }
    }

    /**
     * For sale lists it starts right after the preview; five houses append indexes 3 and 4, each
     * tagged with its own index.
     */
    private void addRemainingItems() {
        if (isRent()) {
            addAllItems();
            return;
        }
        ComAgendaHouItemView view;
        for (int i = 3; i < houses.size(); i++) {
            ScheduleHouseModel model = houses.get(i);
            view = new ComAgendaHouItemView(this.context);
            HouseItemBinder.bindAgendaHouseItem(view, model);
            view.setHaveLook(this.isShowEye());
            view.getClickView().setTag(i);
            view.getClickView().setOnClickListener(this);
            itemContainer.addView(view);
        }
    }

    public void setTitile(String title) {
        this.titleView.setText(title);
    }

    public boolean isRent() {
        return rent;
    }

    public void setRent(boolean rent) {
        this.rent = rent;
    }

    public boolean isShowEye() {
        return showEye;
    }

    public void setShowEye(boolean showEye) {
        this.showEye = showEye;
    }
}
