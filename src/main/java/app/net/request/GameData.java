package app.net.request;

import android.util.SparseArray;

import app.net.protocol.NamedEntry;
import app.net.protocol.army.ArmyEntry;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

/**
 * Static game tables that the server sends once and the protocols look up while decoding: the
 * named entries of 17011 (item, attribute and skill names) and the two army type sets of 3007.
 */
public final class GameData {

    private static final Object lock = new Object();
    private static SparseArray<NamedEntry> namedEntries = new SparseArray<NamedEntry>();
    /** Army types by set (0 and 1 from 3007), each keyed by type id. */
    private static final SparseArray<SparseArray<ArmyEntry>> armySets = new SparseArray<SparseArray<ArmyEntry>>();

    private GameData() {
    }

    /** Replaces the named-entry table with the one just read from 17011. */
    public static void storeNamedEntries(SparseArray<NamedEntry> entries) {
        synchronized (lock) {
            namedEntries = entries;
        }
    }

    /** The name of the entry with this id, or "" when the table has none. */
    public static String lookupName(int id) {
        synchronized (lock) {
            NamedEntry entry = namedEntries.get(id);
            return entry == null ? "" : entry.name;
        }
    }

    /** The description of the entry with this id, or "" when the table has none. */
    public static String lookupDescription(int id) {
        synchronized (lock) {
            NamedEntry entry = namedEntries.get(id);
            return entry == null ? "" : entry.description;
        }
    }

    /** Keeps a copy of one army type set, keyed by type id, so the sender may refill its own. */
    public static void setArmyEntries(int set, SparseArray<ArmyEntry> entries) {
        synchronized (lock) {
            armySets.put(set, entries.clone());
        }
    }

    /** The army type of this set and type id, or null when none is stored. */
    public static ArmyEntry getArmyEntry(int set, int typeId) {
        synchronized (lock) {
            SparseArray<ArmyEntry> entries = armySets.get(set);
            return entries == null ? null : entries.get(typeId);
        }
    }

    /** The name of the army type of this set and type id, or "" when none is stored. */
    public static String getArmyName(int set, int typeId) {
        ArmyEntry entry = getArmyEntry(set, typeId);
        return entry == null ? "" : entry.name;
    }

    /** The title of a city level, e.g. "Lv.3". */
    public static String getLevelName(int level) {
        return GameActivity.instance.getString(StringRes.city_level_name, level);
    }
}
