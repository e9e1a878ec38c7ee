/*
 * Parcelable creator that rebuilds ProgressWheel.WheelSavedState through its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.lovehouse.widget.ProgressWheel;

public final class WheelStateCreator implements Parcelable.Creator<ProgressWheel.WheelSavedState> {
	@Override
	public ProgressWheel.WheelSavedState createFromParcel(Parcel in) {
		return new ProgressWheel.WheelSavedState(in);
	}

	@Override
	public ProgressWheel.WheelSavedState[] newArray(int size) {
		return new ProgressWheel.WheelSavedState[size];
	}
}
