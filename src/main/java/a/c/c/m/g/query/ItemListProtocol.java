/*
 * Parses reply 8018: on state code 1, it reads an item count, that many fixed-layout item records,
 * then one trailing int after the list.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ItemListProtocol extends BaseProtocol {
   public int itemCount;
   public ArrayList<ItemEntry> items;
   public int trailingValue;

   public ItemListProtocol() {
      this.protID = 8018;
      // The list is created once and cleared on each parse, so the same instance is reused across
      // replies.
      this.items = new ArrayList<>();
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.itemCount = buffer.readInt();
         this.items.clear();

         // Each entry reads two ints, two strings, then five ints; a count of zero or less skips
         // straight to the trailing int.
         for(int i = 0; i < this.itemCount; ++i) {
            ItemEntry entry = new ItemEntry();
            entry.itemId = buffer.readInt();
            entry.itemType = buffer.readInt();
            entry.itemName = buffer.readString();
            entry.itemDesc = buffer.readString();
            entry.price = buffer.readInt();
            entry.count = buffer.readInt();
            entry.expireTime = buffer.readInt();
            entry.level = buffer.readInt();
            entry.quality = buffer.readInt();
            this.items.add(entry);
         }

         this.trailingValue = buffer.readInt();
      }
   }
}
