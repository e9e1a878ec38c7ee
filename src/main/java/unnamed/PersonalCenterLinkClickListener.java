package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment_;

/**
 * Forwards every click, with no view id check, to onComplainClick on the fragment.
 */
public class PersonalCenterLinkClickListener implements View.OnClickListener {
	final PersonalCenterFragment_ fragment;
	
	public PersonalCenterLinkClickListener(PersonalCenterFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.onComplainClick();
	}
}
