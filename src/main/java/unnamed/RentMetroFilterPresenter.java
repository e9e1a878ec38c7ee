/*
 * Presents the rent metro filter: the constructor builds this.condition from RentFilterPrefs and
 * sets the rent price ranges as cached items and the room options as items. loadHouses shows one
 * RentFilterDialog that is kept and reused until reload dismisses and drops it. restoreState opens
 * a RentOverListFragment, or refreshes the visible one, only while the application business type
 * is 1, and bindActivity goes back when that fragment is visible with filterDirty set.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.quanoza.framework.app.SuperFragment;
import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.RentOverListFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.view.RentFilterDialog;

import java.util.ArrayList;

public class RentMetroFilterPresenter extends BusinessSelectPresenter {
    /**
     * Created lazily by loadHouses and cleared by reload, so at most one dialog instance is held.
     */
    private RentFilterDialog filterDialog;
    /**
     * Set by restoreState; bindActivity reads its filterDirty flag.
     */
    private RentOverListFragment overListFragment;

    public RentMetroFilterPresenter(Context context, BusinessEnum businessEnum) {
        super(context, null, businessEnum);
        this.buildFilter(RentFilterPrefs.countActiveFilters());
        this.setCachedItems(this.getPriceOptions());
        this.setItems(this.getRoomOptions());
    }

    /**
     * Same six rent room codes as the rent list presenter, so code 5 matches the label of
     * select(false, 5).
     */
    @Override
    public ArrayList<CityRecord> getRoomOptions() {
        ArrayList<CityRecord> list = new ArrayList<CityRecord>();
        list.add(new CityRecord("全部", "0"));
        list.add(new CityRecord("一室", "1"));
        list.add(new CityRecord("二室", "2"));
        list.add(new CityRecord("三室", "3"));
        list.add(new CityRecord("四室", "4"));
        list.add(new CityRecord("四室以上", "5"));
        return list;
    }

    public FilterCondition getDefaultFilter() {
        return this.buildFilter(RentFilterPrefs.countActiveFilters());
    }

    /**
     * Builds the condition as the rent list presenter does: prices from RentFilterPrefs, index
     * reset to 0, then each true flag i selects i + 1, so the last true flag sets the final index;
     * flags at positions 1 and 4 select 2 then 5, ending at 5.
     */
    public FilterCondition buildFilter(int type) {
        this.condition = new FilterCondition();
        this.condition.setType(type);
        int maxPrice = RentFilterPrefs.getMaxPrice();
        int minPrice = RentFilterPrefs.getMinPrice();
        this.condition.setType(type);
        this.condition.setHighPrice(maxPrice);
        this.condition.setLowPrice(minPrice);
        boolean[] roomFlags = new boolean[5];
        RentFilterPrefs.loadRoomFlags(roomFlags);
        this.condition.select(false, 0);
        for(int i = 0; i < roomFlags.length; ++i) {
            if(roomFlags[i]) {
                this.condition.select(false, i + 1);
            }
        }
        return this.condition;
    }

    public ArrayList<CityRecord> getPriceOptions() {
        ArrayList<CityRecord> list = new ArrayList<CityRecord>();
        list.add(new CityRecord("全部", "", ""));
        list.add(new CityRecord("2000元以下", "0", "2000"));
        list.add(new CityRecord("2000-3000元", "2000", "3000"));
        list.add(new CityRecord("3000-4000元", "3000", "4000"));
        list.add(new CityRecord("4000-5000元", "4000", "5000"));
        list.add(new CityRecord("5000-7000元", "5000", "7000"));
        list.add(new CityRecord("7000-10000元", "7000", "10000"));
        list.add(new CityRecord("10000元以上", "10000", ""));
        return list;
    }

    @Override
    public void loadHouses(FragmentNavigator navigator, BusinessSelectPresenter.SearchCallbacks searchCallbacks) {
        if(navigator != null) {
            if(this.filterDialog == null) {
                this.filterDialog = new RentFilterDialog();
            }
            this.filterDialog.setMode(1);
            this.filterDialog.setSharedCallback(searchCallbacks);
            navigator.showDialogFragment(null, this.filterDialog);
        }
    }

    @Override
    public void reload() {
        if(this.filterDialog != null) {
            this.filterDialog.dismiss();
            this.filterDialog.onDestroy();
            this.filterDialog = null;
        }
    }

    @Override
    public void restoreState(Bundle bundle, FragmentManager fragmentManager, SuperFragment.ResultListener resultListener, BusinessSelectPresenter.ResultCallback resultCallback) {
        if(MyApplication.getInstance().getBusinessType() == 1) {
            if(this.overListFragment == null || !this.overListFragment.isVisible()) {
                this.overListFragment = FragmentFactory.create(RentOverListFragment.class);
                this.overListFragment.setFragmentManager(fragmentManager);
                this.overListFragment.setCallback(resultCallback);
                this.overListFragment.attachToMainContainer();
                this.overListFragment.setArguments(bundle);
                this.overListFragment.setAnimations(R.anim.anim_view_appear_from_bottom, R.anim.anim_view_exit_from_bottom, R.anim.anim_view_appear_from_bottom, R.anim.anim_view_exit_from_bottom);
                this.overListFragment.fragmentTag = RentOverListFragment.class.getSimpleName();
                this.overListFragment.setResultListener(resultListener);
                this.overListFragment.performTransaction(new int[]{1});
            } else {
                this.overListFragment.getArguments().putAll(bundle);
                this.overListFragment.reload();
            }
        }
    }

    @Override
    public void bindActivity(BackOpFragmentActivity activity) {
        if(this.overListFragment != null && this.overListFragment.filterDirty && this.overListFragment.isVisible()) {
            activity.goBack();
        }
    }

    @Override
    public int getRequestType(Context context) {
        return RentFilterPrefs.countActiveFilters();
    }

    @Override
    public String getTitle() {
        return "rent_metro";
    }

    @Override
    public String getSubtitle() {
        return "rent_rent_select_subway";
    }

    @Override
    public String getFilterName() {
        return "rent_rent_metro";
    }

    @Override
    ArrayList<CityRecord> createDefaultItems() {
        return this.getPriceOptions();
    }

    @Override
    int computeSelectedIndex(int selectedIndex) {
        switch(selectedIndex) {
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 3;
            case 7:
                return 3;
        }
        return 0;
    }
}
