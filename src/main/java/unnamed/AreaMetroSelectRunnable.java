/*
 * Runnable that, when run, moves the fragment's parentList selection to the position captured at
 * construction time.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.AreaMetroFragment;

public class AreaMetroSelectRunnable implements Runnable {
   final AreaMetroFragment fragment;
   final int position;

   public AreaMetroSelectRunnable(AreaMetroFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public void run() {
      this.fragment.parentList.setSelection(this.position);
   }
}
