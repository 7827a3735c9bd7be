package app.client.core.net.protocol.fortress;

import a.c.c.m.g.query.IntPair;
import a.c.c.m.g.query.NamedCount;

import java.util.ArrayList;

/**
 * One fortress stratagem of 22005: cost, timing, level range, rewards and state.
 */
public class FortressType {
    public int typeId;
    /** 0-based index and value pairs */
    public ArrayList<IntPair> indexedValues;
    public int cost;
    public String name;
    public int duration;
    public int cooldown;
    public int minLevel;
    public int maxLevel;
    public int limit;
    public ArrayList<NamedCount> rewards;
    public int state;
}
