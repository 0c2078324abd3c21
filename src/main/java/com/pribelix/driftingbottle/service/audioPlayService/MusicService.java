/*
 * A bound Android service that plays one audio source at a time through a single MediaPlayer and
 * reports events to one registered AudioPlaybackCallback. Clients bind, get the service from
 * MusicBinder.getService, set a callback and call playAudio. Pause and resume do nothing until
 * preparation has finished. While audio plays, a Handler re-posts a runnable every second to
 * report the position. The runnable stops once playback halts or the callback is cleared.
 */
package com.pribelix.driftingbottle.service.audioPlayService;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;

public class MusicService extends Service {
    private MediaPlayer mediaPlayer;
    private String currentPath;
    private final Handler progressHandler = new Handler();
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself only while playing. After a pause it stops, so
            // resume has to post it again.
            if (mediaPlayer != null && callback != null && mediaPlayer.isPlaying()) {
                callback.onPositionChanged(mediaPlayer.getCurrentPosition());
                progressHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Set true only in the prepared listener from playAudio. It keeps pause and resume from
     * touching a player that is not ready.
     */
    private boolean isPrepared = false; // 准备状态标志位
    private final IBinder binder = new MusicBinder();

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public interface AudioPlaybackCallback {
        void onPlaybackStart();

        void onPlaybackPause();

        void onPlaybackComplete();

        void onPositionChanged(int currentPosition); // 单位：毫秒

        void onDurationChanged(int totalDuration); // 单位：毫秒

        void onPlaybackError(String message);
    }


    private AudioPlaybackCallback callback;

    public void setCallback(AudioPlaybackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();

        // Replaced by the listener that playAudio installs.
        mediaPlayer.setOnPreparedListener(mp -> {
            if (callback != null) {
                callback.onDurationChanged(mediaPlayer.getDuration());
            }
        });

        mediaPlayer.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onPlaybackComplete();
            }
            progressHandler.removeCallbacks(progressUpdater);
        });

        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onPlaybackError("播放错误: " + what + "/" + extra);
            }
            // Returning false makes MediaPlayer also call the completion listener, which stops the
            // progress ticks.
            return false;
        });
    }

    public void playAudio(String path) throws IOException {
        isPrepared = false;
        // Resetting returns the player to the idle state, so a new data source is accepted even
        // while a track is playing. setDataSource's IOException goes to the caller.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepareAsync();
        // Replaces the listener from onCreate. Once ready, it starts playback, reports start and
        // duration, and starts the one-second position ticks.
        mediaPlayer.setOnPreparedListener(mp -> {
            isPrepared = true;
            mediaPlayer.start();
            if (callback != null) {
                callback.onPlaybackStart();
                callback.onDurationChanged(mediaPlayer.getDuration());
            }
            progressHandler.post(progressUpdater);
        });
    }

    public void pausePlayback() {
        if (isPrepared) {
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPlaybackPause();
            }
        }
    }

    public void resumePlayback() {
        if (isPrepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (callback != null) {
                callback.onPlaybackStart();
            }
            // Removing before posting keeps two copies of the runnable from ticking at once if one
            // is still queued.
            progressHandler.removeCallbacks(progressUpdater);
            progressHandler.post(progressUpdater);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ticks are stopped before release so the runnable cannot query a released player.
        progressHandler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
    }

    public MusicService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
