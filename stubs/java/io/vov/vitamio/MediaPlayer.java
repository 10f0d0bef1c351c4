// Stand-in for io.vov.vitamio (Vitamio, not served by any registry): the player handed to
// OnPreparedListener by the stand-in VideoView. Nothing is decoded; it keeps the speed it is given.
package io.vov.vitamio;

public class MediaPlayer {
    private float playbackSpeed = 1.0f;

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
