/*
 * Callback given the clicked view and a data value of type T.
 */
package unnamed;

import android.view.View;

public interface ItemClickCallback<T> {

	void onItemClick(View view, T data);
}
