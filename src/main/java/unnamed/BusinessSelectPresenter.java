/*
 * Abstract base for the rent and sale selection presenters. It has the same search, city, fade and
 * index helpers as BusinessListPresenter but builds no requests; subclasses supply titles,
 * reloading, house loading, state restoration and activity binding. Search results reach listener
 * through fragmentCallback, a CitySelectCallback that calls onSelected or onDismiss, so
 * setListener must run before a search fragment returns. openBusinessList pushes a
 * BusinessListFragment that carries the given location and house type.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.quanoza.framework.app.SuperFragment;
import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.garvimex.lovehouse.ui.house.HouseSearchFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.mine.SetCityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Business selection presenter for rent and sale.
 */
public abstract class BusinessSelectPresenter extends BusinessPresenter {

    /**
     * Called by CitySelectCallback without a null check, so it must be set before any search
     * result arrives.
     */
    SelectionCallbacks listener;
    private ArrayList<CityRecord> cachedItems;
    private ArrayList<CityRecord> items;

    public String[] points;
    public Context context;

    public FilterCondition condition;

    /**
     * A single instance shared by every search fragment that openSearch opens.
     */
    private SuperFragment.ResultListener<Object> fragmentCallback = new CitySelectCallback(this);

    public BusinessSelectPresenter(Context context, Object viewHolder, BusinessEnum business) {
        super(viewHolder, business);
        this.context = context;
    }

    public interface SelectionCallbacks {
        void onSelected(Object result);

        void onDismiss();
    }

    /**
     * Package-private, so only subclasses in package unnamed can implement it; loadItems calls it
     * on each call.
     */
    abstract ArrayList<CityRecord> createDefaultItems();

    public void setListener(SelectionCallbacks listener) {
        this.listener = listener;
    }

    public abstract int getRequestType(Context context);

    public abstract void reload();

    public abstract void loadHouses(FragmentNavigator navigator, SearchCallbacks callback);

    public abstract void restoreState(Bundle args, FragmentManager fm,
                                      SuperFragment.ResultListener listener, ResultCallback resultCallback);

    public abstract void bindActivity(BackOpFragmentActivity activity);

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getFilterName();

    public interface SearchCallbacks {
        void onSearchClick();

        void onCityClick();

        void onBack();
    }

    public interface ResultCallback {
        void onResult(int type, String data);
    }

    public void showSetCity(FragmentActivity activity, Fragment target) {
        SetCityFragment.show(
                activity.getSupportFragmentManager(),
                target,
                this.getBusiness()
        );
    }

    /**
     * Same rules as the list presenter: it returns early when ClickGuard blocks, and 0 logs the
     * rent event while any other value logs the sale event.
     */
    public void openSearch(FragmentManager fm, int rentOrSell, int houseType) {
        if (ClickGuard.isBlocked()) return;
        if (rentOrSell == 0) {
            AnalyticsHelper.getInstance().onEvent("rent_rent_search");
        } else {
            AnalyticsHelper.getInstance().onEvent("sale_list_search");
        }
        Bundle args = new Bundle();
        args.putInt("rent_or_sell", rentOrSell);
        HouseSearchFragment searchFragment = FragmentFactory.createFragment(HouseSearchFragment.class);
        searchFragment.setArguments(args);
        searchFragment.setFragmentManager(fm);
        searchFragment.setResultListener(fragmentCallback);
        searchFragment.setAnimations(
                0, 0,
                R.anim.activity_lollipop_close_enter,
                R.anim.activity_lollipop_close_exit);
        searchFragment.setFragmentTag(HouseSearchFragment.class.getCanonicalName() + "_0");
        searchFragment.attachToMainContainer();
        searchFragment.performTransaction(new int[]{houseType});
    }

    /**
     * The list fragment gets request code 1 against the target and the fixed tag "SET_CITY".
     * rentOrSell is stored under "house_type", while the transaction always receives {3}.
     */
    public void openBusinessList(FragmentActivity activity, Fragment target,
                                 String[] location, int rentOrSell) {
        BusinessListFragment listFragment = FragmentFactory.createFragment(BusinessListFragment.class);
        listFragment.setDefaultAnimation();
        listFragment.setTargetFragment(target, 1);
        listFragment.setFragmentTag("SET_CITY");
        Bundle args = new Bundle();
        args.putStringArray("point", location);
        args.putInt("house_type", rentOrSell);
        listFragment.setArguments(args);
        listFragment.setFragmentManager(activity.getSupportFragmentManager());
        listFragment.attachToMainContainer();
        listFragment.performTransaction(new int[]{3});
    }

    /**
     * Same 200 ms fade as BusinessListPresenter.fadeView; ViewVisibilityAnimationListener applies
     * the final visibility when the fade ends.
     */
    public static void fadeView(View view, boolean visible) {
        AlphaAnimation anim;
        if (visible) {
            anim = new AlphaAnimation(0f, 1f);
        } else {
            anim = new AlphaAnimation(1f, 0f);
        }
        anim.setDuration(200);
        anim.setAnimationListener(new ViewVisibilityAnimationListener(view, visible));
        view.startAnimation(anim);
    }

    public FilterCondition getCondition() {
        return condition;
    }

    /**
     * A new list on each call: five records with codes "0" to "4".
     */
    public ArrayList<CityRecord> getRoomOptions() {
        ArrayList<CityRecord> rooms = new ArrayList<CityRecord>();
        rooms.add(new CityRecord("全部", "0"));
        rooms.add(new CityRecord("一室", "1"));
        rooms.add(new CityRecord("二室", "2"));
        rooms.add(new CityRecord("三室", "3"));
        rooms.add(new CityRecord("四室+", "4"));
        return rooms;
    }

    public String[] getPoints() {
        return points;
    }

    public void setPoints(String[] points) {
        this.points = points;
    }

    public ArrayList<CityRecord> loadItems() {
        cachedItems = createDefaultItems();
        return cachedItems;
    }

    public void setCachedItems(ArrayList<CityRecord> items) {
        this.cachedItems = items;
    }

    /**
     * Changed only through setItems; it stays null until that is called.
     */
    public ArrayList<CityRecord> getItems() {
        return items;
    }

    public void setItems(ArrayList<CityRecord> items) {
        this.items = items;
    }

    /**
     * Find selected index from a list of CityRecords based on current filter.
     */
    public int findSelectedIndex(List<CityRecord> items, FilterCondition condition, int type) {
        // Same matching as the list presenter. It picks the last record whose parsed longitude
        // equals the high price and latitude equals the low price; type 2 takes the condition's
        // selected index for a non-empty list; otherwise it uses 0. For example, high 2000 and low
        // 0 with a matching record at index 2 give 2 before mapping.
        int index = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String lonStr = items.get(i).getLongitude();
                String latStr = items.get(i).getLatitude();
                int lon = !TextUtils.isEmpty(lonStr) ? Integer.valueOf(lonStr) : 0;
                int lat = !TextUtils.isEmpty(latStr) ? Integer.valueOf(latStr) : 0;

                if (type == 2) {
                    index = condition.getSelectedIndex();
                } else {
                    if (lon == condition.getHighPrice()
                            && lat == condition.getLowPrice()) {
                        index = i;
                    }
                }
            }
        }
        return computeSelectedIndex(index);
    }

    /**
     * Package-private and abstract, so subclasses outside package unnamed cannot implement it.
     */
    abstract int computeSelectedIndex(int index);
}
