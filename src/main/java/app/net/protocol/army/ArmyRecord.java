/*
 * Parses one queued army record in a fixed read order. armyName is looked up in GameData by level
 * and armyType right after armyType is read, so the lookup depends on GameData already holding
 * that type.
 */
package app.net.protocol.army;

import app.net.request.GameData;
import app.io.packet.PacketBuffer;

public class ArmyRecord {
    /**
     * Starts at 0 and is overwritten by the last byte of each read.
     */
    public byte state = 0;
    public int slot;
    public long createdAt;
    public String armyName;
    public int armyType;
    public long armyUid;
    public long returnAt;

    public void read(PacketBuffer pData, int level) {
        createdAt = pData.readLong();
        armyType = pData.readInt();
        armyName = GameData.getArmyName(level, armyType);
        slot = pData.readInt();
        armyUid = pData.readLong();
        returnAt = pData.readLong();
        state = pData.readByte();
    }
}
