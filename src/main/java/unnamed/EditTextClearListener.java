/*
 * Click handler for a GarvimexEditText's clear button: it empties the inner text field, hides the
 * button, and then tells the edit listener, if one is set, that the text was cleared.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.widget.GarvimexEditText;

public class EditTextClearListener implements View.OnClickListener{
	final GarvimexEditText editText;

	public EditTextClearListener(GarvimexEditText garvimexEditText) {
		editText=garvimexEditText;
	}


	@Override
	public void onClick(View v) {
		GarvimexEditText.getEditText(editText).setText("");
		editText.setClearButtonVisible(false);
		if(GarvimexEditText.getOnEditListener(editText)!=null){
			GarvimexEditText.getOnEditListener(editText).onTextCleared(editText);
		}
	}
}
