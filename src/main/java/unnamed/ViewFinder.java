/*
 * Interface for tag-based view lookup. Its static helpers find a view by id inside an Activity or
 * under a parent view by delegating to ViewHelper.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public interface ViewFinder {
	public View findViewByTag(String tag);

	public static View findView(Activity activity, int id) {
		return ViewHelper.findView(activity, id);
	}

	public static View findChildView(View parent, int id) {
		return ViewHelper.findView(parent, id);
	}
}
