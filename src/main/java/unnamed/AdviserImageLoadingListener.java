package unnamed;

import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Follows the adviser photo's load on the detail page. The display options already show the
 * default head while loading and on failure, so no stage needs more than the defaults.
 */
public class AdviserImageLoadingListener extends SimpleImageLoadingListener {
    final AdviserDetailFragment fragment;

    public AdviserImageLoadingListener(AdviserDetailFragment fragment) {
        this.fragment = fragment;
    }
}
