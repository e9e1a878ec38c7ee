/*
 * Captures a fragment and a MapResponse so that, whenever run, they are passed to the fragment
 * class's static callSuperApplyResponse helper.
 */
package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.map.AreaMetroFragment_;

public class AreaMetroMapRunnable implements Runnable {
   final AreaMetroFragment_ fragment;
   final MapResponse response;

   public AreaMetroMapRunnable(AreaMetroFragment_ fragment, MapResponse response) {
      this.fragment = fragment;
      this.response = response;
   }

   @Override
   public void run() {
      AreaMetroFragment_.callSuperApplyResponse(this.fragment, this.response);
   }
}
