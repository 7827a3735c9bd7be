package app.util;

import app.core.client.util.Analytics;

/**
 * Plays a sound effect by its sound id (the ids 0 and 1 that the buttons pass, or a StyleRes
 * sound id) through the game's sound manager.
 */
public final class SoundPlayer {

    private SoundPlayer() {
    }

    public static void play(int soundId) {
        Analytics.getInstance().play(soundId);
    }
}
