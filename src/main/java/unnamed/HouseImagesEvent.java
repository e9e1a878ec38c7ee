package unnamed;

import com.garvimex.lovehouse.bean.checking.AreaHouseDetailModel;

/**
 * EventBus event: the house pictures pager was tapped; carries the house it shows.
 */
public class HouseImagesEvent {

    private AreaHouseDetailModel houseDetailModel;

    public AreaHouseDetailModel getHouseDetailModel() {
        return houseDetailModel;
    }

    public void setHouseDetailModel(AreaHouseDetailModel houseDetailModel) {
        this.houseDetailModel = houseDetailModel;
    }
}
