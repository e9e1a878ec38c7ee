/*
 * Page contract that adds a menu id and new-intent delivery to PageStateCallback.
 */
package unnamed;

import android.content.Intent;

public interface IntentPage extends PageStateCallback{

    int getMenuId();

    public void onNewIntent(Intent intent);
}
