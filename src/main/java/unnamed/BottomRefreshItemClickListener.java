/*
 * Forwards item clicks from a BottomRefreshListView to the list's own item click listener, if one
 * is set, and skips the last adapter position. With 11 items, positions 0 to 9 are forwarded and
 * position 10 is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

public class BottomRefreshItemClickListener implements AdapterView.OnItemClickListener {
    final BottomRefreshListView listView;

    public BottomRefreshItemClickListener(BottomRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != adapterView.getCount() - 1) { // 不是最后一个
            if (BottomRefreshListView.getItemClickListener(listView) != null) {
                BottomRefreshListView.getItemClickListener(listView).onItemClick(adapterView, view, i, l);
            }
        }
    }
}
