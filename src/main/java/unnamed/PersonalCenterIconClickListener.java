package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment_;

/**
 * Opens the settings page for every click, whatever view fired it.
 */
public class PersonalCenterIconClickListener implements View.OnClickListener {
	final PersonalCenterFragment_ fragment;
	
	public PersonalCenterIconClickListener(PersonalCenterFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		new PersonalNavigator().openSettings(fragment.getActivity());
	}
}
