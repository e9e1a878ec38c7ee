/*
 * Plays a video whose link arrives as the launching intent's action string, in a VideoView driven
 * by a MediaController, and keeps the playback position across instance-state saves. onCreate
 * binds the controller, sets the URI and attaches a VideoPreparedListener that receives this
 * activity and can read the view and the position through the static getters. onSaveInstanceState
 * stores the current position under "Position" and pauses; onRestoreInstanceState reads it back
 * into the field and seeks to it.
 */
package com.garvimex.lovehouse.ui.house;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import unnamed.VideoPreparedListener;

public class M3u8play extends BaseActivity {
    private VideoView videoView;
    private int position = 0;
    private MediaController mediaController;

    /**
     * Static accessors let code outside the class read the activity's state. position stays 0
     * until onRestoreInstanceState sets it, so a fresh launch reports 0.
     */
    public static int getPosition(M3u8play activity) {
        return activity.position;
    }

    public static VideoView getVideoView(M3u8play activity) {
        return activity.videoView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoview);
        if (mediaController == null) {
            mediaController = new MediaController(this); // specify a media controller 
        }

        videoView = (VideoView) findViewById(R.id.videoView);

        try {
            // Tell the VideoView to use the specified media controller.
            videoView.setMediaController(mediaController);
            // The link is read from the action string, not the intent data. A null action makes
            // Uri.parse throw, and the catch block logs it, so the view gets no source.
            String link = getIntent().getAction();
            videoView.setVideoURI(Uri.parse(link));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }

    //保存播放位置
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The key "Position" must match the one read in onRestoreInstanceState; the position is in
        // milliseconds as returned by VideoView.
        savedInstanceState.putInt("Position", videoView.getCurrentPosition());
        videoView.pause();
    }

    //读取播放位置
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        position = savedInstanceState.getInt("Position");
        // Seeks to the restored position, e.g. 42000 resumes at 42 seconds.
        videoView.seekTo(position);
    }

}
