/*
 * Starts a search from the keyboard: the IME search action or the Enter key calls performSearch
 * once per press. Any other action is left to the TextView's own handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HouseSearchFragment searchFragment;

    public SearchEditorActionListener(final HouseSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // IME "search" action or the Enter key
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            // Returning false lets the TextView handle the action itself.
            return false;
        }
        // Enter delivers both a down and an up event. Only the down event searches; the up event
        // is consumed so it is not handled again.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        HouseSearchFragment.performSearch(searchFragment);
        return true;
    }
}
