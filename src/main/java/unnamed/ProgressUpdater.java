/*
 * Progress listener that turns the fraction reported by ProgressInputStream into a whole percent
 * and passes it to the image load task's updateProgress.
 */
package unnamed;

import com.garvimex.lovehouse.widget.TouchView.FileTouchImageView;

public class ProgressUpdater implements ProgressInputStream.ProgressListener {
	final FileTouchImageView.ImageLoadTask target;

	public ProgressUpdater(FileTouchImageView.ImageLoadTask task) {
		target=task;
	}


	@Override
	public void onProgress(float percentage, long current, long total) {
		// The cast truncates, so 0.456 becomes 45. A fraction of 1.0 gives 100.
		FileTouchImageView.ImageLoadTask.updateProgress(target, new Integer[]{(int) (100.0F * percentage)});
	}
}
