/*
 * Captures a fragment and a MapResponse so that, whenever run, they are passed to the fragment
 * class's static callSuperApplyResponse helper.
 */
package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.map.AreaSelectFragment_;

public class AreaSelectMapRunnable implements Runnable {
   final AreaSelectFragment_ fragment;
   final MapResponse response;

   public AreaSelectMapRunnable(AreaSelectFragment_ fragment, MapResponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   @Override
   public void run() {
      AreaSelectFragment_.callSuperApplyResponse(this.fragment, this.response);
   }
}
