/*
 * Captures a fragment and an AreaPlateSaveModel so that, whenever run, they are passed to the
 * fragment class's static callSuperRestoreFromModel helper.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.AreaSelectFragment_;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;

public class AreaSelectPlateRunnable implements Runnable {
   final AreaSelectFragment_ fragment;
   final AreaPlateSaveModel model;

   public AreaSelectPlateRunnable(AreaSelectFragment_ fragment, AreaPlateSaveModel model) {
      this.fragment = fragment;
      this.model = model;
   }

   @Override
   public void run() {
      AreaSelectFragment_.callSuperRestoreFromModel(this.fragment, this.model);
   }
}
