/*
 * Click listener that forwards any click on its view to the generated fragment's onAreaClick,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.AreaMetroFragment_;

public class AreaMetroCloseClickListener implements View.OnClickListener {
   final AreaMetroFragment_ fragment;

   public AreaMetroCloseClickListener(AreaMetroFragment_ fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.onAreaClick();
   }
}
