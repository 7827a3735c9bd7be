/*
 * Decodes an id, a name and three reward groups. Each group is a byte count followed by that many
 * RewardItem records of id, name, icon, count and quality. The three loops share one record layout
 * and differ only in which count and list they fill.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.ui.trade.RewardItem;
import java.util.ArrayList;

public class ItemGroup {

    public int id;
    public String name;

    public byte groupA;
    public ArrayList<RewardItem> listA;
    public byte groupB;
    public ArrayList<RewardItem> listB;
    public byte groupC;
    public ArrayList<RewardItem> listC;

    public void readFrom(PacketBuffer buf) {
        id = buf.readInt();
        name = buf.readString();

        // Counts are signed bytes, so a group holds at most 127 items and a negative count gives
        // an empty list.
        groupA = buf.readByte();
        listA = new ArrayList<>();
        for (int i = 0; i< groupA; i++) {
            // Creates a new RewardItem for each record and fills its fields in wire order.
            RewardItem item = new RewardItem();
            item.itemId = buf.readInt();
            item.name = buf.readString();
            item.icon = buf.readString();
            item.count = buf.readInt();
            item.quality = buf.readInt();

            listA.add(item);
        }

        groupB = buf.readByte();
        listB = new ArrayList<>();
        for (int i = 0; i< groupB; i++) {
            RewardItem item = new RewardItem();
            item.itemId = buf.readInt();
            item.name = buf.readString();
            item.icon = buf.readString();
            item.count = buf.readInt();
            item.quality = buf.readInt();

            listB.add(item);
        }

        groupC = buf.readByte();
        listC = new ArrayList<>();
        for (int i = 0; i< groupC; i++) {
            RewardItem item = new RewardItem();
            item.itemId = buf.readInt();
            item.name = buf.readString();
            item.icon = buf.readString();
            item.count = buf.readInt();
            item.quality = buf.readInt();

            listC.add(item);
        }
    }
}
