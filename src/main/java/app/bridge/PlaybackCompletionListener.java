package app.bridge;

import android.media.MediaPlayer;

import app.playback.PlaybackCallback;
import app.player.MediaPlayerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MediaPlayerWrapper view;
    public final MultiCallbackAdapter owner;

    public PlaybackCompletionListener(MultiCallbackAdapter owner, MediaPlayerWrapper view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Reset runs before any listener is told of completion, so every callback sees a player
        // that has already been reset.
        mp.reset();

        // The loop walks a snapshot of the copy-on-write list, so callbacks may remove
        // entries while it runs.
        for (Object callback : (CopyOnWriteArrayList) owner.target) {
            ((PlaybackCallback) callback).listener.onCompleted();
        }

        // Toggle the surface format so the last frame is cleared
        view.surfaceView.getHolder().setFormat(-1);
        view.surfaceView.getHolder().setFormat(-2);
    }

}
