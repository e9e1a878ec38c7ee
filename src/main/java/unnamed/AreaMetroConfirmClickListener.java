/*
 * Click listener that forwards any click on its view to the generated fragment's onRestoreClick,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.AreaMetroFragment_;

public class AreaMetroConfirmClickListener implements View.OnClickListener {
   final AreaMetroFragment_ fragment;

   public AreaMetroConfirmClickListener(AreaMetroFragment_ fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.onRestoreClick();
   }
}
