/*
 * Runs the 8011 exchange. The request sends fromId and toId. A stateCode-1 reply carries
 * totalCount, pageIndex, a label and recordCount rows, each a long time and four strings.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class RecordListProtocol extends BaseProtocol {
    public int fromId;
    public int toId;

    public String label;

    public int recordCount;

    public ArrayList<RecordStrings> records;

    public int totalCount;

    public int pageIndex;

    public RecordListProtocol() {
        this.records = new ArrayList<>();
        this.protID = 8011;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            // totalCount is stored as sent and does not bound the loop; recordCount does.
            this.totalCount = buffer.readInt();
            this.pageIndex = buffer.readInt();
            this.label = buffer.readString();
            this.recordCount = buffer.readInt();
            // The same list object is cleared and refilled, so any caller holding records sees it
            // change. On other state codes the previous rows stay.
            this.records.clear();
            for (int i = 0; i < this.recordCount; i++) {
                RecordStrings recordStrings = new RecordStrings();
                recordStrings.time = buffer.readLong();
                recordStrings.first = buffer.readString();
                recordStrings.second = buffer.readString();
                recordStrings.third = buffer.readString();
                recordStrings.fourth = buffer.readString();
                this.records.add(recordStrings);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.fromId);
        packetBuffer.writeInt(this.toId);
        return packetBuffer;
    }
}
