/*
 * Requests protocol 11044 with a kind, a player id, a slot and a title. When a reply has stateCode
 * 1, it decodes a capacity, a version and a counted item list into items, then sorts the list with
 * ItemComparator. The constructor creates items once and doProtocol clears it before each decode,
 * so the list is never null and holds only the latest reply's entries.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class InventoryResponse extends BaseProtocol {
    public int itemCount;
    public int slot;
    public long playerId;
    public int kind;
    public int capacity;
    public int version;
    public ArrayList<InventoryItem> items;
    public String title;

    public InventoryResponse() {
        this.items = new ArrayList<>();
        this.protID = 11044;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeInt(this.kind);
        command.writeLong(this.playerId);
        // A fixed byte with value 10 is always written between playerId and slot.
        command.writeByte((byte) 10);
        command.writeInt(this.slot);
        // setParams never sets title, so it stays null unless it is assigned directly.
        command.writeString(this.title);
        return command;
    }

    public void setParams(int kind, long playerId, int slot) {
        this.kind = kind;
        this.playerId = playerId;
        this.slot = slot;
    }


    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            // Clearing first stops a repeated decode from appending to the previous list.
            this.items.clear();
            this.capacity = in.readInt();
            this.version = in.readInt();
            this.itemCount = in.readInt();

            for(int i = 0; i < this.itemCount; ++i) {
                InventoryItem itemItem = new InventoryItem();

                itemItem.uid = in.readLong();
                itemItem.name = in.readString();
                itemItem.sheetId = in.readInt();
                itemItem.rarity = in.readByte();
                itemItem.attack = in.readInt();
                itemItem.defense = in.readInt();
                itemItem.hp = in.readInt();
                itemItem.mp = in.readInt();
                itemItem.speed = in.readInt();
                itemItem.level = in.readInt();
                itemItem.sortKey = in.readByte();
                itemItem.isNew = in.readByte();

                // description is on the wire only when isNew is 1. For any other value it is not
                // read and stays null, and the next item starts right after the isNew byte.
                if(1 == itemItem.isNew) {
                    itemItem.description = in.readString();
                }

                this.items.add(itemItem);
            }

            // Sorting runs only after every item has been read, so capacity and version keep the
            // values they had on the wire.
            Collections.sort(this.items, new ItemComparator());
        }
    }

    public class InventoryItem {
        public long uid;
        public String name;
        public int sheetId;
        public int level;
        public String description;

        public byte sortKey;
        public byte isNew;
        public byte rarity;
        public int attack;
        public int defense;
        public int hp;
        public int mp;
        public int speed;

    }

    // Orders by sortKey descending, then by level and uid ascending.
    public class ItemComparator implements Comparator<InventoryItem> {

        /**
         * Example: A has sortKey 2, level 5, uid 9; B has sortKey 2, level 3, uid 4; C has sortKey
         * 1. The sorted order is B, A, C. B comes before A because their sortKeys tie and B's
         * level is lower, and C comes last. The method returns 0 only when sortKey, level and uid
         * are all equal.
         */
        @Override
        public int compare(InventoryItem item1, InventoryItem item2) {

            if (item1.sortKey > item2.sortKey) {
                return -1;
            } else if (item1.sortKey < item2.sortKey) {
                return 1;
            } else {
                if (item1.level > item2.level) {
                    return 1;
                } else if (item1.level < item2.level) {
                    return -1;
                } else {

                    if (item1.uid > item2.uid) {
                        return 1;
                    } else if (item1.uid < item2.uid) {
                        return -1;
                    }
                }

            }
            return 0;
        }
    }
}
