/*
 * Bridges the inner text field's changes to the GarvimexEditText. All three TextWatcher callbacks
 * go to the watcher registered on that view, if any. afterTextChanged also toggles the clear
 * button first.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.widget.GarvimexEditText;

public class EditTextWatcher implements TextWatcher{

	final GarvimexEditText editText;

	public EditTextWatcher(GarvimexEditText garvimexEditText) {
		editText=garvimexEditText;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The watcher is looked up again on each call, so one set after construction still
		// receives events, and a null one is skipped.
		if(GarvimexEditText.getTextWatcher(editText)!=null){
			GarvimexEditText.getTextWatcher(editText).onTextChanged(s,start,before,count);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if(GarvimexEditText.getTextWatcher(editText)!=null){
			GarvimexEditText.getTextWatcher(editText).beforeTextChanged(s,start,count,after);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Done before forwarding. Any text (length above 0) shows the clear button, and empty text
		// hides it.
		editText.setClearButtonVisible(s.length()>0);
		if(GarvimexEditText.getTextWatcher(editText)!=null){
			GarvimexEditText.getTextWatcher(editText).afterTextChanged(s);
		}
	}
}
