/*
 * One decoded skill entry: a level byte, then an int value.
 */
package app.net.protocol.game;

import app.io.packet.PacketBuffer;

public class SkillEntry {
    public byte level;
    public int value;

    public void read(PacketBuffer buf) {
        level = buf.readByte();
        value = buf.readInt();
    }

}
