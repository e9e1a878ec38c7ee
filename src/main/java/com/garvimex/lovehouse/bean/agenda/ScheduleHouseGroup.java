package com.garvimex.lovehouse.bean.agenda;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 预约中同一城市、同一顾问的房源
 */
public class ScheduleHouseGroup extends Observable implements Observer {

    private int cityId; // 小于 0 的组不显示
    private String cityName;
    private int rentOrSale;
    private long agentId;
    private String agentPic; // 顾问头像
    private List<ScheduleHouseModel> houseInfo;
    private boolean imageLoaded; // 头像已加载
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

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getAgentPic() {
        return agentPic;
    }

    public void setAgentPic(String agentPic) {
        this.agentPic = agentPic;
    }

    public List<ScheduleHouseModel> getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(List<ScheduleHouseModel> houseInfo) {
        this.houseInfo = houseInfo;
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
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
        boolean all = houseInfo != null && !houseInfo.isEmpty();
        if (all) {
            for (ScheduleHouseModel model : houseInfo) {
                if (!model.isChecked()) {
                    all = false;
                    break;
                }
            }
        }
        checked = all;
    }
}
