/*
 * Page contract for restoring saved state, binding a view and supplying a theme id.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface PageStateCallback{

    void onRestoreState(Bundle savedInstanceState);

    void onBindView(View view, Bundle savedInstanceState);

    int getThemeId();
}
