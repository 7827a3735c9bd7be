/*
 * Reply 5024, on state code 1, reads a page index, a one-byte record count, then that many
 * MatchRecord blocks.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class RecordListResponse extends BaseProtocol {
   public ArrayList<MatchRecord> records;
   public byte recordCount;
   public int pageIndex;

   public RecordListResponse() {
      this.protID = 5024;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
      if (this.stateCode == 1) {
         this.pageIndex = buffer.readInt();
         this.recordCount = buffer.readByte();
         // The count is a byte, so a value above 127 arrives negative and the capacity constructor
         // throws IllegalArgumentException.
         this.records = new ArrayList<>(this.recordCount);

         for(int i = 0; i < this.recordCount; ++i) {
            MatchRecord record = new MatchRecord();
            record.readFrom(buffer);
            this.records.add(record);
         }
      }
   }
}
