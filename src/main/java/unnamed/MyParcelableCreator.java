package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.lovehouse.common.utils.MyParcelable;

/**
 * Rebuilds MyParcelable values from a Parcel.
 */
@SuppressWarnings("rawtypes")
public class MyParcelableCreator implements Parcelable.Creator<MyParcelable> {

    @Override
    public MyParcelable createFromParcel(Parcel source) {
        return new MyParcelable(source);
    }

    @Override
    public MyParcelable[] newArray(int size) {
        return new MyParcelable[size];
    }
}
