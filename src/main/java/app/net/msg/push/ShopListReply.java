/*
 * Builds protocol 24006. setArgs picks a shop id and a sort byte, which getCommand sends around a
 * fixed 10. On state code 1, doProtocol reads category, total and count before building a new list
 * of ShopItem rows.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class ShopListReply extends BaseProtocol {
    public int category;
    public int total;
    public int count;
    public int shopId;
    public int selectedId;
    public ArrayList<ShopItem> items;
    public byte sortOrder;

    public ShopListReply() {
        // category starts at 1 but is never sent; only a successful reply overwrites it.
        this.category = 1;
        this.sortOrder = (byte) 0;
        this.selectedId = -1;
        this.protID = 24006;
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
            this.category = pkt.readInt();
            this.total = pkt.readInt();
            this.count = pkt.readInt();
            this.items = new ArrayList(this.count);
            for (int i = 0; i < this.count; i++) {
                ShopItem itm = new ShopItem();
                itm.readFrom(pkt);
                this.items.add(itm);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeInt(this.shopId);
        pkt.writeInt(10);
        pkt.writeByte(this.sortOrder);
        return pkt;
    }

    public void setArgs(int shopId) {
        // The one-argument form resets sortOrder to 0, so a sort chosen earlier does not carry
        // over.
        setArgs(shopId, (byte) 0);
    }

    public void setArgs(int shopId, byte sort) {
        this.shopId = shopId;
        this.sortOrder = sort;
    }
}
