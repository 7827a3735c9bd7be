/*
 * Builds protocol 24008. setArgs picks the filter that is sent with a fixed 10. On state code 1,
 * doProtocol reads page, total and count, then builds a new list of PlayerRecord rows, each parsed
 * by its readSummary. selectedId is client-only and starts and resets at -1.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.net.protocol.core.PlayerRecord;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class TaskListReply extends BaseProtocol {
    public int count;
    public ArrayList<PlayerRecord> tasks;
    public int page;
    public int total;
    public int filter;
    public int selectedId = -1;

    public TaskListReply() {
        this.protID = 24008;
    }

    public void clearSelection() {
        this.selectedId = -1;
    }

    public int getSelectedId() {
        return this.selectedId;
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.page = pkt.readInt();
            this.total = pkt.readInt();
            this.count = pkt.readInt();
            // Each reply replaces the list, so tasks stays null until the first successful one; a
            // negative count throws here.
            this.tasks = new ArrayList(this.count);
            for (int i = 0; i < this.count; i++) {
                PlayerRecord t = new PlayerRecord();
                t.readSummary(pkt);
                this.tasks.add(t);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeInt(this.filter);
        pkt.writeInt(10);
        return pkt;
    }

    public void setArgs(int filter) {
        this.filter = filter;
    }
}
