/*
 * Row holder for a long time and four strings, filled by the 8011 reply.
 */
package a.c.c.m.g.query;

public class RecordStrings {
    public long time;

    public String first;

    public String second;

    public String third;

    public String fourth;
}
