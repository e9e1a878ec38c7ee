package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.app.AppInfo;
import com.garvimex.lovehouse.ui.setting.DebugActivity;

/**
 * The debug menu's download test: picking a build in the spinner downloads the package at the
 * address the last update check answered, through the same download path as a real update.
 * The spinner reports its first selection by itself when it is laid out; that one starts nothing.
 */
public class DebugSpinnerListener implements AdapterView.OnItemSelectedListener {
    final DebugActivity activity;

    private boolean initialSelectionSeen;

    public DebugSpinnerListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!initialSelectionSeen) {
            initialSelectionSeen = true;
            return;
        }
        String url = AppInfo.getInstance().getmUpdateURL();
        if (url == null || url.length() == 0) {
            ToastUtils.createCenteredToast(activity, "下载路径为空");
            return;
        }
        // A test download is never a forced update.
        DebugActivity.startDownloadFor(activity, url, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
