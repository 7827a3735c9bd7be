/*
 * Builds protocol 24004. setArgs picks the filter that is sent with a fixed 10, and on state code
 * 1 doProtocol reads total, page index and count before building a new list of equips. The
 * selected slot is client state kept outside the wire format, starting and resetting at -1.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import a.c.c.m.g.profile.Attribute;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class EquipListReply extends BaseProtocol {
    public int filter;
    public int total;
    public int pageIndex;
    public int count;
    public int selectedSlot = -1;
    public ArrayList<Attribute> equips;

    public void clearSelection() {
        this.selectedSlot = -1;
    }

    public int getSelectedSlot() {
        return this.selectedSlot;
    }

    public void setSelectedSlot(int slot) {
        this.selectedSlot = slot;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.total = pkt.readInt();
            this.pageIndex = pkt.readInt();
            this.count = pkt.readInt();
            this.equips = new ArrayList();
            for (int i = 0; i < this.count; i++) {
                // Each Attribute parses itself in its constructor, so the next equip starts
                // wherever that constructor stops reading.
                Attribute eq = new Attribute(pkt);
                this.equips.add(eq);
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

    public EquipListReply() {
        this.protID = 24004;
    }

    public void setArgs(int filter) {
        this.filter = filter;
    }
}
