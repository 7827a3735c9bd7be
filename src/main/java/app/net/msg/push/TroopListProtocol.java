/*
 * Requests a list under protocol id 24016 and parses the reply into entries along with timing,
 * version and paging fields. The caller sets the sort mode through setArgs before the command is
 * built, and can track a chosen entry through selectedIndex.
 */
package app.net.msg.push;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class TroopListProtocol extends BaseProtocol {
    public int sortMode;
    public int pageSize;
    public ArrayList<RecordEntry> entries;
    public long serverTime;
    public int version;
    public int count;
    public int selectedIndex;


    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(final int index) {
        this.selectedIndex = index;
    }

    public TroopListProtocol() {
        // -1 means that no entry is selected yet.
        this.selectedIndex = -1;
        this.protID = 24016;
    }

    @Override
    public void doProtocol(final PacketBuffer packetBuffer) {
        // The body is read only when stateCode is 1; otherwise every field keeps its previous
        // value, and entries stays null if no reply was ever parsed.
        if (this.stateCode == 1) {
            this.serverTime = packetBuffer.readLong();
            this.version = packetBuffer.readInt();
            this.pageSize = packetBuffer.readInt();
            this.count = packetBuffer.readInt();
            this.entries = new ArrayList<>();
            // count fixes how many entries follow, and each entry reads its own summary from the
            // same buffer in turn, so the read order must match the reply.
            for (int i = 0; i < this.count; ++i) {
                final RecordEntry scoutingReportBrief = new RecordEntry();
                scoutingReportBrief.readSummary(packetBuffer);
                this.entries.add(scoutingReportBrief);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer commandBuffer = super.getCommand();
        commandBuffer.writeInt(this.sortMode);
        commandBuffer.writeInt(10);
        return commandBuffer;
    }

    public void setArgs(final int sortMode) {
        this.sortMode = sortMode;
    }
}
