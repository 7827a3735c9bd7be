/*
 * Plain holder of three ints with no behaviour of its own.
 */
package app.net.protocol;

public class IntTriple {
    public int first;
    public int second;
    public int third;
}
