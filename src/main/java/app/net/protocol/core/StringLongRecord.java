/*
 * Row holding a kind byte, a name and an amount, read from the buffer in that order.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class StringLongRecord {
   public long amount;
   public byte kind;
   public String name;


   public void read(PacketBuffer readBuf) {
      this.kind = readBuf.readByte();
      this.name = readBuf.readString();
      this.amount = readBuf.readLong();
   }

}
