/*
 * Builds a request made of a count followed by that many long values, and parses every response
 * into a list of RewardItem rows. It has the same layout as BatchQueryProtocol under a different
 * protocol id. setSingle or setBatch must run before getCommand.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.ui.trade.RewardItem;

import java.util.ArrayList;

public class RecordQueryProtocol extends BaseProtocol {

    public int valueCount;
    public long singleValue;
    public long[] values;
    public ArrayList<RewardItem> rows;
    public int rowCount;

    public RecordQueryProtocol() {
        this.protID = 12045;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        // rows is created on first use and cleared on each parse, so it holds only the latest
        // response's rows.
        if (this.rows == null) {
            this.rows = new ArrayList();
        }
        this.rows.clear();
        this.rowCount = packetBuffer.readInt();
        for (int i = 0; i < this.rowCount; i++) {
            RewardItem rewardItem = new RewardItem();
            rewardItem.name = packetBuffer.readString();
            // The int id is stored as its decimal string, so 15 becomes "15".
            rewardItem.id = String.valueOf(packetBuffer.readInt());
            rewardItem.count = packetBuffer.readInt();
            this.rows.add(rewardItem);
        }
    }

    public void setSingle(int i, long j) {
        this.valueCount = i;
        this.singleValue = j;
        this.values = new long[1];
        this.values[0] = j;
    }

    /**
     * The list is copied into a new long array of the same size; valueCount is stored separately
     * from that size.
     */
    public void setBatch(int i, ArrayList<Long> arrayList) {
        this.valueCount = i;
        this.values = new long[arrayList.size()];
        for (int i2 = 0; i2 < this.values.length; i2++) {
            this.values[i2] = ((Long) arrayList.get(i2)).longValue();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.valueCount);
        // Writes valueCount longs, so valueCount must not exceed values.length.
        for (int i = 0; i < this.valueCount; i++) {
            command.writeLong(this.values[i]);
        }
        return command;
    }
}
