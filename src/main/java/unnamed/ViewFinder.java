package unnamed;

import android.view.View;

public interface ViewFinder {
	public View findViewByTag(String tag);
}
