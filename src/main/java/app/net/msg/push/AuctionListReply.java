/*
 * Builds protocol 24013, a paged auction listing. setArgs picks the category that getCommand sends
 * with a fixed 10. On state code 1, doProtocol reads page, total and count, then refills the
 * shared auction list with that many AuctionItem entries.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;
import java.util.List;

public class AuctionListReply extends BaseProtocol {
    public int category;
    public int page;
    public int total;
    public int count;
    public List<AuctionItem> auctions;
    public int selectedId;

    public AuctionListReply() {
        this.auctions = new ArrayList();
        // selectedId is client-side only: no send or read touches it, and clearSelection puts back
        // this same -1.
        this.selectedId = -1;
        this.protID = 24013;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeInt(this.category);
        pkt.writeInt(10);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.page = pkt.readInt();
            this.total = pkt.readInt();
            this.count = pkt.readInt();
            this.auctions.clear();
            for (int i = 0; i < this.count; i++) {
                AuctionItem item = new AuctionItem();
                item.readFrom(pkt);
                this.auctions.add(item);
            }
        }
    }

    public void setArgs(int category) {
        this.category = category;
    }

    public void clearSelection() {
        this.selectedId = -1;
    }
}
