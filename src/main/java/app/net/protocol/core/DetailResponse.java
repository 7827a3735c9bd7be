/*
 * Requests protocol 5034 with a fixed byte 10 and a level that setArgs clamps to at least 1, then
 * decodes the reply into flags, three longs, points, rank and a list of info records. Decoding
 * runs under lock, so code that synchronizes on the same object can read the fields as one
 * consistent set.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.List;

public class DetailResponse extends BaseProtocol {
    public int points;
    public byte flagA;
    public byte flagB;
    public List<InfoRecord> records;
    public long valueC;
    public long valueA;
    public byte state;
    public int level;
    public final Object lock = new Object();
    public int rank;
    public long valueB;
    public byte flagC;

    public DetailResponse() {
        this.protID = 5034;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        synchronized (this.lock) {
            // Only a state code of 1 carries a body; any other code leaves every field at its
            // previous value.
            if (this.stateCode == 1) {
                this.state = data.readByte();
                this.flagA = data.readByte();
                this.flagB = data.readByte();
                this.flagC = data.readByte();
                this.valueA = data.readLong();
                this.valueB = data.readLong();
                this.valueC = data.readLong();
                this.points = data.readInt();
                this.rank = data.readInt();
                int count = data.readInt();
                // A fresh list replaces the old one, so a reader still holding the previous
                // reference keeps seeing the old records.
                this.records = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    InfoRecord record = new InfoRecord();
                    record.code = data.readInt();
                    record.maxValue = data.readInt();
                    record.title = data.readString();
                    record.detail = data.readString();
                    record.minValue = data.readInt();
                    this.records.add(record);
                }
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeByte((byte) 10);
        req.writeInt(this.level);
        return req;
    }

    public void setArgs(int value) {
        this.level = value;
        // Zero or negative levels become 1; for example, setArgs(-3) sends level 1.
        if (this.level < 1) {
            this.level = 1;
        }
    }
}
