package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment_;

/**
 * Forwards every click, with no view id check, to the fragment's onHelpCenterClick method.
 */
public class PersonalCenterSectionClickListener implements View.OnClickListener {
	final PersonalCenterFragment_ fragment;
	
	public PersonalCenterSectionClickListener(PersonalCenterFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.onHelpCenterClick();
	}
}
