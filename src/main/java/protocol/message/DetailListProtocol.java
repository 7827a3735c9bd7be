/*
 * Requests a detail list, protocol id 7, by sending a fixed int 1 and a fixed code string. It
 * parses a titled list of ItemInfo records from the reply.
 */
package protocol.message;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class DetailListProtocol extends BaseProtocol {
    public ArrayList<ItemInfo> items;
    public int itemCount;
    public byte result;
    public String title;

    public DetailListProtocol() {
        this.items = new ArrayList<>();
        this.protID = 7;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
        if (this.stateCode == 1) {
            this.result = packetBuffer.readByte();
            // Items are cleared only when result is 1. A reply with another result, or with a
            // stateCode other than 1, leaves the previous title and list in place.
            if (this.result == 1) {
                this.title = packetBuffer.readString();
                this.itemCount = packetBuffer.readInt();
                this.items.clear();
                // Each ItemInfo consumes its whole record, so items must be read one after
                // another.
                for (int i = 0; i < this.itemCount; ++i) {
                    final ItemInfo itemInfo = new ItemInfo();
                    itemInfo.readFrom(packetBuffer);
                    this.items.add(itemInfo);
                }
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer commandBuffer = super.getCommand();
        commandBuffer.writeInt(1);
        commandBuffer.writeString("002071000");
        return commandBuffer;
    }
}
