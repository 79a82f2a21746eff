package com.elmelin.prayerassistant.mediaplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * The adhan preview player of the sound settings: one shared MediaPlayer that plays a file, a
 * bundled asset or a Uri.
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;
    private final Context context;
    private MediaPlayer player;

    private MediaPlayerManager(Context context) {
        this.context = context;
    }

    public static MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerManager(context);
        }
        return instance;
    }

    public void init() {
        if (player == null) {
            player = new MediaPlayer();
        }
    }

    /**
     * An absolute file path, or a bare name such as "aghati.mp3" played from the assets. A sound
     * that cannot be played is skipped.
     */
    public void play(String path) {
        init();
        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (path.startsWith("/")) {
                player.setDataSource(path);
            } else {
                AssetFileDescriptor afd = context.getAssets().openFd(path);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                afd.close();
            }
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(Uri uri) {
        init();
        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview; the player is kept for the next one.
     */
    public void stop() {
        if (player != null) {
            player.reset();
        }
    }
}
