/*
 * Requests protocol 5010 with a fixed int 10 and the selected id. On state code 1, decodes a page
 * of player records and notes the position where the selected id appears.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class SearchResponse extends BaseProtocol {
    public int pageIndex;
    public ArrayList<PlayerRecord> entries;
    public int selectedIndex;
    public int total;
    public int page;
    public int selectedId;

    public SearchResponse() {
        // A value of -1 in both fields means nothing is selected until setArgs is called.
        this.selectedId = -1;
        this.selectedIndex = -1;
        this.protID = 5010;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            this.pageIndex = data.readInt();
            this.page = data.readInt();
            this.total = data.readInt();
            this.entries = new ArrayList<>();
            this.selectedIndex = -1;
            for (int i = 0; i < this.total; i++) {
                PlayerRecord record = new PlayerRecord();
                record.readFullCurrent(data);
                // Matching is against each record's winCount. With several matches the last one
                // wins, and with none selectedIndex stays -1; for example, selectedId 7 matching
                // records 2 and 5 gives 5.
                if (this.selectedId == record.winCount) {
                    this.selectedIndex = i;
                }
                this.entries.add(record);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeInt(10);
        req.writeInt(this.selectedId);
        return req;
    }

    public void setArgs(int value) {
        this.selectedId = value;
    }
}
