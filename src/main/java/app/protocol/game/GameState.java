/*
 * Sends a room id with protID 21001. When stateCode is 1 it decodes a player snapshot: profile
 * values, win and loss counts, two count-prefixed ItemSlot lists and a final state byte. Each
 * reply builds fresh lists, so list references taken earlier keep their old contents. stateCode is
 * logged on every reply, even when nothing is read.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class GameState extends BaseProtocol {

    public int level;
    public int exp;
    public int gold;
    public int rank;
    public String nick;
    public int icon;

    public int vip;
    public String title;
    public int sexFlag;
    public int combo;

    public int wins;
    public int losses;

    public int slotCount;
    public ArrayList<ItemSlot> slots;
    public int unitCount;
    public ArrayList<ItemSlot> units;

    public byte state;
    public boolean isReady;

    public long roomId;

    public GameState() {
        protID = 21001;
    }

    /**
     * Sets the room identifier that will be included in the outgoing
     * command packet.
     *
     * @param id the numeric room identifier
     */
    public void setRoomId(long id) {
        roomId = id;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        Logger.log("Prot", "stateCode == "+ stateCode);
        if (stateCode == 1) {
            // Only exactly 1 gives true, so 0 and 2 both give false.
            isReady = buf.readInt() == 1;

            level = buf.readInt();
            exp = buf.readInt();
            gold = buf.readInt();
            rank = buf.readInt();
            nick = buf.readString();
            icon = buf.readInt();
            vip = buf.readInt();
            title = buf.readString();
            sexFlag = buf.readInt();
            // Values above 1 are clamped to 1 and negative values pass unchanged, e.g. 5 becomes 1
            // and -1 stays -1.
            if (sexFlag > 1) {
                sexFlag = 1;
            }
            combo = buf.readInt();

            wins = buf.readInt();
            losses = buf.readInt();

            // Units come before slots on the wire, the reverse of the field order, so swapping
            // these loops would misread both lists.
            unitCount = buf.readInt();
            units = new ArrayList<>();
            for (int i = 0; i < unitCount; i++) {
                ItemSlot slot = new ItemSlot(buf);
                units.add(slot);
            }

            slotCount = buf.readInt();
            slots = new ArrayList<>();
            for (int i = 0; i < slotCount; i++) {
                ItemSlot slot = new ItemSlot(buf);
                slots.add(slot);
            }

            state = buf.readByte();
        }

    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(roomId);
        return buf;
    }

}
