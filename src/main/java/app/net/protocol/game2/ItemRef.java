/*
 * A name and level pair that ProfileProtocol reads for list-style profile categories.
 */
package app.net.protocol.game2;

public class ItemRef
{
    public String name;
    public int level;
}
