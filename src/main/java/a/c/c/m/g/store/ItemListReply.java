/*
 * Builds protocol 11049. It sends a target id and reads back a counted list of reward items, each
 * an int id followed by a title string and a description string.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.ui.trade.RewardItem;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class ItemListReply extends BaseProtocol {
    public long targetId;
    public ArrayList<RewardItem> items;
    public int count;

    public ItemListReply() {
        this.protID = 11049;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.targetId);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        this.count = pkt.readInt();
        // The list is made once, then cleared and reused on every reply, so any holder of it sees
        // it refilled; a count of zero or less leaves it empty.
        if (this.items == null) this.items = new ArrayList();
        this.items.clear();
        for (int i = 0; i < this.count; i++) {
            RewardItem item = new RewardItem();
            item.rewardId = pkt.readInt();
            item.title = pkt.readString();
            item.description = pkt.readString();
            this.items.add(item);
        }
    }
}
