/*
 * Reads one group from a packet: its id, a count, then that many detail records. Each record's
 * reader is given the group id, and a count of zero or less yields an empty list.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class GroupEntry {
   public int groupId;
   public int subCount;
   public ArrayList<DetailRecord> subEntries;

   public void readFrom(PacketBuffer buffer) {
      this.groupId = buffer.readInt();
      this.subCount = buffer.readInt();
      this.subEntries = new ArrayList<>();

      for(int i = 0; i < this.subCount; ++i) {
         DetailRecord record = new DetailRecord();
         record.readDetail(buffer, this.groupId);
         this.subEntries.add(record);
      }
   }
}
