package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment_;

/**
 * Forwards every click, whatever view fired it, to onAgentMenuClick on the fragment.
 */
public class PersonalCenterCardClickListener implements View.OnClickListener {
	final PersonalCenterFragment_ fragment;
	
	public PersonalCenterCardClickListener(PersonalCenterFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.onAgentMenuClick();
	}
}
