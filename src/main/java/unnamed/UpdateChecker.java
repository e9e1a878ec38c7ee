/*
 * Attaches the host screen to the VersionUpdateManager singleton, then sends the request through
 * the Fragment or the Activity overload.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class UpdateChecker {
    public static void check(UpdateView host) {
        VersionUpdateManager manager = VersionUpdateManager.getInstance();
        manager.attachView(host);

        // A host that is neither type stays attached, but no request is sent.
        if(host instanceof Fragment)
        {
            manager.requestUpdate((Fragment) host);
        }else if(host instanceof Activity)
        {
            manager.requestUpdate((Activity) host);
        }
    }

}
