/*
 * MediaPlayer prepared callback for M3u8play that moves its video view to the saved position and
 * then either plays or pauses.
 */
package unnamed;

import android.media.MediaPlayer;

import com.garvimex.lovehouse.ui.house.M3u8play;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final M3u8play player;

    public VideoPreparedListener(final M3u8play m3u8play) {
        player = m3u8play;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // Resume at the saved position; autoplay only from the beginning
        M3u8play.getVideoView(player).seekTo(M3u8play.getPosition(player));
        // The position is read again here rather than cached. A value of 0 starts playback, and
        // any other value leaves the video paused at the position it was moved to.
        if (M3u8play.getPosition(player) == 0) {
            M3u8play.getVideoView(player).start();
        } else {
            M3u8play.getVideoView(player).pause();
        }
    }
}
