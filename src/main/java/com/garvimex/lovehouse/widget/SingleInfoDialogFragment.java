/*
 * Shows a dialog with one message and one button. newInstance4 stores the argument bundle;
 * onCreate builds a model from the serialized builder in it and copies tag, button text, content
 * and gravity into inherited fields; onCreateView applies those to the dialog_error_layout views.
 * The fragment lifecycle runs onCreate before onCreateView, which this order relies on.
 */
package com.garvimex.lovehouse.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.DialogClickListener;

public class SingleInfoDialogFragment extends BaseDialogFragment {
	private TextView contentText;
	private TextView rightText;

	public static SingleInfoDialogFragment newInstance4(Bundle args) {
		SingleInfoDialogFragment fragment = new SingleInfoDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// When arguments are present they must hold the builder under this key, since the cast
			// result is used without a null check.
			DialogExchangeModel.DialogExchangeModelBuilder modelBuilder = (DialogExchangeModel.DialogExchangeModelBuilder) getArguments()
					.getSerializable("BaseDialogFragment");
			DialogExchangeModel model = modelBuilder.creat();
			if (model != null) {
				tag = model.getTag();
				rightButtonText = model.getSingleText();
				content = model.getDialogContext();
				gravity = model.getGravity();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_error_layout,
				container, false);
		rootView.setOnClickListener(clickListener);

		contentText = (TextView) rootView.findViewById(R.id.content_text);
		// Empty content leaves the layout's own text and gravity untouched; gravity is applied
		// only together with content.
		if (!TextUtils.isEmpty(content)) {
			contentText.setText(content);
			contentText.setGravity(gravity);
		}

		rightText = (TextView) rootView.findViewById(R.id.single_btn);
		rightText.setClickable(true);
		
		if (!TextUtils.isEmpty(rightButtonText)) {
			rightText.setText(rightButtonText);
		}
		rightText.setOnClickListener(new DialogClickListener(this));
		return rootView;
	}
}
