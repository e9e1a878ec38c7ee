package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.garvimex.lovehouse.wxapi.WXPayEntryActivity;

/** Finishes the activity when the dialog is canceled, if it is a WXPayEntryActivity. */
public final class CancelFinishListener implements DialogInterface.OnCancelListener {

  final Activity activity;

  public CancelFinishListener(Activity activity) {
    this.activity = activity;
  }

  public void onCancel(DialogInterface dialog) {
    // Any other activity type is left open when the dialog is cancelled.
    if (activity instanceof WXPayEntryActivity) {
      activity.finish();
    }
  }
}
