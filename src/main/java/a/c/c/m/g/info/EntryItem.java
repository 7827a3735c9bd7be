/*
 * One key and text pair, filled by EntryList while reading a 7009 reply.
 */
package a.c.c.m.g.info;

public class EntryItem {
    public int key;
    public String text;
}
