/*
 * Sends protocol 11007 with an item uid and a slot byte. When stateCode is 1, it decodes the
 * returned item into a new ItemInfo through readSummary.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemEquipRequest extends BaseProtocol {

    public ItemInfo equipItem;
    public long itemUid;
    public byte slotType;

    public ItemEquipRequest() {
        this.protID = 11007;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.itemUid);
        command.writeByte(this.slotType);
        return command;
    }

    public void setParams(long uid, byte slot) {
        this.itemUid = uid;
        this.slotType = slot;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            // Each reply gets a new ItemInfo, so any earlier reference to equipItem keeps its old
            // data.
            this.equipItem = new ItemInfo();
            this.equipItem.readSummary(in);
        }
    }
}
