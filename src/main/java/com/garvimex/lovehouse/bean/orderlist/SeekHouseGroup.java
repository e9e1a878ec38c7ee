package com.garvimex.lovehouse.bean.orderlist;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 看房单里同一城市、同一租售类型的房源
 */
public class SeekHouseGroup extends Observable implements Observer, Serializable {

    private static final long serialVersionUID = 1L;

    private int cityId; // 小于 0 的组不显示
    private String cityName;
    private int rentOrSale;
    private List<HouseBaseModel> rows;
    private boolean checked;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getRentOrSale() {
        return rentOrSale;
    }

    public void setRentOrSale(int rentOrSale) {
        this.rentOrSale = rentOrSale;
    }

    public List<HouseBaseModel> getRows() {
        return rows;
    }

    public void setRows(List<HouseBaseModel> rows) {
        this.rows = rows;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Toggles the group and passes the new check to every house.
     */
    public void changeChecked() {
        checked = !checked;
        setChanged();
        notifyObservers(checked);
    }

    /**
     * A house changed: the group is checked only while all of its houses are.
     */
    @Override
    public void update(Observable house, Object arg) {
        boolean all = rows != null && !rows.isEmpty();
        if (all) {
            for (HouseBaseModel model : rows) {
                if (!model.isChecked()) {
                    all = false;
                    break;
                }
            }
        }
        checked = all;
    }
}
