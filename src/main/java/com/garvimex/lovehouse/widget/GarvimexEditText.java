package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.EditTextClearListener;
import unnamed.EditTextFocusListener;
import unnamed.EditTextWatcher;

/**
 * Input row: an EditText filling the width and a clear button at its right end. The clear button
 * shows while the field has focus and holds text. Text changes go to an optional client watcher,
 * and focus changes, clears and editor clicks to an optional listener.
 */
public class GarvimexEditText extends LinearLayout {

    private EditText mEditText;
    private TextView clearButton;
    /** Client watcher that EditTextWatcher forwards to. */
    private TextWatcher textWatcher;
    private FocusChangeInterface onEditListener;

    public GarvimexEditText(Context context) {
        this(context, null);
    }

    public GarvimexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setBackgroundDrawable(null);
        mEditText.setSingleLine();
        mEditText.setGravity(Gravity.CENTER_VERTICAL);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // The clear button is a plain "×" so that it needs no drawable resource.
        clearButton = new TextView(context);
        clearButton.setText("\u00d7");
        clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        clearButton.setTextColor(Color.parseColor("#999999"));
        clearButton.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        clearButton.setPadding(pad, 0, pad, 0);
        clearButton.setVisibility(View.GONE);
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mEditText.addTextChangedListener(new EditTextWatcher(this));
        mEditText.setOnFocusChangeListener(new EditTextFocusListener(this));
        mEditText.setOnClickListener(new EditorClickRelay(this));
        clearButton.setOnClickListener(new EditTextClearListener(this));
    }

    public static EditText getEditText(GarvimexEditText view) {
        return view.mEditText;
    }

    public static TextWatcher getTextWatcher(GarvimexEditText view) {
        return view.textWatcher;
    }

    public static FocusChangeInterface getOnEditListener(GarvimexEditText view) {
        return view.onEditListener;
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public String getEditorText() {
        return mEditText.getText().toString();
    }

    public void setEditorText(String text) {
        mEditText.setText(text);
    }

    /** Replaces the client watcher; EditTextWatcher keeps forwarding to whichever is set. */
    public void setEditorWatchListener(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    public void setFocusChangeInterface(FocusChangeInterface listener) {
        this.onEditListener = listener;
    }

    public void setClearButtonVisible(boolean visible) {
        clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEditorHintColor(int color) {
        mEditText.setHintTextColor(color);
    }

    /** Applies a text appearance style (size, colour) to the input. */
    public void setEditTextStyle(int styleResId) {
        mEditText.setTextAppearance(getContext(), styleResId);
    }

    /** Told when the input gains or loses focus and when the clear button empties it. */
    public interface FocusChangeInterface {
        void onFocusChanged(View view, boolean isFocus);

        /** Called after the clear button emptied the input; nothing by default. */
        default void onTextCleared(View view) {
        }
    }

    /** A focus listener that is also told when the input itself is clicked. */
    public interface OnEditorListener extends FocusChangeInterface {
        void onEditorClick(View view);
    }

    /** Passes clicks on the input to the listener when it is an OnEditorListener. */
    private static class EditorClickRelay implements View.OnClickListener {
        private final GarvimexEditText owner;

        EditorClickRelay(GarvimexEditText owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (owner.onEditListener instanceof OnEditorListener) {
                ((OnEditorListener) owner.onEditListener).onEditorClick(v);
            }
        }
    }
}
