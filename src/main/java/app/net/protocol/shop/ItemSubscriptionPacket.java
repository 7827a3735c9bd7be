/*
 * Handles protocol id 10003. setArgs stores the item id that getCommand appends after the base
 * command. doProtocol reads a counted list of ItemEntry, using the same layout as
 * ItemDetailPacket, without checking stateCode.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;
import app.util.Logger;

import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

public class ItemSubscriptionPacket extends BaseProtocol {
    public int itemId;
    public List<ItemEntry> entries;

    public ItemSubscriptionPacket() {
        this.protID = 10003;
    }


    @Override
    public void doProtocol(PacketBuffer buffer) {
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
        int readInt = buffer.readInt();
        // A fresh list is built on each call; a count of zero or less leaves it empty.
        this.entries = new ArrayList();
        for (int i = 0; i < readInt; i++) {
            ItemEntry itemEntry = new ItemEntry();
            itemEntry.name = buffer.readString();
            itemEntry.kind = buffer.readInt();
            itemEntry.path = buffer.readString();
            itemEntry.count = buffer.readInt();
            itemEntry.flag = buffer.readByte();
            this.entries.add(itemEntry);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        // itemId is 0 if setArgs was not called first.
        command.writeInt(this.itemId);
        return command;
    }

    public void setArgs(int i) {
        this.itemId = i;
    }
}
