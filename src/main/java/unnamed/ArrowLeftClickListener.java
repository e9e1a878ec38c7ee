/*
 * Click handler for the left arrow: it asks the controller to centre the map on the marker saved
 * as leftOption in the state from the updateArrows pass that showed the arrow.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.OverlayOptions;

class ArrowLeftClickListener implements View.OnClickListener {
   final MapArrowController controller;
   final MapArrowController.ArrowState state;

   ArrowLeftClickListener(MapArrowController controller, MapArrowController.ArrowState state) {
      this.controller = controller;
      this.state = state;
   }

   @Override
   public void onClick(View view) {
      MapArrowController arrowController = this.controller;
      OverlayOptions options = this.state.leftOption;
      arrowController.moveToMarker(options);
   }
}
