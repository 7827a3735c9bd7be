/*
 * Holds one record that ByteListProtocol parses and fills field by field.
 */
package app.net.protocol.extra2;

public class LongPairEntry {

    public long first;
    public long second;
    public String label;
    public byte kind;
}
