package unnamed;

import android.app.AlertDialog;
import android.view.View;

/** Cancels the dialog when the view is clicked. */
public final class DialogCancelClickListener implements View.OnClickListener {

  final AlertDialog dialog;

  public DialogCancelClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public void onClick(View view) {
    // cancel() is used instead of dismiss(), so the dialog's OnCancelListener also runs.
    dialog.cancel();
  }

}
