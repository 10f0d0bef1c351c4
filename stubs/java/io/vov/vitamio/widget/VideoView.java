// Stand-in for io.vov.vitamio (Vitamio, not served by any registry): the video renderer is not
// rebuilt. The view keeps the path it is given and, on the next turn of the main loop, reports the
// video prepared to its OnPreparedListener.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
    private String videoPath;
    private MediaController mediaController;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        // Posted, so a listener set right after this call is the one told.
        post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(new MediaPlayer());
                }
            }
        });
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }
}
