/*
 * Handles request and response for protocol id 10002. setArgs stores an int that getCommand
 * appends, so it must be called first. doProtocol builds a new ItemInfo with its tag list and
 * entry list. getDetail returns null until a response with stateCode 1 has been parsed.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;

import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class ItemDetailPacket extends BaseProtocol {
    public ItemInfo detail;
    public int argValue;

    public ItemDetailPacket() {
        this.protID = 10002;
    }

    public ItemInfo getDetail() {
        return this.detail;
    }


    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            // A new object is made on each successful parse, so a detail object obtained earlier
            // is left unchanged.
            this.detail = new ItemInfo();
            this.detail.id = buffer.readInt();
            this.detail.label = buffer.readString();
            this.detail.nameH = buffer.readString();
            this.detail.nameF = buffer.readString();
            // The tag count comes before the tags, and each tag is a string followed by one byte.
            int readInt = buffer.readInt();
            this.detail.tags = new ArrayList<>();
            for (int i = 0; i < readInt; i++) {
                ItemTag itemTag = new ItemTag();
                itemTag.label = buffer.readString();
                itemTag.tag = buffer.readByte();
                this.detail.tags.add(itemTag);
            }
            // The entry layout here is the same one ItemSubscriptionPacket reads: name, kind,
            // path, count, flag.
            int readInt2 = buffer.readInt();
            this.detail.groupsA = new ArrayList();
            for (int i2 = 0; i2 < readInt2; i2++) {
                ItemEntry itemEntry = new ItemEntry();
                itemEntry.name = buffer.readString();
                itemEntry.kind = buffer.readInt();
                itemEntry.path = buffer.readString();
                itemEntry.count = buffer.readInt();
                itemEntry.flag = buffer.readByte();
                this.detail.groupsA.add(itemEntry);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        // The argument is written after the base command; it is 0 if setArgs was never called.
        command.writeInt(this.argValue);
        return command;
    }

    public void setArgs(int i) {
        this.argValue = i;
    }
}
