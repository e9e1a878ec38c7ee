package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.agenda.Promotion.AgendaActivityDetailFragment;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Hands the promotion picture's download progress to the fragment's progress bar.
 */
public class ImageProgressListener implements ImageLoadingProgressListener {

    final AgendaActivityDetailFragment fragment;

    public ImageProgressListener(AgendaActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        fragment.updateProgress(current, total);
    }
}
