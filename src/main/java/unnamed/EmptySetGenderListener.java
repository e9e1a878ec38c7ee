/*
 * Gender selection listener that ignores the selected button id it receives.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.SetGenderDialog;

public final class EmptySetGenderListener implements SetGenderDialog.GenderSelectListener {

    @Override
    public void onGenderSelected(int selectedBtnId) {

    }
}
