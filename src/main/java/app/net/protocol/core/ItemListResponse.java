/*
 * Reply 5049 reads a count and that many RankEntry records without checking the state code. It
 * reuses one list that is cleared on each parse.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ItemListResponse extends BaseProtocol {
   public int itemCount;
   public ArrayList<RankEntry> items = new ArrayList<>();

   public ItemListResponse() {
      this.protID = 5049;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      this.itemCount = buffer.readInt();
      this.items.clear();

      // A zero or negative count leaves the list empty.
      for(int i = 0; i < this.itemCount; ++i) {
         RankEntry entry = new RankEntry();
         entry.readFrom(buffer);
         this.items.add(entry);
      }
   }
}
