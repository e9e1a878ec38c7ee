/*
 * Captures a fragment and a message string so that, whenever run, they are passed to the fragment
 * class's static callSuperShowError helper.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.AreaSelectFragment_;

public class AreaSelectTextRunnable implements Runnable {
   final AreaSelectFragment_ fragment;
   final String message;

   public AreaSelectTextRunnable(AreaSelectFragment_ fragment, String message) {
      this.fragment = fragment;
      this.message = message;
   }

   @Override
   public void run() {
      AreaSelectFragment_.callSuperShowError(this.fragment, this.message);
   }
}
