package unnamed;

/**
 * EventBus event: asks the home screens to select this tab and sub-tab.
 */
public class HomeTabEvent {

    private int tabIndex;
    private int subTabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getSubTabIndex() {
        return subTabIndex;
    }

    public void setSubTabIndex(int subTabIndex) {
        this.subTabIndex = subTabIndex;
    }
}
