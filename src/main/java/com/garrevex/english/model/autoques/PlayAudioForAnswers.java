/*
 * Plays the app's click sound, starting a new MediaPlayer each time setAudioforAnswer is called.
 * Each player lives only as long as its sound.
 */
package com.garrevex.english.model.autoques;

import android.content.Context;
import android.media.MediaPlayer;

import com.garrevex.english.R;

/**
 * Plays the short answer sounds of the timed quizzes. The flag names the moment the sound is for;
 * the only one used is 3, the warning played on each tick of the last 10 seconds, and it uses the
 * app's click sound.
 */
public class PlayAudioForAnswers {

    /**
     * Held only so that each call can build its player from the app's raw resources.
     */
    private final Context context;

    public PlayAudioForAnswers(Context context) {
        this.context = context;
    }

    public void setAudioforAnswer(int flag) {
        // A new player per call, so overlapping ticks don't cut each other off; each one frees
        // itself when its sound ends.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.click_sound);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        // Playback starts at once, since MediaPlayer.create returns a player that is already
        // prepared.
        mediaPlayer.start();
    }
}
