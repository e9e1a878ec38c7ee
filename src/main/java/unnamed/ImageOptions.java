package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The image loader's shared display options. House pictures show img_loading while they load and
 * img_failed for an empty address or a failure; agent photos show agent_head_default and user
 * avatars avatar_default in those cases. Pictures are cached in memory and on disk and decoded as
 * RGB_565 (2 bytes a pixel). The listeners are the ones passed with them where the caller has no
 * own.
 */
public class ImageOptions {

    public static final DisplayImageOptions HOUSE_IMAGE = options(R.drawable.img_loading, R.drawable.img_failed);

    public static final DisplayImageOptions HOUSE_PICTURE = HOUSE_IMAGE;
    public static final DisplayImageOptions DEFAULT_OPTIONS = HOUSE_IMAGE;
    public static final DisplayImageOptions defaultOptions = HOUSE_IMAGE;
    public static final DisplayImageOptions options = HOUSE_IMAGE;
    public static final DisplayImageOptions loadingImage = HOUSE_IMAGE;

    public static final DisplayImageOptions AGENT_AVATAR =
            options(R.drawable.agent_head_default, R.drawable.agent_head_default);
    public static final DisplayImageOptions displayOptions = AGENT_AVATAR;

    public static final DisplayImageOptions avatarOptions =
            options(R.drawable.avatar_default, R.drawable.avatar_default);

    /** Leaves the view as the options draw it. */
    public static final ImageLoadingListener loadingListener = new SimpleImageLoadingListener();
    public static final ImageLoadingListener emptyImage = loadingListener;

    /** Takes the progress reports of a download; nothing shows it. */
    public static final ImageLoadingProgressListener progressListener = new ImageLoadingProgressListener() {
        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
        }
    };
    public static final ImageLoadingProgressListener PROGRESS_LISTENER = progressListener;
    public static final ImageLoadingProgressListener failImage = progressListener;

    static DisplayImageOptions options(int placeholder, int failed) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(failed)
                .showImageOnFail(failed)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
