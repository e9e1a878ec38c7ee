/*
 * Empties both the disk cache and the memory cache of the shared ImageLoader on every click of its
 * view, disk cache first.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageCacheClearListener implements View.OnClickListener {

    final ImageGalleryActivity activity;

    public ImageCacheClearListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }
}
