/*
 * A text watcher for the search box. It shows the clear button only while there is text, and it
 * debounces searches through the fragment's handler. Each change removes any pending message with
 * what 0 and posts a new one carrying the text under KEYWORD, delayed by 500 ms.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment;

public class EntrustSearchTextWatcher implements TextWatcher {

	EntrustSearchFragment fragment;

	public EntrustSearchTextWatcher(EntrustSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			fragment.clearBtn.setVisibility(View.INVISIBLE);
		} else {
			fragment.clearBtn.setVisibility(View.VISIBLE);
		}
		// Debounce: drop any pending search and schedule a new one
		EntrustSearchFragment.getHandler(fragment).removeMessages(0);
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("KEYWORD", s.toString());
		msg.what = 0;
		msg.setData(data);
		// Example: if "b" is typed less than 500 ms after "a", the message for "a" is removed, and
		// only "ab" reaches the handler.
		EntrustSearchFragment.getHandler(fragment).sendMessageDelayed(msg, 500L);
	}
}
