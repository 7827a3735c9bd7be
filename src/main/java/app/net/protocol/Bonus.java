/*
 * Decodes a bonus record in one of four wire layouts, which differ in field order and in which
 * fields appear. Each reader ends by calling updateFlag, so the range flag reflects the bounds
 * just read. Callers must pick the reader that matches the message they parse, since a wrong
 * choice misaligns every later read from the buffer.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;

public class Bonus {
    public int min;
    public int max;
    public int value;
    public int extra;
    public String label;

    public byte extraType; //表示 extraValue 是否存在
    public int extraValue;

    public boolean isOutOfRange = false; //min > max 的情况

    public void readBasic(PacketBuffer buf) {
        min = buf.readInt();
        max = buf.readInt();
        label = buf.readString();
        value = buf.readInt();
        extra = buf.readInt();

        updateFlag();
    }

    public void readDetailed(PacketBuffer buf) {
        min = buf.readInt();
        max = buf.readInt();
        label = buf.readString();
        value = buf.readInt();
        extra = buf.readInt();
        extraType = buf.readByte();

        // The extra int is present only when the type byte is 1; otherwise extraValue keeps its
        // previous value, which is 0 on a fresh object.
        if(extraType == 1) extraValue = buf.readInt();

        updateFlag();
    }

    public void readCompact(PacketBuffer buf) {
        value = buf.readInt();
        label = buf.readString();
        min = buf.readInt();
        max = buf.readInt();

        updateFlag();
    }

    public void readAlternate(PacketBuffer buf) {
        value = buf.readInt();
        extra = buf.readInt();
        label = buf.readString();
        min = buf.readInt();
        max = buf.readInt();

        updateFlag();
    }

    /**
     * Only ever sets the flag, so once true it stays true even if a later read on the same object
     * has min <= max.
     */
    public final void updateFlag(){
        if(max < min) isOutOfRange = true;
    }
}
