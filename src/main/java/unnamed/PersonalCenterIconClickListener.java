package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment_;

/**
 * Forwards every click, whatever view fired it, to handleIconClick on the fragment.
 */
public class PersonalCenterIconClickListener implements View.OnClickListener {
	final PersonalCenterFragment_ fragment;
	
	public PersonalCenterIconClickListener(PersonalCenterFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.handleIconClick();
	}
}
