/*
 * Captures a fragment and an AreaPlateSaveModel so that, whenever run, they are passed to the
 * fragment class's static callSuperRestoreFromModel helper.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.AreaMetroFragment_;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;

public class AreaMetroPlateRunnable implements Runnable {
   final AreaMetroFragment_ fragment;
   final AreaPlateSaveModel model;

   public AreaMetroPlateRunnable(AreaMetroFragment_ fragment, AreaPlateSaveModel model) {
      this.fragment = fragment;
      this.model = model;
   }

   @Override
   public void run() {
      AreaMetroFragment_.callSuperRestoreFromModel(this.fragment, this.model);
   }
}
