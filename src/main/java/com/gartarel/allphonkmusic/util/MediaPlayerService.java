package com.gartarel.allphonkmusic.util;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the song URL passed as the "media" extra of each startService call, one song at a time.
 * PlaySongActivity binds to it for pause, resume, seek and the progress values.
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener {

    private static final String TAG = "MediaPlayerService";

    private final IBinder iBinder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    /**
     * Duration, position and seek are only valid once the player is prepared.
     */
    private boolean prepared;
    /**
     * True from the moment a song is requested until it is stopped; the activity's
     * progress loop runs while it is set.
     */
    public boolean start;

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("media") != null) {
            playMedia(intent.getStringExtra("media"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Releases any previous player and prepares a new one for the url; it starts when prepared.
     */
    private void playMedia(String url) {
        stopMedia();
        start = true;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "playMedia: " + e.getMessage());
            stopMedia();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    public void resumeMedia() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pauseMedia() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops playback and releases the player; a fresh, unbound instance has nothing to stop.
     */
    public void stopMedia() {
        start = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Length of the current song in ms, or 0 before it is prepared.
     */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long currentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seek(int ms) {
        if (prepared) {
            mediaPlayer.seekTo(ms);
        }
    }

    @Override
    public void onDestroy() {
        stopMedia();
        super.onDestroy();
    }
}
