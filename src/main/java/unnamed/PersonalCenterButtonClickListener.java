package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment_;

/**
 * Forwards every click, whatever view fired it, to the fragment's onAttentionClick method.
 */
public class PersonalCenterButtonClickListener implements View.OnClickListener {
	final PersonalCenterFragment_ fragment;

	public PersonalCenterButtonClickListener(PersonalCenterFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onAttentionClick();
	}
}
