/*
 * Full-screen player that reads a VideoItem from the launching intent, keyed by the class's simple
 * name, plays its URL in a VideoView and links MyMediaController to it. Media callbacks drive the
 * controller: onPrepared shows and enables it, onCompletion marks the video finished, and onError
 * closes the screen. The lifecycle methods save the position in stopPosition on pause and stop and
 * seek back to it on resume, while a receiver registered in onResume and removed in onStop sends
 * battery and clock updates to the controller. A touch toggles the controller, and back has to be
 * pressed twice within three seconds unless playback has completed.
 */
package com.garvimex.lovehouse.widget.video;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.garvimex.lovehouse.R;

public class VideoPlayActivity extends Activity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {

	String TAG = "VideoPlayActivity";

	private VideoView videoView;
	private MyMediaController mediaController;
	private View progressBar;

	VideoItem videoItem;
	private boolean paused;
	private boolean resumed;
	/**
	 * -1 means no saved position, and onResume only restores values above 20 ms.
	 */
	int stopPosition = -1;
	long exitConfirmWindow = 3000;
	long lastBackPressTime = 0;
	boolean completed = false;
	StatusReceiver statusReceiver;

	private void findViews() {
		progressBar = findViewById(R.id.progressbar);
		videoView = (VideoView) findViewById(R.id.videoview);
		mediaController = (MyMediaController) findViewById(R.id.media_controller);
	}

	/**
	 * Returns false for a null context; otherwise reports whether the keyguard is restricting
	 * input.
	 */
	public static final boolean isKeyguardLocked(Context context) {
		if (context == null) {
			return false;
		}
		final KeyguardManager mKeyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		return mKeyguardManager.inKeyguardRestrictedInputMode();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoplay);
		findViews();

		// VideoView implements MediaPlayerControl, so the controller drives it directly.
		mediaController.setMediaPlayer(videoView);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoItem = (VideoItem) getIntent().getSerializableExtra(
				VideoItem.class.getSimpleName());
		if (videoItem != null) {
			mediaController.setVideoName(videoItem.title);
		}
		// Shows the time right away; later minutes come from ACTION_TIME_TICK in StatusReceiver.
		mediaController.updateClock();
		startPlayback();
	}

	private void startPlayback() {
		if (videoView != null)
			videoView.stopPlayback();

		// Controls stay disabled until onPrepared. With no VideoItem or URL nothing plays and the
		// loading view stays visible.
		mediaController.setEnabled(false);
		if (videoItem != null && videoItem.url != null) {
			videoView.setVideoURI(Uri.parse(videoItem.url));
			videoView.start();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		videoView.start();
		mediaController.updatePlayButton(true);
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "video onResume");
		super.onResume();
		registerStatusReceiver();
		resumed = true;
		paused = false;
		// On the first start stopPosition is still -1, so this is skipped and startPlayback's own
		// start call plays the video.
		if (videoView != null && stopPosition > 20) {
			videoView.seekTo(stopPosition);
			videoView.start();
			mediaController.updatePlayButton(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "video onPause: onStopPostion:" + stopPosition);
		paused = true;
		resumed = false;
		// Saved here and again in onStop; when both run, the onStop value is the one kept.
		stopPosition = getCurrentPosition();
	}

	protected int getCurrentPosition() {
		return mediaController.getCurrentPosition(videoView);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterStatusReceiver();
		stopPosition = getCurrentPosition();
		Log.d(TAG, "video onStop: onStopPostion:" + stopPosition);
		videoView.pause();
		mediaController.updatePlayState();
	}

	private void registerStatusReceiver() {
		// Drops any earlier registration first so repeated onResume calls don't stack receivers;
		// unregisterStatusReceiver swallows the error for one already removed.
		unregisterStatusReceiver();
		statusReceiver = new StatusReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(statusReceiver, filter);
	}

	private void unregisterStatusReceiver() {
		if (statusReceiver != null) {
			try {
				unregisterReceiver(statusReceiver);
			} catch (Exception e) {
			}
		}
	}

	class StatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(Intent.ACTION_TIME_TICK)) {
				if (mediaController != null) {
					mediaController.updateClock();
				}
			} else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				// A missing level extra gives 0, which setBatteryInfo shows as the lowest icon.
				int level = intent.getIntExtra("level", 0);
				if (mediaController != null) {
					mediaController.setBatteryInfo(level);
				}
			} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				NetworkInfo info = intent
						.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

				}

			} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
				Log.d(TAG, "解锁了");
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (mediaController.isShowing()) {
				mediaController.hide();
			} else {
				mediaController.show();
			}
		}
		// The toggle happens only on ACTION_DOWN, and returning false reports the event as not
		// consumed.
		return false;
	}

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		// The first press, or one more than three seconds after the last, only shows a hint and
		// records the time. Presses at 0 and 2000 ms exit; at 0 and 3500 ms the second one just
		// shows the hint again. Once completed is true, one press exits.
		if (!completed && now - lastBackPressTime >= exitConfirmWindow) {
			Toast.makeText(this, R.string.press_oncemore_exit_play,
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = now;
		} else {
			if (videoView != null)
				videoView.stopPlayback();
			super.onBackPressed();
		}
	}

	@Override
	public void finish() {
		Log.d(TAG, "finish");
		// The controller's back button and onError both reach this, so playback stops on those
		// paths as well.
		if (videoView != null)
			videoView.stopPlayback();
		super.finish();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (mediaController != null) {
			mediaController.show();
			mediaController.setEnabled(true);
			// Hides the loading indicator once the media is ready.
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d(TAG, "onCompletion");
		// After this, a single back press exits.
		completed = true;
		Toast.makeText(getApplicationContext(), "视频播放结束", Toast.LENGTH_SHORT).show();
		if (mediaController != null) {
			// The controller stays up, since hide() does nothing while the player is not playing.
			mediaController.show();
			mediaController.updatePlayState();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(getApplicationContext(), "播放视频发生错误", Toast.LENGTH_SHORT)
				.show();
		videoView.stopPlayback();
		finish();
		// Returning true marks the error as handled.
		return true;
	}

}
