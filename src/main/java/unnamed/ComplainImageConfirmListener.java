/*
 * Dialog button handler that finishes the picture-view activity with RESULT_OK and returns its
 * imagePath under the key imgPath, whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvimex.lovehouse.ui.complain.ComplainViewPicActivity;

public class ComplainImageConfirmListener implements DialogInterface.OnClickListener {

    final ComplainViewPicActivity activity;

    public  ComplainImageConfirmListener(ComplainViewPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("imgPath", activity.imagePath);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
