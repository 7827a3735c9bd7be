/*
 * Plain holder of a label and four ints, with no parsing logic.
 */
package app.net.protocol;

public class RecordInfo {
    public String label;
    public int id;
    public int level;
    public int count;
    public int score;
}
