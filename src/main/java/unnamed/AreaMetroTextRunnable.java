/*
 * Captures a fragment and a message string so that, whenever run, they are passed to the fragment
 * class's static callSuperShowError helper.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.AreaMetroFragment_;

public class AreaMetroTextRunnable implements Runnable {
   final AreaMetroFragment_ fragment;
   final String message;

   public AreaMetroTextRunnable(AreaMetroFragment_ fragment, String message) {
      this.fragment = fragment;
      this.message = message;
   }

   @Override
   public void run() {
      AreaMetroFragment_.callSuperShowError(this.fragment, this.message);
   }
}
