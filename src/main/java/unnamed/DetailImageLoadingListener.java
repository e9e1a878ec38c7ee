package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garvimex.lovehouse.ui.house.HouseDetailViewBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Scaling of the estate picture on the house detail: the placeholder and failure images are
 * centred so they keep their proportions, a loaded picture fills the view.
 */
public class DetailImageLoadingListener implements ImageLoadingListener {

    final HouseDetailViewBuilder builder;

    public DetailImageLoadingListener(HouseDetailViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // An empty URI shows the "empty" placeholder, which stays centred.
        ((ImageView) view).setScaleType(TextUtils.isEmpty(imageUri)
                ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
