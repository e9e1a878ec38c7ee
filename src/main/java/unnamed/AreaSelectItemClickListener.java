/*
 * Handles a click in the area list: it records the clicked index on the fragment, and picks the
 * plate entry at the same index in plateData as the fragment's plateNameArray. It then asks the
 * fragment to show the plates, so plateData must have one entry per area row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.map.AreaSelectFragment;

public class AreaSelectItemClickListener implements AdapterView.OnItemClickListener {
   final AreaSelectFragment fragment;

   public AreaSelectItemClickListener(AreaSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AreaSelectFragment.setSelectedIndex(this.fragment, position);
      this.fragment.plateNameArray = this.fragment.plateData.get(position);
      this.fragment.showPlates();
   }
}
