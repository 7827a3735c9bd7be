/*
 * Decodes the protocol 5032 inventory reply into one list ordered by item type and a second list
 * holding only type 1 items. Counters for types 0 to 3 track where each type's block ends, so
 * insertion keeps the blocks contiguous and in arrival order.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.ui.task.ItemCollection;
import java.util.ArrayList;

public class InventoryList extends BaseProtocol implements ItemCollection {
    public byte mode;
    public byte subMode;
    public int total;
    public ArrayList<InventoryItem> allItems;
    public ArrayList<InventoryItem> rareItems;
    public int normalCount;
    public int rareCount;
    public int epicCount;
    public int legendaryCount;

    public InventoryList() {
        this.protID = 5032;
        this.allItems = new ArrayList<>();
        this.rareItems = new ArrayList<>();
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            this.mode = data.readByte();
            this.subMode = data.readByte();
            this.total = data.readInt();
            // Both lists and all counters are reset before decoding, so a reply replaces earlier
            // content instead of appending to it.
            this.allItems.clear();
            this.rareItems.clear();
            this.normalCount = 0;
            this.rareCount = 0;
            this.epicCount = 0;
            this.legendaryCount = 0;
            // Keep items grouped by type 0, 1, 2, 3, followed by all other types
            for (int itemIndex = 0; itemIndex < this.total; itemIndex++) {
                InventoryItem item = new InventoryItem();
                item.read(data);
                switch (item.itemType) {
                    case 0:
                        this.allItems.add(this.normalCount, item);
                        this.normalCount++;
                        break;
                    case 1:
                        // Inserting at the running offset places the item after all earlier type 0
                        // and type 1 items; for example, with 2 normal items and 1 rare, a new
                        // rare goes to index 3, ahead of any epic items.
                        this.allItems.add(this.normalCount + this.rareCount, item);
                        this.rareItems.add(item);
                        this.rareCount++;
                        break;
                    case 2:
                        this.allItems.add(this.normalCount + this.rareCount + this.epicCount, item);
                        this.epicCount++;
                        break;
                    case 3:
                        this.allItems.add(this.normalCount + this.rareCount + this.epicCount + this.legendaryCount, item);
                        this.legendaryCount++;
                        break;
                    default:
                        // Other types are appended at the end and not counted, so they always
                        // follow the typed blocks.
                        this.allItems.add(item);
                        break;
                }
            }
        }
    }
}
