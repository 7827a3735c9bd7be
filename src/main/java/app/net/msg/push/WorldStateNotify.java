/*
 * Builds protocol 24010, one message that can carry any of several list kinds. setStatus fills the
 * state, notice and flag that getCommand sends with a fixed 10. On state code 1, doProtocol reads
 * a kind byte plus page, total and count. The kind alone then decides which entry type is parsed
 * and which list field receives it. Only the list for the received kind is replaced; every other
 * list keeps whatever an earlier message left.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import a.c.c.m.g.profile.Attribute;
import app.net.protocol.core.PlayerRecord;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class WorldStateNotify extends BaseProtocol {
    public byte state;
    public int total;
    public byte flag;
    public int count;
    public int page;
    public String notice;
    public ArrayList<PlayerRecord> taskList;
    public ArrayList<RecordEntry> recordList;
    public ArrayList<MailEntry> buffList;
    public ArrayList<AuctionItem> auctionList;
    public ArrayList<ShopItem> shopItems;
    public ArrayList<MemberInfo> memberList;
    public ArrayList<RecordEntry> history;
    public byte kind;
    public ArrayList<Attribute> skillItems;

    public WorldStateNotify() {
        this.protID = 24010;
    }

    public void setStatus(byte state, String notice, byte flag) {
        this.notice = notice;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.kind = pkt.readByte();
            this.page = pkt.readInt();
            this.total = pkt.readInt();
            this.count = pkt.readInt();
            int i;
            // Kinds 0, 1, 2, 3, 7, 8, 9, 10 and 11 have entry parsers. Any other kind, such as 4,
            // reads nothing past the count, so its entries are left unread in the buffer.
            switch (this.kind) {
                case (byte) 0:
                    // Kind 0 uses the full RecordEntry layout, while kind 11 below uses the
                    // shorter summary layout into history. For example, a count of 3 under kind 0
                    // reads three entries, each ending in flag, time, state and rank.
                    this.recordList = new ArrayList(this.count);
                    for (i = 0; i < this.count; i++) {
                        RecordEntry rec = new RecordEntry();
                        rec.readFrom(pkt);
                        this.recordList.add(rec);
                    }
                    return;
                case (byte) 1:
                    // The lists for kinds 1, 3, 9 and 10 are made without a capacity hint, so a
                    // negative count just leaves them empty. The sized lists of kinds 0, 2, 7 and
                    // 11 throw on a negative count.
                    this.taskList = new ArrayList();
                    for (i = 0; i < this.count; i++) {
                        PlayerRecord r = new PlayerRecord();
                        r.readSummary(pkt);
                        this.taskList.add(r);
                    }
                    return;
                case (byte) 2:
                    this.shopItems = new ArrayList(this.count);
                    for (i = 0; i < this.count; i++) {
                        ShopItem si = new ShopItem();
                        si.readFrom(pkt);
                        this.shopItems.add(si);
                    }
                    return;
                case (byte) 3:
                    this.skillItems = new ArrayList();
                    for (i = 0; i < this.count; i++) {
                        // Each Attribute reads itself in its constructor, so the loop relies on it
                        // consuming exactly one entry.
                        this.skillItems.add(new Attribute(pkt));
                    }
                    return;
                case (byte) 7:
                    this.memberList = new ArrayList(this.count);
                    for (i = 0; i < this.count; i++) {
                        MemberInfo m = new MemberInfo();
                        m.readFrom(pkt);
                        this.memberList.add(m);
                    }
                    return;
                case (byte) 8:
                    // entries are read to advance the buffer but not kept
                    for (i = 0; i < this.count; i++) {
                        new GuildInfo().readFrom(pkt);
                    }
                    return;
                case (byte) 9:
                    // Kind 9 entries use the MailEntry layout.
                    this.buffList = new ArrayList();
                    for (i = 0; i < this.count; i++) {
                        MailEntry me = new MailEntry();
                        me.readFrom(pkt);
                        this.buffList.add(me);
                    }
                    return;
                case (byte) 10:
                    this.auctionList = new ArrayList();
                    for (i = 0; i < this.count; i++) {
                        AuctionItem auction = new AuctionItem();
                        auction.readFrom(pkt);
                        this.auctionList.add(auction);
                    }
                    return;
                case (byte) 11:
                    this.history = new ArrayList(this.count);
                    for (i = 0; i < this.count; i++) {
                        RecordEntry entry = new RecordEntry();
                        entry.readSummary(pkt);
                        this.history.add(entry);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        // The notice string sits between the two bytes, and the fixed 10 comes last.
        pkt.writeByte(this.state);
        pkt.writeString(this.notice);
        pkt.writeByte(this.flag);
        pkt.writeInt(10);
        return pkt;
    }
}
