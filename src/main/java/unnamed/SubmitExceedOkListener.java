/*
 * Click listener for the exceed dialog's confirm view: on click it calls the dialog's result
 * listener with the dialog and its isDismissAllowed flag as the agreement value.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.SubmitExceedDialog;

public class SubmitExceedOkListener implements View.OnClickListener {
    final SubmitExceedDialog dialog;

    public SubmitExceedOkListener(SubmitExceedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SubmitExceedDialog.getListener(dialog).onExceedResult(dialog, SubmitExceedDialog.isDismissAllowed(dialog));
    }
}
