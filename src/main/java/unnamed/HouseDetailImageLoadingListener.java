/*
 * Adjusts the static map image's scale type as it loads. The image is centred inside the view
 * while loading or after a failure, and onLoadingComplete switches it according to whether a real
 * map was loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvimex.lovehouse.ui.house.HouseDetailViewBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class HouseDetailImageLoadingListener implements ImageLoadingListener {

    final HouseDetailViewBuilder builder;

    public HouseDetailImageLoadingListener(HouseDetailViewBuilder builder) {
        this.builder = builder ;
    }

    /**
     * The view passed in is cast to ImageView, so this listener works only on image views.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * A failed load keeps the centred placeholder look and leaves the map centre marker as it is.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
        ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * An empty URI counts as no real map, so the map centre marker is hidden. A loaded map is
     * stretched with FIT_XY and the marker is shown.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        if (TextUtils.isEmpty(imageUri)) {
            HouseDetailViewBuilder.getMapCenterIcon(builder).setVisibility(View.GONE);
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
            HouseDetailViewBuilder.getMapCenterIcon(builder).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Cancellation changes neither the scale type nor the marker.
     */
    @Override
    public void onLoadingCancelled(String arg0, View arg1) {

    }
}
