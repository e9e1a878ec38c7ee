/*
 * On popup dismissal, clears ChoiceTabView.sPopup so that dismissPopup finds no popup.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupDismissClearer implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        ChoiceTabView.sPopup = null;
    }
}
