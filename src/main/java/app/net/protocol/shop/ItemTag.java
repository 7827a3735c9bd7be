/*
 * A pair read by ItemDetailPacket: a label string first, then a one-byte tag.
 */
package app.net.protocol.shop;

public class ItemTag {
    public String label;
    public byte tag;
}
