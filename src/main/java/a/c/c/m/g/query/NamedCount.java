/*
 * Holder pairing a name with a level and a count; it has no behaviour.
 */
package a.c.c.m.g.query;

public class NamedCount {
    public int level;

    public String name;

    public int count;
}
