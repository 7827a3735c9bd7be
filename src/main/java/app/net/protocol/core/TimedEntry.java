/*
 * The constructor reads one timed entry in order: a creation long, a type int, a label string, a
 * count int, then an update long.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class TimedEntry {
   public long createdAt;
   public int typeCode;
   public String label;
   public int count;
   public long updatedAt;

   public TimedEntry(PacketBuffer buffer) {
      this.createdAt = buffer.readLong();
      this.typeCode = buffer.readInt();
      this.label = buffer.readString();
      this.count = buffer.readInt();
      this.updatedAt = buffer.readLong();
   }
}
