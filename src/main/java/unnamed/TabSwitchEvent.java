package unnamed;

/**
 * EventBus event: asks for the business tab host of this type (0 sale, 1 rent) in this city.
 */
public class TabSwitchEvent {

    private int tabType;
    private String cityName;

    public TabSwitchEvent(int tabType, String cityName) {
        this.tabType = tabType;
        this.cityName = cityName;
    }

    public int getTabType() {
        return tabType;
    }

    public String getCityName() {
        return cityName;
    }
}
