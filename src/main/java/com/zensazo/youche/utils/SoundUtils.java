package com.zensazo.youche.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Sounds of the bid buttons, played as system sound effects: sound 1 is the key click. init must
 * run before play; until then play does nothing.
 */
public class SoundUtils {

    private static AudioManager audioManager;

    public static void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static void play(int soundId) {
        if (audioManager != null && soundId == 1) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
