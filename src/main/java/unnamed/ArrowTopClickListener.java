/*
 * Click handler for the top arrow: it asks the controller to centre the map on the marker saved as
 * topOption in the state from the updateArrows pass that showed the arrow. moveToMarker then hides
 * all arrows.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.OverlayOptions;

class ArrowTopClickListener implements View.OnClickListener {
   final MapArrowController controller;
   final MapArrowController.ArrowState state;

   ArrowTopClickListener(MapArrowController controller, MapArrowController.ArrowState state) {
      this.controller = controller;
      this.state = state;
   }

   @Override
   public void onClick(View view) {
      MapArrowController arrowController = this.controller;
      OverlayOptions options = this.state.topOption;
      arrowController.moveToMarker(options);
   }
}
