/*
 * Requests protocol 11004 with a cursor. When stateCode is 1, it rebuilds entries from a counted
 * list of records, reading each one through ItemInfo.readSimple.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.List;

public class FriendListResponse extends BaseProtocol {
    public List<ItemInfo> entries;
    public long cursor;
    public int count;

    public FriendListResponse() {
        this.protID = 11004;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();

        command.writeLong(this.cursor);

        return command;
    }

    public void setCursor(long arg) {
        this.cursor = arg;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.count = in.readInt();
            // A fresh list replaces any earlier one, so entries holds only the latest reply. On
            // other state codes entries keeps its old value, which is null before the first
            // successful read.
            this.entries  = new ArrayList<>();

            // count is taken straight from the buffer. When it is 0, the list stays empty.
            for(int idx = 0; idx < this.count; ++idx) {
                ItemInfo tmp = new ItemInfo();
                tmp.readSimple(in);
                this.entries.add(tmp);
            }
        }
    }
}
