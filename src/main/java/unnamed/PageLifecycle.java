/*
 * Page contract that supplies a layout id and receives init calls with the saved-state bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface PageLifecycle {

    void onInit(Bundle savedInstanceState);

    void onViewInit(View view, Bundle savedInstanceState);

    int getLayoutId();

}
