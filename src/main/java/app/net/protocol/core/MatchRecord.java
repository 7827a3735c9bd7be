/*
 * Reads one match record from a packet in a fixed order: a long, a string, an int, a string, two
 * ints, then three longs. RecordListResponse calls readFrom once per record, so any change here
 * shifts every record after it.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class MatchRecord {
   public long createdAt;
   public String descText;
   public int statusCode;
   public String titleText;
   public int subType;
   public int typeId;
   public long startTime;
   public long endedAt;
   public long lastUpdate;

   public void readFrom(PacketBuffer buffer) {
      this.createdAt = buffer.readLong();
      this.descText = buffer.readString();
      this.statusCode = buffer.readInt();
      this.titleText = buffer.readString();
      this.subType = buffer.readInt();
      this.typeId = buffer.readInt();
      this.startTime = buffer.readLong();
      this.endedAt = buffer.readLong();
      this.lastUpdate = buffer.readLong();
   }
}
