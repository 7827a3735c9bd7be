/*
 * Asks for one item's details under protocol 14034 by sending targetId and, on a successful reply,
 * builds a fresh ItemDetail from the fields that follow. The constructor gives info a starting
 * ItemDetail so it is not null before any reply arrives.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.protocol.core.ItemDetail;

public class CityInfoPacket extends BaseProtocol {

    /**
     * Stays -1 until setArgs runs; getCommand sends whatever it holds.
     */
    public int targetId = -1;
    public ItemDetail info;

    public CityInfoPacket() {
        this.protID = 14034;
        this.info = new ItemDetail();
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
		    info = new ItemDetail();
		    info.itemId = buffer.readInt();
		    info.itemType = buffer.readInt();
		    info.itemName = buffer.readString();
		    info.itemDesc = buffer.readString();
		    info.itemPrice = buffer.readInt();
		    info.iconName = buffer.readString();
		    info.expireTime = buffer.readLong();
		    info.stackCount = buffer.readInt();
		    info.durability = buffer.readInt();
		    info.levelRequired = buffer.readInt();
		    // Type 0 carries one more string, the category, before the attachment count.
		    if (info.itemType == 0) {
		        info.category = buffer.readString();
		    }

		    int count = buffer.readInt();
		    // The attachment count is also stored as quality, so quality equals the number of
		    // attachments read.
		    info.quality = count;
		    info.attachments.clear();

		    for (int i = 0; i < count; i++) {
		    	ItemDetail.ItemAttachment attachment = new ItemDetail.ItemAttachment();
		        attachment.attachId = buffer.readInt();
		        attachment.attachName = buffer.readString();
		        attachment.attachCount = buffer.readInt();
		        info.attachments.add(attachment);
		    }
		    // Tags the result with the requested id so a caller can match it to its request.
		    info.slotIndex = targetId;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.targetId);
        return command;
    }

    public void setArgs(int index, int targetId) {
        this.targetId = targetId;
    }
}
