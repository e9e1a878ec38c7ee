/*
 * Parcelable creator that rebuilds NavigationTabHost.TabSavedState through its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.lovehouse.widget.NavigationTabHost;

public final class TabStateCreator implements Parcelable.Creator<NavigationTabHost.TabSavedState> {
	@Override
	public NavigationTabHost.TabSavedState createFromParcel(Parcel in) {
		return new NavigationTabHost.TabSavedState(in);
	}

	@Override
	public NavigationTabHost.TabSavedState[] newArray(int size) {
		return new NavigationTabHost.TabSavedState[size];
	}
}
