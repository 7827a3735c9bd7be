package app.core.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import app.res.StyleRes;

/**
 * The game's music and sound player. Sound ids are raw resource ids (StyleRes, RawRes); the home
 * and battle ids are music, which loops, every other id is a sound effect. Ids 0 and 1 are the
 * button click and the icon tap. Music and effects follow the switches that SettingsPage keeps in
 * "game_settings" ("sound_volume", "sound_effct").
 */
public class Analytics {

    private static final Analytics instance = new Analytics();

    public Context context;
    public MediaPlayer music;
    public int musicId;
    public SoundPool sounds;
    /** Loaded effects: resource id to sound pool id. */
    public final SparseIntArray loaded = new SparseIntArray();
    /** Sound pool ids whose loading has completed. */
    private final SparseBooleanArray ready = new SparseBooleanArray();
    /** Sound pool ids to play once their loading completes. */
    private final SparseBooleanArray pending = new SparseBooleanArray();
    public boolean musicEnabled = true;
    public boolean effectsEnabled = true;
    /** Set between pause() and resume(). */
    public boolean paused;

    public static Analytics getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (sounds == null) {
            sounds = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            sounds.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (status == 0) {
                    ready.put(sampleId, true);
                    if (pending.get(sampleId) && effectsEnabled && !paused) {
                        pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                }
                pending.delete(sampleId);
            });
        }
        readSwitches();
    }

    /** Plays music (home, battle) or a sound effect. */
    public void play(int id) {
        if (id == 0) {
            id = StyleRes.clickSound;
        } else if (id == 1) {
            id = StyleRes.tabClickSound;
        }
        if (id == StyleRes.home || id == StyleRes.battle) {
            playMusic(id);
        } else {
            playEffect(id);
        }
    }

    /** Loads a sound effect ahead of its first play. */
    public void load(int id) {
        if (sounds != null && loaded.get(id, -1) == -1) {
            loaded.put(id, sounds.load(context, id, 1));
        }
    }

    public void pause() {
        paused = true;
        if (music != null && music.isPlaying()) {
            music.pause();
        }
        if (sounds != null) {
            sounds.autoPause();
        }
    }

    public void resume() {
        paused = false;
        readSwitches();
        applyMusic();
        if (sounds != null) {
            sounds.autoResume();
        }
    }

    /** Music switched on in the settings. */
    public void resumeMusic() {
        musicEnabled = true;
        applyMusic();
    }

    /** Music switched off in the settings. */
    public void pauseMusic() {
        musicEnabled = false;
        applyMusic();
    }

    /** The volume or the sound switches have changed. */
    public void onVolumeChanged() {
        readSwitches();
        applyMusic();
    }

    public void release() {
        if (music != null) {
            music.release();
            music = null;
        }
        if (sounds != null) {
            sounds.release();
            sounds = null;
            loaded.clear();
            ready.clear();
            pending.clear();
        }
    }

    public void playMusic(int id) {
        if (context == null) {
            return;
        }
        if (music != null) {
            if (musicId == id) {
                applyMusic();
                return;
            }
            music.release();
            music = null;
        }
        musicId = id;
        try {
            music = MediaPlayer.create(context, id);
        } catch (RuntimeException e) {
            Log.w("Analytics", "cannot play music " + id + ": " + e);
        }
        if (music != null) {
            music.setLooping(true);
            applyMusic();
        }
    }

    public void playEffect(int id) {
        if (sounds == null || !effectsEnabled) {
            return;
        }
        load(id);
        int sample = loaded.get(id);
        if (!ready.get(sample)) {
            pending.put(sample, true);
            return;
        }
        sounds.play(sample, 1f, 1f, 1, 0, 1f);
    }

    /** Starts or pauses the music as the switch and the activity state say. */
    public void applyMusic() {
        if (music == null) {
            return;
        }
        if (musicEnabled && !paused) {
            if (!music.isPlaying()) {
                music.start();
            }
        } else if (music.isPlaying()) {
            music.pause();
        }
    }

    public void readSwitches() {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("game_settings", 0);
        musicEnabled = prefs.getBoolean("sound_volume", true);
        effectsEnabled = prefs.getBoolean("sound_effct", true);
    }
}
