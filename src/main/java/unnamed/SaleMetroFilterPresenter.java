/*
 * Presents the sale metro filter in the same way as the rent metro presenter, but it reads
 * HouseFilterPrefs, uses six room flags with sale labels and takes price ranges from the current
 * city's price sections. It shows a SalesFilterDialog and acts in restoreState only while the
 * business type is 0. The dialog is created lazily and kept until reload; the over-list fragment
 * is created or refreshed by restoreState and checked by bindActivity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.quanoza.framework.app.SuperFragment;
import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.city.RegionProperties;
import com.garvimex.lovehouse.ui.map.SalesOverListFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;

import java.util.ArrayList;

public class SaleMetroFilterPresenter extends BusinessSelectPresenter {
    private SalesFilterDialog filterDialog;
    private SalesOverListFragment overListFragment;

    public SaleMetroFilterPresenter(Context context, BusinessEnum businessEnum) {
        super(context, null, businessEnum);
        this.buildFilter(HouseFilterPrefs.countActiveFilters());
        this.setCachedItems(this.getPriceOptions());
        this.setItems(this.getRoomOptions());
    }

    @Override
    public ArrayList<CityRecord> getRoomOptions() {
        ArrayList<CityRecord> list = new ArrayList<CityRecord>();
        list.add(new CityRecord("全部", "0"));
        list.add(new CityRecord("一室", "1"));
        list.add(new CityRecord("二室", "2"));
        list.add(new CityRecord("三室", "3"));
        list.add(new CityRecord("四室", "4"));
        list.add(new CityRecord("五室", "5"));
        list.add(new CityRecord("五室以上", "6"));
        return list;
    }

    public FilterCondition getDefaultFilter() {
        return this.buildFilter(HouseFilterPrefs.countActiveFilters());
    }

    /**
     * Six flags map to indexes 1 to 6, one more than the rent presenters, and select is called
     * with true so index 5 gets the sale label. The last true flag wins: flags at positions 0 and
     * 5 select 1 then 6, ending at 6.
     */
    public FilterCondition buildFilter(int type) {
        this.condition = new FilterCondition();
        this.condition.setType(type);
        int maxPrice = HouseFilterPrefs.getMaxPrice();
        int minPrice = HouseFilterPrefs.getMinPrice();
        this.condition.setType(type);
        this.condition.setHighPrice(maxPrice);
        this.condition.setLowPrice(minPrice);
        boolean[] roomFlags = new boolean[6];
        HouseFilterPrefs.loadRoomFlags(roomFlags);
        this.condition.select(true, 0);
        for(int i = 0; i < roomFlags.length; ++i) {
            if(roomFlags[i]) {
                this.condition.select(true, i + 1);
            }
        }
        return this.condition;
    }

    /**
     * Builds one record per price section of the current city, in CityManager's order; the
     * section's low value goes into latitude and its high value into longitude, so these
     * coordinate fields carry price bounds here. With no sections the list is empty.
     */
    public ArrayList<CityRecord> getPriceOptions() {
        ArrayList<CityRecord> list = new ArrayList<CityRecord>();
        for(RegionProperties region : CityManager.getInstance(this.context).getPriceSections() ) {
            CityRecord cityRecord = new CityRecord();
            cityRecord.setTitle(region.getTitle());
            cityRecord.setLatitude(region.getLowValue());
            cityRecord.setLongitude(region.getHighValue());
            list.add(cityRecord);
        }
        return list;
    }

    @Override
    public void loadHouses(FragmentNavigator navigator, BusinessSelectPresenter.SearchCallbacks searchCallbacks) {
        if(navigator != null) {
            if(this.filterDialog == null) {
                this.filterDialog = new SalesFilterDialog();
            }
            this.filterDialog.setFilterType(1);
            this.filterDialog.setCallback(searchCallbacks);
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
        if(MyApplication.getInstance().getBusinessType() == 0) {
            if (this.overListFragment == null || !this.overListFragment.isVisible()) {
                this.overListFragment = FragmentFactory.create(SalesOverListFragment.class);
                this.overListFragment.setFragmentManager(fragmentManager);
                this.overListFragment.setResultCallback(resultCallback);
                this.overListFragment.attachToMainContainer();
                this.overListFragment.setArguments(bundle);
                this.overListFragment.setAnimations(R.anim.anim_view_appear_from_bottom, R.anim.anim_view_exit_from_bottom, R.anim.anim_view_appear_from_bottom, R.anim.anim_view_exit_from_bottom);
                this.overListFragment.fragmentTag = SalesOverListFragment.class.getSimpleName();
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
        return HouseFilterPrefs.countActiveFilters();
    }

    @Override
    public String getTitle() {
        return "sale_metro";
    }

    @Override
    public String getSubtitle() {
        return "sale_sale_select_subway";
    }

    @Override
    public String getFilterName() {
        return "sale_sak_metro";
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
            case 7:
            case 8:
                return 4;
        }
        return 0;
    }
}
