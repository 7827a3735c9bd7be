/*
 * Request 5019 writes a string and then a byte after the base command; setNameAndType sets both,
 * and the reply body is not read.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NamedByteRequest extends BaseProtocol {
   public String name;
   public byte type;

   public NamedByteRequest() {
      this.protID = 5019;
   }

   public void setNameAndType(String name, byte type) {
      this.name = name;
      this.type = type;
   }

   @Override
   public PacketBuffer getCommand() {
      PacketBuffer command = super.getCommand();
      command.writeString(this.name);
      command.writeByte(this.type);
      return command;
   }

   @Override
   public void doProtocol(PacketBuffer buffer) {
   }
}
