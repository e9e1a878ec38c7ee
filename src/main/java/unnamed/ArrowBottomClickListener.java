/*
 * Click handler for the bottom arrow: it asks the controller to centre the map on the marker saved
 * as bottomOption in the state from the updateArrows pass that showed the arrow.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.OverlayOptions;

class ArrowBottomClickListener implements View.OnClickListener {
   final MapArrowController controller;
   final MapArrowController.ArrowState state;

   ArrowBottomClickListener(MapArrowController controller, MapArrowController.ArrowState state) {
      this.controller = controller;
      this.state = state;
   }

   @Override
   public void onClick(View view) {
      MapArrowController arrowController = this.controller;
      OverlayOptions options = this.state.bottomOption;
      arrowController.moveToMarker(options);
   }
}
