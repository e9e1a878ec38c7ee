/*
 * Universal Image Loader callback for an image in the estate detail view. While loading and after
 * a failure, the image is centered without scaling. On success it is stretched to the view, and
 * the builder's map-center image is shown, unless the URI was empty, in which case that image is
 * hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvimex.lovehouse.ui.house.HouseEstateDetailViewBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class EstateImageLoadingListener implements ImageLoadingListener {
    final HouseEstateDetailViewBuilder listingViewBuilder;

    public EstateImageLoadingListener(final HouseEstateDetailViewBuilder listingViewBuilder) {
        this.listingViewBuilder = listingViewBuilder;
    }

    /**
     * Every callback casts the view to ImageView, so this listener only works with ImageView
     * targets; any other view throws ClassCastException.
     */
    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onLoadingFailed(
            final String imageUri, final View view, final FailReason failReason) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // An empty or null URI counts as no image: the map-center image is hidden (8 is View.GONE)
        // and the centered scale type is kept.
        if (TextUtils.isEmpty(imageUri)) {
            HouseEstateDetailViewBuilder.getMapCenterImage(listingViewBuilder).setVisibility(8);
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return;
        }
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        HouseEstateDetailViewBuilder.getMapCenterImage(listingViewBuilder).setVisibility(0);
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
    }
}
