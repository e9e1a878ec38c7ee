/*
 * A dialog whose body is a view supplied by its host and looked up by tag. onCreate reads a model
 * builder stored in the arguments under the key "BaseDialogFragment" and keeps only its tag.
 * onCreateView asks the target fragment for the view, or the activity if there is no target
 * fragment, provided that host implements ViewFinder. The result is wrapped in a clickable frame.
 */
package com.garvimex.lovehouse.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ViewFinder;

/**
 * 显示由目标Fragment或Activity按tag提供的视图的dialog
 *
 */
public class CustomerDialogFragment extends BaseDialogFragment {

	public static CustomerDialogFragment newInstance2(Bundle bundle) {
		CustomerDialogFragment frag = new CustomerDialogFragment(); 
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
			}
		
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view=null;
		// The target fragment takes priority; the activity is asked only when there is no target
		// fragment or it is not a ViewFinder.
		if(null !=getTargetFragment() && getTargetFragment() instanceof ViewFinder){
			view=((ViewFinder)getTargetFragment()).findViewByTag(tag);
		}else if(null !=getActivity() && getActivity() instanceof ViewFinder){
			view=((ViewFinder)getActivity()).findViewByTag(tag);
		}

		FrameLayout frame=new FrameLayout(getActivity());
			frame.setClickable(true);
			frame.setOnClickListener(clickListener);
		// A view with no layout params is left out, so an empty frame that only reacts to clicks
		// is returned.
		if(null !=view && null !=view.getLayoutParams()){
			
			
			
			frame.addView(view, view.getLayoutParams());
			// A clickable child handles the taps that land on it, so only taps on the empty frame
			// area reach clickListener.
			view.setClickable(true);
		}

		return frame;
	}
	
	
}
