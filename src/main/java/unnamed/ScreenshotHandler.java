/*
 * Takes a screenshot of the activity window on message 1: renders the decor view's drawing cache,
 * crops off the status bar, saves the result through ShareImageHelper, then notifies the callback
 * if one was given. Any exception goes to ErrorReporter instead of leaving the handler; other
 * message codes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class ScreenshotHandler extends Handler {
	
	/**
	 * Must be an Activity: every use casts it, so any other Context causes a ClassCastException,
	 * which is caught and reported.
	 */
	private Context context;
	private ScreenshotCallback callback;
	
	ScreenshotHandler(Looper loop, Context context, ScreenshotCallback callback) {
		super(loop);
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.what == 1) {
				View v = ((Activity) context).getWindow().getDecorView();
				v.setDrawingCacheEnabled(true);
				v.buildDrawingCache();
				Bitmap tempBitmap = v.getDrawingCache();
				Rect outRect = new Rect();
				((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
				// The visible frame's top edge is the status bar height; with a 1920-pixel display
				// and top 72, the crop keeps rows 72 to 1919, a 1848-row bitmap.
				int statusBarHeight = outRect.top;
				// Crop the status bar off the top of the captured window
				Bitmap bitmap = Bitmap.createBitmap(tempBitmap, 0, statusBarHeight, ((Activity) context)
						.getWindowManager().getDefaultDisplay().getWidth(),
						((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
				// Destroyed only after createBitmap has built the cropped bitmap from the cache.
				v.destroyDrawingCache();
				ShareImageHelper.getInstance().saveScreenshot(context, bitmap);
				if (callback != null) {
					callback.onScreenshotSaved();
				}
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}
}
