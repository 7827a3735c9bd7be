/*
 * Holds item fields decoded from one of two wire layouts. readFull reads serial and expireTime
 * ahead of the fields both layouts share, and each reader records in kind which layout it used.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class ItemEntry {
   public int amount;
   public String description;
   public int duration;
   public long expireTime;
   public byte kind;
   public String itemName;
   public long serial;
   public byte quality;
   public int slot;
   public int price;

   public void readFull(PacketBuffer readBuf) {
      // kind is set here as 1 for the full layout, or 0 in readCompact; it is never read from the
      // buffer.
      this.kind = 1;
      this.serial = readBuf.readLong();
      this.expireTime = readBuf.readLong();
      this.slot = readBuf.readInt();
      this.itemName = readBuf.readString();
      this.quality = readBuf.readByte();
      this.description = readBuf.readString();
      this.amount = readBuf.readInt();
      this.price = readBuf.readInt();
      this.duration = readBuf.readInt();
   }

   public void readCompact(PacketBuffer readBuf) {
      this.kind = 0;
      // The field order must match the tail of readFull exactly, since both read the same sequence
      // after readFull's two leading longs.
      this.slot = readBuf.readInt();
      this.itemName = readBuf.readString();
      this.quality = readBuf.readByte();
      this.description = readBuf.readString();
      this.amount = readBuf.readInt();
      this.price = readBuf.readInt();
      this.duration = readBuf.readInt();
   }
}
