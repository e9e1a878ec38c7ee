/*
 * A two-button confirmation dialog. onCreate rebuilds a model from the builder stored in the
 * arguments and copies its tag, button texts, content and gravity into inherited fields.
 * onCreateView inflates the layout, shows the content and labels both buttons, using the ok and
 * cancel strings when a text is empty. Each button gets a click handler constructed with this
 * fragment, and the root view gets clickListener.
 */
package com.garvimex.lovehouse.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.ExcuteInfoCancelClickListener;
import unnamed.ExcuteInfoConfirmClickListener;

/**
 * Excute info
 *
 */
public class ExcuteInfoDialogFragment extends BaseDialogFragment{
	private TextView contentText;
	private TextView leftButton;
	private TextView rightButton;
	private View.OnClickListener rightClickListener;
	private View.OnClickListener leftClickListener;
	
	public static ExcuteInfoDialogFragment newInstance3(Bundle bundle) {
		ExcuteInfoDialogFragment frag = new ExcuteInfoDialogFragment(); 
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(null !=getArguments()){
			DialogExchangeModel model=((DialogExchangeModel.DialogExchangeModelBuilder)getArguments().getSerializable("BaseDialogFragment")).creat();
			if(null !=model){
				tag=model.getTag();
				// The model's positive text is stored in title and becomes the right button's
				// label.
				title=model.getPostiveText();
				leftButtonText=model.getNegativeText();
				content=model.getDialogContext();
				gravity=model.getGravity();
			}
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.dialog_excute_layout, container,false);
		view.setOnClickListener(clickListener);
		contentText=(TextView)view.findViewById(R.id.content_text);
		if(!TextUtils.isEmpty(content)){
			contentText.setText(content);
			// A gravity of -1 keeps the alignment set by the layout.
			if(gravity!=-1){
				contentText.setGravity(gravity);
			}
			// Content containing "确认退出" switches to a different text style; this needs an attached
			// activity for the style context.
			if(null !=getActivity() && content.contains("确认退出")){
				contentText.setTextAppearance(getActivity(), R.style.text_22_666666_sdw);
			}
			
		}
		
		leftButton=(TextView)view.findViewById(R.id.lef_btn);
		rightButton=(TextView)view.findViewById(R.id.right_btn);
		// New handlers are built on each onCreateView, each bound to this fragment.
		rightClickListener=new ExcuteInfoConfirmClickListener(this);
		leftClickListener=new ExcuteInfoCancelClickListener(this);
		if(!TextUtils.isEmpty(title)){
			rightButton.setText(title);
		}else{
			rightButton.setText(R.string.ok);
		}
		rightButton.setOnClickListener(rightClickListener);
		rightButton.setBackgroundResource(R.drawable.btn_dialog_selector);
		if(!TextUtils.isEmpty(leftButtonText)){
			leftButton.setText(leftButtonText);
		}else{
			leftButton.setText(R.string.cancel);
		}
		leftButton.setOnClickListener(leftClickListener);
		leftButton.setBackgroundResource(R.drawable.btn_dialog_selector);

		
		
		// When content is empty, the content view keeps whatever text the layout gives it.
		return view;
	}
	

}
