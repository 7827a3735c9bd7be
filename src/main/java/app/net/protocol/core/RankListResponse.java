/*
 * Requests protocol 5009 with a fixed int 10 and a query string. On state code 1, decodes rank,
 * page and a count of player records, each read with readFullCompat.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class RankListResponse extends BaseProtocol {
    public ArrayList<PlayerRecord> entries;
    public int page;
    public String query;
    public int total;
    public int rank;

    public RankListResponse() {
        // The query starts empty, so a request built before setArgs still has a string to write.
        this.query = "";
        this.protID = 5009;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            this.rank = data.readInt();
            this.page = data.readInt();
            this.total = data.readInt();
            this.entries = new ArrayList<>();
            // total is the number of records in this reply, and each reply builds a new list
            // rather than reusing the old one.
            for (int i = 0; i < this.total; i++) {
                PlayerRecord record = new PlayerRecord();
                record.readFullCompat(data);
                this.entries.add(record);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeInt(10);
        req.writeString(this.query);
        return req;
    }

    public void setArgs(String value) {
        this.query = value;
    }
}
