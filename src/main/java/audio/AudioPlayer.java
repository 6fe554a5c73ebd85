/*
 * Each SoundEvent carries its raw resource and, after init, the pool's sound id, and the single
 * AudioPlayer owns the pool. init must run before play does anything, because play returns 0 while
 * the pool is null.
 */
package audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.galnono.android.game.selnerel.R;

import app.resources.AppContext;
import app.settings.GamePreferences;

/**
 * Plays the game's short sounds, and nothing while sound is switched off in the settings.
 */
public class AudioPlayer {
    public enum SoundEvent {
        CLICK(R.raw.number_click),
        COUNTDOWN(R.raw.number_countdown),
        COUNTDOWN2(R.raw.number_countdown2),
        FAIL(R.raw.number_fail),
        WIN(R.raw.number_win);

        final int rawId;
        /**
         * Set by init from SoundPool.load and shared by every caller, because it lives on the enum
         * constant.
         */
        int soundId;

        SoundEvent(int rawId) {
            this.rawId = rawId;
        }
    }

    private static AudioPlayer instance;
    private SoundPool pool;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Loads every sound once. */
    public void init() {
        // A second call returns here, so sounds are never loaded twice.
        if (pool != null) {
            return;
        }
        // At most four sounds play at once.
        pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        for (SoundEvent event : SoundEvent.values()) {
            event.soundId = pool.load(AppContext.context, event.rawId, 1);
        }
    }

    /** Returns the stream id, or 0 when nothing plays. */
    public int play(SoundEvent event) {
        if (pool == null || !GamePreferences.getInstance().isSoundEnabled()) {
            return 0;
        }
        // Plays at full volume on both sides, priority 1, no loop and normal rate; SoundPool
        // returns 0 if the sound could not play.
        return pool.play(event.soundId, 1f, 1f, 1, 0, 1f);
    }
}
