package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment_;

/**
 * Forwards every click, whatever view fired it, to onCityNoticeClick on the fragment.
 */
public class PersonalCenterRowClickListener implements View.OnClickListener {
	final PersonalCenterFragment_ fragment;

	public PersonalCenterRowClickListener(PersonalCenterFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onCityNoticeClick();
	}
}
