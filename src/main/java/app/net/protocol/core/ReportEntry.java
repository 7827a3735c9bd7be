/*
 * The constructor consumes one report entry from the buffer: a long id, a name, two ints, a long,
 * a note, then a closing long. ItemSummaryResponse builds one per counted entry.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class ReportEntry {
   public long entryId;
   public String entryName;
   public int entryKind;
   public int entryCount;
   public long openedAt;
   public String entryNote;
   public long closedAt;

   public ReportEntry(PacketBuffer buffer) {
      this.entryId = buffer.readLong();
      this.entryName = buffer.readString();
      this.entryKind = buffer.readInt();
      this.entryCount = buffer.readInt();
      this.openedAt = buffer.readLong();
      this.entryNote = buffer.readString();
      this.closedAt = buffer.readLong();
   }
}
