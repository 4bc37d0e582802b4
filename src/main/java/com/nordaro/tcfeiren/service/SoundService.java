/*
 * Bound service that plays the order sound through one MediaPlayer. The player is created in
 * onCreate from R.raw.order and released in onDestroy. Clients reach the instance through
 * SoundBinder.getService(). They can then start or rewind playback, check whether it is playing,
 * attach a completion listener and request transient audio focus.
 */
package com.nordaro.tcfeiren.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nordaro.tcfeiren.R;

public class SoundService extends Service {
    private static final String TAG = "SoundService";
    /**
     * Every method dereferences this field. If MediaPlayer.create fails it returns null, and each
     * call would then throw.
     */
    private MediaPlayer mediaPlayer;
    /**
     * A single binder is shared by all bound clients.
     */
    private SoundBinder soundBinder = new SoundBinder();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return soundBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(this,R.raw.order);
    }

    public void startSound(){
        // The guard keeps a call made during playback from restarting it. After playback has
        // completed, start() plays again from the beginning.
        if (!mediaPlayer.isPlaying()) {
            Log.d(TAG, "startSound: ");
            mediaPlayer.start();
        }
    }

    /**
     * Reports whether the player is currently playing.
     */
    public boolean isPalyer() {
        return mediaPlayer.isPlaying();
    }

    /**
     * MediaPlayer keeps one completion listener, so this replaces any earlier one.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        mediaPlayer.setOnCompletionListener(onCompletionListener);
    }

    /**
     * Pauses and rewinds rather than stop(), which would need prepare() before the next start().
     */
    public void stopSound() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }

    public  class SoundBinder extends Binder {

        public SoundService getService() {
            return SoundService.this;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() is called only while the player is playing. release() then frees the native
        // player, and the field must not be used again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    public int requestTheAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Requests focus for STREAM_MUSIC with AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK. The listener
        // only logs on AUDIOFOCUS_GAIN and ignores every other change.
        int request = audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        break;

                }
            }

        },AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

        Log.d(TAG, "requestTheAudioFocus: request= "+request);
        // Returns AudioManager.AUDIOFOCUS_REQUEST_GRANTED or AUDIOFOCUS_REQUEST_FAILED. Nothing is
        // abandoned here, so a granted focus stays held.
        return request;
    }
}
