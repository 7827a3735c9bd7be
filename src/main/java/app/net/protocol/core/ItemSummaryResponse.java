/*
 * Reply 5003, on state code 1, reads a one-byte count and then that many ReportEntry records, each
 * built by its constructor from the buffer.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ItemSummaryResponse extends BaseProtocol {
   public byte itemCount;
   public ArrayList<ReportEntry> items;

   public ItemSummaryResponse() {
      this.protID = 5003;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.itemCount = buffer.readByte();
         // The count is a byte, so a negative value makes the capacity constructor throw
         // IllegalArgumentException.
         this.items = new ArrayList<>(this.itemCount);

         for(int i = 0; i < this.itemCount; ++i) {
            this.items.add(new ReportEntry(buffer));
         }
      }
   }
}
