package unnamed;

import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Follows one load of the searched adviser's photo. The display options already show the default
 * head while loading and on failure, so no stage needs more than the defaults.
 */
public class NewAdviserImageListener extends SimpleImageLoadingListener {
    final AppointPhoneActivity activity;

    public NewAdviserImageListener(AppointPhoneActivity activity) {
        this.activity = activity;
    }
}
