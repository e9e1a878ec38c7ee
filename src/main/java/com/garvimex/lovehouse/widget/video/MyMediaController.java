/*
 * Overlay control bar, inflated from XML, that drives whatever MediaPlayerControl setMediaPlayer
 * hands it. After inflation initViews looks up the child views; from then on show, showWithTimeout
 * and hide switch visibility while a private Handler does the timing. SHOW_PROGRESS messages
 * refresh the seek bar and time labels about once per playback second, and a FADE_OUT message
 * hides the bar after the timeout. The seek listener sets the shared dragging flag so that
 * refreshes stop while the user scrubs. setMediaPlayer has to be called before togglePlayback,
 * updatePlayState or any seek, since they use the player directly.
 */
package com.garvimex.lovehouse.widget.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

import unnamed.Logger;

public class MyMediaController extends RelativeLayout implements
		View.OnClickListener {

	String TAG = "MyMediaController";

	private Context context;
	private MediaPlayerControl mediaPlayer;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	/**
	 * Milliseconds that show() keeps the bar up before FADE_OUT hides it.
	 */
	private static final int DEFAULT_TIMEOUT = 8000;

	private ImageButton playPauseButton;
	private SeekBar progressBar;
	private TextView currentTimeView;
	private TextView totalTimeView;
	private View backButton;
	private View centerPlayButton;
	private TextView titleView;
	private ImageView batteryView;
	private TextView clockView;

	/**
	 * The formatter writes into timeBuilder, so formatTime clears the builder before each call to
	 * keep results from piling up.
	 */
	Formatter formatter;
	StringBuilder timeBuilder;
	private boolean dragging;
	/**
	 * Starts true because the inflated layout is visible; showWithTimeout only reruns its setup
	 * when this is false.
	 */
	private boolean showing = true;

	public MyMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	protected void initViews() {
		timeBuilder = new StringBuilder();
		formatter = new Formatter(timeBuilder, Locale.getDefault());

		centerPlayButton = findViewById(R.id.play_btn_center);
		centerPlayButton.setOnClickListener(this);

		playPauseButton = (ImageButton) findViewById(R.id.play_pause_btn);
		playPauseButton.setOnClickListener(this);
		currentTimeView = (TextView) findViewById(R.id.video_time_current);
		totalTimeView = (TextView) findViewById(R.id.video_time_total);
		backButton = findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.video_title);
		batteryView = (ImageView) findViewById(R.id.battery_info);
		clockView = (TextView) findViewById(R.id.current_time);
		backButton.setOnClickListener(this);

		progressBar = (SeekBar) findViewById(R.id.progress);
		if (progressBar != null) {
			progressBar.setOnSeekBarChangeListener(seekListener);
			// The bar counts in thousandths of the duration, and updateProgress and
			// onProgressChanged both scale by 1000.
			progressBar.setMax(1000);
		}

		// Controls start disabled until the owner calls setEnabled(true), which VideoPlayActivity
		// does once the media is prepared.
		setEnabled(false);
	}

	public void updatePlayState() {
		if (playPauseButton != null) {
			updatePlayButton(mediaPlayer.isPlaying());
		}
	}

	public void updatePlayButton(boolean playing) {
		if (playPauseButton != null) {
			if (playing) {
				playPauseButton.setImageResource(R.drawable.video_pause_btn);
				// Only the playing case hides the center button; when paused its visibility is
				// left to the caller, such as togglePlayback.
				centerPlayButton.setVisibility(View.GONE);
			} else {
				playPauseButton.setImageResource(R.drawable.video_play_btn);
			}
		}
	}

	private void togglePlayback() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			centerPlayButton.setVisibility(View.VISIBLE);
		} else {
			centerPlayButton.setVisibility(View.GONE);
			mediaPlayer.start();
		}

		updatePlayState();
	}

	public void show() {
		showWithTimeout(DEFAULT_TIMEOUT);
	}

	private void updatePauseAvailability() {
		try {
			if (playPauseButton != null && mediaPlayer != null
					&& !mediaPlayer.canPause()) {
				playPauseButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
		}
	}

	public void showWithTimeout(int timeout) {
		if (!showing) {
			updateProgress();
			if (playPauseButton != null) {
				playPauseButton.requestFocus();
			}
			updatePauseAvailability();
			setVisibility(View.VISIBLE);
			showing = true;
		}
		handler.sendEmptyMessage(SHOW_PROGRESS);

		Message msg = handler.obtainMessage(FADE_OUT);
		// A timeout of 0 means no auto-hide and leaves any FADE_OUT already queued. Any other
		// value replaces the pending hide, so with 8000 the bar hides eight seconds after the
		// latest call.
		if (timeout != 0) {
			handler.removeMessages(FADE_OUT);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	public boolean isShowing() {
		return showing;
	}

	public void hide() {
		// Hides only while the player is playing, so a paused or finished video keeps its
		// controls, and a FADE_OUT that arrives then has no effect.
		if (showing && (mediaPlayer != null && mediaPlayer.isPlaying())) {
			handler.removeMessages(SHOW_PROGRESS);
			setVisibility(View.GONE);
			showing = false;
		}
	}

	/**
	 * Splits milliseconds by integer division: 3725000 ms is 3725 s, giving 1:02:05, while 65000
	 * ms gives 01:05 with no hours part.
	 */
	private String formatTime(int timeMs) {
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		timeBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes,
				seconds).toString() : formatter.format("%02d:%02d", minutes,
				seconds).toString();
	}

	int getCurrentPosition(MediaPlayerControl mediaPlayer) {
		return mediaPlayer.getCurrentPosition();
	}

	/**
	 * Returns the position in ms, or 0 when there is no player or a drag is in progress; the
	 * handler uses it to time the next refresh.
	 */
	private int updateProgress() {
		int position = 0;
		if (mediaPlayer != null && !dragging) {

			position = getCurrentPosition(mediaPlayer);
			Logger.log("shejian", "position:" + position);

			int duration = mediaPlayer.getDuration();
			Logger.log("shejian", "duration:" + duration);
			if (progressBar != null) {
				if (duration > 0) {

					// Computed in long to avoid int overflow: 30000 ms of 120000 ms gives 250. A
					// duration of zero or less leaves the bar where it was.
					long pos = 1000L * position / duration;
					progressBar.setProgress((int) pos);
				}
				int percent = mediaPlayer.getBufferPercentage();
				// The buffer percentage, 0 to 100, is multiplied by 10 to fit the 1000-step bar.
				progressBar.setSecondaryProgress(percent * 10);
			}

			if (totalTimeView != null) {
				totalTimeView.setText(formatTime(duration));
			}
			if (currentTimeView != null) {
				currentTimeView.setText(formatTime(position));
			}
		}
		return position;
	}

	@Override
	public void setEnabled(boolean enabled) {

		if (playPauseButton != null) {
			playPauseButton.setEnabled(enabled);
		}
		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}

		// Runs after the button is enabled, so a player that cannot pause keeps the button
		// disabled even when enabled is true.
		updatePauseAvailability();

		super.setEnabled(enabled);
	}

	public void setVideoName(String title) {
		if (titleView != null && !TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	public void setBatteryInfo(int level) {
		// Each level maps to the next bucket up: 15 shows battery_20, 85 shows battery_90, and
		// anything above 90 shows battery_100.
		if (level <= 10) {
			batteryView.setImageResource(R.drawable.battery_10);
		} else if (level <= 20) {
			batteryView.setImageResource(R.drawable.battery_20);
		} else if (level <= 40) {
			batteryView.setImageResource(R.drawable.battery_40);
		} else if (level <= 60) {
			batteryView.setImageResource(R.drawable.battery_60);
		} else if (level <= 80) {
			batteryView.setImageResource(R.drawable.battery_80);
		} else if (level <= 90) {
			batteryView.setImageResource(R.drawable.battery_90);
		} else {
			batteryView.setImageResource(R.drawable.battery_100);
		}
	}

	public void updateClock() {
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		// Minutes are padded by hand (7 becomes "07") but hours are not, so the clock reads 9:07.
		String min = String.valueOf(minute <= 9 ? "0" + minute : minute);
		clockView.setText(String.valueOf(Calendar.getInstance().get(
				Calendar.HOUR_OF_DAY)
				+ ":" + min));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int pos;
			switch (msg.what) {
			case FADE_OUT:
				hide();
				break;
			case SHOW_PROGRESS:
				pos = updateProgress();
				if (!dragging && showing && mediaPlayer.isPlaying()) {
					msg = obtainMessage(SHOW_PROGRESS);
					// Aligns the next refresh with the next whole second of playback: at 12345 ms
					// the delay is 1000 - 345 = 655 ms. The loop ends once dragging starts, the
					// bar hides or playback stops.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStartTrackingTouch(SeekBar bar) {
			// A one-hour timeout keeps the bar up while scrubbing; onStopTrackingTouch brings back
			// the default through show().
			showWithTimeout(3600000);

			dragging = true;

			handler.removeMessages(SHOW_PROGRESS);
		}

		public void onProgressChanged(SeekBar bar, int progress,
				boolean fromuser) {
			// updateProgress's own setProgress calls also land here and are ignored, so only user
			// moves seek.
			if (!fromuser) {
				return;
			}

			// Maps bar steps back to milliseconds: step 250 of a 120000 ms video seeks to 30000.
			long newposition = ((long) mediaPlayer.getDuration() * progress) / 1000L;
			mediaPlayer.seekTo((int) newposition);
			if (currentTimeView != null) {
				currentTimeView.setText(formatTime((int) newposition));
			}
		}

		public void onStopTrackingTouch(SeekBar bar) {
			dragging = false;
			show();
			// The refresh loop was removed when the touch began; this restarts it one second
			// later.
			handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
		}
	};

	@Override
	public void onClick(View v) {

		// Both play buttons toggle playback and restart the auto-hide timer; the back button
		// finishes the hosting context, which has to be an Activity.
		if ((v == playPauseButton) || (v == centerPlayButton)) {
			togglePlayback();
			show();
		} else if (v == backButton) {
			((Activity) getContext()).finish();
		}

	}

}
