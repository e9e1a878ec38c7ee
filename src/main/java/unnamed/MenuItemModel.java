/*
 * Plain holder for one menu entry's icon, title and subtitle. All three start null and change only
 * through the setters, which do no checks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class MenuItemModel {

    private Drawable icon;
    private String title;
    private String subtitle;

    public MenuItemModel() {
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
