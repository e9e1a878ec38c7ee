package unnamed;

/**
 * Session-wide display flags shared by the tab hosts. Whether the agenda list shows its activity
 * banner lives here: closing the banner hides it until a tab host is created again.
 */
public class DataManager {

    private static DataManager instance;

    private boolean showActivity = true;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public boolean isShowActivity() {
        return showActivity;
    }

    public void setShowActivity(boolean showActivity) {
        this.showActivity = showActivity;
    }

    /**
     * Back to the start state: the activity banner may show again.
     */
    public void reset() {
        showActivity = true;
    }

    public void refresh() {
        reset();
    }
}
