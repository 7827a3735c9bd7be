/*
 * One entry read by ItemDetailPacket and ItemSubscriptionPacket in the wire order name, kind,
 * path, count, flag.
 */
package app.net.protocol.shop;

public class ItemEntry {
    public int count;
    public byte flag;
    public String name;
    public String path;
    public int kind;
}
