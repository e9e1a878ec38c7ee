/*
 * Supplies the child views that a ViewSwitcher uses to swap banner images in the banner dialog;
 * the ViewSwitcher asks the factory for its two children.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.garvimex.lovehouse.ui.dialog.MineBannerDialog;

/**
 * 横幅图片ViewSwitcher
 */
public class MineBannerImageFactory implements ViewSwitcher.ViewFactory {

	final MineBannerDialog dialog;

	public MineBannerImageFactory(MineBannerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public View makeView() {
		ImageView iv = new ImageView(MineBannerDialog.getDialogContext(dialog));
		iv.setBackgroundColor(Color.TRANSPARENT);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // FrameLayout params are used because ViewSwitcher is a FrameLayout, and FILL_PARENT on
        // the LinearLayout class is the same inherited match-parent constant.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		iv.setLayoutParams(params);

		return iv;
	}
}
