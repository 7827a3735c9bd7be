/*
 * Holds one record parsed by RankListPacket, which sets only key, typeB, text, lengthD and prefix.
 */
package app.net.protocol.info;

public class RecordEntry {
    public long key;
    public int lengthD;
    public String nameG;
    public String prefix;
    public String text;
    public int typeB;
    public long timeE;
    public long timeF;
    public long timeH;
}
