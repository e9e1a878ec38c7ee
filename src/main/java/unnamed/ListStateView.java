/*
 * Contract for a list state view: header attach and detach, reload, title, and the empty and
 * loading states.
 */
package unnamed;

import android.view.View;

public interface ListStateView {

    void attachHeader(View view);

    void detachHeader(View view);

    void reload();

    void setTitle(String str);

    void showEmpty();

    void showLoading();

    void hideLoading();
}
