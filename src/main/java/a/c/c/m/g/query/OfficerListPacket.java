package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;

/**
 * Sends a request id. Each state-1 reply builds a new officer list under lock.
 */
public class OfficerListPacket extends BaseProtocol {
    public int total;
    public final Object lock;
    public ArrayList<OfficerItem> officers;
    public int count;
    public int requestId;

    public OfficerListPacket() {
        this.lock = new Object();
        this.protID = 8007;
    }

    /**
     * Does not take lock. Each reply assigns a new list, so a returned list is not changed by a
     * later doProtocol.
     */
    public ArrayList<OfficerItem> getOfficers() {
        return this.officers;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        synchronized (this.lock) {
            if (this.stateCode == 1) {
                this.count = buffer.readInt();
                this.officers = new ArrayList<>();
                for (int i = 0; i < this.count; i++) {
                    OfficerItem officerItem = new OfficerItem();
                    officerItem.id = buffer.readInt();
                    officerItem.typeId = buffer.readInt();
                    officerItem.name = buffer.readString();
                    officerItem.title = buffer.readString();
                    officerItem.level = buffer.readInt();
                    officerItem.power = buffer.readInt();
                    officerItem.rank = buffer.readInt();
                    officerItem.hasBonus = buffer.readByte();
                    // the bonus value is only sent when the flag is set
                    if (officerItem.hasBonus == 1)
                        officerItem.bonus = buffer.readInt();
                    // status follows bonus, or follows hasBonus directly when no bonus was sent.
                    officerItem.status = buffer.readInt();
                    // An item list (the countdown dialogs ask for list 7) sends the same record:
                    // as in the shop's item list (8018), the price and the count the player owns
                    // follow the name and description; the last int is the item's slot.
                    officerItem.unitCost = officerItem.level;
                    officerItem.owned = officerItem.power;
                    officerItem.slotIndex = officerItem.status;
                    this.officers.add(officerItem);

                }
                // total follows the last officer on the wire.
                this.total = buffer.readInt();
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.requestId);
        return packetBuffer;
    }

    public void setArgs(int requestId) {
        this.requestId = requestId;
    }
}
