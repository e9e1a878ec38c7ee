/*
 * Item click listener whose handler has an empty body, so clicks on the list it is attached to
 * change nothing; the held fragment is never read.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.map.AreaSelectFragment;

public class AreaSelectNoopItemClickListener implements AdapterView.OnItemClickListener {
   final AreaSelectFragment fragment;

   public AreaSelectNoopItemClickListener(AreaSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }
}
