/*
 * Advances the banner dialog to its next image when message 0 arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.dialog.MineBannerDialog;

/**
 * 横幅图片切换处理类
 */
public class MineBannerHandler implements Handler.Callback {

	final MineBannerDialog dialog;

	public MineBannerHandler(MineBannerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dialog.showNextBanner();
			break;
		default:
			break;
		}
		// Returning false lets the owning Handler run its own handleMessage as well.
		return false;
	}
}
