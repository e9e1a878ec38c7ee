/*
 * Reacts to the avatar image load, acting only when the target view is a CircleImageView. A failed
 * load and a completed load take exactly the same branch, so success does not by itself keep the
 * loaded avatar showing. Start and cancel events change nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PersonalCenterAvatarLoadListener implements ImageLoadingListener {
	final PersonalCenterFragment fragment;

	public PersonalCenterAvatarLoadListener(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String url, View view) {
		// The check has an empty body, so a load start changes nothing.
		if (view != null && view instanceof CircleImageView) {}
	}

	/**
	 * Posts the avatar flip, handled as message 3, after 1000 ms while shouldRetryAvatarLoad allows it.
	 * Otherwise it hides the avatar (4 is INVISIBLE) and shows the default avatar (0 is VISIBLE).
	 */
	@Override
	public void onLoadingFailed(String url, View view, FailReason reason) {
		if (view != null && view instanceof CircleImageView) {
			if (PersonalCenterFragment.shouldRetryAvatarLoad(fragment)) {
				// Each load end that passes the check queues its own message 3, so repeated loads
				// can leave several messages queued on the handler.
				PersonalCenterFragment.getHandler(fragment).sendEmptyMessageDelayed(3, 1000L);
			} else {
				PersonalCenterFragment.getAgentPhotoView(fragment).setVisibility(4);
				PersonalCenterFragment.getDefaultPhotoView(fragment).setVisibility(0);
			}
		}
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
		// Same branch as onLoadingFailed: a successful load is followed by the same delayed
		// message 3, or the same fallback to the default photo.
		if (view != null && view instanceof CircleImageView) {
			if (PersonalCenterFragment.shouldRetryAvatarLoad(fragment)) {
				PersonalCenterFragment.getHandler(fragment).sendEmptyMessageDelayed(3, 1000L);
			} else {
				PersonalCenterFragment.getAgentPhotoView(fragment).setVisibility(4);
				PersonalCenterFragment.getDefaultPhotoView(fragment).setVisibility(0);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String url, View view) {}
}
