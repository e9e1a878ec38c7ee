package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garvimex.lovehouse.ui.agenda.Promotion.AgendaActivityDetailFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Follows the promotion picture's load: the progress bar shows while it loads, the error layout
 * when it fails, and once loaded the bar goes and sharing is enabled.
 */
public class ImageLoadListener implements ImageLoadingListener {

    final AgendaActivityDetailFragment fragment;

    public ImageLoadListener(AgendaActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        AgendaActivityDetailFragment.accessShowLoadingView2(fragment);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        AgendaActivityDetailFragment.accessShowErrorLayout(fragment);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.shareButton.setEnabled(true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
