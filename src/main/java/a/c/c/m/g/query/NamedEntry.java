/*
 * Holder for a long key, a name, a count and a level, filled in by the packet readers.
 */
package a.c.c.m.g.query;

public class NamedEntry {
    public long key;

    public String name;

    public int count;

    public int level;
}
