/*
 * An editor-action listener that returns true for the search IME action, or for any event whose
 * key code is Enter, so those actions count as handled. Returning false lets other actions get
 * their default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment;

public class EntrustSearchEditorListener implements
		TextView.OnEditorActionListener {
	EntrustSearchFragment fragment;

	public EntrustSearchEditorListener(EntrustSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The event can be null when the action comes from the soft keyboard, so it is checked
		// before getKeyCode is read.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			return true;
		}
		return false;
	}
}
