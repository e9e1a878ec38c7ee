/*
 * Handles a tap in the fragment's list: stores the position as the area flag, zeroes the price
 * flag and refreshes the adapter for the current type flag. With type 0, position 0 resets the
 * flags, reports an empty station choice and removes the fragment, and other positions show that
 * block's children. Otherwise, if lines exist, position 0 does the same with an empty line choice
 * and other positions load stations.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.map.AreaMetroFragment;

public class AreaMetroItemClickListener
  implements AdapterView.OnItemClickListener {

  final AreaMetroFragment fragment;

  public AreaMetroItemClickListener(AreaMetroFragment areametrofragment) {
    fragment = areametrofragment;
  }

  public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    FilterFlags.setAreaFlag(i);
    FilterFlags.setPriceFlag(0);
    if (FilterFlags.getTypeFlag() == 0) {
      fragment.areaAdapter.notifyDataSetChanged();
      if (i == 0) {
        FilterFlags.reset();
        AreaMetroFragment.getListenerOf(fragment).onStationSelected(true, "", "", "");
        fragment.remove();
      } else {
        fragment.currentBlock = fragment.blocks.get(i);
        fragment.refreshChildList();
      }
    } else {
      AreaMetroFragment.getMetroLineAdapter(fragment).notifyDataSetChanged();
      if (AreaMetroFragment.getLines(fragment) != null && !AreaMetroFragment.getLines(fragment).isEmpty()) {
        if (i == 0) {
          FilterFlags.reset();
          AreaMetroFragment.getListenerOf(fragment).onLineSelected(true, "", null);
          fragment.remove();
        } else {
          AreaMetroFragment.loadStationList(fragment);
        }
      }
    }
  }
}
