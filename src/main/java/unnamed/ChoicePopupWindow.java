/*
 * A PopupWindow subclass whose dismiss override only delegates to the base class.
 */
package unnamed;

import android.widget.PopupWindow;

final class ChoicePopupWindow extends PopupWindow {
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
