/*
 * Plain holder for two int values with no behaviour of its own.
 */
package a.c.c.m.g.query;

public class IntPair {
    public int first;

    public int second;
}
