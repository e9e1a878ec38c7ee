package unnamed;

import android.graphics.Rect;

/**
 * Tap on a chart entry: the index of its data set, the index of the entry in that set and the
 * entry's touch area in chart coordinates.
 */
public interface EntryClickCallback {

    void onEntryClick(int setIndex, int entryIndex, Rect rect);
}
