/*
 * Item summary filled by ItemListPacket in the wire order id, name, countC, countD.
 */
package app.net.protocol.shop;

public class ItemRef {
    public int countC;
    public int countD;
    public int id;
    public String name;
}
