/*
 * Shares one audio focus hookup among several listeners. A single internal change listener is
 * registered with the system and passes every focus change on to each added listener. requestFocus
 * asks for transient focus on the music stream and abandonFocus releases it, each choosing the
 * legacy API or the AudioFocusRequest API by SDK level.
 */
package com.alvabex.xg_base_video_player.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AudioFocusManager {
    /**
     * Created lazily on the first getInstance call and never reset here.
     */
    private static AudioFocusManager instance = null;

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    private AudioFocusManager() {
    }

    /**
     * This is the one listener handed to the system, and both requestFocus and abandonFocus pass
     * this same object. That lets the release in abandonFocus refer to the registration made by
     * requestFocus.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            for (AudioManager.OnAudioFocusChangeListener listener : listeners) {
                listener.onAudioFocusChange(focusChange);
            }
        }
    };

    public final List<AudioManager.OnAudioFocusChangeListener> listeners = new ArrayList<>();

    /**
     * Only appends, with no duplicate check, so a listener added twice is called twice for each
     * focus change.
     */
    public void addListener(AudioManager.OnAudioFocusChangeListener listener) {
        listeners.add(listener);
    }

    public boolean requestFocus(Context context) {
        if (context == null) {
            Log.e("AudioFocusCompat", "we request audio focus with a valid context!");
            return false;
        }
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int ret;
        // Below Android O, the listener, stream and gain type go straight to requestAudioFocus.
        // From O on, they are wrapped in an AudioFocusRequest whose attributes are mapped from the
        // legacy music stream.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ret = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
            ret = audioManager.requestAudioFocus(audioFocusRequest);
        }
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as success, so a failed or delayed result gives
        // false.
        return ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus(Context context) {
        if (context == null) {
            Log.e("AudioFocusCompat", "we abandon audio focus with a valid context!");
            return;
        }
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocus(focusChangeListener);
        } else {
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
    }
}
