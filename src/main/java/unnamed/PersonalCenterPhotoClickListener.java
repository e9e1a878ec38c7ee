/*
 * On a click from the personal_photo_layout view, opens UserInfoEditActivity from the fragment's
 * activity, passing the result of fragment.buildParams(); clicks from any other view id do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;
import com.garvimex.lovehouse.ui.personal.UserInfoEditActivity;

public class PersonalCenterPhotoClickListener implements View.OnClickListener {
	final PersonalCenterFragment fragment;

	public PersonalCenterPhotoClickListener(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.personal_photo_layout:
			BundleHelper.startActivity(fragment.getActivity(), UserInfoEditActivity.class, fragment.buildParams());
			break;
		}
	}
}
