/*
 * Focus handler for a GarvimexEditText that mirrors focus into the view's selected state, updates
 * the clear button, and forwards the change to the edit listener if one is set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.garvimex.lovehouse.widget.GarvimexEditText;

public class EditTextFocusListener implements View.OnFocusChangeListener{
	final GarvimexEditText editText;

	public EditTextFocusListener(GarvimexEditText garvimexEditText) {
		editText=garvimexEditText;
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		editText.setSelected(hasFocus);
		// The button shows only with focus and non-empty text. For example, gaining focus while
		// the text is empty keeps it hidden.
		editText.setClearButtonVisible(hasFocus&&!TextUtils.isEmpty(GarvimexEditText.getEditText(editText).getText().toString()));
		if(GarvimexEditText.getOnEditListener(editText)!=null){
			GarvimexEditText.getOnEditListener(editText).onFocusChanged(editText,hasFocus);
		}
	}


}
