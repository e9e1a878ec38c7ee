package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Display options for the seek-house list's house pictures: the same as ImageOptions' house
 * pictures (img_loading while loading, img_failed for an empty address or a failure).
 */
public class ImageDisplayOptions {

    public static final DisplayImageOptions defaultOptions = ImageOptions.HOUSE_IMAGE;

    public static final ImageLoadingProgressListener progressListener = ImageOptions.progressListener;
}
