package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garvimex.lovehouse.ui.agenda.AgendaListFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 看房单活动 banner 图片加载：图片到了才显示 banner 区域，加载失败则收起。
 */
public class AgendaImageLoadingListener implements ImageLoadingListener {

    final AgendaListFragment fragment;

    public AgendaImageLoadingListener(AgendaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fragment may have lost its view by the time the load ends.
        if (fragment.activityLayout != null) {
            fragment.activityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (fragment.activityLayout != null) {
            fragment.activityLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
