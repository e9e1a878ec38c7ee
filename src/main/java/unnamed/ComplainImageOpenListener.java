/*
 * Opens the picture-view activity for the bound path under the key path, after a round trip
 * through Uri.parse. It waits for a result with request code 10003, so the outcome, such as the
 * imgPath extra, reaches the complaint activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvimex.lovehouse.ui.complain.ComplainActivity;
import com.garvimex.lovehouse.ui.complain.ComplainViewPicActivity;

public class ComplainImageOpenListener implements View.OnClickListener {

    final ComplainActivity activity;

    final String path;

    public ComplainImageOpenListener(ComplainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ComplainViewPicActivity.class);
        intent.putExtra("path", Uri.parse(path).toString());
        activity.startActivityForResult(intent, 10003);
    }

}
