/*
 * ChoiceListener for the popup chooser: finish2 and closeChooser both dismiss the held window, and
 * with a null window both do nothing.
 */
package unnamed;

import android.widget.PopupWindow;

final class PopupListener implements ChoiceTabView.ChoiceListener {
    final PopupWindow window;

    PopupListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void closeChooser() {
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public void finish2() {
        if (window != null) {
            window.dismiss();
        }
    }
}
