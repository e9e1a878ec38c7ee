/*
 * An EditText that attaches a TextWatcher in each of its constructors; all three watcher callbacks
 * have empty bodies, so typing behaves as in a plain EditText.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTexCharLimit extends EditText {

	public EditTexCharLimit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addTextChangedListener(new EmptyTextWatcher());
	}

	public EditTexCharLimit(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new EmptyTextWatcher());
	}

	public EditTexCharLimit(Context context) {
		super(context);
		addTextChangedListener(new EmptyTextWatcher());
	}
	
	/**
	 * A non-static inner class, so each watcher holds a reference to its enclosing field.
	 */
	public class EmptyTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
}
