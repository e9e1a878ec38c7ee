/*
 * After each edit in the search box, posts the current text to the fragment's handler with a 500
 * ms delay, replacing any message of the same kind that is still pending.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment;

public class SearchKeywordWatcher implements TextWatcher {
    final HouseSearchFragment searchFragment;

    public SearchKeywordWatcher(final HouseSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Debounce: only the last change within 500 ms triggers a lookup
        HouseSearchFragment.getHandler(searchFragment).removeMessages(0);
        Message message = new Message();
        Bundle bundle = new Bundle();
        // s.toString() takes a snapshot, so later edits do not change the queued text. The text
        // travels under the KEYWORD key of a what-0 message, and whatever handles it has to use
        // the same key and code.
        bundle.putString("KEYWORD", s.toString());
        message.what = 0;
        message.setData(bundle);
        HouseSearchFragment.getHandler(searchFragment).sendMessageDelayed(message, 500L);
    }
}
